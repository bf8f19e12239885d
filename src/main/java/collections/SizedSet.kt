/*
 * AbstractSet base requiring subclasses to supply size as a property.
 */
package collections

abstract class SizedSet<E> : java.util.AbstractSet<E>()
{
    override abstract val size: Int
}
