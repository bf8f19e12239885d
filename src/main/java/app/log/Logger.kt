/*
 * debug and info always call log with a fixed level, whatever the configured level is. isEnabled
 * is true when the configured level is at or below the requested one.
 */
package app.log

import org.koin.core.logger.Level

abstract class Logger(var level: Level) {

    fun debug(msg: String) {
        log(Level.DEBUG, msg)
    }

    fun info(msg: String) {
        log(Level.INFO, msg)
    }

    abstract fun log(level: Level, msg: String)

    fun isEnabled(lvl: Level): Boolean {
        return level <= lvl
    }

}
