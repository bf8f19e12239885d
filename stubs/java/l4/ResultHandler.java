// Stand-in for a Play services internal result handler (obfuscated in the AARs).
package l4;

public interface ResultHandler {
    void handle(Result result);
}
