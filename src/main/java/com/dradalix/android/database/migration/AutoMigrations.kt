/*
 * Groups the AutoMigrationSpec classes that Room's generated auto-migrations use for changes they
 * cannot infer from the schemas alone.
 */
package com.dradalix.android.database.migration

import androidx.room.RenameColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("ClassName")
object AutoMigrations {

    /**
     * Without this annotation Room would treat table_number as a new column and drop table, losing
     * its values.
     */
    @RenameColumn(
        tableName = "OrderTable",
        fromColumnName = "table",
        toColumnName = "table_number"
    )
    class From41To42 : AutoMigrationSpec {
        override fun onPostMigrate(connection: SQLiteConnection) {
            super.onPostMigrate(connection)
        }

        override fun onPostMigrate(database: SupportSQLiteDatabase) {
            super.onPostMigrate(database)
        }
    }
}
