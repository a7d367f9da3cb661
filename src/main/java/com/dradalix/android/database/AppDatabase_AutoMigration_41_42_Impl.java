/*
 * Moves the schema from version 41 to 42 on one connection. It adds a service_charge column to the
 * branch and order tables. It then rebuilds the customer and customer address tables by copying
 * each into a fresh table, swapping it in and restoring its indexes. The address table is rebuilt
 * second, so its foreign key names the final CustomerInfoTable, and that key is checked only once
 * both tables exist.
 */
package com.dradalix.android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dradalix.android.database.migration.AutoMigrations;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_41_42_Impl extends Migration {
  // Its onPostMigrate is called at the very end of migrate, so it sees the finished version 42
  // schema.
  private final AutoMigrationSpec callback = new AutoMigrations.From41To42();

  public AppDatabase_AutoMigration_41_42_Impl() {
    super(41, 42);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // SQLite needs a default to add a NOT NULL column to a table that has rows, so every existing
    // branch and order gets 0.
    SQLite.execSQL(connection, "ALTER TABLE `BranchTable` ADD COLUMN `service_charge` INTEGER NOT NULL DEFAULT 0");
    SQLite.execSQL(connection, "ALTER TABLE `OrderTable` ADD COLUMN `service_charge` INTEGER NOT NULL DEFAULT 0");
    // SQLite's ALTER TABLE can't change a table's constraints, so the table is recreated and its
    // rows are copied, naming the same ten columns on both sides.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_CustomerInfoTable` (`id` TEXT NOT NULL, `full_name` TEXT, `mobile` TEXT NOT NULL, `country_code` TEXT NOT NULL, `is_editable` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, `sync_action` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`))");
    SQLite.execSQL(connection, "INSERT INTO `_new_CustomerInfoTable` (`id`,`full_name`,`mobile`,`country_code`,`is_editable`,`created_at`,`updated_at`,`deleted_at`,`sync_action`,`synced_at`) SELECT `id`,`full_name`,`mobile`,`country_code`,`is_editable`,`created_at`,`updated_at`,`deleted_at`,`sync_action`,`synced_at` FROM `CustomerInfoTable`");
    SQLite.execSQL(connection, "DROP TABLE `CustomerInfoTable`");
    // The DROP also removed the old table's indexes, so the unique id index is created again on
    // the renamed table.
    SQLite.execSQL(connection, "ALTER TABLE `_new_CustomerInfoTable` RENAME TO `CustomerInfoTable`");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CustomerInfoTable_id` ON `CustomerInfoTable` (`id`)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_CustomerAddressTable` (`id` TEXT NOT NULL, `name` TEXT, `postal_code` TEXT, `line1` TEXT NOT NULL, `line2` TEXT, `town` TEXT, `is_default` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, `sync_action` TEXT NOT NULL, `customer_id` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `CustomerInfoTable`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
    SQLite.execSQL(connection, "INSERT INTO `_new_CustomerAddressTable` (`id`,`name`,`postal_code`,`line1`,`line2`,`town`,`is_default`,`created_at`,`updated_at`,`deleted_at`,`sync_action`,`customer_id`,`synced_at`) SELECT `id`,`name`,`postal_code`,`line1`,`line2`,`town`,`is_default`,`created_at`,`updated_at`,`deleted_at`,`sync_action`,`customer_id`,`synced_at` FROM `CustomerAddressTable`");
    SQLite.execSQL(connection, "DROP TABLE `CustomerAddressTable`");
    SQLite.execSQL(connection, "ALTER TABLE `_new_CustomerAddressTable` RENAME TO `CustomerAddressTable`");
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CustomerAddressTable_id` ON `CustomerAddressTable` (`id`)");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_CustomerAddressTable_customer_id` ON `CustomerAddressTable` (`customer_id`)");
    // Checks that each address row still points at an existing customer; any violation stops the
    // migration.
    DBUtil.foreignKeyCheck(connection, "CustomerAddressTable");
    callback.onPostMigrate(connection);
  }
}
