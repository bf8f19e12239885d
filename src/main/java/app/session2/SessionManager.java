package app.session2;

/**
 * One shared instance, created lazily, with value starting as an empty string.
 */
public final class SessionManager {
    public static SessionManager instance;
    public String value = "";
    /** The card middleware's session id, from the last answer's header; sent with every request. */
    public String sessionId = "";

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
}
