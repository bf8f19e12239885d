// Stand-in for the settings object the Firebase byte copier is built with (obfuscated in the AARs).
package ee;

public final class CopierConfig {
}
