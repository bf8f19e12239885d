/*
 * Base for named preference stores, all addressing the file named by prefsName in private mode.
 * Constructing any store records that name in a shared set and sets the shared application
 * context, taken from Koin. The delegate helpers, prefs and clearPrefs all depend on that context,
 * so at least one store must be built first.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import com.pb.core.utils.prefs.booleanPreference as booleanPref
import com.pb.core.utils.prefs.intPreference as intPref
import com.pb.core.utils.prefs.longPreference as longPref
import com.pb.core.utils.prefs.stringPreference as stringPref
import org.koin.core.component.KoinComponent

abstract class PrefsStore(val prefsName: String) : KoinComponent {

    init {
        // A set keeps each name once, even when several stores use the same name.
        registeredNames.add(prefsName)
        // Requires Koin to already hold a Context binding; each new store overwrites the shared
        // context with the application context.
        context = getKoin().get<Context>().applicationContext
    }


    /** Delegates for keys of this store's file. */
    fun stringPreference(key: String, defaultValue: String = "") = stringPref(context, key, defaultValue, prefsName)

    fun booleanPreference(key: String, defaultValue: Boolean = false) = booleanPref(context, key, defaultValue, prefsName)

    fun intPreference(key: String, defaultValue: Int = 0) = intPref(context, key, defaultValue, prefsName)

    fun longPreference(key: String, defaultValue: Long = 0) = longPref(context, key, defaultValue, prefsName)

    /** This store's own preference file. */
    val prefs: SharedPreferences
        get() = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun clearPrefs(){
        // Removes every key in this store's file only; apply() finishes the disk write
        // asynchronously.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }

    companion object {
        /**
         * Shared by all stores; reading it before any store is constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context : Context

        val appContext: Context
            get() = context
        val registeredNames = HashSet<String>()
    }
}
