/*
 * Presents a MapBuilder's keys as a mutable set view backed by the builder. Lookups, clearing,
 * iteration and removal act on the builder's contents directly. Adding keys always throws
 * UnsupportedOperationException. Bulk removeAll and retainAll call backing.i() before the
 * inherited logic runs.
 */
package app.mapviews

import kotlin.collections.builders.MapBuilder

internal class MapBuilderKeySet<E>(val backing: MapBuilder<E, *>) : wy.d_2<E>() {

    override fun d(): Int = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun iterator(): MutableIterator<E> = MapBuilder.e_2(backing)

    /**
     * True only when backing.s returns a non-negative value; a negative result means nothing was
     * removed.
     */
    override fun remove(element: E): Boolean = backing.s(element) >= 0

    override fun clear() {
        backing.clear()
    }

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.i()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.i()
        return super.retainAll(elements)
    }
}
