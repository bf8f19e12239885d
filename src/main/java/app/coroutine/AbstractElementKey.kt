package app.coroutine

import kotlin.coroutines.CoroutineContext

abstract class AbstractElementKey<K : CoroutineContext.Element, E : K>(
    baseKey: CoroutineContext.Key<K>,
    safeCast: (element: CoroutineContext.Element) -> E?,
) : CoroutineContext.Key<E> {
    /**
     * Converts an element to E, or returns null when it is not one.
     */
    @JvmField
    val safeCast: (CoroutineContext.Element) -> E? = safeCast

    // The outermost base key, so nested keys all resolve to the same one
    @JvmField
    val key: CoroutineContext.Key<*> =
        if (baseKey is AbstractElementKey<*, *>) {
            baseKey.key
        } else {
            baseKey
        }
}
