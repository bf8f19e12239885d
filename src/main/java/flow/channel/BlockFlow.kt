/*
 * Runs block with a collector that passes each emitted value on to the collector given to
 * collectSafely.
 */
package flow.channel

import kotlinx.coroutines.flow.AbstractFlow

public class BlockFlow<T>(public val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: kotlinx.coroutines.flow.FlowCollector<T>) = FlowCollector<T> { collector.emit(it) }.block()
}
