// Stand-in for Play services' internal service client base (obfuscated in the AARs): holds the
// connected service's interface once bound. No Play services runs here, so nothing binds it.
package md;

public abstract class SyncRequest {
    public Object service;

    public Object getService() {
        return service;
    }
}
