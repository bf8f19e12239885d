package app.functional

/**
 * Provides a value of type [T].
 */
fun interface ValueCallable<out T> : CallableAction<T>
