// Stand-in for Play services' internal shared default value (obfuscated in the AARs).
package common;

public final class Defaults {
    public static final Object EMPTY = new Object();

    private Defaults() {
    }
}
