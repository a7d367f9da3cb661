/*
 * Builds the SQLite database behind AppDatabase. It creates, drops, opens and validates ten
 * tables, and hands out one lazily built instance of each of four DAO types. The open delegate
 * from createOpenDelegate does the table work: it creates tables in a fresh file, turns on foreign
 * keys on every open, and checks each table's live structure against an expected description.
 * createInvalidationTracker and clearAllTables name the same ten tables, so observers hear of
 * writes and a full clear reaches every table. The DAO accessors pass this instance to each DAO as
 * its database handle and cache the result in volatile fields.
 */
package com.dradalix.android.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dradalix.android.database.dao.BranchDao;
import com.dradalix.android.database.dao.BranchDao_Impl;
import com.dradalix.android.database.dao.MenuDao;
import com.dradalix.android.database.dao.MenuDao_Impl;
import com.dradalix.android.database.dao.OrderDao;
import com.dradalix.android.database.dao.OrderDao_Impl;
import com.dradalix.android.database.dao.SettingDao;
import com.dradalix.android.database.dao.SettingDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides every abstract hook of AppDatabase for this schema. The schema is spelled out three
 * times: in the CREATE statements, in the validation descriptions, and in the table-name lists.
 * All three must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Starts null and is set at most once, by branchDao. volatile makes the stored reference visible
  // to threads that read it outside the lock.
  private volatile BranchDao _branchDao;

  // Cached MenuDao. It follows the same null-then-set-once rule as the other DAO fields, and only
  // menuDao writes it.
  private volatile MenuDao _menuDao;

  // Cached OrderDao. Only orderDao writes it, under the same lock as the other DAO fields.
  private volatile OrderDao _orderDao;

  // Cached SettingDao. Only settingDao writes it, and it stays null until settingDao is first
  // called.
  private volatile SettingDao _settingDao;

  // Returns the delegate that Room drives when the database file is opened. Its methods create,
  // drop, validate and prepare tables on the given connection.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version. The first hash string must stay identical to the
    // value createAllTables stores in room_master_table, so editing one of them without the other
    // makes the stored file disagree with this code.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(58, "7e59578f418455f1eb708aeb6a45e27b", "f787f6ca7cbbc61b911134556d269a3d") {
      // Runs for a brand-new database file. Every statement uses IF NOT EXISTS, so running it
      // against tables that already exist leaves them and their rows untouched.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // BranchTable has a TEXT primary key and 34 columns. The many NOT NULL columns have no
        // DEFAULT, so any insert must supply all of them. Boolean flags and counts are stored as
        // INTEGER, and list-like fields such as tables or pay_methods are stored as TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BranchTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `address` TEXT, `tel` TEXT NOT NULL, `tables_count` INTEGER NOT NULL, `stripe_account_id` TEXT, `full_name` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `partner_id` TEXT NOT NULL, `vat` INTEGER NOT NULL, `post_codes` TEXT NOT NULL, `reserve_times` TEXT NOT NULL, `is_eat_in_active` INTEGER NOT NULL, `is_take_out_active` INTEGER NOT NULL, `is_delivery_active` INTEGER NOT NULL, `is_table_management_active` INTEGER NOT NULL, `is_booking_active` INTEGER NOT NULL, `is_pre_order_active` INTEGER NOT NULL, `is_citymenu_active` INTEGER NOT NULL, `reservation_default_minutes` INTEGER NOT NULL, `maximum_acceptance_capacity` INTEGER NOT NULL, `min_expected_delivery_time` INTEGER NOT NULL, `delivery_min_order_amount` TEXT NOT NULL, `min_expected_takeout_time` INTEGER NOT NULL, `tables` TEXT NOT NULL, `pay_methods` TEXT NOT NULL, `accessibility_times` TEXT NOT NULL, `today_unseen_booking_count` INTEGER NOT NULL, `service_charge` INTEGER NOT NULL, `currency` TEXT, `chicpay_api_key` TEXT, `print_mode` TEXT, `branch_permissions` TEXT, PRIMARY KEY(`id`))");
        // In CategoryTable, category_ingredients is the only column with a DEFAULT. An insert that
        // omits it stores the text '[]' rather than failing the NOT NULL check. parent_id is
        // nullable, so a category may have no parent.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CategoryTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `img_full_url` TEXT NOT NULL, `position` REAL NOT NULL, `is_table` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `is_delivery` INTEGER NOT NULL, `parent_id` TEXT, `has_items` INTEGER NOT NULL, `has_ingredients` INTEGER NOT NULL, `category_ingredients` TEXT NOT NULL DEFAULT '[]', `size_names` TEXT NOT NULL, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ItemTable stores category_id as plain NOT NULL text with no foreign key. An item can
        // therefore point at a category id that is absent from CategoryTable, and deleting a
        // category leaves its items in place.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ItemTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `category_id` TEXT NOT NULL, `position` REAL NOT NULL, `is_table` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `is_delivery` INTEGER NOT NULL, `img_full_url` TEXT NOT NULL, `eat_in_min_price` TEXT NOT NULL, `take_out_min_price` TEXT NOT NULL, `delivery_min_price` TEXT NOT NULL, `sizes` TEXT NOT NULL, `default_ingredients` TEXT NOT NULL, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // IngredientTable refers to IngredientCategoryTable, which is created later. SQLite
        // accepts this because foreign-key targets are resolved when rows change, not when the
        // table is declared. Once foreign keys are on, ON DELETE CASCADE removes an ingredient
        // when its category is deleted. A null category_id is never checked.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `IngredientTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `img_full_url` TEXT NOT NULL, `is_spicy` INTEGER NOT NULL, `tags` TEXT NOT NULL, `categories` TEXT NOT NULL, `position` REAL NOT NULL DEFAULT 0.0, `category_id` TEXT, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`category_id`) REFERENCES `IngredientCategoryTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key already enforces unique ids, but the validator expects an index with
        // exactly this name, uniqueness and column. Removing it would make validation fail.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_IngredientTable_id` ON `IngredientTable` (`id`)");
        // Indexes the child column of the cascade. SQLite can then find the ingredients to delete
        // when a category row goes away, without scanning the whole table.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_IngredientTable_category_id` ON `IngredientTable` (`category_id`)");
        // IngredientCategoryTable is the parent of IngredientTable's foreign key. Its position
        // column defaults to 0.0 in the same way as the ingredient table's position.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `IngredientCategoryTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `min_selectable` INTEGER NOT NULL, `max_selectable` INTEGER NOT NULL, `position` REAL NOT NULL DEFAULT 0.0, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_IngredientCategoryTable_id` ON `IngredientCategoryTable` (`id`)");
        // DealTable has no foreign keys or indices. items and the three price columns are NOT NULL
        // TEXT, so prices are stored as text rather than as numbers.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DealTable` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `is_active` INTEGER NOT NULL, `img_full_url` TEXT NOT NULL, `items` TEXT NOT NULL, `position` REAL NOT NULL, `table_price` TEXT NOT NULL, `collect_price` TEXT NOT NULL, `delivery_price` TEXT NOT NULL, `sync_action` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // CustomerInfoTable rows are referenced by CustomerAddressTable. mobile and country_code
        // are required, while full_name may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CustomerInfoTable` (`id` TEXT NOT NULL, `full_name` TEXT, `mobile` TEXT NOT NULL, `country_code` TEXT NOT NULL, `is_editable` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, `sync_action` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CustomerInfoTable_id` ON `CustomerInfoTable` (`id`)");
        // ON DELETE RESTRICT means that, with foreign keys on, deleting a customer row fails while
        // any address row still names it in customer_id. Addresses must be removed first.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CustomerAddressTable` (`id` TEXT NOT NULL, `name` TEXT, `postal_code` TEXT, `line1` TEXT NOT NULL, `line2` TEXT, `town` TEXT, `is_default` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, `sync_action` TEXT NOT NULL, `customer_id` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES `CustomerInfoTable`(`id`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_CustomerAddressTable_id` ON `CustomerAddressTable` (`id`)");
        // Indexes the restricted child column, so SQLite can check for referencing addresses when
        // a customer is deleted without a full scan.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_CustomerAddressTable_customer_id` ON `CustomerAddressTable` (`customer_id`)");
        // OrderTable has customer_id and customer_address_id columns but declares no foreign key
        // on them. An order can keep ids whose customer or address rows are gone, and deleting
        // those rows is never blocked by orders.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `OrderTable` (`id` TEXT NOT NULL, `daily_count` TEXT NOT NULL, `description` TEXT, `order_type` TEXT NOT NULL, `table_number` INTEGER, `customer_id` TEXT, `customer_address_id` TEXT, `customer_info` TEXT, `vat_percent` INTEGER, `discount` TEXT NOT NULL, `discount_type` TEXT, `discount_reason` TEXT, `service_charge` INTEGER NOT NULL, `source` TEXT NOT NULL, `delivery_date` TEXT NOT NULL, `delivery_charge` REAL, `delivery_postal_code` TEXT, `status` TEXT NOT NULL, `is_pre_order` INTEGER NOT NULL, `is_seen` INTEGER NOT NULL, `is_order_active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `order_histories` TEXT NOT NULL, `sync_action` TEXT NOT NULL, `deleted_at` TEXT, `payments` TEXT NOT NULL, `refunds` TEXT NOT NULL, `synced_at` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_OrderTable_id` ON `OrderTable` (`id`)");
        // The two customer indices below only speed up lookups by these columns. Unlike the
        // address table, they enforce no reference.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_OrderTable_customer_id` ON `OrderTable` (`customer_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_OrderTable_customer_address_id` ON `OrderTable` (`customer_address_id`)");
        // SettingTable uses AUTOINCREMENT, so SQLite never reuses an id from a deleted row.
        // Nothing makes key unique, so two rows can hold the same key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SettingTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT)");
        // Room reads room_master_table to compare the stored hash with this code's hash when the
        // file is opened later.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row. Running this again overwrites
        // the hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e59578f418455f1eb708aeb6a45e27b')");
      }

      // Drops the ten data tables; their indices go with them in SQLite. room_master_table is not
      // dropped here.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BranchTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CategoryTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ItemTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `IngredientTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `IngredientCategoryTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DealTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CustomerInfoTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CustomerAddressTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `OrderTable`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SettingTable`");
      }

      // Runs on each open, after any create or migration. Both steps apply to the connection
      // passed in.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so it can record writes to the
        // tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration step alters tables. DBUtil removes full-text-search sync
      // triggers from the connection first.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No work is needed after migrations, so this hook is left empty.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the ten tables in a fixed order. For each one it builds the expected description,
      // reads the live one, and compares them. The first mismatch returns a failure at once, so
      // later tables are not checked.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The map capacity equals the 34 columns put below. Every column of the CREATE statement
        // must appear here with matching attributes.
        final Map<String, TableInfo.Column> _columnsBranchTable = new HashMap<String, TableInfo.Column>(34);
        // The Column arguments are: name, declared type, NOT NULL flag, position in the primary
        // key (1 for the single key column, 0 for the others), default text, and source. Example:
        // id is TEXT, not null, key position 1, no default.
        _columnsBranchTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks the column as nullable. This matches the missing NOT NULL on description in
        // the CREATE statement.
        _columnsBranchTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("tel", new TableInfo.Column("tel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("tables_count", new TableInfo.Column("tables_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("stripe_account_id", new TableInfo.Column("stripe_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("partner_name", new TableInfo.Column("partner_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("partner_id", new TableInfo.Column("partner_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("vat", new TableInfo.Column("vat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("post_codes", new TableInfo.Column("post_codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("reserve_times", new TableInfo.Column("reserve_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_eat_in_active", new TableInfo.Column("is_eat_in_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_take_out_active", new TableInfo.Column("is_take_out_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_delivery_active", new TableInfo.Column("is_delivery_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_table_management_active", new TableInfo.Column("is_table_management_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_booking_active", new TableInfo.Column("is_booking_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_pre_order_active", new TableInfo.Column("is_pre_order_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("is_citymenu_active", new TableInfo.Column("is_citymenu_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("reservation_default_minutes", new TableInfo.Column("reservation_default_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("maximum_acceptance_capacity", new TableInfo.Column("maximum_acceptance_capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("min_expected_delivery_time", new TableInfo.Column("min_expected_delivery_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("delivery_min_order_amount", new TableInfo.Column("delivery_min_order_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("min_expected_takeout_time", new TableInfo.Column("min_expected_takeout_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("tables", new TableInfo.Column("tables", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("pay_methods", new TableInfo.Column("pay_methods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("accessibility_times", new TableInfo.Column("accessibility_times", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("today_unseen_booking_count", new TableInfo.Column("today_unseen_booking_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("service_charge", new TableInfo.Column("service_charge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("chicpay_api_key", new TableInfo.Column("chicpay_api_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("print_mode", new TableInfo.Column("print_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranchTable.put("branch_permissions", new TableInfo.Column("branch_permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // BranchTable declares no foreign keys or indices, so both expected sets are empty.
        final Set<TableInfo.ForeignKey> _foreignKeysBranchTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBranchTable = new HashSet<TableInfo.Index>(0);
        // The expected description combines the table name, the column map and the two sets.
        // equals compares all of these parts.
        final TableInfo _infoBranchTable = new TableInfo("BranchTable", _columnsBranchTable, _foreignKeysBranchTable, _indicesBranchTable);
        // Reads what the open file actually contains for BranchTable, so the comparison reflects
        // the stored schema rather than this code.
        final TableInfo _existingBranchTable = TableInfo.read(connection, "BranchTable");
        // A single differing attribute makes this true, such as a changed type, nullability, key
        // position or default.
        if (!_infoBranchTable.equals(_existingBranchTable)) {
          // The message names the table and its entity class and prints both descriptions. A
          // failing open therefore shows exactly which attributes differ.
          return new RoomOpenDelegate.ValidationResult(false, "BranchTable(com.dradalix.android.model.result.Branch).\n"
                  + " Expected:\n" + _infoBranchTable + "\n"
                  + " Found:\n" + _existingBranchTable);
        }
        // Capacity 13 matches the CategoryTable columns listed below.
        final Map<String, TableInfo.Column> _columnsCategoryTable = new HashMap<String, TableInfo.Column>(13);
        _columnsCategoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("img_full_url", new TableInfo.Column("img_full_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("position", new TableInfo.Column("position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("is_table", new TableInfo.Column("is_table", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("is_delivery", new TableInfo.Column("is_delivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("has_items", new TableInfo.Column("has_items", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("has_ingredients", new TableInfo.Column("has_ingredients", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default must be the exact text "'[]'", with quotes, as it appears in the CREATE
        // statement. Writing the default without the quotes would no longer match the live table.
        _columnsCategoryTable.put("category_ingredients", new TableInfo.Column("category_ingredients", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("size_names", new TableInfo.Column("size_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTable = new TableInfo("CategoryTable", _columnsCategoryTable, _foreignKeysCategoryTable, _indicesCategoryTable);
        final TableInfo _existingCategoryTable = TableInfo.read(connection, "CategoryTable");
        if (!_infoCategoryTable.equals(_existingCategoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "CategoryTable(com.dradalix.android.model.result.Category).\n"
                  + " Expected:\n" + _infoCategoryTable + "\n"
                  + " Found:\n" + _existingCategoryTable);
        }
        // ItemTable's 15 columns are checked the same way. Its foreign-key and index sets stay
        // empty because the CREATE statement declares neither.
        final Map<String, TableInfo.Column> _columnsItemTable = new HashMap<String, TableInfo.Column>(15);
        _columnsItemTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("position", new TableInfo.Column("position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("is_table", new TableInfo.Column("is_table", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("is_delivery", new TableInfo.Column("is_delivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("img_full_url", new TableInfo.Column("img_full_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("eat_in_min_price", new TableInfo.Column("eat_in_min_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("take_out_min_price", new TableInfo.Column("take_out_min_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("delivery_min_price", new TableInfo.Column("delivery_min_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("sizes", new TableInfo.Column("sizes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("default_ingredients", new TableInfo.Column("default_ingredients", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemTable = new TableInfo("ItemTable", _columnsItemTable, _foreignKeysItemTable, _indicesItemTable);
        final TableInfo _existingItemTable = TableInfo.read(connection, "ItemTable");
        if (!_infoItemTable.equals(_existingItemTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "ItemTable(com.dradalix.android.model.result.Item).\n"
                  + " Expected:\n" + _infoItemTable + "\n"
                  + " Found:\n" + _existingItemTable);
        }
        // IngredientTable is the first table whose expected description includes a foreign key and
        // indices.
        final Map<String, TableInfo.Column> _columnsIngredientTable = new HashMap<String, TableInfo.Column>(10);
        _columnsIngredientTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("img_full_url", new TableInfo.Column("img_full_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("is_spicy", new TableInfo.Column("is_spicy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0.0" default mirrors DEFAULT 0.0 in the CREATE statement. Changing one without the
        // other fails validation.
        _columnsIngredientTable.put("position", new TableInfo.Column("position", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Holds the single foreign key declared on IngredientTable.
        final Set<TableInfo.ForeignKey> _foreignKeysIngredientTable = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are: referenced table, on-delete action CASCADE, on-update action NO
        // ACTION, local columns, and referenced columns. They must mirror the FOREIGN KEY clause
        // word for word.
        _foreignKeysIngredientTable.add(new TableInfo.ForeignKey("IngredientCategoryTable", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("id")));
        // Two entries, matching the two CREATE INDEX statements for IngredientTable.
        final Set<TableInfo.Index> _indicesIngredientTable = new HashSet<TableInfo.Index>(2);
        // The Index arguments are: name, unique flag, columns, and a sort order per column. The
        // name must equal the one in CREATE UNIQUE INDEX.
        _indicesIngredientTable.add(new TableInfo.Index("index_IngredientTable_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        // false here matches the plain CREATE INDEX on category_id, which is not unique.
        _indicesIngredientTable.add(new TableInfo.Index("index_IngredientTable_category_id", false, Arrays.asList("category_id"), Arrays.asList("ASC")));
        final TableInfo _infoIngredientTable = new TableInfo("IngredientTable", _columnsIngredientTable, _foreignKeysIngredientTable, _indicesIngredientTable);
        final TableInfo _existingIngredientTable = TableInfo.read(connection, "IngredientTable");
        if (!_infoIngredientTable.equals(_existingIngredientTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "IngredientTable(com.dradalix.android.model.result.Ingredient).\n"
                  + " Expected:\n" + _infoIngredientTable + "\n"
                  + " Found:\n" + _existingIngredientTable);
        }
        // IngredientCategoryTable has seven columns and one unique index on id, and declares no
        // foreign key.
        final Map<String, TableInfo.Column> _columnsIngredientCategoryTable = new HashMap<String, TableInfo.Column>(7);
        _columnsIngredientCategoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientCategoryTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientCategoryTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientCategoryTable.put("min_selectable", new TableInfo.Column("min_selectable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientCategoryTable.put("max_selectable", new TableInfo.Column("max_selectable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Like the ingredient table, position carries the "0.0" default, which must match DEFAULT
        // 0.0 in the CREATE statement.
        _columnsIngredientCategoryTable.put("position", new TableInfo.Column("position", "REAL", true, 0, "0.0", TableInfo.CREATED_FROM_ENTITY));
        _columnsIngredientCategoryTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIngredientCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIngredientCategoryTable = new HashSet<TableInfo.Index>(1);
        _indicesIngredientCategoryTable.add(new TableInfo.Index("index_IngredientCategoryTable_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoIngredientCategoryTable = new TableInfo("IngredientCategoryTable", _columnsIngredientCategoryTable, _foreignKeysIngredientCategoryTable, _indicesIngredientCategoryTable);
        final TableInfo _existingIngredientCategoryTable = TableInfo.read(connection, "IngredientCategoryTable");
        if (!_infoIngredientCategoryTable.equals(_existingIngredientCategoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "IngredientCategoryTable(com.dradalix.android.model.result.IngredientCategoryInfo).\n"
                  + " Expected:\n" + _infoIngredientCategoryTable + "\n"
                  + " Found:\n" + _existingIngredientCategoryTable);
        }
        // DealTable declares no foreign keys or indices, so only its 11 columns can cause a
        // mismatch.
        final Map<String, TableInfo.Column> _columnsDealTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDealTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("img_full_url", new TableInfo.Column("img_full_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("position", new TableInfo.Column("position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("table_price", new TableInfo.Column("table_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("collect_price", new TableInfo.Column("collect_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("delivery_price", new TableInfo.Column("delivery_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDealTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDealTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDealTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDealTable = new TableInfo("DealTable", _columnsDealTable, _foreignKeysDealTable, _indicesDealTable);
        final TableInfo _existingDealTable = TableInfo.read(connection, "DealTable");
        if (!_infoDealTable.equals(_existingDealTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "DealTable(com.dradalix.android.model.result.Deal).\n"
                  + " Expected:\n" + _infoDealTable + "\n"
                  + " Found:\n" + _existingDealTable);
        }
        // CustomerInfoTable has ten columns and expects its named unique id index.
        final Map<String, TableInfo.Column> _columnsCustomerInfoTable = new HashMap<String, TableInfo.Column>(10);
        _columnsCustomerInfoTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("is_editable", new TableInfo.Column("is_editable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerInfoTable.put("synced_at", new TableInfo.Column("synced_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomerInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomerInfoTable = new HashSet<TableInfo.Index>(1);
        // Required even though id is already the primary key, because the live table is created
        // with this named index.
        _indicesCustomerInfoTable.add(new TableInfo.Index("index_CustomerInfoTable_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoCustomerInfoTable = new TableInfo("CustomerInfoTable", _columnsCustomerInfoTable, _foreignKeysCustomerInfoTable, _indicesCustomerInfoTable);
        final TableInfo _existingCustomerInfoTable = TableInfo.read(connection, "CustomerInfoTable");
        if (!_infoCustomerInfoTable.equals(_existingCustomerInfoTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "CustomerInfoTable(com.dradalix.android.model.result.CustomerInfo).\n"
                  + " Expected:\n" + _infoCustomerInfoTable + "\n"
                  + " Found:\n" + _existingCustomerInfoTable);
        }
        // CustomerAddressTable has 13 columns, one restricting foreign key and two indices.
        final Map<String, TableInfo.Column> _columnsCustomerAddressTable = new HashMap<String, TableInfo.Column>(13);
        _columnsCustomerAddressTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("line1", new TableInfo.Column("line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("town", new TableInfo.Column("town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // customer_id is NOT NULL, so every address must name a customer, which the RESTRICT key
        // then protects.
        _columnsCustomerAddressTable.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerAddressTable.put("synced_at", new TableInfo.Column("synced_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomerAddressTable = new HashSet<TableInfo.ForeignKey>(1);
        // RESTRICT is the on-delete action and NO ACTION the on-update action, mapping customer_id
        // to CustomerInfoTable.id.
        _foreignKeysCustomerAddressTable.add(new TableInfo.ForeignKey("CustomerInfoTable", "RESTRICT", "NO ACTION", Arrays.asList("customer_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesCustomerAddressTable = new HashSet<TableInfo.Index>(2);
        _indicesCustomerAddressTable.add(new TableInfo.Index("index_CustomerAddressTable_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesCustomerAddressTable.add(new TableInfo.Index("index_CustomerAddressTable_customer_id", false, Arrays.asList("customer_id"), Arrays.asList("ASC")));
        final TableInfo _infoCustomerAddressTable = new TableInfo("CustomerAddressTable", _columnsCustomerAddressTable, _foreignKeysCustomerAddressTable, _indicesCustomerAddressTable);
        final TableInfo _existingCustomerAddressTable = TableInfo.read(connection, "CustomerAddressTable");
        if (!_infoCustomerAddressTable.equals(_existingCustomerAddressTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "CustomerAddressTable(com.dradalix.android.model.result.CustomerAddress).\n"
                  + " Expected:\n" + _infoCustomerAddressTable + "\n"
                  + " Found:\n" + _existingCustomerAddressTable);
        }
        // OrderTable is the widest table after BranchTable, with 29 columns; the capacity matches
        // that count.
        final Map<String, TableInfo.Column> _columnsOrderTable = new HashMap<String, TableInfo.Column>(29);
        _columnsOrderTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("daily_count", new TableInfo.Column("daily_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("order_type", new TableInfo.Column("order_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // table_number is nullable INTEGER, so a row may hold no table number at all.
        _columnsOrderTable.put("table_number", new TableInfo.Column("table_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("customer_address_id", new TableInfo.Column("customer_address_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("customer_info", new TableInfo.Column("customer_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("vat_percent", new TableInfo.Column("vat_percent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("discount", new TableInfo.Column("discount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("discount_reason", new TableInfo.Column("discount_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("service_charge", new TableInfo.Column("service_charge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("delivery_date", new TableInfo.Column("delivery_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // delivery_charge is the only REAL money-like column in OrderTable; discount, by contrast,
        // is stored as TEXT.
        _columnsOrderTable.put("delivery_charge", new TableInfo.Column("delivery_charge", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("delivery_postal_code", new TableInfo.Column("delivery_postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("is_pre_order", new TableInfo.Column("is_pre_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("is_seen", new TableInfo.Column("is_seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("is_order_active", new TableInfo.Column("is_order_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("order_histories", new TableInfo.Column("order_histories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("sync_action", new TableInfo.Column("sync_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("payments", new TableInfo.Column("payments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("refunds", new TableInfo.Column("refunds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderTable.put("synced_at", new TableInfo.Column("synced_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected set is empty, which matches the missing FOREIGN KEY clauses on customer_id
        // and customer_address_id.
        final Set<TableInfo.ForeignKey> _foreignKeysOrderTable = new HashSet<TableInfo.ForeignKey>(0);
        // The three indices must match the unique id index and the two plain customer indices
        // created with OrderTable.
        final Set<TableInfo.Index> _indicesOrderTable = new HashSet<TableInfo.Index>(3);
        _indicesOrderTable.add(new TableInfo.Index("index_OrderTable_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesOrderTable.add(new TableInfo.Index("index_OrderTable_customer_id", false, Arrays.asList("customer_id"), Arrays.asList("ASC")));
        _indicesOrderTable.add(new TableInfo.Index("index_OrderTable_customer_address_id", false, Arrays.asList("customer_address_id"), Arrays.asList("ASC")));
        final TableInfo _infoOrderTable = new TableInfo("OrderTable", _columnsOrderTable, _foreignKeysOrderTable, _indicesOrderTable);
        final TableInfo _existingOrderTable = TableInfo.read(connection, "OrderTable");
        if (!_infoOrderTable.equals(_existingOrderTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "OrderTable(com.dradalix.android.model.result.Order).\n"
                  + " Expected:\n" + _infoOrderTable + "\n"
                  + " Found:\n" + _existingOrderTable);
        }
        // SettingTable has three columns and no indices or foreign keys.
        final Map<String, TableInfo.Column> _columnsSettingTable = new HashMap<String, TableInfo.Column>(3);
        // The INTEGER key column has key position 1, like the TEXT keys of the other tables.
        _columnsSettingTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSettingTable = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSettingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingTable = new TableInfo("SettingTable", _columnsSettingTable, _foreignKeysSettingTable, _indicesSettingTable);
        final TableInfo _existingSettingTable = TableInfo.read(connection, "SettingTable");
        if (!_infoSettingTable.equals(_existingSettingTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "SettingTable(com.dradalix.android.model.local.Setting).\n"
                  + " Expected:\n" + _infoSettingTable + "\n"
                  + " Found:\n" + _existingSettingTable);
        }
        // Reached only when all ten tables matched, so success carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }

      // Left empty: nothing is inserted after createAllTables builds a fresh file.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }
    };
    // Room keeps this delegate and calls its hooks as the file is created, migrated or opened.
    return _openDelegate;
  }

  // Builds the tracker that watches table writes. Queries observed through it are re-run when a
  // listed table changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The ten names must match the created tables. A table missing from this list would change
    // without notifying anyone observing it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BranchTable", "CategoryTable", "ItemTable", "IngredientTable", "IngredientCategoryTable", "DealTable", "CustomerInfoTable", "CustomerAddressTable", "OrderTable", "SettingTable");
  }

  // Deletes rows from all ten tables but keeps the tables themselves.
  @Override
  public void clearAllTables() {
    // true marks the schema as having foreign keys. CustomerAddressTable comes before
    // CustomerInfoTable, so addresses are gone before the customers they restrict are deleted.
    super.performClear(true, "BranchTable", "CategoryTable", "ItemTable", "IngredientTable", "IngredientCategoryTable", "DealTable", "CustomerAddressTable", "CustomerInfoTable", "OrderTable", "SettingTable");
  }

  // Tells Room which type-converter classes each DAO needs. Each DAO implementation reports its
  // own list.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface. The value is the converter list from the matching implementation
    // class.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BranchDao.class, BranchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuDao.class, MenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingDao.class, SettingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: none of the migrations below needs a spec object.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Lists the automatic migrations in ascending order. Each Migration carries its own start and
  // end version, which Room uses to chain them.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The map of spec instances is not read here, which is consistent with the empty set returned
    // above.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_41_42_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_42_43_Impl());
    _autoMigrations.add(new AppDatabase_AutoMigration_43_44_Impl());
    return _autoMigrations;
  }

  // Returns the single BranchDao tied to this database. The first call creates it and later calls
  // reuse it.
  @Override
  public BranchDao branchDao() {
    // Fast path without locking. The volatile read sees a DAO that another thread has fully
    // stored.
    if (_branchDao != null) {
      return _branchDao;
    } else {
      // Only threads that saw null take the lock. Locking on this makes concurrent first calls
      // create just one DAO.
      synchronized(this) {
        // Checked again because another thread may have created the DAO while this one waited for
        // the lock.
        if(_branchDao == null) {
          // Passes this database, so the DAO runs its queries and transactions on this instance.
          _branchDao = new BranchDao_Impl(this);
        }
        return _branchDao;
      }
    }
  }

  // Same lazy, locked creation as branchDao, applied to MenuDao and the _menuDao field.
  @Override
  public MenuDao menuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  // Same double-checked creation for OrderDao. Concurrent first callers get the same instance.
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // Same double-checked creation for SettingDao. It shares the lock on this with the other three
  // accessors.
  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }
}
