/*
 * Delegates each iterator call to the wrapped sequence, so a once-only sequence stays once-only.
 */
package app.util.sequences

class SequenceIterable<T>(val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
