/*
 * buildSet casts its argument to the standard library's internal SetBuilder and freezes it with
 * build(). singletonSet wraps Collections.singleton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections

import java.util.Collections
import kotlin.collections.builders.SetBuilder

fun <E> buildSet(set: Set<E>): Set<E> {
    // Throws ClassCastException for any Set that is not a SetBuilder.
    val builder = set as SetBuilder<E>
    builder.build()
    return builder
}

fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
