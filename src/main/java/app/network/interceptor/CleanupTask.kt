/*
 * Runs one cleanup pass over a ConnectionPool. It counts in-use and idle connections and finds the
 * one idle longest. If that connection has reached the keep-alive limit, or too many connections
 * are idle, it is removed and closed and the pass returns 0. Otherwise the pass returns how long
 * until the oldest idle connection hits the limit: the full keep-alive if every connection is in
 * use, or -1 if there are none. Each connection is inspected under its own lock.
 */
package app.network.interceptor

import app.network.concurrent.Task
import app.network.util.closeQuietly
import okhttp3.internal.connection.RealConnection

class CleanupTask(
    val pool: ConnectionPool,
    name: String
) : Task(name, true) {
    override fun runCleanup(): Long {
        val now = System.nanoTime()
        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: RealConnection? = null
        var longestIdleDurationNs = Long.MIN_VALUE

        for (connection in pool.connections) {
            synchronized(connection) {
                // A positive value from idleDurationNanos counts the connection as in use.
                if (pool.idleDurationNanos(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++
                    // p holds the time at which the connection became idle
                    val idleDurationNs = now - connection.p
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }
        return when {
            longestIdleDurationNs >= pool.keepAliveDurationNs
                    || idleConnectionCount > pool.maxIdleConnections -> {
                // Non-null here: either an idle connection was counted, or longestIdleDurationNs
                // rose above MIN_VALUE, and both mean a connection was recorded.
                val connectionToEvict = longestIdleConnection!!
                synchronized(connectionToEvict) {
                    // Skip eviction if the connection is in use again or is no longer the oldest idle one
                    if (connectionToEvict.o.isNotEmpty()) return 0L
                    if (connectionToEvict.p + longestIdleDurationNs != now) return 0L
                    connectionToEvict.i = true
                    pool.connections.remove(connectionToEvict)
                }
                // Closing happens after the lock is released, once the connection is out of the
                // set.
                closeQuietly(connectionToEvict.c!!)
                if (pool.connections.isEmpty()) pool.taskRunner.kick()
                0L
            }

            idleConnectionCount > 0 -> {
                // Example: keep-alive 300 s, longest idle 120 s, so the task returns 180 s in
                // nanoseconds.
                pool.keepAliveDurationNs - longestIdleDurationNs
            }

            inUseConnectionCount > 0 -> {
                pool.keepAliveDurationNs
            }

            else -> {
                -1
            }
        }
    }
}
