/*
 * Prints one order's final receipt end to end. A PrinterStandIn listens on a local port and keeps
 * each job, and BranchModule.branch is set to a parsed branch in text print mode. The order is
 * rendered through Print with PrintTextStrategy and sent over a TcpConnection. The test then reads
 * the captured bytes and checks the reset prefix, the item text, the total, the cut and that no
 * drawer kick was sent. setUp and tearDown own the global BranchModule state, so it is reset after
 * every test.
 */
package com.dradalix.android.utility.printer

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dantsu.escposprinter.connection.tcp.TcpConnection
import com.dradalix.android.di.BranchModule
import com.dradalix.android.model.local.History
import com.dradalix.android.model.result.Branch
import com.dradalix.android.model.result.Order
import com.dradalix.android.network.ModelTypeAdapterFactory
import com.dradalix.android.stubs.printer.PrinterStandIn
import com.google.gson.GsonBuilder
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 33: the final receipt of an order, rendered by PrintTextStrategy and sent by Print over a
 * TCP connection as PrintDialog does, reaches the printer stand-in as ESC/POS bytes.
 */
@RunWith(RobolectricTestRunner::class)
class PrintReceiptTest {

    /**
     * Gson with ModelTypeAdapterFactory registered, used to parse both the branch and the order
     * JSON.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory(ModelTypeAdapterFactory()).create()
    private lateinit var printer: PrinterStandIn

    @Before
    fun setUp() {
        // Each test gets a fresh temporary directory for the printer's jobs.
        printer = PrinterStandIn.start(Files.createTempDirectory("printer-jobs"))
        // BranchModule.branch is global, which is why tearDown resets it.
        BranchModule.branch = gson.fromJson(
            """{"partner_name":"Test Bistro","address":"1 Main St","tel":"5550100","print_mode":"text"}""",
            Branch::class.java
        )
    }

    @After
    fun tearDown() {
        printer.close()
        BranchModule.reset()
        // delivers the reset now: a post dropped at the test's end would leave the LiveData stuck
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun receiptArrivesAsEscPos() = runBlocking {
        // One paid order whose single history entry holds one row: 2 of an item at 12.50.
        val order = gson.fromJson(
            """{"id":"0a000000-0000-4000-8000-0000000000a1","daily_count":"17","order_type":"0","table_number":5,
               "discount":"0","service_charge":0,"source":"waiter","delivery_date":"2025-05-10T19:40:02","status":"paid",
               "is_pre_order":0,"is_seen":1,"is_order_active":1,"created_at":"2025-05-10T19:40:02","updated_at":"2025-05-10T19:40:02",
               "order_histories":[{"order_rows":[{"id":"0b000000-0000-4000-8000-000000000001","count":2,"comment":"",
               "price":"12.50","item_name":"Margherita","ingredients":[]}],"created_at":"2025-05-10T19:41:05",
               "creator_id":"9e8d7c6b-5a49-4382-9170-6f5e4d3c2b1a","creator_name":"Sara"}]}""",
            Order::class.java
        )
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As PrintDialog: the final change is the complete history, set before printing.
        val history = History.getHistory(context, order.order_histories.last(), null, "Final", true)
        val print = Print(PrintTextStrategy(context))
        print.setReceipt(Print.ReceiptData(order, history))
        // The port comes from the printer server, and the last argument is the connection timeout.
        print.printReceipt(TcpConnection("127.0.0.1", printer.port, 10))

        // Waits up to 10 s for one job; single fails unless exactly one job arrived.
        val job = printer.awaitJobs(1, 10_000).single()
        val bytes = job.bytes
        // ISO-8859-1 maps every byte to one char, so the raw ESC/POS stream can be searched as
        // text without decoding errors.
        val text = String(bytes, Charsets.ISO_8859_1)
        // ESC @ (0x1B 0x40) is the ESC/POS initialise command and must come first.
        assertArrayEquals(byteArrayOf(0x1B, 0x40), bytes.copyOfRange(0, 2))
        assertTrue(text.contains("Margherita"))
        assertTrue(text.contains("12.50"))
        // 2 x 12.50, no discount or service charge.
        assertTrue(text.contains("25.00 USD"))
        // Exactly one cut is expected, recorded three bytes before the end of the job.
        assertEquals(listOf(bytes.size - 3), job.cuts)
        // No cash-drawer kick is sent for this receipt.
        assertTrue(job.drawerKicks.isEmpty())
    }
}
