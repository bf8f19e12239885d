package app.functional

import kotlin.Function

/**
 * A [CallableAction] that is also a [Function] of the same result type.
 */
interface ResultCallable<T> : CallableAction<T>, Function<T>
