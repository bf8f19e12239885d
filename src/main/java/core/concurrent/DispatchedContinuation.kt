/*
 * Wraps a continuation as a coroutine that always asks for dispatch, and resumes it in one of two
 * ways: through its interceptor via g_2.M, or directly on the calling thread.
 */
package core.concurrent

import app.common.contracts.Copyable
import com.bumptech.glide.g_2
import coroutine.BaseCoroutine
import coroutine.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

open class DispatchedContinuation<T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) : BaseCoroutine<T>(context, true), Copyable
{
    final override fun isDispatchRequired() = true

    // Copies only when the wrapped continuation is itself Copyable; otherwise returns null.
    final override fun copy(): Copyable? = continuation as? Copyable

    override fun resumeCancellable(result: Any?) = g_2.M(continuation.intercepted(), CoroutineLauncher.toResult(result), null)
    // resumeWith runs the continuation on the calling thread and skips its interceptor.
    override fun resumeUndispatched(result: Any?) = continuation.resumeWith(CoroutineLauncher.toResult(result))
}
