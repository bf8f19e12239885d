/*
 * A continuation that discards every result, success or failure, with an empty coroutine context,
 * so resuming it has no effect.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public object EmptyContinuation: Continuation<Any> {
    override val context: CoroutineContext get() = EmptyCoroutineContext
    override fun resumeWith(result: Result<Any>) {}
}
