package comparisons

/**
 * Compares [a] and [b] by their natural order. Identical references give zero and null sorts before any value.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Checking identity first gives zero for two nulls before either null branch is reached.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // The unchecked cast holds only when a's type can compare against b's type.
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * A single shared comparator serves every T through the unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
