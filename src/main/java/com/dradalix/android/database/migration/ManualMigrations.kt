/*
 * Hand-written Room migrations for schema steps, run against the SupportSQLiteDatabase that Room
 * passes to migrate. to56 builds one migration that carries any version from 44 to 55 straight to
 * 56 by replaying the needed steps in order, and each val covers a single version step. Some steps
 * rebuild a table by creating a _new copy, copying the rows, dropping the old table and renaming,
 * because SQLite's ALTER TABLE can neither place a column mid-table nor change a column's
 * definition. The 38→39 and 40→41 steps also rewrite each order's customer_info JSON row by row
 * through cursors.
 */
package com.dradalix.android.database.migration

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dradalix.android.model.result.Address
import com.dradalix.android.model.result.OrderCustomerInfo
import com.dradalix.android.utility.JsonHelper
import org.json.JSONObject
import kotlin.math.max

object ManualMigrations {

    /**
     * require throws IllegalArgumentException outside 44..55. Example: fromVersion 47 loops over
     * 47..55, so the 47, 48, 49, 50 and 54 branches run in that order; 46 is skipped because such
     * a database is already past it.
     */
    fun to56(fromVersion: Int): Migration {
        require(fromVersion in 44..55)
        return object : Migration(fromVersion, 56) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The BranchTable rebuild runs only when starting from 44, and before the numbered
                // steps, so the columns added at 49, 50 and 54 go onto the rebuilt table. A start
                // of 45 loops from 46.
                if (fromVersion == 44) migrateBranchReserveTimes(db)
                (max(fromVersion, 46) until 56).forEach { version ->
                    when (version) {
                        // Each branch applies the change into version N+1. Loop values with no
                        // branch, 51 to 53 and 55, run nothing.
                        46 -> {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `IngredientCategoryTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `min_selectable` INTEGER NOT NULL, `max_selectable` INTEGER NOT NULL, `position` REAL NOT NULL DEFAULT 0.0, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`))")
                            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IngredientCategoryTable_id` ON `IngredientCategoryTable` (`id`)")
                            // Existing categories get the text '[]', which meets NOT NULL without
                            // touching any rows.
                            db.execSQL("ALTER TABLE `CategoryTable` ADD COLUMN `category_ingredients` TEXT NOT NULL DEFAULT '[]'")
                            db.execSQL("ALTER TABLE `IngredientTable` ADD COLUMN `position` REAL NOT NULL DEFAULT 0.0")
                            // SQLite accepts a REFERENCES column in ADD COLUMN only if its default
                            // is NULL, which holds here. Existing ingredients start with no
                            // category.
                            db.execSQL("ALTER TABLE `IngredientTable` ADD COLUMN `category_id` TEXT REFERENCES `IngredientCategoryTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE")
                            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IngredientTable_id` ON `IngredientTable` (`id`)")
                            db.execSQL("CREATE INDEX IF NOT EXISTS `index_IngredientTable_category_id` ON `IngredientTable` (`category_id`)")
                        }

                        47 -> db.execSQL("CREATE TABLE IF NOT EXISTS `DealTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `is_active` INTEGER NOT NULL, `img_full_url` TEXT NOT NULL, `items` TEXT NOT NULL, `position` REAL NOT NULL, `table_price` TEXT NOT NULL, `collect_price` TEXT NOT NULL, `delivery_price` TEXT NOT NULL, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`))")
                        // SettingDao reads this table by key with LIMIT 1.
                        48 -> db.execSQL("CREATE TABLE IF NOT EXISTS `SettingTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT)")
                        // Nullable with no default, so existing branches read NULL here, as they
                        // also do for the columns added at 50 and 54.
                        49 -> db.execSQL("ALTER TABLE `BranchTable` ADD COLUMN `chicpay_api_key` TEXT")
                        50 -> db.execSQL("ALTER TABLE `BranchTable` ADD COLUMN `print_mode` TEXT")
                        54 -> db.execSQL("ALTER TABLE `BranchTable` ADD COLUMN `branch_permissions` TEXT")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds BranchTable to place reserve_times directly after post_codes, copying every row.
     */
    private fun migrateBranchReserveTimes(db: SupportSQLiteDatabase) {
        // newColumns, built from this list, is the INSERT target and must pair one-to-one with the
        // SELECT, where '[]' fills reserve_times.
        val oldColumns = "id, name, description, address, tel, tables_count, " +
                "stripe_account_id, full_name, partner_name, partner_id, vat, post_codes, " +
                "is_eat_in_active, is_take_out_active, is_delivery_active, " +
                "is_table_management_active, is_booking_active, is_pre_order_active, " +
                "is_citymenu_active, reservation_default_minutes, maximum_acceptance_capacity, " +
                "min_expected_delivery_time, delivery_min_order_amount, " +
                "min_expected_takeout_time, tables, pay_methods, accessibility_times, " +
                "today_unseen_booking_count, service_charge, currency"
        // If this exact substring ever stops matching oldColumns, newColumns keeps 30 names
        // against the SELECT's 31 values and the INSERT fails.
        val newColumns = oldColumns.replace(
            "post_codes, is_eat_in_active",
            "post_codes, reserve_times, is_eat_in_active"
        )
        // reserve_times is NOT NULL with no default, which is why the copy must supply '[]'
        // explicitly.
        db.execSQL("CREATE TABLE `BranchTable_new` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `address` TEXT, `tel` TEXT NOT NULL, `tables_count` INTEGER NOT NULL, `stripe_account_id` TEXT, `full_name` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_id` TEXT NOT NULL, `vat` INTEGER NOT NULL, `post_codes` TEXT NOT NULL, `reserve_times` TEXT NOT NULL, `is_eat_in_active` INTEGER NOT NULL, `is_take_out_active` INTEGER NOT NULL, `is_delivery_active` INTEGER NOT NULL, `is_table_management_active` INTEGER NOT NULL, `is_booking_active` INTEGER NOT NULL, `is_pre_order_active` INTEGER NOT NULL, `is_citymenu_active` INTEGER NOT NULL, `reservation_default_minutes` INTEGER NOT NULL, `maximum_acceptance_capacity` INTEGER NOT NULL, `min_expected_delivery_time` INTEGER NOT NULL, `delivery_min_order_amount` TEXT NOT NULL, `min_expected_takeout_time` INTEGER NOT NULL, `tables` TEXT NOT NULL, `pay_methods` TEXT NOT NULL, `accessibility_times` TEXT NOT NULL, `today_unseen_booking_count` INTEGER NOT NULL, `service_charge` INTEGER NOT NULL, `currency` TEXT, PRIMARY KEY(`id`))")
        // Existing rows get an empty reserve_times list
        db.execSQL("INSERT INTO `BranchTable_new` ($newColumns) SELECT id, name, description, address, tel, tables_count, stripe_account_id, full_name, partner_name, partner_id, vat, post_codes, '[]', is_eat_in_active, is_take_out_active, is_delivery_active, is_table_management_active, is_booking_active, is_pre_order_active, is_citymenu_active, reservation_default_minutes, maximum_acceptance_capacity, min_expected_delivery_time, delivery_min_order_amount, min_expected_takeout_time, tables, pay_methods, accessibility_times, today_unseen_booking_count, service_charge, currency FROM `BranchTable`")
        // The name BranchTable stays taken until the old table is dropped, so the drop must come
        // before the rename.
        db.execSQL("DROP TABLE `BranchTable`")
        db.execSQL("ALTER TABLE `BranchTable_new` RENAME TO `BranchTable`")
    }

    val from57To58 = object : Migration(57, 58) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rebuild OrderTable with the new column definitions and copy the rows over.
            db.execSQL("CREATE TABLE `OrderTable_new` (`id` TEXT NOT NULL, `daily_count` TEXT NOT NULL, `description` TEXT, `order_type` TEXT NOT NULL, `table_number` INTEGER, `customer_id` TEXT, `customer_address_id` TEXT, `customer_info` TEXT, `vat_percent` INTEGER, `discount` TEXT NOT NULL, `discount_type` TEXT, `discount_reason` TEXT, `service_charge` INTEGER NOT NULL, `source` TEXT NOT NULL, `delivery_date` TEXT NOT NULL, `delivery_charge` REAL, `delivery_postal_code` TEXT, `status` TEXT NOT NULL, `is_pre_order` INTEGER NOT NULL, `is_seen` INTEGER NOT NULL, `is_order_active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `order_histories` TEXT NOT NULL, `sync_action` TEXT NOT NULL, `deleted_at` TEXT, `payments` TEXT NOT NULL, `refunds` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`))")
            // Both lists name the same 29 columns in the same order, so every value carries over.
            // A column added to the CREATE must either appear in both lists or be nullable or have
            // a default.
            db.execSQL("INSERT INTO `OrderTable_new` (id, daily_count, description, order_type, table_number, customer_id, customer_address_id, customer_info, vat_percent, discount, discount_type, discount_reason, service_charge, source, delivery_date, delivery_charge, delivery_postal_code, status, is_pre_order, is_seen, is_order_active, created_at, updated_at, order_histories, sync_action, deleted_at, payments, refunds, synced_at) SELECT id, daily_count, description, order_type, table_number, customer_id, customer_address_id, customer_info, vat_percent, discount, discount_type, discount_reason, service_charge, source, delivery_date, delivery_charge, delivery_postal_code, status, is_pre_order, is_seen, is_order_active, created_at, updated_at, order_histories, sync_action, deleted_at, payments, refunds, synced_at FROM `OrderTable`")
            db.execSQL("DROP TABLE `OrderTable`")
            db.execSQL("ALTER TABLE `OrderTable_new` RENAME TO `OrderTable`")
            // Indexes are dropped together with the old table, so they are recreated on the
            // renamed one.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OrderTable_id` ON `OrderTable` (`id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderTable_customer_id` ON `OrderTable` (`customer_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_OrderTable_customer_address_id` ON `OrderTable` (`customer_address_id`)")
        }
    }

    val from56To57 = object : Migration(56, 57) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Nullable, so existing orders read NULL here. The 57→58 rebuild copies this column
            // over.
            db.execSQL("ALTER TABLE OrderTable ADD COLUMN delivery_postal_code TEXT")
        }
    }

    /**
     * Adds customer_info to orders and fills it from CustomerInfoTable and CustomerAddressTable,
     * then adds synced_at to all three tables.
     */
    val from38To39 = object : Migration(38, 39) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE OrderTable ADD COLUMN customer_info TEXT")

            // Migrate customer data
            var cursor: Cursor? = null
            var customerInfoCursor: Cursor? = null
            var addressCursor: Cursor? = null
            try {
                // Right after the ADD COLUMN every customer_info is NULL; this selects every
                // order that has a customer.
                cursor = db.query("SELECT * FROM OrderTable WHERE customer_id IS NOT NULL")

                while (cursor.moveToNext()) {
                    val oid = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    val cid = cursor.getString(cursor.getColumnIndexOrThrow("customer_id"))
                    // The lookup cursors are reused for every order: each is closed before its
                    // next query, and the finally block closes whatever remains open.
                    customerInfoCursor?.close()
                    customerInfoCursor = db.query("SELECT * FROM CustomerInfoTable WHERE id = ? LIMIT 1", arrayOf(cid))
                    // With no matching customer row, moveToFirst returns false and the order is
                    // skipped, keeping a null customer_info.
                    if (!customerInfoCursor.moveToFirst()) continue
                    val fname = customerInfoCursor.getString(customerInfoCursor.getColumnIndexOrThrow("first_name"))
                    val criLname = customerInfoCursor.getColumnIndex("last_name")
                    val lname = if (customerInfoCursor.isNull(criLname)) null else customerInfoCursor.getString(criLname)

                    val mobile = customerInfoCursor.getString(customerInfoCursor.getColumnIndexOrThrow("mobile"))
                    val cai = cursor.getColumnIndex("customer_address_id")
                    val caid = if (cursor.isNull(cai)) null else cursor.getString(cai)
                    // The address stays null when the order has no customer_address_id or when no
                    // address row matches it.
                    val address = caid?.let {
                        addressCursor?.close()
                        val addrCursor = db.query("SELECT * FROM CustomerAddressTable WHERE id = ? LIMIT 1", arrayOf(it))
                        addressCursor = addrCursor
                        if (!addrCursor.moveToFirst()) return@let null
                        val criTown = addrCursor.getColumnIndex("town")
                        val criLine2 = addrCursor.getColumnIndex("line2")
                        Address(
                            postal_code = addrCursor.getString(addrCursor.getColumnIndexOrThrow("postal_code")),
                            town = if (addrCursor.isNull(criTown)) null else addrCursor.getString(criTown),
                            line1 = addrCursor.getString(addrCursor.getColumnIndexOrThrow("line1")),
                            line2 = if (addrCursor.isNull(criLine2)) null else addrCursor.getString(criLine2),
                        )
                    }

                    // Example: "Ann" with "Lee" gives "Ann Lee"; with a null or blank last name
                    // the result is just "Ann", with no trailing space.
                    val fullName = fname + if (lname.isNullOrBlank()) "" else " $lname"
                    val customerInfo = OrderCustomerInfo(fullName, mobile, address)
                    db.execSQL(
                        "UPDATE OrderTable SET customer_info = ? WHERE id = ?",
                        arrayOf(JsonHelper.toJson(customerInfo), oid)
                    )
                }
            } catch (_: Exception) {

            } finally {
                cursor?.close()
                customerInfoCursor?.close()
                addressCursor?.close()
            }

            // Runs even when the copy loop above ended early on an exception, so the schema
            // reaches version 39 while the unprocessed orders keep a NULL customer_info.
            db.execSQL("ALTER TABLE OrderTable ADD COLUMN synced_at TEXT")
            db.execSQL("ALTER TABLE CustomerInfoTable ADD COLUMN synced_at TEXT")
            db.execSQL("ALTER TABLE CustomerAddressTable ADD COLUMN synced_at TEXT")
        }
    }

    val from39To40 = object : Migration(39, 40) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite requires a default when ADD COLUMN is NOT NULL. Existing branches start with
            // 0 unseen bookings, and existing orders count as active (1).
            db.execSQL("ALTER TABLE BranchTable ADD COLUMN today_unseen_booking_count INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE OrderTable ADD COLUMN is_order_active INTEGER NOT NULL DEFAULT 1")
            db.execSQL("ALTER TABLE OrderTable ADD COLUMN description TEXT")
        }
    }

    /**
     * Computes full_name for stored customers, then reshapes each order's customer_info JSON from
     * first and last name fields into one full_name field.
     */
    val from40To41 = object : Migration(40, 41) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE CustomerInfoTable ADD COLUMN full_name TEXT")
            db.execSQL("ALTER TABLE CustomerInfoTable ADD COLUMN is_editable INTEGER NOT NULL DEFAULT 1")
            // IFNULL turns a NULL last name into '' and TRIM removes the space left over, so "Ann"
            // with NULL last_name gives "Ann".
            db.execSQL("UPDATE CustomerInfoTable SET full_name = TRIM(first_name || ' ' || IFNULL(last_name,''))")

            // Migrate customer data
            var cursor: Cursor? = null
            try {
                cursor = db.query("SELECT * FROM OrderTable WHERE customer_info IS NOT NULL")

                while (cursor.moveToNext()) {
                    // A parse failure skips only this order, whereas an exception anywhere else in
                    // the loop ends it.
                    val json = try {
                        JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("customer_info")))
                    } catch (_: Exception) {
                        continue
                    }
                    val oid = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    val fname = if (json.has("first_name")) json.getString("first_name") else continue
                    val lname = json.optString("last_name")
                    // {"first_name":"Ann","last_name":"Lee"} becomes {"full_name":"Ann Lee"}. An
                    // order without first_name or with malformed JSON is skipped.
                    json.put("full_name", "$fname${if (lname.isNullOrBlank()) "" else " $lname"}")
                    // Removing only these two keys leaves every other field of the object
                    // unchanged.
                    json.remove("first_name")
                    json.remove("last_name")
                    db.execSQL(
                        "UPDATE OrderTable SET customer_info = ? WHERE id = ?",
                        arrayOf(json.toString(), oid)
                    )
                }
            } catch (_: Exception) {

            } finally {
                cursor?.close()
            }
        }
    }

}
