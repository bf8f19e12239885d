/*
 * A three-argument function type whose invoke returns a non-null R.
 */
package fz

interface Function3<in P1, P2, in P3, out R: Any> : Function<R> {
    /**
     * Invokes the function.
     */
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
