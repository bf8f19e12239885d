/*
 * Turns the three ResponseCallback outcomes into Result values posted to one live data: a success
 * carries the response as CommonV1Data, a server error the response as a String plus the type, and
 * any other error the response text.
 */
package callback

import androidx.lifecycle.MutableLiveData
import com.pb.core.network.Result
import com.pb.core.utils.Logger
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data

class ResultCallback(private val responseLiveData: MutableLiveData<Result<Any>>) : ResponseCallback {

    override fun handleResponse(request: Any?, response: Any?, type: String) {
        // The cast throws ClassCastException when the response is not CommonV1Data; setting value
        // must happen on the main thread.
        responseLiveData.value = Result(Result.Status.SUCCESS, response as CommonV1Data, null)
    }

    override fun handleServerError(request: Any?, response: Any?, type: String) {
        val body = response as String
        responseLiveData.value = Result(Result.Status.ERROR, body, type)
        Logger.logTreeBroadcaster.debug(body)
    }

    override fun handleErrorMessage(request: Any?, response: Any?, type: String) {
        // A null response falls back to the type string as the message.
        responseLiveData.value = Result(Result.Status.ERROR, response?.toString() ?: type, type)
    }
}
