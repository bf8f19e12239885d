package com.pb.core.network;

/**
 * The one setting that points every backend base URL of the app at another host: the system property
 * {@code app.backend.host} (for example {@code http://127.0.0.1:8089}, the stand-in backend in stubs/server).
 * Unset or blank, each URL stays the code's own host. It is applied where the clients are built (Retrofit
 * builders, the Volley queue, the tracker's NetworkClient); the URL's path is kept, only scheme and host
 * are replaced.
 */
public final class HostSetting {

    public static final String PROPERTY = "app.backend.host";

    private HostSetting() {
    }

    public static String url(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.trim().isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        host = host.trim();
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + path;
    }
}
