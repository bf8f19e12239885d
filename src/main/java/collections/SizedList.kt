/*
 * AbstractList base requiring subclasses to implement both size and removeAt.
 */
package collections

abstract class SizedList<E> : java.util.AbstractList<E>()
{
    override abstract val size: Int

    override abstract fun removeAt(index: Int): E
}
