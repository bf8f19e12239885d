/*
 * Declares a context element, found under its companion Key, that wraps continuations in proxies
 * and takes intercepted continuations back through releaseInterceptedContinuation.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

public interface ContinuationInterceptor : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    /**
     * Returns the proxy for the given [continuation].
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
