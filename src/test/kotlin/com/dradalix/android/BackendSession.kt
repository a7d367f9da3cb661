/*
 * Builds the objects in declaration order: server, context, preferences and database, then the app
 * type, the RestAPI and the services that share them. Tests call signIn and syncBranch before
 * openOrder, because openOrder and payAndComplete read BranchModule.branch. close undoes the state
 * shared across tests: the login in preferences, BranchModule and BuildConfig.Type. The
 * companion's helpers drive the paused main looper for UI checks.
 */
package com.dradalix.android

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.backend.BackendServer
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.UIState
import com.dradalix.android.model.enums.AppType
import com.dradalix.android.model.request.CreateOrderRequest
import com.dradalix.android.model.request.CreatePayLogRequest
import com.dradalix.android.model.request.OrderRowRequest
import com.dradalix.android.model.request.OtpRequest
import com.dradalix.android.model.request.OtpVerifyRequest
import com.dradalix.android.model.result.Login
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.BranchRepository
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.service.AuthService
import com.dradalix.android.service.BranchService
import com.dradalix.android.service.B2bStack
import com.dradalix.android.service.OrderService
import com.dradalix.android.ui.MainActivity
import com.dradalix.android.ui.viewmodel.HomeViewModel
import com.dradalix.android.utility.AppHelper
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.DatetimeHelper
import com.dradalix.android.utility.OrderCacheCoordinator
import com.dradalix.android.utility.OrderCreateIntentStore
import com.dradalix.android.utility.OrderRowWriteStore
import com.dradalix.android.utility.PriceHelper
import com.dradalix.android.utility.ResourcesProvider
import com.dradalix.android.utility.currentPaymentBalance
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Test fixture: the backend stand-in on loopback, the app's RestAPI as di/NetworkModule builds it
 * ([B2bStack.restApi]), the repositories over an in-memory AppDatabase, and a staff sign-in through
 * AuthService. The checked-in BuildConfig is the waiter build's; [appType] stands in for another
 * flavour's generated BuildConfig.Type, so the role and capability checks decide as that build's
 * would. A test class that passes another type runs with
 * @Config(instrumentedPackages = [COUNTER_BUILD]): a sandbox of its own, so no other test sees the
 * swapped field.
 */
class BackendSession(appType: AppType = AppType.Waiter) : AutoCloseable {
    /**
     * Port 0 gives each session its own free port.
     */
    val server: BackendServer = BackendServer.start(0)
    val context: Context = ApplicationProvider.getApplicationContext()
    val preferences = AppPreferences(context)
    /**
     * Queries run on the test thread inside runBlocking, which Room otherwise refuses.
     */
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().build()
    val restAPI: RestAPI
    val orderRepository: OrderRepository
    val orderService: OrderService
    val authService: AuthService
    /**
     * Captured before the init block swaps the type, so close can put the build's own value back.
     */
    private val builtType = BuildConfig.Type

    init {
        // Swapped before the services are built, so anything they read at construction sees the
        // chosen type.
        setAppType(appType)
        restAPI = B2bStack.restApi(server.baseUrl(), preferences)
        // A fresh coordinator per session, so no lease or generation carries over between tests.
        orderRepository = OrderRepository(restAPI, database.orderDao(), OrderCacheCoordinator())
        orderService = OrderService(restAPI, SettingRepository(database.settingDao()), orderRepository)
        authService = AuthService(restAPI)
    }

    /** Phone + OTP as LoginFragment does; the login is stored as the session publishes it. */
    fun signIn(mobile: String): Login = runBlocking {
        val challenge = authService.requestOtp(OtpRequest(mobile, "+98", AppHelper.source)).result()
        // BackendServer hands back the code it issued for this number, standing in for reading the
        // SMS.
        val login = authService.verifyOtp(OtpVerifyRequest(challenge.challenge_id, server.otpCode(mobile))).result()
        // Stored in the same preferences the RestAPI was built over.
        preferences.setLoginData(login)
        login
    }

    /** The branch sync of job 2, which also sets BranchModule.branch. */
    fun syncBranch() = runBlocking {
        // check throws IllegalStateException when the sync reports failure.
        check(BranchService(restAPI, BranchRepository(database.branchDao())).syncBranch().first)
    }

