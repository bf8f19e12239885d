/*
 * Slot tied to a StateFlowImpl, whose only state is _state, changed atomically through
 * StateUpdaterAny. allocateLocked takes the slot only while _state is null, marks it with the
 * g_2.e value, and returns false for a slot already held.
 */
package flow.channel

import coroutines.internal.AbstractSlot
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.flow.StateFlowImpl

class StateSlot : AbstractSlot<StateFlowImpl<*>>() {
    companion object {
        /**
         * Field updater for [_state].
         */
        @JvmField
        val StateUpdaterAny: AtomicReferenceFieldUpdater<StateSlot, Any?> =
                AtomicReferenceFieldUpdater.newUpdater(StateSlot::class.java, Any::class.java, "_state")
    }

    @Volatile
    @JvmField
    var _state: Any? = null

    override fun allocateLocked(flow: StateFlowImpl<*>): Boolean {
        // Only a slot without state can be taken
        if (_state != null) return false
        _state = com.bumptech.glide.g_2.e
        return true
    }
}
