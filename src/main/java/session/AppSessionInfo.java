package session;

import java.util.UUID;

/**
 * The card SDK's values for the current middleware session: what BaseRequest derives for each
 * request (time stamp, device id, password seeds and the AES password the request fields are
 * encrypted with) and what WebController reads back from each answer (service version, password).
 */
public final class AppSessionInfo {
    private static AppSessionInfo instance;

    public String timeStamp;
    public String deviceId;
    /** timeStamp + deviceId: the key the MPIN/PIN blocks are 3DES-encrypted with. */
    public String encryptionKey;
    public int passwordSeed;
    public int randomSeed;
    public String password;
    /** Identifies this app session's requests to the middleware (RequestHeader.MessageKey). */
    public String requestUuid = UUID.randomUUID().toString();
    public int sequence;
    public int version;
    /** Key the middleware's 3DES-encrypted answers are decrypted with. */
    public String sessionKey = "";

    public static AppSessionInfo getInstance() {
        if (instance == null) {
            instance = new AppSessionInfo();
        }
        return instance;
    }
}
