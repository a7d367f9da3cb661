/*
 * Rewrites each outgoing OkHttp request and passes it down the chain. It adds a bearer
 * Authorization header chosen from the request path, plus device and app identification headers.
 * Tokens are read from AppPreferences anew for every request.
 */
package com.dradalix.android.network

import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val preferences: AppPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val requestBuilder = chain.request().newBuilder()
        val path = chain.request().url.encodedPath

        // An existing Authorization header is removed first, so a B2B path the selector does not
        // list, such as /v2/b2b/capabilities, goes out with none.
        if (path.contains("/v2/b2b/")) {
            requestBuilder.removeHeader("Authorization")
            AuthorizationHeaderSelector.token(
                path = path,
                personalToken = preferences.getPersonalToken(),
                businessToken = preferences.loginData?.token,
            )?.let { token -> requestBuilder.header("Authorization", "Bearer $token") }
        } else {
            // header() replaces an existing value rather than appending, and with no login token
            // the request keeps whatever Authorization it already had.
            preferences.loginData?.token?.let { token ->
                requestBuilder.header("Authorization", "Bearer $token")
            }
        }

        requestBuilder.header("Device-Model", AppHelper.getDeviceName())

        requestBuilder.header("Device-Version", AppHelper.getDeviceVersion())

        requestBuilder.header("App-Name", AppHelper.type.toName())

        requestBuilder.header("App-Version", AppHelper.versionName)

        return chain.proceed(requestBuilder.build())
    }
}
