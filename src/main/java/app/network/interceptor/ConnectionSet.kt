/*
 * Insertion-ordered, duplicate-free set of connections shared by the pool.
 */
package app.network.interceptor

import okhttp3.internal.connection.RealConnection

class ConnectionSet {

    val connections = LinkedHashSet<RealConnection>()
}
