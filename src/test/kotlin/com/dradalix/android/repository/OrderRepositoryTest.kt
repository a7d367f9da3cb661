/*
 * Runs OrderRepository on an in-memory Room database with a RestAPI whose every call throws, so
 * any result comes from the local store. setUp builds a fresh database for each test and tearDown
 * closes it. The test walks one order through upsert, a read window opened before a local change
 * and one opened after it, deletion, and the one-time confirmed-missing flag. Each window follows
 * the order beginRead, applyReadOrder, closeRead.
 */
package com.dradalix.android.repository

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.model.enums.OrderStatus
import com.dradalix.android.model.enums.OrderType
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.RestAPI
import com.dradalix.android.utility.OrderCacheCoordinator
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One order through OrderRepository over the generated OrderDao_Impl: stored, changed locally,
 * read back past a stale server copy, then deleted.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {

    private lateinit var database: AppDatabase
    private lateinit var repository: OrderRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowMainThreadQueries lets the DAO run on the test thread that runBlocking holds.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        // None of the repository calls below goes to the network.
        val restAPI = Proxy.newProxyInstance(RestAPI::class.java.classLoader, arrayOf(RestAPI::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as RestAPI
        // The proxy throws UnsupportedOperationException carrying the method name, so any network
        // call fails the test and names the call.
        repository = OrderRepository(restAPI, database.orderDao(), OrderCacheCoordinator())
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun storeChangeReadBackAndDelete() = runBlocking {
        val order = Order(OrderType.EatIn).apply {
            daily_count = "A1"
            table_number = 4
            status = OrderStatus.created
            created_at = "2025-01-01T10:00:00"
            updated_at = "2025-01-01T10:00:00"
            delivery_date = "2025-01-01T10:00:00"
        }
        // A new order is stored, so the id list below holds only its id, as a string.
        repository.upsertOrDelete(order)
        assertTrue(repository.isNotEmpty())
        assertEquals(listOf(order.id.toString()), repository.getActiveOrderIds())

        // A read begun before the local change must not write its older copy over it.
        val staleRead = repository.beginRead()
        val changed = order.copy(description = "no onions", updated_at = "2025-01-01T10:05:00")
        repository.upsertOrDelete(changed)
        // order.copy() still carries the 10:00 updated_at, so applyReadOrder returns the stored
        // local change instead of this copy.
        val shown = repository.applyReadOrder(staleRead, order.copy())
        repository.closeRead(staleRead)
        assertEquals("no onions", shown?.description)
        assertEquals("2025-01-01T10:05:00", shown?.updated_at)

        // A read begun after the change is accepted and stored.
        val freshRead = repository.beginRead()
        val fromServer = changed.copy(status = OrderStatus.paid, updated_at = "2025-01-01T10:10:00")
        // This window opened after the change, so the server copy with status paid is both
        // returned and written through the DAO.
        assertEquals(OrderStatus.paid, repository.applyReadOrder(freshRead, fromServer)?.status)
        repository.closeRead(freshRead)
        assertEquals(OrderStatus.paid, database.orderDao().getById(order.id)?.status)

        repository.deleteOrder(fromServer)
        assertFalse(repository.isNotEmpty())
        // The first call after deletion reports the id as missing; the second returns false, so
        // reading the flag uses it up.
        assertTrue(repository.consumeConfirmedMissing(order.id))
        assertFalse(repository.consumeConfirmedMissing(order.id))
    }
}
