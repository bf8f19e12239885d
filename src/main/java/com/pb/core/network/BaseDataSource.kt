package com.pb.core.network

import android.util.Log
import retrofit2.Response

/**
 * Base class for all data sources in app.
 */
abstract class BaseDataSource {

    companion object {
        @JvmStatic
        fun <T> error(source: BaseDataSource, message: String): Result<T> {
            Log.e("BaseDataSource", message)
            return Result(Result.Status.ERROR, null, message)
        }
    }

    suspend fun <T> getResult(function:suspend () -> Response<T>): Result<T> {
        return try {

            val response = function()

            val str = if (response.isSuccessful) {
                // A successful response with a null body still becomes an error. The message falls
                // back to the status code and message when the error body is null or empty.
                response.body() ?: throw Exception(
                    response.errorBody()?.string()
                        ?.ifEmpty {
                            " ${response.code()} ${response.message()}"
                        }
                        ?: " ${response.code()} ${response.message()}"
                )
            }
            else {

                throw Exception(
                    response.errorBody()?.string()
                        ?.ifEmpty {
                            " ${response.code()} ${response.message()}"
                        }
                        ?: " ${response.code()} ${response.message()}"
                )
            }

            return Result(
                status = Result.Status.SUCCESS,
                data = str,
                message = null
            )
        } catch (e: Exception) {
            // Every exception, including those thrown above, becomes an ERROR result. Its message
            // is used, or toString when the message is null.
            error(
                this,
                e.message
                    ?: e.toString()
            )
        }
    }
}
