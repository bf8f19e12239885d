package logging

import androidx.lifecycle.Observer
import com.pb.core.network.Result
import com.pb.core.utils.Logger

/** Watches a request's result and logs it when the request failed. */
object ErrorLogger : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is Result<*> && value.status == Result.Status.ERROR) {
            Logger.logError(IllegalStateException(value.message.orEmpty()))
        }
    }
}
