/*
 * Runs the sign-in, eat-in order and token-expiry flows end to end against a BackendServer on a
 * free loopback port. The tests reach it through the RestAPI that NetworkModule builds from the
 * same AppPreferences they later read back. setUp starts the server and sets the dradalix.baseUrl
 * property before RestAPI is built, and tearDown clears that property, closes the in-memory
 * database and stops the server. Every test gets a fresh server, preferences and database, and
 * whatever token is stored through setLoginData is what later calls carry. Flows of UIState are
 * reduced to their final emission by outcome.
 */
package com.dradalix.android.service

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.backend.BackendServer
import com.dradalix.android.bus.TokenExpireEvent
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.di.AppModule
import com.dradalix.android.di.NetworkModule
import com.dradalix.android.di.RepositoryModule
import com.dradalix.android.di.ServiceModule
import com.dradalix.android.model.DataState
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.CreatePayLogRequest
import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.request.OtpRequest
import com.dradalix.android.model.request.OtpVerifyRequest
import com.dradalix.android.model.result.Login
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.OrderCacheCoordinator
import com.dradalix.android.utility.SessionTransitionCoordinator
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 3, 9, 12/14/26 against the backend stand-in on loopback, through the app's own network
 * stack (NetworkModule's OkHttp + Retrofit with its interceptors and Gson), its services and
 * repositories over an in-memory Room database, and AppPreferences as AppModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
class BackendFlowTest {

    private lateinit var server: BackendServer
    private lateinit var database: AppDatabase
    private lateinit var preferences: AppPreferences
    private lateinit var restAPI: RestAPI

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, so runs never clash on a fixed one; baseUrl()
        // then reports the address actually bound.
        server = BackendServer.start(0)
        // Set before provideRestAPI below so the property is already present when the network
        // stack is created.
        System.setProperty("dradalix.baseUrl", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Context>()
        preferences = AppModule.provideAppPreferences(context)
        restAPI = NetworkModule.provideRestAPI(preferences, NetworkModule.provideHttpLoggingInterceptor())
        // allowMainThreadQueries lets the tests call DAO methods such as getById and
        // clearAllTables directly inside runBlocking on the test thread.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        System.clearProperty("dradalix.baseUrl")
        database.close()
        server.stop()
    }

    /**
     * last() collects the whole flow and suspends until it completes, so any Loading emissions are
     * skipped and only the final state is returned.
     */
    private suspend fun <T> Flow<UIState<T>>.outcome() = last()

    /** Signs a seed user in without the app's role check (the counter role is refused by this build's login). */
    private suspend fun signIn(mobile: String): Login {
        // Goes straight to RestAPI rather than AuthService, so the app's role check is bypassed;
        // the !! makes a refused request fail the test at once.
        val challenge = restAPI.requestOtp(OtpRequest(mobile, "+98", AppHelper.source)).body()!!
        val login = restAPI.verifyOtp(OtpVerifyRequest(challenge.challenge_id, server.otpCode(mobile))).body()!!.data
        // Storing the login here is what makes the token go out on every following RestAPI call.
        preferences.setLoginData(login)
        return login
    }

    @Test
    fun phoneOtpLoginStoresTheSessionAndAWrongCodeIsRefused() = runBlocking {
        val authService = ServiceModule.provideAuthService(restAPI)
        val otp = authService.requestOtp(OtpRequest("9121234567", "+98", AppHelper.source)).outcome()
        val challengeId = (otp as UIState.Success).data.challenge_id

        val code = server.otpCode("9121234567")
        // Each digit is shifted up by one modulo 10, so the wrong code keeps its length but
        // differs in every position; for example "1290" becomes "2301".
        val wrongCode = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        val wrong = authService.verifyOtp(OtpVerifyRequest(challengeId, wrongCode)).outcome()
        assertEquals("کد تأیید نادرست است.", (wrong as UIState.Error).message)
        // A refused code must leave no session behind.
        assertNull(preferences.loginData)

        val verified = authService.verifyOtp(OtpVerifyRequest(challengeId, code)).outcome()
        val login = (verified as UIState.Success).data
        // Stored as LoginFragment stores it.
        SessionTransitionCoordinator(OrderCacheCoordinator()).initialize(
            invalidateSession = { preferences.setLoginData(null) },
            clearCache = { database.clearAllTables() },
            publishSession = { preferences.setLoginData(login) },
            onReady = {},
        )
        // The coordinator's publishSession callback stored the login, so the token, role and
        // mobile read back here come from preferences, not from the response object.
        assertEquals(login.token, preferences.loginData?.token)
        assertEquals("waiter", preferences.userData?.role)
        assertEquals("9121234567", preferences.userData?.mobile)
        // The stored token now authorizes calls.
        assertEquals(login.user.id, (authService.getProfile() as DataState.Success).data.id)
    }

    @Test
    fun eatInOrderIsCreatedFilledPaidInCashAndCompleted() = runBlocking {
        signIn("9121234568")
        // Repository and service are assembled by hand from the DI modules, with the in-memory
        // database's DAOs in place of the app's own.
        val orderRepository = RepositoryModule.provideOrderRepository(restAPI, database.orderDao(), OrderCacheCoordinator())
        val orderService = ServiceModule.provideOrderService(
            restAPI, RepositoryModule.provideSettingRepository(database.settingDao()), orderRepository
        )
        // Table 5 and the cash method of the stand-in's seed branch.
        val tableId = UUID.fromString("1f0e2d3c-4b5a-4978-8695-a4b3c2d1e005")
        val cashId = UUID.fromString("2a000000-0000-4000-8000-000000000001")
        // The client picks the order id, which is how the DAO lookup at the end finds the order.
        val orderId = UUID.randomUUID()

        val created = orderService.createOrder(
            CreateOrderRequest(tableId, null, null, OrderType.EatIn.ordinal, AppHelper.source, 0, null, null, DatetimeHelper.getDatetime(), id = orderId)
        ).outcome()
        // A table_number of 5 shows the server resolved tableId to its table.
        assertEquals(5, (created as UIState.Success).data.table_number)

        val row = OrderRowRequest(
            UUID.randomUUID(), 2, null, "100000.00", "چای", null, null, null, emptyList(), null, null, null, null, UUID.randomUUID()
        )
        // The upsert answers with the whole order, totals recomputed, so no separate fetch is
        // needed.
        val filled = (orderService.upsertOrderRow(orderId, row).outcome() as UIState.Success).data
        // 2 x 100000 plus the branch's 10% service charge.
        assertEquals(220000.0, filled.totalPrice, 0.001)
        assertTrue(filled.isPayable())

        // Formats 220000.0 as "220000.00", the two-decimal string form the request fields use.
        val total = "%.2f".format(filled.totalPrice)
        // Received is 250000 against a 220000 total; the paid price asserted below is the total,
        // so the extra amount is not counted as paid.
        val paid = orderService.createOrderPayLog(orderId, CreatePayLogRequest(cashId, total, "250000.00", "", null, UUID.randomUUID())).outcome()
        assertEquals(220000.0, (paid as UIState.Success).data.getPaidPrice(), 0.001)

        // The checks that follow read the order from the in-memory database, not from the server.
        assertTrue(orderService.doneOrderPayment(orderId).outcome() is UIState.Success)
        val stored = database.orderDao().getById(orderId)!!
        assertEquals(OrderStatus.paid, stored.status)
        assertEquals(OrderType.EatIn, stored.order_type)
        assertEquals(listOf("چای"), stored.orderRows.map { it.item_name })
        assertEquals(220000.0, stored.totalPrice, 0.001)
        assertEquals(220000.0, stored.getPaidPrice(), 0.001)
    }

    /**
     * Collects every TokenExpireEvent delivered on the default EventBus while it is registered, in
     * arrival order.
     */
    class ExpiryCatcher {
        val events = mutableListOf<TokenExpireEvent>()

        @Subscribe
        fun onTokenExpire(event: TokenExpireEvent) {
            events += event
        }
    }

    @Test
    fun unknownTokenGets401AndPostsTokenExpireForTheCurrentSession() = runBlocking {
        val login = signIn("9121234567")
        // Keeps the rest of the login but swaps in a token the server does not know, so the next
        // authorized call is answered with 401.
        preferences.setLoginData(login.copy(token = "unknown0token"))
        val catcher = ExpiryCatcher()
        // Registered before the call and unregistered in finally, so a failed assertion cannot
        // leave it subscribed for later tests.
        EventBus.getDefault().register(catcher)
        try {
            val profile = ServiceModule.provideAuthService(restAPI).getProfile()
            assertEquals("نشست شما منقضی شده است؛ دوباره وارد شوید.", (profile as DataState.Error).message)
            // Exactly one event for the single 401.
            assertEquals(1, catcher.events.size)
            // The event must match the token stored at the time of the call, which is the
            // swapped-in one.
            assertTrue(catcher.events.single().matchesCurrentSession(preferences.loginData?.token))
        } finally {
            EventBus.getDefault().unregister(catcher)
        }
    }
}
