/*
 * Read-only property delegate that reads remote config on every access. Each read calls
 * fetchConfigIfNeeded, then returns defaultValue when Firebase holds an empty string for the key,
 * otherwise the getter's result on RemoteConfigManager.
 */
package app.remoteconfig2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.pb.core.utils.config.RemoteConfigManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import remoteconfig.RemoteConfig

class RemoteConfigProperty<T>(
    private val key: String,
    private val defaultValue: T,
    private val getter: RemoteConfig.(String) -> T,
) : ReadOnlyProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val config = RemoteConfigManager
        config.fetchConfigIfNeeded()
        val str = FirebaseRemoteConfig.getInstance().getString(key)
        return if (str.isEmpty()) defaultValue else config.getter(key)
    }
}
