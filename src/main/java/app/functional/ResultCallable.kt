package app.functional

import kotlin.Function as Callback2

/**
 * A [CallableAction] that is also a [Callback2] of the same result type.
 */
interface ResultCallable<T> : CallableAction<T>, Callback2<T>
