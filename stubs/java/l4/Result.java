// Stand-in for a Play services internal result type (obfuscated in the AARs).
package l4;

public class Result {
}
