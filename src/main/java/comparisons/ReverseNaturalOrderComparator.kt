/*
 * Compares in descending order by swapping the arguments; reversing it returns
 * NaturalOrderComparator.
 */
package comparisons

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
