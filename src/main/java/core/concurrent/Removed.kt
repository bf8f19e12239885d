/*
 * Holds a lock-free list node and prints it as Removed[node]; the opt-in permits the internal
 * coroutine type.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package core.concurrent

import kotlinx.coroutines.internal.LockFreeLinkedListNode as Node

class Removed(@JvmField val node: Node) {
    override fun toString(): String = "Removed[$node]"
}
