// Stand-in for a Play services internal value supplier (obfuscated in the AARs).
package ue;

public interface ValueSupplier {
    Object get();
}
