/*
 * On a 401, builds a TokenExpireEvent from the Authorization header of the failed request and
 * publishes it, by default to the EventBus, but only when matchesCurrentSession accepts what
 * currentToken() returns at that moment.
 */
package com.dradalix.android.network

import com.dradalix.android.bus.TokenExpireEvent
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.greenrobot.eventbus.EventBus

internal class BearerAuthenticator(
    private val currentToken: () -> String?,
    private val publish: (TokenExpireEvent) -> Unit = { EventBus.getDefault().post(it) },
) : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? {
        if (response.code == 401) {
            TokenExpireEvent.fromAuthorization(response.request.header(AUTHORIZATION_HEADER))
                ?.takeIf { event -> event.matchesCurrentSession(currentToken()) }
                ?.let(publish)
        }
        // Returning null tells OkHttp not to retry, so the 401 reaches the caller unchanged.
        return null
    }

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
    }
}
