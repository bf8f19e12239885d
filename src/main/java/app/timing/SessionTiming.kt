package app.timing

/** How long the user has been idle in the card session, as last measured (ms). */
class SessionTiming private constructor() {
    var idleMillis: Long = 0L

    companion object {
        private val instance = SessionTiming()

        @JvmStatic
        fun getInstance(): SessionTiming = instance
    }
}
