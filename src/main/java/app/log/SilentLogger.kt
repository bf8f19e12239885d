/*
 * A logger whose log ignores every message at every level.
 */
package app.log

import org.koin.core.logger.Level

class SilentLogger : Logger(Level.ERROR) {
    override fun log(level: Level, msg: String) {}

}
