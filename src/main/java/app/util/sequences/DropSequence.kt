/*
 * Lazily skips the first count elements of source, discarding them on each iterator's first
 * hasNext or next call.
 */
package app.util.sequences

class DropSequence<T>(
    val source: Sequence<T>,
    val count: Int
) : Sequence<T>, DroppableSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // Chained drops merge into one skip of count + n; a negative sum, as from an Int overflow,
        // wraps this sequence instead.
        return if (newCount < 0) DropSequence(this, n) else DropSequence(source, newCount)
    }

    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            val iterator: Iterator<T> = source.iterator()
            var left: Int = count

            /**
             * After left reaches 0, later calls skip nothing.
             */
            fun drop() {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }

            override fun hasNext(): Boolean {
                drop()
                return iterator.hasNext()
            }

            override fun next(): T {
                drop()
                return iterator.next()
            }
        }
    }
}
