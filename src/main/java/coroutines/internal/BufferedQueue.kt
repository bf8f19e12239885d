/*
 * Base holder for an array of filters with a size and a head index.
 */
package coroutines.internal

public abstract class BufferedQueue<S : Filter2<*>> {
    /**
     * JvmField exposes these as plain Java fields, with no getters or setters.
     */
    @JvmField
    public var buffer: Array<S?>? = null
    @JvmField
    public var size: Int = 0
    @JvmField
    public var head: Int = 0
}
