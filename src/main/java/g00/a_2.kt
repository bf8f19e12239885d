/*
 * Interceptor step that opens a new exchange on the call before passing the request on. Under the
 * call's lock it first checks three flags. It then builds a codec through call.f, wraps it in a
 * c_2 and stores that on the call. Next it sets two flags under the lock and stops if call.m is
 * set. Otherwise it continues the chain with a copy that carries the exchange.
 */
package g00

import c00.q_2
import c00.z_2

import java.io.IOException

import okhttp3.internal.connection.RouteException

object a_2 : q_2 {
    @Throws(IOException::class)
    override fun intercept(chain: q_2.a_2): z_2 {
        val realChain = chain as h00.f_2
        val call = realChain.b
        synchronized(call) {
            check(call.l) { "released" }
            // Both flags must be false here; this method sets both to true once the exchange is
            // built.
            check(!call.k)
            check(!call.j)
        }
        val exchangeFinder = call.f!!
        val client = call.p
        // A RouteException is passed to exchangeFinder.c with its c() value and rethrown as is;
        // any other IOException goes to exchangeFinder.c and is rethrown wrapped in a
        // RouteException.
        val codec = try {
            exchangeFinder.a(
                realChain.g,
                realChain.h,
                realChain.i,
                client.Y,
                client.f,
                realChain.f.c != "GET"
            ).k(client, realChain)
        } catch (e: RouteException) {
            exchangeFinder.c(e.c())
            throw e
        } catch (e: IOException) {
            exchangeFinder.c(e)
            throw RouteException(e)
        }
        val exchange = c_2(call, call.b, exchangeFinder, codec)
        call.i = exchange
        call.n = exchange
        // Request and response bodies of the new exchange are now open.
        synchronized(call) {
            call.j = true
            call.k = true
        }
        // When call.m is true, this throws even though the exchange is already stored on the call
        // and both flags are set.
        if (call.m) {
            throw IOException("Canceled")
        }
        // Continues the chain with a copy that carries the new exchange.
        return h00.f_2.b(realChain, 0, exchange, null, 61).a(realChain.f)
    }
}
