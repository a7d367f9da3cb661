/*
 * Checks that MainActivity.openCashBoxOnPrinters gets past a USB printer entry and a TCP port with
 * nothing listening, and still reaches a third printer. That printer is a PrinterStandIn on
 * loopback, which records the bytes it receives as jobs. The assertions then check that the one
 * job holds a drawer kick and no cut.
 */
package com.dradalix.android.ui

import com.dradalix.android.model.local.Printer
import com.dradalix.android.stubs.printer.PrinterStandIn
import java.net.ServerSocket
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 34: the cash box opens on a TCP printer through openCashBoxOnPrinters, even when earlier
 * printers in the list cannot be reached or are unplugged.
 */
@RunWith(RobolectricTestRunner::class)
class OpenCashBoxOnPrintersTest {

    @Test
    fun sendsDrawerKickPastUnreachablePrinter() {
        // Binding and closing a ServerSocket yields a port with no listener, so connecting to it
        // is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        PrinterStandIn.start(Files.createTempDirectory("printer-jobs")).use { printer ->
            Robolectric.buildActivity(MainActivity::class.java).get().openCashBoxOnPrinters(
                listOf(
                    Printer.getUsbPrinter("Drawer", "/dev/bus/usb/001/002", 1208, 514),
                    Printer.getTcpPrinter("Bar", "127.0.0.1", closedPort),
                    Printer.getTcpPrinter("Counter", "127.0.0.1", printer.port)
                ),
                null
            )

            // Waits up to 10 seconds for a job; single() requires exactly one to have arrived.
            val job = printer.awaitJobs(1, 10_000).single()
            // ESC p 0 follows three NUL bytes, and nothing is cut.
            assertEquals(listOf(3), job.drawerKicks)
            assertTrue(job.cuts.isEmpty())
        }
    }
}
