package app.util.sequences

import app.util.collections.optimizeReadOnlyList

open class SequenceListing : SequenceExtensions() {
    companion object {
        /**
         * Returns a [List] containing all elements of the original sequence.
         *
         * The operation is _terminal_.
         */
        @JvmStatic
        fun <T> Sequence<T>.toList(): List<T> {
            // Consumes the whole sequence, so an infinite sequence never returns.
            val list = ArrayList<T>()
            for (element in this) list.add(element)
            return list.optimizeReadOnlyList()
        }
    }
}
