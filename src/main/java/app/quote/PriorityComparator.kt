/*
 * Orders SalaryBank elements by descending priority; other element types throw ClassCastException.
 */
package app.quote

import com.calralia.paisabazar.calvafen.offer.model.SalaryBank

class PriorityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as SalaryBank).priority, (o1 as SalaryBank).priority)
    }
}
