/*
 * Moves the schema from version 43 to 44 by adding a nullable currency column to BranchTable; a
 * plain ADD COLUMN is enough, so no table is rebuilt.
 */
package com.dradalix.android.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
final class AppDatabase_AutoMigration_43_44_Impl extends Migration {
  public AppDatabase_AutoMigration_43_44_Impl() {
    super(43, 44);
  }

  @Override
  public void migrate(@NonNull final SQLiteConnection connection) {
    // Existing branches get NULL for currency.
    SQLite.execSQL(connection, "ALTER TABLE `BranchTable` ADD COLUMN `currency` TEXT DEFAULT NULL");
  }
}
