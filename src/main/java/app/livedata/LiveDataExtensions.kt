package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.q_2
import androidx.lifecycle.y_2

/**
 * Observes until the first value is delivered, then removes the observer.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: q_2, observer: y_2<T>) {
    val wrappedObserver = object : y_2<T> {
        override fun a(t: T?) {
            // The value reaches observer first; j then receives this, the same object given to f.
            observer.a(t)
            j(this)
        }
    }
    f(lifecycleOwner, wrappedObserver)
}
