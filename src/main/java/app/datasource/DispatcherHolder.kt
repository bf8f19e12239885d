package app.datasource

import app.util3.PlayCoreLogger

object DispatcherHolder {
    /**
     * Built once, on first access to DispatcherHolder, and shared by every caller.
     */
    val dispatcher = PlayCoreLogger(5)
}
