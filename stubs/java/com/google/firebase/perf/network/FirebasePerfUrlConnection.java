// Stand-in for Firebase Performance's URL-connection instrumentation (firebase-perf is not served): no tracing, the connection is used as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
