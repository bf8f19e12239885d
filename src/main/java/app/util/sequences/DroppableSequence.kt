/*
 * A sequence that can fold a further drop into itself, as DropSequence does.
 */
package app.util.sequences

interface DroppableSequence<out T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
