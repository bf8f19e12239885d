package flow.channel

/**
 * Declared as a fun interface, so a lambda can stand in for a collector.
 */
public fun interface FlowCollector<in T> {
    /**
     * Receives the next value of a flow.
     */
    public suspend fun emit(value: T)
}
