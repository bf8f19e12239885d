/*
 * Declares a callback whose suspending b receives one value of type T.
 */
package androidx.lifecycle

interface u_2<T> {
    suspend fun b(value: T)
}
