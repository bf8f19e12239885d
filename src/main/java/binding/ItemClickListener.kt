/*
 * Item tap callback; contravariant in V, so supertype listeners fit subtype lists.
 */
package binding

interface ItemClickListener<in V> {
    fun onItemClick(item: V)
}
