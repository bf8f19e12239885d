package app.remoteconfig2

import ck.b_2
import com.pb.core.utils.config.RemoteConfigManager
import iz.a_2
import app.functional.g_2
import remoteconfig.ConfigSource

class RemoteConfigProperty<T>(
    private val key: String,
    private val defaultValue: T,
    private val getter: ConfigSource.(String) -> T,
) : a_2<Any, T> {

    /**
     * Fetches config if needed before reading, then returns defaultValue when the raw value for
     * key is empty.
     */
    override fun a(thisRef: Any, property: g_2<*>): T {
        val config = RemoteConfigManager
        config.fetchConfigIfNeeded()
        val str = b_2.d().e(key)
        // getter runs only for a non-empty raw value, so it never sees the empty case.
        return if (str.isEmpty()) defaultValue else config.getter(key)
    }
}
