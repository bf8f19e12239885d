/*
 * A context element under one fixed key; fold runs operation once, on this element alone, as a
 * single-element context does.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

public abstract class AbstractContextElement(public override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    public override  fun <R> fold(initial: R, operation: (acc: R, element: CoroutineContext.Element) -> R): R =
        operation(initial, this)
}
