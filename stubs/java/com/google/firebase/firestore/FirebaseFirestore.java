// Stand-in for Cloud Firestore (firebase-firestore is not served): only the SDK log switch a push can turn on; it is kept and read back.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private static volatile boolean loggingEnabled;

    private FirebaseFirestore() {
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
