/*
 * Coroutine context element that carries a Throwable. Its companion is the key, so
 * context[FailureElement] finds it.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext

public class FailureElement(public val cause: Throwable) : CoroutineContext.Element {
    public override val key: CoroutineContext.Key<*> get() = FailureKey

    public companion object FailureKey : CoroutineContext.Key<FailureElement>
}
