package remoteconfig

/** Typed reads of remote-config values by key (RemoteConfigManager). */
interface RemoteConfig {
    fun getBoolean(key: String): Boolean
    fun getLong(key: String): Long
    fun getString(key: String): String
}
