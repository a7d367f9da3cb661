/*
 * Moves the schema from version 42 to 43 by rebuilding the branch and order tables. Each is
 * created under a _new_ name, filled with every row of the old table, dropped and renamed into
 * place. Both sides of each copy list the same columns, so the data keeps its form and only the
 * declared schema changes. The order table's indexes are then recreated and its foreign keys to
 * the customer and address tables are checked. No post-migrate hook runs in this step.
 */
package com.dradalix.android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_42_43_Impl extends Migration {
  public AppDatabase_AutoMigration_42_43_Impl() {
    super(42, 43);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Unlike the column added in the 41 to 42 step, service_charge here has no DEFAULT, so later
    // inserts must supply a value. Copied rows keep what they hold, which was 0 for rows present
    // when the column was added, unless it has changed since.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_BranchTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `address` TEXT, `tel` TEXT NOT NULL, `tables_count` INTEGER NOT NULL, `stripe_account_id` TEXT, `full_name` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_id` TEXT NOT NULL, `vat` INTEGER NOT NULL, `post_codes` TEXT NOT NULL, `is_eat_in_active` INTEGER NOT NULL, `is_take_out_active` INTEGER NOT NULL, `is_delivery_active` INTEGER NOT NULL, `is_table_management_active` INTEGER NOT NULL, `is_booking_active` INTEGER NOT NULL, `is_pre_order_active` INTEGER NOT NULL, `is_citymenu_active` INTEGER NOT NULL, `reservation_default_minutes` INTEGER NOT NULL, `maximum_acceptance_capacity` INTEGER NOT NULL, `min_expected_delivery_time` INTEGER NOT NULL, `delivery_min_order_amount` TEXT NOT NULL, `min_expected_takeout_time` INTEGER NOT NULL, `tables` TEXT NOT NULL, `pay_methods` TEXT NOT NULL, `accessibility_times` TEXT NOT NULL, `today_unseen_booking_count` INTEGER NOT NULL, `service_charge` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    SQLite.execSQL(connection, "INSERT INTO `_new_BranchTable` (`id`,`name`,`description`,`address`,`tel`,`tables_count`,`stripe_account_id`,`full_name`,`partner_name`,`partner_id`,`vat`,`post_codes`,`is_eat_in_active`,`is_take_out_active`,`is_delivery_active`,`is_table_management_active`,`is_booking_active`,`is_pre_order_active`,`is_citymenu_active`,`reservation_default_minutes`,`maximum_acceptance_capacity`,`min_expected_delivery_time`,`delivery_min_order_amount`,`min_expected_takeout_time`,`tables`,`pay_methods`,`accessibility_times`,`today_unseen_booking_count`,`service_charge`) SELECT `id`,`name`,`description`,`address`,`tel`,`tables_count`,`stripe_account_id`,`full_name`,`partner_name`,`partner_id`,`vat`,`post_codes`,`is_eat_in_active`,`is_take_out_active`,`is_delivery_active`,`is_table_management_active`,`is_booking_active`,`is_pre_order_active`,`is_citymenu_active`,`reservation_default_minutes`,`maximum_acceptance_capacity`,`min_expected_delivery_time`,`delivery_min_order_amount`,`min_expected_takeout_time`,`tables`,`pay_methods`,`accessibility_times`,`today_unseen_booking_count`,`service_charge` FROM `BranchTable`");
    SQLite.execSQL(connection, "DROP TABLE `BranchTable`");
    // Only the primary key indexes BranchTable; no secondary index is rebuilt for it.
    SQLite.execSQL(connection, "ALTER TABLE `_new_BranchTable` RENAME TO `BranchTable`");
    // Both foreign keys use ON DELETE RESTRICT, so once this table is in place, a customer or
    // address row that an order still references can't be deleted.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_OrderTable` (`id` TEXT NOT NULL, `daily_count` TEXT NOT NULL, `description` TEXT, `order_type` TEXT NOT NULL, `table_number` INTEGER, `customer_id` TEXT, `customer_address_id` TEXT, `customer_info` TEXT, `vat_percent` INTEGER, `discount` TEXT NOT NULL, `discount_type` TEXT, `discount_reason` TEXT, `service_charge` INTEGER NOT NULL, `source` TEXT NOT NULL, `delivery_date` TEXT NOT NULL, `delivery_charge` REAL, `status` TEXT NOT NULL, `is_pre_order` INTEGER NOT NULL, `is_seen` INTEGER NOT NULL, `is_order_active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `order_histories` TEXT NOT NULL, `sync_action` TEXT NOT NULL, `deleted_at` TEXT, `payments` TEXT NOT NULL, `refunds` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `CustomerInfoTable`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT , FOREIGN KEY(`customer_address_id`) REFERENCES `CustomerAddressTable`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
    // Copies every row unchanged; a NULL in any column declared NOT NULL here would make this
    // insert fail.
    SQLite.execSQL(connection, "INSERT INTO `_new_OrderTable` (`id`,`daily_count`,`description`,`order_type`,`table_number`,`customer_id`,`customer_address_id`,`customer_info`,`vat_percent`,`discount`,`discount_type`,`discount_reason`,`service_charge`,`source`,`delivery_date`,`delivery_charge`,`status`,`is_pre_order`,`is_seen`,`is_order_active`,`created_at`,`updated_at`,`order_histories`,`sync_action`,`deleted_at`,`payments`,`refunds`,`synced_at`) SELECT `id`,`daily_count`,`description`,`order_type`,`table_number`,`customer_id`,`customer_address_id`,`customer_info`,`vat_percent`,`discount`,`discount_type`,`discount_reason`,`service_charge`,`source`,`delivery_date`,`delivery_charge`,`status`,`is_pre_order`,`is_seen`,`is_order_active`,`created_at`,`updated_at`,`order_histories`,`sync_action`,`deleted_at`,`payments`,`refunds`,`synced_at` FROM `OrderTable`");
    SQLite.execSQL(connection, "DROP TABLE `OrderTable`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_OrderTable` RENAME TO `OrderTable`");
    // The old OrderTable's indexes went with the DROP, so all three are created again on the
    // renamed table.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_OrderTable_id` ON `OrderTable` (`id`)");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_OrderTable_customer_id` ON `OrderTable` (`customer_id`)");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_OrderTable_customer_address_id` ON `OrderTable` (`customer_address_id`)");
    // Runs after the rename and index creation, so it checks the final OrderTable. An order whose
    // non-null customer_id or customer_address_id has no matching row stops the migration.
    DBUtil.foreignKeyCheck(connection, "OrderTable");
  }
}
