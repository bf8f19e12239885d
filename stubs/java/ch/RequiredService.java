// Stand-in for a Firebase component-runtime dependency marker (obfuscated in the Firebase AARs).
package ch;

public final class RequiredService {
}
