/*
 * AbstractCollection base requiring subclasses to supply size as a property.
 */
package collections

abstract class SizedCollection<E> : java.util.AbstractCollection<E>()
{
    override abstract val size: Int
}
