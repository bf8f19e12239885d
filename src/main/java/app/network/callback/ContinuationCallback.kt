package app.network.callback

import kotlin.coroutines.Continuation as ResultContinuation
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as EmiComparators

/**
 * Callback that resumes the continuation with the call's response or failure.
 */
internal class ContinuationCallback(
    private val continuation: ResultContinuation<Any>
) : ApiCallback<Any> {

    override fun onResponse(call: ApiCall<Any>, response: EmiComparators<Any>) {
        // The response object itself is the success value.
        continuation.resumeWith(Result.success(response))
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        // Failures resume the same continuation with the throwable as Result.failure.
        continuation.resumeWith(Result.failure(t))
    }
}
