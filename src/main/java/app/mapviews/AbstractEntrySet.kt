/*
 * Base for map entry-set views. It seals contains and remove so both always go through
 * containsEntry and removeEntry, which subclasses override to ask their own backing store.
 */
package app.mapviews

internal abstract class AbstractEntrySet<E, out K, out V> : AbstractMutableSet<E>() where E : Map.Entry<@UnsafeVariance K, @UnsafeVariance V> {

    abstract fun containsEntry(element: Map.Entry<@UnsafeVariance K, @UnsafeVariance V>): Boolean

    /**
     * The default casts the entry to E without checking and uses the inherited set removal.
     */
    open fun removeEntry(element: Map.Entry<*, *>): Boolean = super.remove(element as E)


    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
