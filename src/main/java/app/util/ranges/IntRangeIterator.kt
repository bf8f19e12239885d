/*
 * Steps through an arithmetic progression from start toward end inclusive, stopping at the last
 * value the step lands on. The constructor computes that final value once, and nextInt compares
 * against it to clear hasRemaining instead of checking bounds.
 */
package app.util.ranges

import java.util.NoSuchElementException

class IntRangeIterator(start: Int, end: Int, private val step: Int) : IntIterator() {

    private val last = if (step > 0) {
        if (start >= end) end else end - differenceModulo(end, start, step)
    } else {
        // Mirror case for negative steps: 10 down to 3 with step -3 gives last 4, so the values
        // are 10, 7, 4.
        if (start <= end) end else end + differenceModulo(start, end, -step)
    }
    private var hasRemaining: Boolean = if (step > 0) start <= end else start >= end
    private var next = if (hasRemaining) start else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val result = next
        // Stops at the last value the step reaches; for example 1, 6 and step 2 give 1, 3, 5.
        if (result == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            next += step
        }
        return result
    }

    private fun differenceModulo(a: Int, b: Int, c: Int): Int =
        Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c)
}
