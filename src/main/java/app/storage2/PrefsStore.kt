package app.storage2

import android.content.Context

abstract class PrefsStore(private val prefsName: String) : a10.b_2 {

    /**
     * Every store shares one application context, and the set keeps each file name once.
     */
    init {
        registeredNames.add(prefsName)
        context = (getKoin().b.b(Context::class, null, null) as Context).applicationContext
    }


    fun clearPrefs(){
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }

    companion object {
        lateinit var context : Context
        val registeredNames = HashSet<String>()
    }
}
