/*
 * Maps the menu's five tables (categories, items, ingredients, ingredient categories and deals) to
 * model objects on a Room database. The constructor builds one statement adapter per write
 * operation; each adapter binds an entity's getters to numbered placeholders, and converter fields
 * shared across the class turn list, UUID and sync-action values into text. Single writes run an
 * adapter or a fixed DELETE on a connection inside a write transaction. The multi-step operations
 * (applyMenu, clearMenu and the insertOrDeleteAll family) run the interface's default bodies
 * inside one transaction. Reads return LiveData driven by the invalidation tracker; the
 * ingredient-category read runs a second query that attaches each category's ingredients by
 * category_id.
 */
package com.dradalix.android.database.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dradalix.android.model.converter.CategoryIngredientListConverter;
import com.dradalix.android.model.converter.DealItemListConverter;
import com.dradalix.android.model.converter.IngredientInCategoryListConverter;
import com.dradalix.android.model.converter.IngredientTagListConverter;
import com.dradalix.android.model.converter.SizeListConverter;
import com.dradalix.android.model.converter.StringListConverter;
import com.dradalix.android.model.converter.SyncActionConverter;
import com.dradalix.android.model.converter.UUIDConverter;
import com.dradalix.android.model.converter.UUIDListConverter;
import com.dradalix.android.model.enums.SyncAction;
import com.dradalix.android.model.result.Category;
import com.dradalix.android.model.result.CategoryIngredient;
import com.dradalix.android.model.result.Deal;
import com.dradalix.android.model.result.DealItem;
import com.dradalix.android.model.result.Ingredient;
import com.dradalix.android.model.result.IngredientCategory;
import com.dradalix.android.model.result.IngredientCategoryInfo;
import com.dradalix.android.model.result.IngredientInCategory;
import com.dradalix.android.model.result.IngredientTag;
import com.dradalix.android.model.result.Item;
import com.dradalix.android.model.result.Menu;
import com.dradalix.android.model.result.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements MenuDao over one RoomDatabase. Every field is final and set once, either in its
 * initializer or in the constructor, so each call after construction reuses the same converters
 * and adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  // Database that every call goes through: DBUtil takes connections and transactions from it, and
  // its invalidation tracker re-runs the LiveData queries after writes.
  private final RoomDatabase __db;

  // Converts UUIDs to and from their stored text. It is used for every id column and for parent_id
  // and category_id, so the text written on insert is the same text that the ingredient relation
  // later matches as a plain string.
  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  // Each list converter stores a whole list in a single text column. SQL never filters on those
  // lists here; they are only rebuilt into objects when a row is read.
  private final CategoryIngredientListConverter __categoryIngredientListConverter = new CategoryIngredientListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  // Stores sync_action as text in both directions; every one of the five tables carries this
  // column.
  private final SyncActionConverter __syncActionConverter = new SyncActionConverter();

  private final SizeListConverter __sizeListConverter = new SizeListConverter();

  private final UUIDListConverter __uUIDListConverter = new UUIDListConverter();

  private final IngredientTagListConverter __ingredientTagListConverter = new IngredientTagListConverter();

  private final IngredientInCategoryListConverter __ingredientInCategoryListConverter = new IngredientInCategoryListConverter();

  private final DealItemListConverter __dealItemListConverter = new DealItemListConverter();

  // The four insert adapters use INSERT OR REPLACE. An entity whose row conflicts on a unique key,
  // such as the same id, replaces the old row instead of making the insert fail.
  private final EntityInsertAdapter<Category> __insertAdapterOfCategory;

  private final EntityInsertAdapter<Item> __insertAdapterOfItem;

  private final EntityInsertAdapter<Ingredient> __insertAdapterOfIngredient;

  private final EntityInsertAdapter<Deal> __insertAdapterOfDeal;

  // Delete adapters bind only the entity's id. Every other field of the passed object is ignored,
  // and an id with no stored row deletes nothing without raising an error.
  private final EntityDeleteOrUpdateAdapter<Category> __deleteAdapterOfCategory;

  private final EntityDeleteOrUpdateAdapter<Item> __deleteAdapterOfItem;

  private final EntityDeleteOrUpdateAdapter<Ingredient> __deleteAdapterOfIngredient;

  private final EntityDeleteOrUpdateAdapter<IngredientCategoryInfo> __deleteAdapterOfIngredientCategoryInfo;

  private final EntityDeleteOrUpdateAdapter<Deal> __deleteAdapterOfDeal;

  // Room's upsert adapter first tries the plain INSERT. On a unique-constraint conflict it runs
  // the UPDATE instead, so an existing ingredient category is changed in place rather than deleted
  // and inserted again.
  private final EntityUpsertAdapter<IngredientCategoryInfo> __upsertAdapterOfIngredientCategoryInfo;

  // Builds every adapter once. The anonymous adapters read the converter fields above, which are
  // already set because field initializers run before the constructor body.
  public MenuDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binding numbers must line up with the column order in createQuery: 13 columns and 13
    // placeholders. For example, position is the fourth column and is bound with bindDouble(4,
    // ...).
    this.__insertAdapterOfCategory = new EntityInsertAdapter<Category>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Category entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        // A null converter result is bound as SQL NULL instead of being passed to bindText; every
        // nullable text column below follows this same pattern.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getImg_full_url() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImg_full_url());
        }
        // Position is bound as a double, so fractional positions such as 1.5 keep their value. The
        // three flags and the has_ counts are bound as integers straight from their int getters,
        // with no converter.
        statement.bindDouble(4, entity.getPosition());
        statement.bindLong(5, entity.is_table());
        statement.bindLong(6, entity.is_collect());
        statement.bindLong(7, entity.is_delivery());
        final String _tmp_1 = __uUIDConverter.fromUUID(entity.getParent_id());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_1);
        }
        statement.bindLong(9, entity.getHas_items());
        statement.bindLong(10, entity.getHas_ingredients());
        // The nested category-ingredient list, the size names and the sync action are each turned
        // into one text value before binding.
        final String _tmp_2 = __categoryIngredientListConverter.fromCategoryIngredients(entity.getCategory_ingredients());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        final String _tmp_3 = __stringListConverter.fromStrings(entity.getSize_names());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_3);
        }
        final String _tmp_4 = __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_4);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CategoryTable` (`id`,`name`,`img_full_url`,`position`,`is_table`,`is_collect`,`is_delivery`,`parent_id`,`has_items`,`has_ingredients`,`category_ingredients`,`size_names`,`sync_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Item rows have 15 columns. The three minimum prices are bound as text, so they are stored
    // exactly as the strings held on the entity, not as numbers.
    this.__insertAdapterOfItem = new EntityInsertAdapter<Item>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Item entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        // category_id goes through the same UUID converter as id, so it stores the same text form
        // as the owning category's id.
        final String _tmp_1 = __uUIDConverter.fromUUID(entity.getCategory_id());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        statement.bindDouble(5, entity.getPosition());
        statement.bindLong(6, entity.is_table());
        statement.bindLong(7, entity.is_collect());
        statement.bindLong(8, entity.is_delivery());
        if (entity.getImg_full_url() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getImg_full_url());
        }
        if (entity.getEat_in_min_price() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getEat_in_min_price());
        }
        if (entity.getTake_out_min_price() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getTake_out_min_price());
        }
        if (entity.getDelivery_min_price() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDelivery_min_price());
        }
        final String _tmp_2 = __sizeListConverter.fromSizes(entity.getSizes());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_2);
        }
        // Default ingredient ids are stored as one serialized text value, not as separate rows.
        final String _tmp_3 = __uUIDListConverter.fromUUIDs(entity.getDefault_ingredients());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, _tmp_3);
        }
        final String _tmp_4 = __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_4);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ItemTable` (`id`,`name`,`description`,`category_id`,`position`,`is_table`,`is_collect`,`is_delivery`,`img_full_url`,`eat_in_min_price`,`take_out_min_price`,`delivery_min_price`,`sizes`,`default_ingredients`,`sync_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Ingredient rows have 10 columns. The category_id bound at position 9 is the value that the
    // relation fetch for getAllIngredientCategory compares with IngredientCategoryTable ids.
    this.__insertAdapterOfIngredient = new EntityInsertAdapter<Ingredient>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Ingredient entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        if (entity.getImg_full_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImg_full_url());
        }
        statement.bindLong(5, entity.is_spicy());
        // Tags and category memberships are each serialized into one text column.
        final String _tmp_1 = __ingredientTagListConverter.fromIngredientTags(entity.getTags());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        final String _tmp_2 = __ingredientInCategoryListConverter.fromIngredientCategories(entity.getCategories());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_2);
        }
        statement.bindDouble(8, entity.getPosition());
        final String _tmp_3 = __uUIDConverter.fromUUID(entity.getCategory_id());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_3);
        }
        final String _tmp_4 = __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_4);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `IngredientTable` (`id`,`name`,`description`,`img_full_url`,`is_spicy`,`tags`,`categories`,`position`,`category_id`,`sync_action`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deal rows have 11 columns. is_active is an int, the deal's items are serialized into one
    // text value, and the three prices are stored as text.
    this.__insertAdapterOfDeal = new EntityInsertAdapter<Deal>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Deal entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        statement.bindLong(4, entity.is_active());
        if (entity.getImg_full_url() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getImg_full_url());
        }
        final String _tmp_1 = __dealItemListConverter.fromDealItems(entity.getItems());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        statement.bindDouble(7, entity.getPosition());
        if (entity.getTable_price() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTable_price());
        }
        if (entity.getCollect_price() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCollect_price());
        }
        if (entity.getDelivery_price() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDelivery_price());
        }
        final String _tmp_2 = __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `DealTable` (`id`,`name`,`description`,`is_active`,`img_full_url`,`items`,`position`,`table_price`,`collect_price`,`delivery_price`,`sync_action`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Removes the CategoryTable row whose id equals the entity's converted id.
    this.__deleteAdapterOfCategory = new EntityDeleteOrUpdateAdapter<Category>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Category entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CategoryTable` WHERE `id` = ?";
      }
    };
    this.__deleteAdapterOfItem = new EntityDeleteOrUpdateAdapter<Item>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Item entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ItemTable` WHERE `id` = ?";
      }
    };
    this.__deleteAdapterOfIngredient = new EntityDeleteOrUpdateAdapter<Ingredient>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Ingredient entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `IngredientTable` WHERE `id` = ?";
      }
    };
    // Ingredient categories are deleted by id, like the other tables.
    this.__deleteAdapterOfIngredientCategoryInfo = new EntityDeleteOrUpdateAdapter<IngredientCategoryInfo>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IngredientCategoryInfo entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `IngredientCategoryTable` WHERE `id` = ?";
      }
    };
    this.__deleteAdapterOfDeal = new EntityDeleteOrUpdateAdapter<Deal>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Deal entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `DealTable` WHERE `id` = ?";
      }
    };
    // The first adapter is the insert half of the upsert and the second is the update half; both
    // bind the same seven values in the same order.
    this.__upsertAdapterOfIngredientCategoryInfo = new EntityUpsertAdapter<IngredientCategoryInfo>(new EntityInsertAdapter<IngredientCategoryInfo>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IngredientCategoryInfo entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        statement.bindLong(4, entity.getMin_selectable());
        statement.bindLong(5, entity.getMax_selectable());
        statement.bindDouble(6, entity.getPosition());
        final String _tmp_1 = __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT with no conflict clause. A duplicate id must fail here so that the upsert
        // adapter switches to the UPDATE below.
        return "INSERT INTO `IngredientCategoryTable` (`id`,`name`,`description`,`min_selectable`,`max_selectable`,`position`,`sync_action`) VALUES (?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<IngredientCategoryInfo>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IngredientCategoryInfo entity) {
        final String _tmp = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        statement.bindLong(4, entity.getMin_selectable());
        statement.bindLong(5, entity.getMax_selectable());
        statement.bindDouble(6, entity.getPosition());
        final String _tmp_1 = __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_1);
        }
        // The id is bound a second time as placeholder 8, which fills WHERE id = ?. Placeholders 1
        // to 7 fill the SET list, in the same order as the insert.
        final String _tmp_2 = __uUIDConverter.fromUUID(entity.getId());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_2);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `IngredientCategoryTable` SET `id` = ?,`name` = ?,`description` = ?,`min_selectable` = ?,`max_selectable` = ?,`position` = ?,`sync_action` = ? WHERE `id` = ?";
      }
    });
  }

  // With isReadOnly false and inTransaction true, the single insert runs in a write transaction on
  // a connection from the database. The suspending call then completes with Unit.
  @Override
  public Object insertCategory(final Category category, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfCategory.insert(_connection, category);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Same write-transaction pattern as insertCategory, using the item insert adapter.
  @Override
  public Object insertItem(final Item item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfItem.insert(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Same pattern, using the ingredient insert adapter.
  @Override
  public Object insertIngredient(final Ingredient ingredient,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfIngredient.insert(_connection, ingredient);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Same pattern, using the deal insert adapter.
  @Override
  public Object insertDeal(final Deal deal, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDeal.insert(_connection, deal);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs the delete adapter in a write transaction. If no row has the category's id, nothing
  // changes and no error is raised.
  @Override
  public Object deleteCategory(final Category category, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfCategory.handle(_connection, category);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes the item row with the same id, in its own write transaction.
  @Override
  public Object deleteItem(final Item item, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfItem.handle(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes the ingredient row with the same id, in its own write transaction.
  @Override
  public Object deleteIngredient(final Ingredient ingredient,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfIngredient.handle(_connection, ingredient);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes the ingredient-category row with the same id, in its own write transaction.
  @Override
  public Object deleteIngredientCategoryInfo(final IngredientCategoryInfo ingredientCategoryInfo,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfIngredientCategoryInfo.handle(_connection, ingredientCategoryInfo);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes the deal row with the same id, in its own write transaction.
  @Override
  public Object deleteDeal(final Deal deal, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfDeal.handle(_connection, deal);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs the interface's default applyMenu body inside one transaction and hands it the
  // transaction's continuation. Every DAO call that body makes therefore joins the same
  // transaction: either all its writes take effect, or, if it throws, all are rolled back.
  @Override
  public Object applyMenu(final Menu menu, final boolean replace,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.applyMenu(menu, replace, __cont), $completion);
  }

  // Runs the default clearMenu body in one transaction, so observers never see a half-cleared menu
  // committed.
  @Override
  public Object clearMenu(final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.clearMenu(__cont), $completion);
  }

  // Wraps the default bulk body for categories in one transaction; the same wrapping is used for
  // each insertOrDeleteAll method below.
  @Override
  public Object insertOrDeleteAllCategory(final List<Category> categories,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.insertOrDeleteAllCategory(categories, __cont), $completion);
  }

  @Override
  public Object insertOrDeleteAllItem(final List<Item> items,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.insertOrDeleteAllItem(items, __cont), $completion);
  }

  @Override
  public Object insertOrDeleteAllIngredient(final List<Ingredient> ingredients,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.insertOrDeleteAllIngredient(ingredients, __cont), $completion);
  }

  @Override
  public Object insertOrDeleteAllIngredientCategoryInfo(
      final List<IngredientCategoryInfo> ingredientCategoryInfos, final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.insertOrDeleteAllIngredientCategoryInfo(ingredientCategoryInfos, __cont), $completion);
  }

  @Override
  public Object insertOrDeleteAllDeal(final List<Deal> deals,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> MenuDao.super.insertOrDeleteAllDeal(deals, __cont), $completion);
  }

  // Uses the upsert adapter rather than an insert adapter, so passing an ingredient category whose
  // id already exists updates that row.
  @Override
  public Object insertIngredientCategoryInfo(final IngredientCategoryInfo ingredientCategoryInfo,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfIngredientCategoryInfo.upsert(_connection, ingredientCategoryInfo);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs read-only without a transaction (true, false). EXISTS returns one row holding 1 when
  // CategoryTable has any row and 0 otherwise, which maps to true or false. Only CategoryTable is
  // checked, so items or deals on their own still report empty.
  @Override
  public Object isNotEmpty(final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT * FROM CategoryTable)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // The LiveData re-runs this query whenever a write invalidates CategoryTable. It needs no
  // transaction because it is a single query, and categories arrive sorted by position ascending.
  @Override
  public LiveData<List<Category>> getAllCategory() {
    final String _sql = "SELECT * FROM CategoryTable ORDER BY position";
    return __db.getInvalidationTracker().createLiveData(new String[]{"CategoryTable"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per run. A missing column throws instead of
        // silently reading the wrong column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfImgFullUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img_full_url");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfIsTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_table");
        final int _columnIndexOfIsCollect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_collect");
        final int _columnIndexOfIsDelivery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delivery");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent_id");
        final int _columnIndexOfHasItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_items");
        final int _columnIndexOfHasIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_ingredients");
        final int _columnIndexOfCategoryIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_ingredients");
        final int _columnIndexOfSizeNames = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size_names");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final List<Category> _result = new ArrayList<Category>();
        // Each row becomes one Category. Nullable text columns read as null when the value is
        // NULL. Numeric columns are read directly, and SQLite returns a NULL numeric value as 0.
        while (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId = __uUIDConverter.toUUID(_tmp);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpImg_full_url;
          if (_stmt.isNull(_columnIndexOfImgFullUrl)) {
            _tmpImg_full_url = null;
          } else {
            _tmpImg_full_url = _stmt.getText(_columnIndexOfImgFullUrl);
          }
          final double _tmpPosition;
          _tmpPosition = _stmt.getDouble(_columnIndexOfPosition);
          final int _tmpIs_table;
          _tmpIs_table = (int) (_stmt.getLong(_columnIndexOfIsTable));
          final int _tmpIs_collect;
          _tmpIs_collect = (int) (_stmt.getLong(_columnIndexOfIsCollect));
          final int _tmpIs_delivery;
          _tmpIs_delivery = (int) (_stmt.getLong(_columnIndexOfIsDelivery));
          final UUID _tmpParent_id;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfParentId)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfParentId);
          }
          _tmpParent_id = __uUIDConverter.toUUID(_tmp_2);
          final int _tmpHas_items;
          _tmpHas_items = (int) (_stmt.getLong(_columnIndexOfHasItems));
          final int _tmpHas_ingredients;
          _tmpHas_ingredients = (int) (_stmt.getLong(_columnIndexOfHasIngredients));
          final List<CategoryIngredient> _tmpCategory_ingredients;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfCategoryIngredients)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCategoryIngredients);
          }
          _tmpCategory_ingredients = __categoryIngredientListConverter.toCategoryIngredients(_tmp_3);
          final List<String> _tmpSize_names;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfSizeNames)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSizeNames);
          }
          _tmpSize_names = __stringListConverter.toStrings(_tmp_5);
          final SyncAction _tmpSync_action;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action = __syncActionConverter.toSyncAction(_tmp_7);
          // The arguments follow the Category constructor's parameter order, so changing that
          // order means changing this call.
          _result.add(new Category(_tmpId,_tmpName,_tmpImg_full_url,_tmpPosition,_tmpIs_table,_tmpIs_collect,_tmpIs_delivery,_tmpParent_id,_tmpHas_items,_tmpHas_ingredients,_tmpCategory_ingredients,_tmpSize_names,_tmpSync_action));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same observable pattern as getAllCategory, over ItemTable and sorted by position.
  @Override
  public LiveData<List<Item>> getAllItem() {
    final String _sql = "SELECT * FROM ItemTable ORDER BY position";
    return __db.getInvalidationTracker().createLiveData(new String[]{"ItemTable"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfIsTable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_table");
        final int _columnIndexOfIsCollect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_collect");
        final int _columnIndexOfIsDelivery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delivery");
        final int _columnIndexOfImgFullUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img_full_url");
        final int _columnIndexOfEatInMinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eat_in_min_price");
        final int _columnIndexOfTakeOutMinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "take_out_min_price");
        final int _columnIndexOfDeliveryMinPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_min_price");
        final int _columnIndexOfSizes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizes");
        final int _columnIndexOfDefaultIngredients = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "default_ingredients");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final List<Item> _result = new ArrayList<Item>();
        while (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId = __uUIDConverter.toUUID(_tmp);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final UUID _tmpCategory_id;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfCategoryId);
          }
          _tmpCategory_id = __uUIDConverter.toUUID(_tmp_2);
          final double _tmpPosition;
          _tmpPosition = _stmt.getDouble(_columnIndexOfPosition);
          final int _tmpIs_table;
          _tmpIs_table = (int) (_stmt.getLong(_columnIndexOfIsTable));
          final int _tmpIs_collect;
          _tmpIs_collect = (int) (_stmt.getLong(_columnIndexOfIsCollect));
          final int _tmpIs_delivery;
          _tmpIs_delivery = (int) (_stmt.getLong(_columnIndexOfIsDelivery));
          final String _tmpImg_full_url;
          if (_stmt.isNull(_columnIndexOfImgFullUrl)) {
            _tmpImg_full_url = null;
          } else {
            _tmpImg_full_url = _stmt.getText(_columnIndexOfImgFullUrl);
          }
          final String _tmpEat_in_min_price;
          if (_stmt.isNull(_columnIndexOfEatInMinPrice)) {
            _tmpEat_in_min_price = null;
          } else {
            _tmpEat_in_min_price = _stmt.getText(_columnIndexOfEatInMinPrice);
          }
          final String _tmpTake_out_min_price;
          if (_stmt.isNull(_columnIndexOfTakeOutMinPrice)) {
            _tmpTake_out_min_price = null;
          } else {
            _tmpTake_out_min_price = _stmt.getText(_columnIndexOfTakeOutMinPrice);
          }
          final String _tmpDelivery_min_price;
          if (_stmt.isNull(_columnIndexOfDeliveryMinPrice)) {
            _tmpDelivery_min_price = null;
          } else {
            _tmpDelivery_min_price = _stmt.getText(_columnIndexOfDeliveryMinPrice);
          }
          final List<Size> _tmpSizes;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfSizes)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSizes);
          }
          // Sizes and default ingredient ids are rebuilt from their serialized text by the list
          // converters.
          _tmpSizes = __sizeListConverter.toSizes(_tmp_4);
          final List<UUID> _tmpDefault_ingredients;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfDefaultIngredients)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfDefaultIngredients);
          }
          _tmpDefault_ingredients = __uUIDListConverter.toUUIDs(_tmp_6);
          final SyncAction _tmpSync_action;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action = __syncActionConverter.toSyncAction(_tmp_8);
          _result.add(new Item(_tmpId,_tmpName,_tmpDescription,_tmpCategory_id,_tmpPosition,_tmpIs_table,_tmpIs_collect,_tmpIs_delivery,_tmpImg_full_url,_tmpEat_in_min_price,_tmpTake_out_min_price,_tmpDelivery_min_price,_tmpSizes,_tmpDefault_ingredients,_tmpSync_action));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Watches both IngredientTable and IngredientCategoryTable because a change to either alters the
  // result. It runs in a transaction (true) so the category query and the ingredient query see the
  // same data. There is no ORDER BY, so categories come in the order SQLite returns them.
  @Override
  public LiveData<List<IngredientCategory>> getAllIngredientCategory() {
    final String _sql = "SELECT * FROM IngredientCategoryTable";
    return __db.getInvalidationTracker().createLiveData(new String[]{"IngredientTable",
        "IngredientCategoryTable"}, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfMinSelectable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_selectable");
        final int _columnIndexOfMaxSelectable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "max_selectable");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        // First pass collects the category ids, then the related ingredients are loaded in one go
        final ArrayMap<String, ArrayList<Ingredient>> _collectionList = new ArrayMap<String, ArrayList<Ingredient>>();
        // The keys are the raw id text, not converted UUIDs, because they are compared with the
        // category_id text in IngredientTable. A NULL id adds no key, and a repeated id reuses the
        // list already stored for it.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfId);
          }
          if (_tmpKey != null) {
            if (!_collectionList.containsKey(_tmpKey)) {
              _collectionList.put(_tmpKey, new ArrayList<Ingredient>());
            }
          }
        }
        // Rewinds the statement to its first row so the second loop can build each category after
        // the ingredient lists have been filled.
        _stmt.reset();
        // Adds ingredients to the lists already in _collectionList. The second loop attaches those
        // same list objects, so this call must come before it.
        fetchRelationshipIngredientTableAscomDradalixAndroidModelResultIngredient(_connection, _collectionList);
        final List<IngredientCategory> _result = new ArrayList<IngredientCategory>();
        while (_stmt.step()) {
          final IngredientCategoryInfo _item;
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId = __uUIDConverter.toUUID(_tmp);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final int _tmpMin_selectable;
          _tmpMin_selectable = (int) (_stmt.getLong(_columnIndexOfMinSelectable));
          final int _tmpMax_selectable;
          _tmpMax_selectable = (int) (_stmt.getLong(_columnIndexOfMaxSelectable));
          final double _tmpPosition;
          _tmpPosition = _stmt.getDouble(_columnIndexOfPosition);
          final SyncAction _tmpSync_action;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action = __syncActionConverter.toSyncAction(_tmp_2);
          // The scalar columns become an IngredientCategoryInfo, which is then paired with its
          // ingredient list.
          _item = new IngredientCategoryInfo(_tmpId,_tmpName,_tmpDescription,_tmpMin_selectable,_tmpMax_selectable,_tmpPosition,_tmpSync_action);
          final ArrayList<Ingredient> _tmpIngredientTableCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfId);
          }
          // A category with a NULL id had no key in the map, so it gets a new empty list.
          // Otherwise it gets the list from the map, which stays empty when no ingredient has that
          // category_id.
          if (_tmpKey_1 != null) {
            _tmpIngredientTableCollection = _collectionList.get(_tmpKey_1);
          } else {
            _tmpIngredientTableCollection = new ArrayList<Ingredient>();
          }
          _result.add(new IngredientCategory(_item,_tmpIngredientTableCollection));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same observable pattern over DealTable, sorted by position; each deal's items are rebuilt from
  // one text column.
  @Override
  public LiveData<List<Deal>> getAllDeal() {
    final String _sql = "SELECT * FROM DealTable ORDER BY position";
    return __db.getInvalidationTracker().createLiveData(new String[]{"DealTable"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
        final int _columnIndexOfImgFullUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img_full_url");
        final int _columnIndexOfItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "items");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfTablePrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_price");
        final int _columnIndexOfCollectPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collect_price");
        final int _columnIndexOfDeliveryPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_price");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final List<Deal> _result = new ArrayList<Deal>();
        while (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId = __uUIDConverter.toUUID(_tmp);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final int _tmpIs_active;
          _tmpIs_active = (int) (_stmt.getLong(_columnIndexOfIsActive));
          final String _tmpImg_full_url;
          if (_stmt.isNull(_columnIndexOfImgFullUrl)) {
            _tmpImg_full_url = null;
          } else {
            _tmpImg_full_url = _stmt.getText(_columnIndexOfImgFullUrl);
          }
          final List<DealItem> _tmpItems;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfItems)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfItems);
          }
          _tmpItems = __dealItemListConverter.toDealItems(_tmp_2);
          final double _tmpPosition;
          _tmpPosition = _stmt.getDouble(_columnIndexOfPosition);
          final String _tmpTable_price;
          if (_stmt.isNull(_columnIndexOfTablePrice)) {
            _tmpTable_price = null;
          } else {
            _tmpTable_price = _stmt.getText(_columnIndexOfTablePrice);
          }
          final String _tmpCollect_price;
          if (_stmt.isNull(_columnIndexOfCollectPrice)) {
            _tmpCollect_price = null;
          } else {
            _tmpCollect_price = _stmt.getText(_columnIndexOfCollectPrice);
          }
          final String _tmpDelivery_price;
          if (_stmt.isNull(_columnIndexOfDeliveryPrice)) {
            _tmpDelivery_price = null;
          } else {
            _tmpDelivery_price = _stmt.getText(_columnIndexOfDeliveryPrice);
          }
          final SyncAction _tmpSync_action;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action = __syncActionConverter.toSyncAction(_tmp_4);
          _result.add(new Deal(_tmpId,_tmpName,_tmpDescription,_tmpIs_active,_tmpImg_full_url,_tmpItems,_tmpPosition,_tmpTable_price,_tmpCollect_price,_tmpDelivery_price,_tmpSync_action));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // DELETE with no WHERE removes every row; a single step runs it inside a write transaction. The
  // write invalidates ItemTable, so getAllItem's LiveData re-runs and emits an empty list.
  @Override
  public Object clearItems(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM ItemTable";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empties CategoryTable the same way; isNotEmpty reports false after this completes.
  @Override
  public Object clearCategories(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM CategoryTable";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empties IngredientTable. getAllIngredientCategory watches this table, so it re-runs and emits
  // categories with empty ingredient lists.
  @Override
  public Object clearIngredients(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM IngredientTable";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empties IngredientCategoryTable; it runs as a separate statement from the ingredient delete,
  // with no combined transaction at this level.
  @Override
  public Object clearIngredientCategories(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM IngredientCategoryTable";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empties DealTable the same way.
  @Override
  public Object clearDeals(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM DealTable";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list, so this DAO asks the database builder for no provided converter
  // instances; it creates every converter it uses in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists in _map with the IngredientTable rows whose category_id equals a key. It adds
  // to those lists in place and returns nothing, so the caller reads the results from the lists it
  // put in.
  private void fetchRelationshipIngredientTableAscomDradalixAndroidModelResultIngredient(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<Ingredient>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so no query runs and every list stays as it was.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bound arguments: split the map and fetch in chunks
    if (_map.size() > 999) {
      // Room's helper passes sub-maps of at most 999 keys back into this method. For example,
      // 2,500 keys become three calls with 999, 999 and 502 keys. The sub-maps hold the caller's
      // own list objects, so rows land in the original lists, and the recursion stops because each
      // chunk takes the path below.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchRelationshipIngredientTableAscomDradalixAndroidModelResultIngredient(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The explicit column list fixes the result positions. The hard-coded indexes 0 to 9 below
    // depend on this exact order.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`img_full_url`,`is_spicy`,`tags`,`categories`,`position`,`category_id`,`sync_action` FROM `IngredientTable` WHERE `category_id` IN (");
    // One placeholder per key: three category ids, for example, give IN (?,?,?).
    final int _inputSize = __mapKeySet == null ? 1 : __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    if (__mapKeySet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys are bound in the order the set iterates, starting at 1, so each placeholder receives
      // exactly one key.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    try {
      // category_id is found by name to decide which list a row belongs to. With this select list
      // it is position 8, the same column that is converted again later as the ingredient's own
      // category_id.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "category_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions mirror the SELECT list above and are not looked up by name, unlike the
      // top-level queries.
      final int _columnIndexOfId = 0;
      final int _columnIndexOfName = 1;
      final int _columnIndexOfDescription = 2;
      final int _columnIndexOfImgFullUrl = 3;
      final int _columnIndexOfIsSpicy = 4;
      final int _columnIndexOfTags = 5;
      final int _columnIndexOfCategories = 6;
      final int _columnIndexOfPosition = 7;
      final int _columnIndexOfCategoryId = 8;
      final int _columnIndexOfSyncAction = 9;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows whose category_id is NULL, or has no list in _map, are skipped rather than added
        // anywhere.
        if (_tmpKey != null) {
          final ArrayList<Ingredient> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Ingredient _item_1;
            final UUID _tmpId;
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfId);
            }
            _tmpId = __uUIDConverter.toUUID(_tmp);
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            final String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }
            final String _tmpImg_full_url;
            if (_stmt.isNull(_columnIndexOfImgFullUrl)) {
              _tmpImg_full_url = null;
            } else {
              _tmpImg_full_url = _stmt.getText(_columnIndexOfImgFullUrl);
            }
            final int _tmpIs_spicy;
            _tmpIs_spicy = (int) (_stmt.getLong(_columnIndexOfIsSpicy));
            final List<IngredientTag> _tmpTags;
            final String _tmp_2;
            if (_stmt.isNull(_columnIndexOfTags)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfTags);
            }
            _tmpTags = __ingredientTagListConverter.toIngredientTags(_tmp_2);
            final List<IngredientInCategory> _tmpCategories;
            final String _tmp_4;
            if (_stmt.isNull(_columnIndexOfCategories)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfCategories);
            }
            _tmpCategories = __ingredientInCategoryListConverter.toIngredientCategories(_tmp_4);
            final double _tmpPosition;
            _tmpPosition = _stmt.getDouble(_columnIndexOfPosition);
            final UUID _tmpCategory_id;
            final String _tmp_6;
            if (_stmt.isNull(_columnIndexOfCategoryId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfCategoryId);
            }
            _tmpCategory_id = __uUIDConverter.toUUID(_tmp_6);
            final SyncAction _tmpSync_action;
            final String _tmp_8;
            if (_stmt.isNull(_columnIndexOfSyncAction)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _stmt.getText(_columnIndexOfSyncAction);
            }
            _tmpSync_action = __syncActionConverter.toSyncAction(_tmp_8);
            // Ingredients are appended in the order the query returns them. There is no ORDER BY,
            // so the order within each list is not sorted by position.
            _item_1 = new Ingredient(_tmpId,_tmpName,_tmpDescription,_tmpImg_full_url,_tmpIs_spicy,_tmpTags,_tmpCategories,_tmpPosition,_tmpCategory_id,_tmpSync_action);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closed in finally, so the statement is released even when reading a row or a converter
      // throws.
      _stmt.close();
    }
  }
}
