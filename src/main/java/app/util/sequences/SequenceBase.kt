/*
 * Open base class with no members of its own.
 */
package app.util.sequences

open class SequenceBase
