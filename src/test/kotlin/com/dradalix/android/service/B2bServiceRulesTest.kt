/*
 * Runs B2bService against a loopback HTTP server whose replies are set per path, using a RestAPI
 * built by B2bStack.restApi over real AppPreferences. The handler strips the /api/ prefix, records
 * each request's Authorization header under that path, and answers with the reply set for the path
 * or a default empty success. JUnit makes a new instance for each test, so each test starts its
 * own server with empty maps, and stop shuts it down afterwards.
 */
package com.dradalix.android.service

import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.model.result.Login
import com.dradalix.android.model.result.User
import com.dradalix.android.service.B2bStack.Companion.failure
import com.dradalix.android.utility.AppPreferences
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules jobs 4-8 rest on, against canned replies: which token each path carries, how a B2B
 * error body maps to code and message, and which successful replies are still refused.
 */
@RunWith(RobolectricTestRunner::class)
class B2bServiceRulesTest {

    /**
     * Maps a path after /api/ to a status code and body; a path with no entry gets 200 and an
     * empty data object.
     */
    private val replies = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Keeps only the last Authorization header for each path; a null value means the request
     * carried none.
     */
    private val authorization = mutableMapOf<String, String?>()
    /**
     * Port 0 lets the system choose a free port, which is read back below through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/api/")
            authorization[path] = exchange.requestHeaders.getFirst("Authorization")
            val (status, body) = replies[path] ?: (200 to "{\"data\":{},\"message\":\"ok\"}")
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val preferences = AppPreferences(ApplicationProvider.getApplicationContext())
    private val api = B2bStack.restApi("http://127.0.0.1:${server.address.port}/api/", preferences)
    private val b2b = B2bService(api)

    @After
    fun stop() = server.stop(0)

    @Test
    fun eachPathCarriesItsOwnToken() = runBlocking<Unit> {
        preferences.setPersonalToken("cp_personal_P")
        preferences.setLoginData(Login("BUSINESS", User(UUID.randomUUID(), null, null, null, null, null, null, "waiter")))
        // Both tokens are set first, so each call's header shows which one its path uses; status
        // is recorded under v2/b2b/capabilities.
        b2b.requestOtp("+98", "9351234567"); b2b.status(); b2b.session(); b2b.enter("123456", null)
        b2b.exit("a"); b2b.logout(); b2b.dailyCode(); AuthService(api).getProfile()

        // Map equality also fixes the set of paths called, so an extra or missing request fails
        // the check.
        assertEquals(
            mapOf(
                "v2/b2b/otp/request" to null, "v2/b2b/capabilities" to null,
                "v2/b2b/session" to "Bearer cp_personal_P", "v2/b2b/enter" to "Bearer cp_personal_P",
                "v2/b2b/exit" to "Bearer cp_personal_P", "v2/b2b/logout" to "Bearer cp_personal_P",
                "v2/b2b/daily-code" to "Bearer BUSINESS", "v2/users/profile" to "Bearer BUSINESS",
            ),
            authorization,
        )
    }

    @Test
    fun errorBodiesMapToCodeAndPersianMessage() = runBlocking<Unit> {
        val generic = "مشکلی پیش آمد. دوباره تلاش کنید."
        replies["v2/b2b/exit"] = 409 to """{"error":{"code":"restaurant_activity_expired","message":"فعالیت پایان یافت"}}"""
        // Both code and message come from the nested error object when it supplies them.
        assertEquals(B2bFailure("restaurant_activity_expired", "فعالیت پایان یافت"), failure(b2b.exit("a")))

        replies["v2/b2b/session"] = 401 to """{"code":"personal_session_expired","message":"expired","error":{"code":"other"}}"""
        // A top-level code wins over error.code, but the top-level message is replaced by the
        // generic text.
        assertEquals(B2bFailure("personal_session_expired", generic), failure(b2b.session()))

        replies["v2/b2b/logout"] = 401 to """{"code":" ","error":{"code":"personal_session_expired"}}"""
        // A blank top-level code falls through to error.code.
        assertEquals("personal_session_expired", failure(b2b.logout()).code)

        replies["v2/b2b/enter"] = 502 to "<html>Bad gateway</html>"
        // A body that is not JSON gives no code and the generic message.
        assertEquals(B2bFailure(null, generic), failure(b2b.enter("123456", null)))
    }

    @Test
    fun successfulRepliesOutsideTheWaiterContractAreRefused() = runBlocking<Unit> {
        val membership = """{"id":"m","branch_id":"b","branch_name":"n","role":"waiter"}"""
        replies["v2/b2b/otp/verify"] = 200 to
            """{"data":{"personal_token":"cp_personal_a b","identity":{"id":"i"},"memberships":[$membership]}}"""
        // A 200 reply whose personal token contains a space is refused with no code.
        assertNull(failure(b2b.verifyOtp("c", "123456")).code)

        replies["v2/b2b/session"] = 200 to
            """{"data":{"identity":{"id":"i"},"memberships":[${membership.replace("waiter", "counter")}]}}"""
        // A membership with the counter role turns the session reply into a failure; only the
        // failure is checked, not its code.
        failure(b2b.session())

        replies["v2/b2b/enter"] = 200 to
            """{"data":{"token":"t","user":{"id":"${UUID.randomUUID()}","role":"counter"},"activity":{"id":"a","branch_id":"b","branch_name":"n"}}}"""
        // Entry is refused in the same way when the returned user's role is counter.
        failure(b2b.enter("123456", null))
    }
}
