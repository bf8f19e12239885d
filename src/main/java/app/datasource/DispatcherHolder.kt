package app.datasource

object DispatcherHolder {
    /**
     * Built once, on first access to DispatcherHolder, and shared by every caller.
     */
    // PlayCoreLogger(5) in the first commit: its LinkedList slot is the lock object (PlayCoreLogger is kept out)
    val dispatcher = java.util.LinkedList<Any>()
}
