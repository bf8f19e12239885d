/*
 * Releasable record that pairs a count with the ClientOwner it belongs to.
 */
package signin;

public final class ClientState implements com.google.android.gms.common.api.Releasable {
    public int count;
    public ClientOwner owner;

    public final void release() {
        throw null;
    }
}