    /** An eat-in order at the first table with [rows] rows. */
    fun openOrder(price: String = "120000.00", rows: Int = 1): Order = runBlocking {
        // first() throws NoSuchElementException when the branch has no tables.
        val table = BranchModule.branch.tables.first()
        val order = orderService.createOrder(
            CreateOrderRequest(table.id, null, null, 0, AppHelper.source, 0, null, null, DatetimeHelper.getDatetime(), null, UUID.randomUUID())
        ).result()
        (1..rows).map {
            orderService.upsertOrderRow(
                order.id,
                OrderRowRequest(UUID.randomUUID(), 1, null, price, "Kebab", null, null, null, emptyList(), null, null, null, null)
            ).result()
        }.last()
    }

    /** Pays the whole balance in cash and completes the order (job 26's service calls). */
    fun payAndComplete(order: Order): Order = runBlocking {
        // Throws NoSuchElementException when the branch has no pay method named cash.
        val cash = BranchModule.branch.pay_methods.first { it.name == "cash" }
        val amount = PriceHelper.clearPrice(currentPaymentBalance(order.totalPrice, order.getPaidPrice()))
        orderService.createOrderPayLog(order.id, CreatePayLogRequest(cash.id, amount, amount, "", null, UUID.randomUUID())).result()
        // The returned order is the one after completion, not the pay-log response.
        orderService.doneOrderPayment(order.id).result()
    }

    /** The order as the backend stand-in holds it now. */
    fun serverOrder(id: UUID): Order = runBlocking { restAPI.getOrder(id).body()!!.data }

    /** HomeViewModel as Hilt builds it, over [service]. */
    fun homeViewModel(service: OrderService = orderService) = HomeViewModel(
        ResourcesProvider(context),
        MenuRepository(database.menuDao()),
        orderRepository,
        service,
        OrderRowWriteStore(context),
        OrderCreateIntentStore(context),
        preferences
    )

    /** The same services over a loopback port nobody listens on: the device is offline. */
    fun offlineService(): OrderService {
        // The socket is closed as soon as its port is read, so nothing listens there and
        // connections are refused.
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val api = B2bStack.restApi("http://127.0.0.1:$port/api/", preferences)
        return OrderService(api, SettingRepository(database.settingDao()), orderRepository)
    }

    override fun close() {
        // Order matters: the database and server stop first, then the shared login and branch are
        // cleared.
        database.close()
        server.stop()
        preferences.setLoginData(null)
        BranchModule.reset()
        // Delivers reset's postValue now: Robolectric drops queued main-looper work between tests,
        // which would leave BranchModule's LiveData with a pending value it never posts again.
        shadowOf(Looper.getMainLooper()).idle()
        // Restores the type read at construction, so the next test starts from the build's value.
        setAppType(builtType)
    }

    private suspend fun <T> Flow<UIState<T>>.result(): T =
        when (val state = first { it !is UIState.Loading }) {
            is UIState.Success -> state.data
            else -> throw AssertionError(state.toString())
        }

    companion object {
        /**
         * The class Robolectric is told to instrument, so its Type field can be written.
         */
        const val COUNTER_BUILD = "com.dradalix.android.BuildConfig"

        /** Runs the main looper, its clock along with it, until [value] gives a non-null result. */
        fun <T : Any> await(timeoutMs: Long = 20_000, value: () -> T?): T {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (true) {
                // Each pass runs 20 ms of looper time, tests value, then checks the deadline, so a
                // value found on the first pass returns at once.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                value()?.let { return it }
                check(System.currentTimeMillis() < deadline) { "timed out" }
                Thread.sleep(20)
            }
        }

        /** The screen the nav host shows, once it is resumed. */
        fun current(activity: MainActivity): Fragment? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }

        /** A tap; single-click listeners ignore taps within 500 ms of the last one. */
        fun click(view: View) {
            // Moves the looper clock 1 s forward, past the 500 ms window of the previous tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Fails when the view has no click listener.
            assertTrue(view.performClick())
            // Runs the work the click posted before the caller checks the result.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Where [view] lies in its window. */
        fun inWindow(view: View): Rect =
            IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

        /** Texts of the snackbars shown under [root], newest last. */
        fun snackbars(root: View): List<String> = when {
            // Depth-first by child index, matching Material's snackbar text id.
            root.id == com.google.android.material.R.id.snackbar_text -> listOf((root as TextView).text.toString())
            root is ViewGroup -> (0 until root.childCount).flatMap { snackbars(root.getChildAt(it)) }
            else -> emptyList()
        }

        /** Robolectric's instrumentation of [COUNTER_BUILD] drops the field's final; elsewhere this throws. */
        private fun setAppType(type: AppType) {
            // Writes only when the type differs, so a Waiter session on the waiter build never
            // touches the field.
            if (BuildConfig.Type != type) BuildConfig::class.java.getDeclaredField("Type").set(null, type)
        }
    }
}
