package app.livedata

import androidx.annotation.CallSuper
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class SingleLiveEvent<T> : MutableLiveData<T?>() {

    private val observers = ArraySet<ObserverWrapper<T>>(0)

    @CallSuper
    final override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        val wrapper = ObserverWrapper<T>(observer)
        // Each call adds a new wrapper, even for an observer already added.
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    /**
     * Observes forever; only values set after registration are delivered.
     */
    @CallSuper
    final override fun observeForever(observer: Observer<in T?>) {
        val wrapper = ObserverWrapper<T>(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @CallSuper
    final override fun removeObserver(observer: Observer<in T?>) {
        // Only the first wrapper that is the argument, or whose observer equals it, is dropped; an
        // observer added twice needs two calls.
        for (wrapper in observers) {
            if (wrapper === observer || wrapper.observer == observer) {
                observers.remove(wrapper)
                super.removeObserver(wrapper)
                return
            }
        }
    }

    @CallSuper
    final override fun setValue(value: T?) {
        // A null value marks nothing pending, and wrappers ignore null anyway, so null is never
        // forwarded.
        if (value != null) {
            for (wrapper in observers) {
                wrapper.pending = true
            }
        }
        super.setValue(value)
    }

    /**
     * Like [observe], but the current value is also delivered to the new observer.
     */
    fun observeSingle(owner: LifecycleOwner, observer: Observer<in T?>) {
        // pending starts true here, so the first non-null value this wrapper receives is
        // forwarded, even one set before registration.
        val wrapper = ObserverWrapper<T>(observer, true)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    class ObserverWrapper<T>(val observer: Observer<in T?>, var pending: Boolean = false) : Observer<T?> {
        override fun onChanged(t: T?) {
            // Clearing pending means each non-null value set through k reaches each wrapper at
            // most once.
            val shouldNotify = pending && t != null
            if (!shouldNotify) return
            pending = false
            observer.onChanged(t)
        }
    }
}
