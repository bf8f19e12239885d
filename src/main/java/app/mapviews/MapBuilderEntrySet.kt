/*
 * Presents a MapBuilder's entries as a mutable set view. Size, emptiness, clearing, iteration,
 * membership and single removal are all answered by the backing builder, so changes made through
 * the view land in that builder. Adding entries always throws UnsupportedOperationException. The
 * bulk removeAll and retainAll first call the builder's i() and then use the inherited set logic,
 * which works through this view's own members.
 */
package app.mapviews

import kotlin.collections.builders.MapBuilder

internal class MapBuilderEntrySet<K, V>(val backing: MapBuilder<K, V>) : AbstractEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {

    /**
     * d reports the backing builder's size.
     */
    override fun d(): Int = backing.size
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapBuilder.b_2(backing)
    override fun containsEntry(element: Map.Entry<K, V>): Boolean = backing.k(element)
    override fun removeEntry(element: Map.Entry<*, *>): Boolean = backing.r(element)

    override fun clear() {
        backing.clear()
    }

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw UnsupportedOperationException()

    /**
     * containsAll goes straight to the builder's j instead of testing entries one by one through
     * containsEntry.
     */
    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = backing.j(elements)

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.i()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.i()
        return super.retainAll(elements)
    }

    override fun isEmpty(): Boolean = backing.isEmpty()
}
