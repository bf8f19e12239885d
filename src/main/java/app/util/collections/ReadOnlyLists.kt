package app.util.collections

/**
 * A list as a read-only list of the fitting size: the shared empty list, a one-element list, or
 * the list itself.
 */
fun <T> List<T>.optimizeReadOnlyList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this
}
