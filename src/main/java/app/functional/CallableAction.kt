package app.functional

/**
 * An action that computes and returns a value.
 */
fun interface CallableAction<out T> {
    /**
     * Single abstract method, so a Kotlin lambda can implement it.
     */
    fun call(): T
}
