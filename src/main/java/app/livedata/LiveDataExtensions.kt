package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes until the first value is delivered, then removes the observer.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    val wrappedObserver = object : Observer<T> {
        override fun onChanged(t: T) {
            // The value reaches observer first; then this, the same object given to observe, is removed.
            observer.onChanged(t)
            removeObserver(this)
        }
    }
    observe(lifecycleOwner, wrappedObserver)
}
