package app.storage2

import android.content.Context
import android.content.SharedPreferences
import com.pb.core.utils.prefs.booleanPreference as filePreferenceBoolean
import com.pb.core.utils.prefs.intPreference as filePreferenceInt
import com.pb.core.utils.prefs.longPreference as filePreferenceLong
import com.pb.core.utils.prefs.stringPreference as filePreferenceString
import kotlin.properties.ReadWriteProperty
import org.koin.core.component.KoinComponent

abstract class PrefsStore(private val prefsName: String) : KoinComponent {

    /**
     * Every store shares one application context, and the set keeps each file name once.
     */
    init {
        registeredNames.add(prefsName)
        context = getKoin().get<Context>().applicationContext
    }


    /**
     * This store's own preference file.
     */
    val prefs: SharedPreferences
        get() = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Delegates kept in this store's file, under the given key.
     */
    fun stringPreference(key: String, defaultValue: String = ""): ReadWriteProperty<Any?, String> =
        filePreferenceString(context, key, defaultValue, prefsName)

    fun booleanPreference(key: String, defaultValue: Boolean = false): ReadWriteProperty<Any?, Boolean> =
        filePreferenceBoolean(context, key, defaultValue, prefsName)

    fun intPreference(key: String, defaultValue: Int = 0): ReadWriteProperty<Any?, Int> =
        filePreferenceInt(context, key, defaultValue, prefsName)

    fun longPreference(key: String, defaultValue: Long = 0): ReadWriteProperty<Any?, Long> =
        filePreferenceLong(context, key, defaultValue, prefsName)

    fun clearPrefs(){
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }

    companion object {
        lateinit var context : Context

        val appContext: Context
            get() = context
        val registeredNames = HashSet<String>()
    }
}
