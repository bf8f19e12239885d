/*
 * Wraps upstream and forwards every call to it, collect included.
 */
package flow.channel

public class SharedFlowWrapper<T>(
    public val upstream: SharedFlow<T>
) : SharedFlow<T> by upstream {
    override suspend fun collect(collector: FlowCollector<T>): Unit = upstream.collect(collector)
}
