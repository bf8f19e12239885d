/*
 * Backs a property with a Kotlin lazy whose initializer runs inside synchronized on the given
 * lock, computing the value on first read.
 */
package com.pb.core.utils

class ResettableLazy<out PROPTYPE>(val lock: Any, val initializer: () -> PROPTYPE) {

    @Volatile
    private var value = lazy(makeInitBlock())

    operator fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): PROPTYPE = value.value

    // The initializer runs while holding the lock.
    private fun makeInitBlock(): () -> PROPTYPE {
        return { synchronized(lock) { initializer() } }
    }
}
