package com.dradalix.android.utility

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject
import retrofit2.Response

object ResponseHelper {
    /**
     * Parses the error body of a failed API response and returns a readable message.
     *
     * The first non-blank field error wins; otherwise the general `message` is used.
     *
     * @param T The type of the response body.
     * @receiver The failed API response.
     * @return The error message if it is Persian text, or a default message otherwise.
     */
    fun <T> toErrorMessage(response: Response<T>): String {
        try {
            var message = ""
            // A null error body throws here and ends in the default message below. Reading the
            // body consumes it, so this is the only read.
            val body = response.errorBody()!!.string()
            val json = JSONObject(body)

            val errorsObj = json.optJSONObject("errors")
            if (errorsObj != null) {
                val keys = errorsObj.keys()
                while (keys.hasNext()) {
                    // Fields whose value is not an array give null and are skipped.
                    val arrayError = errorsObj.optJSONArray(keys.next())
                    if (arrayError != null) {
                        // An empty array gives "", so the loop moves on to the next field.
                        message = arrayError.optString(0)
                        if (message.isNotBlank()) {
                            break
                        }
                    }
                }
            }

            if (message.isBlank()) {
                // A missing or blank "message" leaves this empty and the default is returned.
                message = json.optString("message")
            }

            // A server message with no Persian characters is dropped in favour of the default.
            if (message.isNotBlank() && message.containsPersianText()) {
                return message
            }
        } catch (e: Exception) {
            // Missing or malformed error bodies fall back to the default message
        }
        return "مشکلی پیش آمد. دوباره تلاش کنید."
    }

    /**
     * Extracts a user-friendly error message from a caught throwable.
     *
     * Handles common network issues like SSL handshake failed, connection issues,
     * timeouts, and general IOExceptions by returning a Persian message.
     *
     * @receiver The exception encountered during an API call.
     * @return The error message, as readable Persian text if possible.
     */
    fun toErrorMessage(exception: Exception): String {
        return try {
            // Only Persian exception messages are shown; anything else gets a generic message.
            if (hasNetworkFailure(exception)) {
                "اتصال برقرار نشد. اینترنت را بررسی کنید و دوباره تلاش کنید."
            } else if (exception.message.isNullOrBlank() || !exception.message.orEmpty().containsPersianText()) {
                "مشکلی پیش آمد. دوباره تلاش کنید."
            } else {
                // Safe to convert: the branch above already excluded a null message.
                exception.message.toString()
            }
        } catch (e: Exception) {
            "مشکلی پیش آمد. دوباره تلاش کنید."
        }
    }

    private fun hasNetworkFailure(throwable: Throwable): Boolean {
        val seen = HashSet<Throwable>()
        var current: Throwable? = throwable
        // The seen set stops the walk if a cause chain loops back to an earlier throwable.
        while (current != null && seen.add(current)) {
            // IOException also matches the more specific network types above, so any IOException
            // in the cause chain counts.
            when (current) {
                is SSLHandshakeException,
                is ConnectException,
                is UnknownHostException,
                is SocketTimeoutException,
                is IOException -> return true

                else -> current = current.cause
            }
        }
        return false
    }

    /**
     * 0x0600..0x06FF is the Unicode Arabic block that Persian letters use. One such character is
     * enough.
     */
    private fun String.containsPersianText(): Boolean = any { character -> character.code in 0x0600..0x06FF }
}
