package fz

/**
 * Four-argument function type. Only P1 is contravariant, and R is non-null.
 */
interface Function4<in P1, P2, P3, P4, out R: Any> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
