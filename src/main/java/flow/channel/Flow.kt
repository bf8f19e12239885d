package flow.channel

/**
 * A stream of values that are delivered to a [FlowCollector] when collected.
 *
 * @param T the type of the produced values.
 */
public interface Flow<out T> {
    /**
     * Delivers the values of this flow to the given [collector].
     */
    public suspend fun collect(collector: FlowCollector<T>)
}
