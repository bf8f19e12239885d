package app.logging

import android.util.Log
import org.koin.core.logger.Level

class AndroidKoinLogger(level: Level) : e10.b_2(level) {
    /**
     * Display a message with given level
     */
    override fun d(level: Level, msg: String) {
        if (this.a <= level) {
            // Only the ERROR branch writes to the Android log; every other level prints nothing.
            when (this.a) {
                Level.ERROR -> Log.e("[Koin]", msg)
                else -> {}
            }
        }
    }
}
