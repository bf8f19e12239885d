// Stand-in for the Play services measurement flag registry (obfuscated in the AARs); no flags are
// served here, so the default flag keeps its default value.
package ue;

public final class FlagRegistry {
    public static final Flag DEFAULT = new Flag("default", 0L);

    private FlagRegistry() {
    }
}
