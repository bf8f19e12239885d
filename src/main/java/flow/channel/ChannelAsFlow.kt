package flow.channel

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowKt__ChannelsKt
import pz.y_2
import rz.l_2

/**
 * A flow backed by the given receive channel.
 */
class ChannelAsFlow<T>(
   val channel: l_2<T>,
) : kotlinx.coroutines.flow.internal.a_2<T>(EmptyCoroutineContext, -3, BufferOverflow.SUSPEND) {

   /**
    * Fixed at false, so checkConsumed returns at once and the flow can be collected more than
    * once.
    */
   val consumeOnce: Boolean = false

   @Volatile
   private var consumed: Int = 0

   companion object {
      @JvmField
      val consumedUpdater: AtomicIntegerFieldUpdater<ChannelAsFlow<*>> =
         AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow::class.java, "consumed")
   }

   override suspend fun collect(collector: FlowCollector<T>) {
      // With the default capacity the channel is drained straight into the collector
      if (capacity == -3) {
         checkConsumed()
         return FlowKt__ChannelsKt.a(collector, channel, consumeOnce)
      }
      super.collect(collector)
   }

   override fun produceImpl(scope: y_2): l_2<T> {
      checkConsumed()
      // While capacity stays -3, the channel itself is returned rather than a new producer.
      return if (capacity == -3) channel else super.produceImpl(scope)
   }

   // Fails when a single-use channel is collected a second time
   fun checkConsumed() {
      if (!consumeOnce) return
      // getAndSet makes the check atomic, so of two concurrent collections only the first passes.
      if (consumedUpdater.getAndSet(this, 1) != 0) error("ReceiveChannel.consumeAsFlow can be collected just once")
   }
}
