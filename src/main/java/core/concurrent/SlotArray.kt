/*
 * Bundles a coroutine context with a cursor starting at 0 and two arrays of equal length, one for
 * values and one for ThreadContextElement instances.
 */
package core.concurrent

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class SlotArray(
    @JvmField val context: CoroutineContext,
    size: Int
)
{
    @JvmField
    var index = 0

    @JvmField
    val values = arrayOfNulls<Any?>(size)

    @JvmField
    val resumers = arrayOfNulls<ThreadContextElement<Any?>>(size)
}
