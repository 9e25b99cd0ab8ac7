/*
 * Turns any Throwable from a Retrofit call into one exception type that records its kind and, for
 * HTTP failures, the request url and response. Callers go through fromThrowable, which picks one
 * of the three factory methods. The constructor is private, so those factories are the only way to
 * build one.
 */
package com.hp.torderio.net.converter

import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * Wraps errors raised by Retrofit calls together with their url, response and kind.
 */
class RetrofitException private constructor(message: String?, val url: String?, val response: Response<*>?, val kind: Kind, exception: Throwable?) : RuntimeException(message, exception) {

    override fun toString(): String {
        // Appends the error body text. Okio's peek reads it without consuming the source, so the
        // body can still be read afterwards, and the charset falls back to UTF-8 when the content
        // type names none.
        return super.toString() + " : " + kind + " : " + url + " : " + response?.errorBody()?.let {
            it.source().peek().readString(it.contentType()?.charset() ?: Charsets.UTF_8)
        }
    }

    enum class Kind {
        /** An [IOException] occurred while communicating to the server.  */
        NETWORK,
        /** An [HttpException] carrying an error response was received from the server.  */
        HTTP,
        /** Any other error.  */
        UNEXPECTED
    }

    companion object {

        fun fromThrowable(throwable: Throwable): RetrofitException {
            if (throwable is RetrofitException) {
                return throwable
            } else if (throwable is HttpException) {
                // An HttpException whose response() is null skips this branch and ends up as
                // UNEXPECTED.
                throwable.response()?.let {
                    return httpError(it.raw().request.url.toString(), it, throwable)
                }
            } else if (throwable is IOException) {
                return networkError(throwable)
            }
            return unexpectedError(throwable)
        }

        fun httpError(url: String, response: Response<*>, httpException: HttpException): RetrofitException {
            // The message is the status code and reason; for example, 404 with "Not Found" gives
            // "404 Not Found".
            val message = response.code().toString() + " " + response.message()
            return RetrofitException(message, url, response, Kind.HTTP, httpException)
        }

        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message, null, null, RetrofitException.Kind.NETWORK, exception)
        }

        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, null, null, RetrofitException.Kind.UNEXPECTED, exception)
        }
    }
}
