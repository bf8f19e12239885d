package app.livedata

import androidx.annotation.CallSuper
import androidx.lifecycle.q_2
import androidx.lifecycle.v_2
import androidx.lifecycle.y_2
import r.c_2

open class SingleLiveEvent<T> : v_2<T?>() {

    private val observers = c_2<ObserverWrapper<T>>(0)

    @CallSuper
    final override fun f(owner: q_2, observer: y_2<in T?>) {
        val wrapper = ObserverWrapper(observer)
        // Each call adds a new wrapper, even for an observer already added.
        observers.add(wrapper)
        super.f(owner, wrapper)
    }

    /**
     * Observes forever; only values set after registration are delivered.
     */
    @CallSuper
    final override fun g(observer: y_2<in T?>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.g(wrapper)
    }

    @CallSuper
    final override fun j(observer: y_2<in T?>) {
        // Only the first wrapper whose observer equals the argument is dropped; an observer added
        // twice needs two calls.
        for (wrapper in observers) {
            if (wrapper.observer == observer) {
                observers.remove(wrapper)
                super.j(wrapper)
                return
            }
        }
    }

    @CallSuper
    final override fun k(value: T?) {
        // A null value marks nothing pending, and wrappers ignore null anyway, so null is never
        // forwarded.
        if (value != null) {
            for (wrapper in observers) {
                wrapper.pending = true
            }
        }
        super.k(value)
    }

    /**
     * Like [f], but the current value is also delivered to the new observer.
     */
    fun observeSingle(owner: q_2, observer: y_2<in T?>) {
        // pending starts true here, so the first non-null value this wrapper receives is
        // forwarded, even one set before registration.
        val wrapper = ObserverWrapper(observer, true)
        observers.add(wrapper)
        super.f(owner, wrapper)
    }

    class ObserverWrapper<T>(val observer: y_2<in T?>, var pending: Boolean = false) : y_2<T?> {
        override fun a(t: T?) {
            // Clearing pending means each non-null value set through k reaches each wrapper at
            // most once.
            val shouldNotify = pending && t != null
            if (!shouldNotify) return
            pending = false
            observer.a(t)
        }
    }
}
