/*
 * Presents a MapBuilder's values as a mutable collection view. Clearing or removing through it
 * changes the builder itself. Adding is refused. Every removal path, whether single or bulk, first
 * calls backing.i().
 */
package app.mapviews

import kotlin.collections.builders.MapBuilder

internal class MapBuilderValueCollection<V>(val backing: MapBuilder<*, V>) : wy.b_2<V>() {

    override fun d(): Int = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun iterator(): MutableIterator<V> = MapBuilder.f_2(backing)

    override fun remove(element: V): Boolean {
        backing.i()
        // A negative result from backing.n ends the call with false. Otherwise that value goes to
        // backing.u, so each call removes through u at most once.
        val index = backing.n(element)
        if (index < 0) return false
        backing.u(index)
        return true
    }

    override fun clear() {
        backing.clear()
    }

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.i()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.i()
        return super.retainAll(elements)
    }
}
