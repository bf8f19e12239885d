/*
 * Flow collector that forwards each emitted value into a channel, suspending while send waits.
 */
package coroutines.internal

import kotlinx.coroutines.channels.SendChannel
import flow.channel.FlowCollector

public class SuspendCollector<T>(public val channel: SendChannel<T>): FlowCollector<T> {
    public override suspend fun emit(value: T): Unit = channel.send(value)
}
