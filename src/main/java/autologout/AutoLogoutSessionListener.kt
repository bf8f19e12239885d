package autologout

/** What the card screen does as its signed-in session starts, asks to be extended and ends. */
interface AutoLogoutSessionListener {
    fun onSessionStarted()
    fun onExtendRequested()
    fun onSessionEnded()
}
