// Stand-in for Play services' internal result callback of a remote call (obfuscated in the AARs).
package bf;

public interface ResultCallback {
    void onResult(Object result);
}
