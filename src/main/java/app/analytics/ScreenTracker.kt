package app.analytics

/**
 * The screen the user is on and the one before it, as screens report themselves; analytics events
 * send them as screenName and previousScreen.
 */
object ScreenTracker {
    @JvmField
    var currentScreen: String = ""

    @JvmField
    var previousScreen: String = ""
}
