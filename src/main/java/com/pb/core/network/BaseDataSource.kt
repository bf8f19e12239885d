package com.pb.core.network

import android.util.Log
import app.network.callback.t_2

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

    suspend fun <T> getResult(function:suspend () -> t_2<T>): Result<T> {
        return try {

            val response = function()

            val str = if (response.a()) {
                // A successful response with a null b still becomes an error. The message falls
                // back to response.a.e and response.a.d when c's h() is null or empty.
                response.b ?: throw Exception(
                    response.c?.h()
                        ?.ifEmpty {
                            " ${response.a.e} ${response.a.d}"
                        }
                        ?: " ${response.a.e} ${response.a.d}"
                )
            }
            else {

                throw Exception(
                    response.c?.h()
                        ?.ifEmpty {
                            " ${response.a.e} ${response.a.d}"
                        }
                        ?: " ${response.a.e} ${response.a.d}"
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
