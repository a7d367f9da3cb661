/*
 * Builds the app database through DatabaseModule and wraps its branch DAO in BranchRepository. It
 * checks that an empty store gives no cached branch, that a second insert with the same branch id
 * leaves only the later copy, and that nested tables and opening-hour rows survive the round trip.
 * The database is closed and BranchModule reset before the main looper is drained.
 */
package com.dradalix.android.database

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dradalix.android.di.BranchModule
import com.dradalix.android.di.DatabaseModule
import com.dradalix.android.model.result.Branch
import com.dradalix.android.model.result.Table
import com.dradalix.android.model.result.Time
import com.dradalix.android.repository.BranchRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Job 2 (startup sync): the branch is stored in the app's Room database and read back. */
@RunWith(RobolectricTestRunner::class)
class BranchStorageTest {

    /**
     * Every branch built here shares one fixed id, so two calls with different names describe the
     * same branch; partner_id and the table id are random and play no part in the checks.
     */
    private fun branch(name: String) = Branch(
        id = UUID.fromString("7f8e1c2a-0000-4000-8000-000000000001"), name = name, description = null,
        address = "1 Main Street", tel = "+441234", tables_count = 2, stripe_account_id = null,
        full_name = "$name Full", partner_name = "Partner", partner_id = UUID.randomUUID(), vat = 20,
        post_codes = emptyList(), reserve_times = emptyList(), is_eat_in_active = 1, is_take_out_active = 1,
        is_delivery_active = 0, is_table_management_active = 1, is_booking_active = 0, is_pre_order_active = 0,
        is_citymenu_active = 0, reservation_default_minutes = 60, maximum_acceptance_capacity = 10,
        min_expected_delivery_time = 30, delivery_min_order_amount = "0", min_expected_takeout_time = 15,
        tables = listOf(Table(UUID.randomUUID(), 1, "T1", 0)),
        pay_methods = emptyList(),
        accessibility_times = listOf(Time("monday", "09:00", "25:00", 1)),
        today_unseen_booking_count = 0, service_charge = 10, currency = null, chicpay_api_key = null,
        print_mode = null, branch_permissions = emptyMap(),
    )

    @Test
    fun branchIsStoredReplacedAndReadBack() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val database = DatabaseModule.provideAppDatabase(app)
        val repository = BranchRepository(DatabaseModule.provideBranchDao(database))
        // This runs before any insert, so null shows the store starts empty for this test.
        assertNull(repository.getCached())

        repository.insert(branch("Central"))
        // This has the same id as the line above; getSingle below must return this later name, not
        // the first.
        repository.insert(branch("Central Renamed"))

        val stored = repository.getSingle()
        assertEquals("Central Renamed", stored.name)
        assertEquals(listOf("T1"), stored.tables.map { it.alias })
        // The finish time comes back as the raw string past 24:00, so storage does not normalise
        // clock values.
        assertEquals("25:00", stored.accessibility_times.single().finish_time)
        database.close()
        BranchModule.reset()
        // delivers the posts now: a post dropped at the test's end would leave the LiveData stuck
        shadowOf(Looper.getMainLooper()).idle()
    }
}
