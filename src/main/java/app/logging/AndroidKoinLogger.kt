/*
 * Writes Koin log messages to Android's log, under the tag "[Koin]", but only ERROR messages that
 * also pass the logger's configured level.
 */
package app.logging

import android.util.Log
import org.koin.core.logger.Level

class AndroidKoinLogger(level: Level) : org.koin.core.logger.Logger(level) {
    /**
     * Display a message with given level
     */
    override fun display(level: Level, msg: String) {
        // Levels compare in enum order, so a threshold of ERROR lets only ERROR through; any other
        // level that passes is still dropped by the when below.
        if (this.level <= level) {
            when (level) {
                Level.ERROR -> Log.e("[Koin]", msg)
                else -> {}
            }
        }
    }
}
