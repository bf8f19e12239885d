/*
 * Exposes one key of a SharedPreferences file as a delegated property: each read runs the supplied
 * getter with the key and default, and each write runs the supplied setter on a fresh editor.
 */
package app.storage2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceProperty<T>(
    private val key: String,
    private val defaultValue: T,
    private val preferences: SharedPreferences,
    private val getter: SharedPreferences.(String, T) -> T,
    private val setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        getter.invoke(preferences, key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        preferences.edit().setter(key, value).apply()
    }

}
