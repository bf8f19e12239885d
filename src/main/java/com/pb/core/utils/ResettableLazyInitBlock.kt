package com.pb.core.utils

import java.util.LinkedList
import java.util.Objects

// Registers the delegate with its manager, then runs its initializer.
internal class ResettableLazyInitBlock<T>(
    private val managed: ResettableLazy<T>
) : () -> T {

    override fun invoke(): T {
        val values =
            Objects.requireNonNull(managed.lock) as LinkedList<ResettableLazy<*>>
        // Other delegates may register concurrently, so the add is locked; the entry stays even if
        // the initializer throws.
        synchronized(values) { values.add(managed) }
        return managed.initializer()
    }
}
