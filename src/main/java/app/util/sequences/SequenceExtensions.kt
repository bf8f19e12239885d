/*
 * Adds no members and only inherits from IteratorSequences.
 */
package app.util.sequences

open class SequenceExtensions : IteratorSequences()
