/*
 * Singleton comparator that delegates to compareTo; reversing it returns
 * ReverseNaturalOrderComparator.
 */
package comparisons

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
