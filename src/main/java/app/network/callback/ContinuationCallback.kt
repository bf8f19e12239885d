package app.network.callback

import kotlin.coroutines.Continuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback that resumes the continuation with the call's response or failure.
 */
internal class ContinuationCallback(
    private val continuation: Continuation<Any>
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The response object itself is the success value.
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Failures resume the same continuation with the throwable as Result.failure.
        continuation.resumeWith(Result.failure(t))
    }
}
