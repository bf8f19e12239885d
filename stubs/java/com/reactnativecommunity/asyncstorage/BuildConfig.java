// Stand-in for @react-native-async-storage/async-storage's generated BuildConfig (npm package, not
// served on Maven): the database size limit in MB that the library builds with by default.
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
    public static final long AsyncStorage_db_size = 6L;

    private BuildConfig() {
    }
}
