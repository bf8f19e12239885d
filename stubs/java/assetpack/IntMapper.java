// Stand-in for a Play Core internal int mapper (obfuscated in the AARs).
package assetpack;

public interface IntMapper {
    int map(int value);
}
