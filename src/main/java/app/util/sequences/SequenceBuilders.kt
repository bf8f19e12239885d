package app.util.sequences

/**
 * Base of the sequence helper holders (IteratorSequences and the classes over it); it adds no
 * members of its own.
 */
open class SequenceBuilders
