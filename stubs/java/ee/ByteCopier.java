// Stand-in for a Firebase internal byte-range copier interface (obfuscated in the AARs).
package ee;

public interface ByteCopier {
    byte[] copyRange(byte[] source, int offset, int length);
}
