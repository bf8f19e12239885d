package com.pb.core.utils

class ResettableLazy<out PROPTYPE>(val lock: r7.d_2, val initializer: () -> PROPTYPE) {

    @Volatile
    private var value = lazy(makeInitBlock())

    // The initializer runs while holding the lock.
    private fun makeInitBlock(): () -> PROPTYPE {
        // The initializer runs inside synchronized(lock), serialized with other users of lock.
        return { synchronized(lock) { initializer() } }
    }
}
