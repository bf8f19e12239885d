/*
 * Base for a predicate that tests elements of type F.
 */
package coroutines.internal

public abstract class Filter2<F> {
    public abstract fun test(element: F): Boolean
}
