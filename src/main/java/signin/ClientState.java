package signin;

/**
 * Holds a count and an owner, both public and set directly.
 */
public final class ClientState implements com.google.android.gms.common.api.c_2.a_2 {
    public int count;
    public ClientOwner owner;

    public final void release() {
        throw null;
    }
}
