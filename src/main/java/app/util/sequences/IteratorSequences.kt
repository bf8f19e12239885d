package app.util.sequences

open class IteratorSequences : SequenceBuilders() {
    companion object {
        /**
         * Creates a sequence that returns all elements from this iterator. The sequence is constrained to be iterated only once.
         */
        @JvmStatic
        fun <T> Iterator<T>.asSequence(): Sequence<T> {
            // A second iteration throws IllegalStateException, because the single iterator cannot
            // be restarted.
            return Sequence { this }.constrainOnce()
        }
    }
}
