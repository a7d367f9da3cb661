/*
 * Chooses the bearer token for a request path: outside /v2/b2b/ it is the business token, the B2B
 * session, enter, exit and logout paths get the personal token, daily-code gets the business
 * token, and any other B2B path gets none.
 */
package com.dradalix.android.network

internal object AuthorizationHeaderSelector {
    fun token(
        path: String,
        personalToken: String?,
        businessToken: String?,
    ): String? {
        if (!path.contains("/v2/b2b/")) return businessToken

        return when {
            path.endsWith("/b2b/session") ||
                path.endsWith("/b2b/enter") ||
                path.endsWith("/b2b/exit") ||
                path.endsWith("/b2b/logout") -> personalToken

            path.endsWith("/b2b/daily-code") -> businessToken
            else -> null
        }
    }
}
