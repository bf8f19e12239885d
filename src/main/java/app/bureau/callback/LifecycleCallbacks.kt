/*
 * Hooks named for the create, start, resume, pause and destroy stages.
 */
package app.bureau.callback

interface LifecycleCallbacks {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
