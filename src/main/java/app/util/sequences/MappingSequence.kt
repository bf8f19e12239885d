package app.util.sequences

/**
 * A sequence which returns the results of applying the given [transform] function to the values in the underlying [source].
 */
class MappingSequence<T, R>(val source: Sequence<T>, val transform: (T) -> R) : Sequence<R> {
    /**
     * Each iterator opens its own source iterator.
     */
    override fun iterator(): Iterator<R> = MappingIterator()

    inner class MappingIterator : Iterator<R> {
        val iterator = source.iterator()
        override fun hasNext() = iterator.hasNext()
        // transform runs on every next call and results are not cached, so iterating twice applies
        // it twice.
        override fun next() = transform(iterator.next())
    }
}
