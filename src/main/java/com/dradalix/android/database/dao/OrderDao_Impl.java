/*
 * Stores, reads and watches Order rows in the SQLite table OrderTable through Room, mapping each
 * Order to 29 columns and back. Writes use three adapters built in the constructor. Their bind
 * methods fill placeholders in the order of their SQL column lists and use the converter fields to
 * turn UUIDs, enums, customer info and log lists into text. Suspending calls run through
 * DBUtil.performSuspending, while the LiveData queries are run again by the database's
 * invalidation tracker when OrderTable changes. Every full-row read finds columns by name and
 * passes 29 values to the Order constructor in one fixed order.
 */
package com.dradalix.android.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dradalix.android.model.converter.OrderCustomerConverter;
import com.dradalix.android.model.converter.OrderHistoryListConverter;
import com.dradalix.android.model.converter.OrderStatusConverter;
import com.dradalix.android.model.converter.OrderTypeConverter;
import com.dradalix.android.model.converter.PaymentLogListConverter;
import com.dradalix.android.model.converter.RefundLogListConverter;
import com.dradalix.android.model.converter.SyncActionConverter;
import com.dradalix.android.model.converter.UUIDConverter;
import com.dradalix.android.model.enums.OrderStatus;
import com.dradalix.android.model.enums.OrderType;
import com.dradalix.android.model.enums.SyncAction;
import com.dradalix.android.model.result.Order;
import com.dradalix.android.model.result.OrderCustomerInfo;
import com.dradalix.android.model.result.OrderHistory;
import com.dradalix.android.model.result.PayLog;
import com.dradalix.android.model.result.RefundLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One instance holds a single set of converter objects and adapters that all its methods share,
 * and every method keeps its working values in local variables. The main rule to keep in step is
 * the column order: the adapters write it and the queries read it back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // The database every method works against. Suspending calls hand it to DBUtil, and the LiveData
  // methods ask its invalidation tracker to run their query again when OrderTable is written. It
  // is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Turns UUIDs into the text stored in the id, customer_id and customer_address_id columns, and
  // back again. getById and getComparableById also use it to turn their UUID argument into the
  // same text form, so their WHERE id = ? match compares text with text.
  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  // Maps the OrderType of an order to and from the text in column order_type. It is bound at
  // position 4 on insert and update and read back by toOrderType in every full-row query.
  private final OrderTypeConverter __orderTypeConverter = new OrderTypeConverter();

  // Converts the OrderCustomerInfo object to the single text value kept in customer_info (position
  // 8) and rebuilds it on read, so the whole customer record lives inside one column of the order
  // row.
  private final OrderCustomerConverter __orderCustomerConverter = new OrderCustomerConverter();

  // Converts OrderStatus to and from the status text column, which is position 18 in both the
  // insert and the update statements.
  private final OrderStatusConverter __orderStatusConverter = new OrderStatusConverter();

  // Turns the list of OrderHistory entries into one text value for order_histories (position 24)
  // and back. getComparableById only returns a row whose stored text here is neither NULL nor the
  // word null.
  private final OrderHistoryListConverter __orderHistoryListConverter = new OrderHistoryListConverter();

  // Converts SyncAction to and from the sync_action text column at position 25 of the insert and
  // update statements.
  private final SyncActionConverter __syncActionConverter = new SyncActionConverter();

  // Packs the PayLog list into the payments text column (position 27) and unpacks it on read.
  // getComparableById filters on the stored text of this column as well.
  private final PaymentLogListConverter __paymentLogListConverter = new PaymentLogListConverter();

  // Packs the RefundLog list into the refunds text column (position 28) and unpacks it on read.
  // The NULL and null-text filter of getComparableById applies to it too.
  private final RefundLogListConverter __refundLogListConverter = new RefundLogListConverter();

  // Runs the INSERT OR IGNORE statement for insert. Its bind method fills 29 placeholders, whose
  // positions must stay in the same order as the column list in its createQuery.
  private final EntityInsertAdapter<Order> __insertAdapterOfOrder;

  // Runs DELETE for delete and binds only the id. Rows are matched purely on their key, and every
  // other field of the passed Order is ignored.
  private final EntityDeleteOrUpdateAdapter<Order> __deleteAdapterOfOrder;

  // Runs UPDATE OR IGNORE for update with 30 placeholders: 29 for the SET list and a last one for
  // the WHERE id match.
  private final EntityDeleteOrUpdateAdapter<Order> __updateAdapterOfOrder;

  // Builds the three adapters as anonymous classes that read the converter fields. Those fields
  // are initialised at declaration, and Java runs that before the constructor body, so the
  // converters already exist when any bind runs.
  public OrderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE makes SQLite skip a new row that would break a constraint, such as a
    // duplicate primary key, without raising an error. The row already stored under that key is
    // kept unchanged, so insert never overwrites an existing order.
    this.__insertAdapterOfOrder = new EntityInsertAdapter<Order>() {
      // Fills placeholder n with the n-th column of the list in createQuery: position 1 is id, 13
      // is service_charge and 29 is synced_at. Adding, removing or reordering a column means
      // changing both the list and every index after it; otherwise values land in the wrong
      // columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Order entity) {
        // A null converter result binds SQL NULL at position 1 rather than text. The same
        // check-then-bind pattern repeats for every nullable field, so a missing value is stored
        // as NULL and read back as null by the isNull checks in the queries.
        final String _tmp =  __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        // daily_count is plain text with no converter. getLastDailyCount later strips a prefix
        // from it and casts the rest to a number, so the text written here is what that count is
        // computed from.
        if (entity.getDaily_count() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDaily_count());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        // The order type goes through its converter before binding. A null converter result binds
        // NULL at position 4 instead of text.
        final String _tmp_1 =  __orderTypeConverter.fromOrderType(entity.getOrder_type());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        // table_number is a nullable Integer stored as an SQLite integer. It is unboxed only on
        // the non-null branch, so an order without a table is stored as NULL instead of throwing a
        // NullPointerException on unboxing.
        if (entity.getTable_number() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTable_number());
        }
        // customer_id and customer_address_id pass through the same UUID converter as id, so their
        // stored text has the same form as the key column.
        final String _tmp_2 =  __uUIDConverter.fromUUID(entity.getCustomer_id());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        final String _tmp_3 =  __uUIDConverter.fromUUID(entity.getCustomer_address_id());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_3);
        }
        // The customer info object becomes one text value at position 8. The queries rebuild it
        // with toOrderCustomer from the same converter.
        final String _tmp_4 =  __orderCustomerConverter.fromOrderCustomer(entity.getCustomer_info());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_4);
        }
        // vat_percent follows the same nullable-integer rule as table_number. A null stays NULL,
        // and the queries read it back into an Integer with a narrowing cast.
        if (entity.getVat_percent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getVat_percent());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDiscount());
        }
        if (entity.getDiscount_type() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDiscount_type());
        }
        if (entity.getDiscount_reason() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDiscount_reason());
        }
        // service_charge is bound with no null check, and the queries read it into a plain int, so
        // it always has a value in both directions. A stored NULL would come back as 0, because
        // SQLite returns 0 when a NULL is read as an integer.
        statement.bindLong(13, entity.getService_charge());
        if (entity.getSource() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSource());
        }
        // delivery_date is kept as text. getAll, getAllAvailable and getLastDailyCount pass it
        // through SQLite's datetime or date functions, so only text those functions can parse
        // takes part in their sorting and filtering.
        if (entity.getDelivery_date() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDelivery_date());
        }
        // delivery_charge is the one field stored as a REAL, through bindDouble. A null binds
        // NULL, and the queries read it back with getDouble into a Double.
        if (entity.getDelivery_charge() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getDelivery_charge());
        }
        if (entity.getDelivery_postal_code() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDelivery_postal_code());
        }
        final String _tmp_5 =  __orderStatusConverter.fromOrderStatus(entity.getStatus());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        // The three flags at positions 19 to 21 are stored as integers with no null check.
        // getActiveOrderIds and getAllAvailable test is_order_active = 1, so only the exact value
        // 1 counts there; a stored 2 or -1 would be skipped.
        statement.bindLong(19, entity.is_pre_order());
        statement.bindLong(20, entity.is_seen());
        statement.bindLong(21, entity.is_order_active());
        if (entity.getCreated_at() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getUpdated_at());
        }
        // The history, payment and refund lists (positions 24, 27 and 28) each become one text
        // value through their converter. Whatever text a converter returns for a list is what
        // getComparableById later tests against NULL and the word null.
        final String _tmp_6 =  __orderHistoryListConverter.fromOrderHistories(entity.getOrder_histories());
        if (_tmp_6 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_6);
        }
        final String _tmp_7 =  __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_7);
        }
        // deleted_at is text. getActiveOrderIds, getAll and getAllAvailable keep only rows where
        // it is NULL, so any non-null value here hides the order from them, while getById still
        // returns it.
        if (entity.getDeleted_at() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeleted_at());
        }
        final String _tmp_8 =  __paymentLogListConverter.fromPaymentLogs(entity.getPayments());
        if (_tmp_8 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_8);
        }
        final String _tmp_9 =  __refundLogListConverter.fromRefundLogs(entity.getRefunds());
        if (_tmp_9 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_9);
        }
        // synced_at is the last of the 29 values. The number of bind calls must equal the 29
        // placeholders in createQuery: an unbound placeholder is NULL in SQLite, and a bind past
        // the last one fails.
        if (entity.getSynced_at() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getSynced_at());
        }
      }

      @Override
      protected @NonNull String createQuery() {
        // The column list has 29 names and 29 question marks, and the n-th name pairs with the
        // n-th bind above. The queries below read the same column names back by name, so a renamed
        // column has to be renamed in both places.
        return "INSERT OR IGNORE INTO `OrderTable` (`id`,`daily_count`,`description`,`order_type`,`table_number`,`customer_id`,`customer_address_id`,`customer_info`,`vat_percent`,`discount`,`discount_type`,`discount_reason`,`service_charge`,`source`,`delivery_date`,`delivery_charge`,`delivery_postal_code`,`status`,`is_pre_order`,`is_seen`,`is_order_active`,`created_at`,`updated_at`,`order_histories`,`sync_action`,`deleted_at`,`payments`,`refunds`,`synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete adapter's statement touches only the row whose id text equals the converted id of
    // the passed order.
    this.__deleteAdapterOfOrder = new EntityDeleteOrUpdateAdapter<Order>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Order entity) {
        // If the id converts to null, NULL is bound. Since `id = NULL` is never true in SQL, the
        // delete then removes nothing and raises no error.
        final String _tmp =  __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
      }

      @Override
      protected @NonNull String createQuery() {
        // Only the key is bound. If no row has that id, nothing changes and no error is raised.
        return "DELETE FROM `OrderTable` WHERE `id` = ?";
      }
    };
    // The update adapter rewrites every column of the row matched by id with the values of the
    // passed Order, including fields the caller did not change.
    this.__updateAdapterOfOrder = new EntityDeleteOrUpdateAdapter<Order>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Order entity) {
        // Positions 1 to 29 follow the same order and null rules as the insert binding; only
        // position 30 is new.
        final String _tmp =  __uUIDConverter.fromUUID(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        if (entity.getDaily_count() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDaily_count());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        final String _tmp_1 =  __orderTypeConverter.fromOrderType(entity.getOrder_type());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        if (entity.getTable_number() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getTable_number());
        }
        final String _tmp_2 =  __uUIDConverter.fromUUID(entity.getCustomer_id());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_2);
        }
        final String _tmp_3 =  __uUIDConverter.fromUUID(entity.getCustomer_address_id());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, _tmp_3);
        }
        final String _tmp_4 =  __orderCustomerConverter.fromOrderCustomer(entity.getCustomer_info());
        if (_tmp_4 == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, _tmp_4);
        }
        if (entity.getVat_percent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getVat_percent());
        }
        if (entity.getDiscount() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getDiscount());
        }
        if (entity.getDiscount_type() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getDiscount_type());
        }
        if (entity.getDiscount_reason() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDiscount_reason());
        }
        statement.bindLong(13, entity.getService_charge());
        if (entity.getSource() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getSource());
        }
        if (entity.getDelivery_date() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getDelivery_date());
        }
        if (entity.getDelivery_charge() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getDelivery_charge());
        }
        if (entity.getDelivery_postal_code() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDelivery_postal_code());
        }
        final String _tmp_5 =  __orderStatusConverter.fromOrderStatus(entity.getStatus());
        if (_tmp_5 == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, _tmp_5);
        }
        statement.bindLong(19, entity.is_pre_order());
        statement.bindLong(20, entity.is_seen());
        statement.bindLong(21, entity.is_order_active());
        if (entity.getCreated_at() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getCreated_at());
        }
        if (entity.getUpdated_at() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getUpdated_at());
        }
        final String _tmp_6 =  __orderHistoryListConverter.fromOrderHistories(entity.getOrder_histories());
        if (_tmp_6 == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, _tmp_6);
        }
        final String _tmp_7 =  __syncActionConverter.fromSyncAction(entity.getSync_action());
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, _tmp_7);
        }
        if (entity.getDeleted_at() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getDeleted_at());
        }
        final String _tmp_8 =  __paymentLogListConverter.fromPaymentLogs(entity.getPayments());
        if (_tmp_8 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_8);
        }
        final String _tmp_9 =  __refundLogListConverter.fromRefundLogs(entity.getRefunds());
        if (_tmp_9 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_9);
        }
        if (entity.getSynced_at() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getSynced_at());
        }
        // Position 30 is the WHERE id = ? key, bound from the same getId value as position 1. SET
        // id = ? therefore writes back the id the row already has, and the row's key does not
        // move. A null id binds NULL, and then no row matches.
        final String _tmp_10 =  __uUIDConverter.fromUUID(entity.getId());
        if (_tmp_10 == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, _tmp_10);
        }
      }

      @Override
      protected @NonNull String createQuery() {
        // OR IGNORE means an update that would break a constraint leaves that row as it was
        // instead of failing. An id with no row updates zero rows, also without an error, so
        // update never creates an order.
        return "UPDATE OR IGNORE `OrderTable` SET `id` = ?,`daily_count` = ?,`description` = ?,`order_type` = ?,`table_number` = ?,`customer_id` = ?,`customer_address_id` = ?,`customer_info` = ?,`vat_percent` = ?,`discount` = ?,`discount_type` = ?,`discount_reason` = ?,`service_charge` = ?,`source` = ?,`delivery_date` = ?,`delivery_charge` = ?,`delivery_postal_code` = ?,`status` = ?,`is_pre_order` = ?,`is_seen` = ?,`is_order_active` = ?,`created_at` = ?,`updated_at` = ?,`order_histories` = ?,`sync_action` = ?,`deleted_at` = ?,`payments` = ?,`refunds` = ?,`synced_at` = ? WHERE `id` = ?";
      }
    };
  }

  // Implements a Kotlin suspend function seen from Java. The returned Object is either the result
  // or the coroutine suspension marker, and the row id is delivered through $completion.
  @Override
  public Object insert(final Order order, final Continuation<? super Long> $completion) {
    // The null check runs before any database work is scheduled, so a null order fails at once
    // with NullPointerException and nothing is written.
    if (order == null) throw new NullPointerException();
    // The flags false and true ask for a writable connection and run the block in a transaction,
    // so the insert is applied whole or not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId binds the order through the adapter's bind method, executes the INSERT
      // OR IGNORE and hands back a Long row id for $completion.
      return __insertAdapterOfOrder.insertAndReturnId(_connection, order);
    }, $completion);
  }

  // Removes the stored row whose id matches the id of the passed order and completes with Unit.
  @Override
  public Object delete(final Order order, final Continuation<? super Unit> $completion) {
    // This is the same early null check as in insert: a null order throws before the database is
    // touched.
    if (order == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds the id and executes the DELETE. Its count of affected rows is not used, and
      // Unit is returned because the Kotlin function has no result.
      __deleteAdapterOfOrder.handle(_connection, order);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Overwrites the stored row whose id equals the order's id, using every field of the order,
  // inside a write transaction like insert.
  @Override
  public Object update(final Order order, final Continuation<? super Unit> $completion) {
    if (order == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle binds all 30 values and executes the UPDATE. As with delete, the number of changed
      // rows is dropped, so callers cannot tell whether any row matched.
      __updateAdapterOfOrder.handle(_connection, order);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Tells whether OrderTable holds at least one row. The query has no filter, so rows whose
  // deleted_at is set also count.
  @Override
  public Object isNotEmpty(final Continuation<? super Boolean> $completion) {
    // EXISTS stops at the first row it finds. It always yields exactly one row, holding 1 when
    // OrderTable has any row and 0 when it is empty.
    final String _sql = "SELECT EXISTS(SELECT * FROM OrderTable)";
    // Runs read-only and without a transaction: the flags true, false are the reverse of those the
    // write methods pass.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Boolean _result;
        // The integer is narrowed to int and compared with zero, so 1 gives true and 0 gives
        // false. The null branches apply only if the step finds no row or the value is NULL.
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
        // The Boolean goes to $completion. The statement is closed in finally even if reading
        // throws.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns a LiveData that runs the lookup again whenever OrderTable changes while it is
  // observed. It emits the row for orderId, or null when none matches.
  @Override
  public LiveData<Order> getSingle(final String orderId) {
    // orderId is compared as raw text with the stored id, so it must use the same text form the
    // UUID converter writes. LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM OrderTable WHERE id = ? LIMIT 1";
    // The table array tells the invalidation tracker which table to watch, so any write to
    // OrderTable, even to another row, makes the query run again. The false flag means the block
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OrderTable"}, false, __connection -> {
      // Each run prepares a new statement and closes it in finally, so nothing stays open between
      // runs of the LiveData.
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null orderId binds NULL, and since id = NULL never matches in SQL, the LiveData then
        // emits null.
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, orderId);
        }
        // Column positions are looked up by name once per run, before stepping, so the mapping
        // does not depend on the column order of SELECT *. getColumnIndexOrThrow throws if a
        // column is missing from the result.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDailyCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daily_count");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_type");
        final int _columnIndexOfTableNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_number");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
        final int _columnIndexOfCustomerAddressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_address_id");
        final int _columnIndexOfCustomerInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_info");
        final int _columnIndexOfVatPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat_percent");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_type");
        final int _columnIndexOfDiscountReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_reason");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDeliveryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_date");
        final int _columnIndexOfDeliveryCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_charge");
        final int _columnIndexOfDeliveryPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_postal_code");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfIsPreOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order");
        final int _columnIndexOfIsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_seen");
        final int _columnIndexOfIsOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_order_active");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfOrderHistories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_histories");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
        final int _columnIndexOfPayments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payments");
        final int _columnIndexOfRefunds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refunds");
        final int _columnIndexOfSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synced_at");
        final Order _result;
        // Only the first step is read. When no row matches, step returns false and the LiveData
        // value becomes null.
        if (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp;
          // Each nullable column is tested with isNull before it is read, so a NULL stays null
          // instead of being read as text. The text then goes through the matching converter, here
          // back into a UUID.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId =  __uUIDConverter.toUUID(_tmp);
          final String _tmpDaily_count;
          if (_stmt.isNull(_columnIndexOfDailyCount)) {
            _tmpDaily_count = null;
          } else {
            _tmpDaily_count = _stmt.getText(_columnIndexOfDailyCount);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final OrderType _tmpOrder_type;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOrderType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOrderType);
          }
          // The stored text goes back through the order-type converter. The same converter
          // instance wrote it in the adapters, so both directions agree on the text form.
          _tmpOrder_type =  __orderTypeConverter.toOrderType(_tmp_2);
          final Integer _tmpTable_number;
          if (_stmt.isNull(_columnIndexOfTableNumber)) {
            _tmpTable_number = null;
          } else {
            // getLong returns a 64-bit value, and the cast keeps only its low 32 bits, so a stored
            // integer above Integer.MAX_VALUE would wrap. For example, 2147483648 becomes
            // -2147483648.
            _tmpTable_number = (int) (_stmt.getLong(_columnIndexOfTableNumber));
          }
          final UUID _tmpCustomer_id;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomerId);
          }
          _tmpCustomer_id =  __uUIDConverter.toUUID(_tmp_4);
          final UUID _tmpCustomer_address_id;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfCustomerAddressId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCustomerAddressId);
          }
          _tmpCustomer_address_id =  __uUIDConverter.toUUID(_tmp_5);
          final OrderCustomerInfo _tmpCustomer_info;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCustomerInfo)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCustomerInfo);
          }
          // The customer_info text is rebuilt into an OrderCustomerInfo by the same converter that
          // wrote it at position 8.
          _tmpCustomer_info =  __orderCustomerConverter.toOrderCustomer(_tmp_6);
          final Integer _tmpVat_percent;
          if (_stmt.isNull(_columnIndexOfVatPercent)) {
            _tmpVat_percent = null;
          } else {
            _tmpVat_percent = (int) (_stmt.getLong(_columnIndexOfVatPercent));
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpDiscount_type;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscount_type = null;
          } else {
            _tmpDiscount_type = _stmt.getText(_columnIndexOfDiscountType);
          }
          final String _tmpDiscount_reason;
          if (_stmt.isNull(_columnIndexOfDiscountReason)) {
            _tmpDiscount_reason = null;
          } else {
            _tmpDiscount_reason = _stmt.getText(_columnIndexOfDiscountReason);
          }
          final int _tmpService_charge;
          // There is no isNull check here: service_charge goes into a plain int, and SQLite reads
          // a NULL in this column as 0.
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDelivery_date;
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDelivery_date = null;
          } else {
            _tmpDelivery_date = _stmt.getText(_columnIndexOfDeliveryDate);
          }
          final Double _tmpDelivery_charge;
          if (_stmt.isNull(_columnIndexOfDeliveryCharge)) {
            _tmpDelivery_charge = null;
          } else {
            _tmpDelivery_charge = _stmt.getDouble(_columnIndexOfDeliveryCharge);
          }
          final String _tmpDelivery_postal_code;
          if (_stmt.isNull(_columnIndexOfDeliveryPostalCode)) {
            _tmpDelivery_postal_code = null;
          } else {
            _tmpDelivery_postal_code = _stmt.getText(_columnIndexOfDeliveryPostalCode);
          }
          final OrderStatus _tmpStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus =  __orderStatusConverter.toOrderStatus(_tmp_7);
          final int _tmpIs_pre_order;
          // The three flags are read straight into ints with no null check, mirroring how they are
          // bound, so a NULL would read as 0.
          _tmpIs_pre_order = (int) (_stmt.getLong(_columnIndexOfIsPreOrder));
          final int _tmpIs_seen;
          _tmpIs_seen = (int) (_stmt.getLong(_columnIndexOfIsSeen));
          final int _tmpIs_order_active;
          _tmpIs_order_active = (int) (_stmt.getLong(_columnIndexOfIsOrderActive));
          final String _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final List<OrderHistory> _tmpOrder_histories;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfOrderHistories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOrderHistories);
          }
          // The list columns are decoded only after the NULL check, each by the converter that
          // encoded it in the adapters.
          _tmpOrder_histories =  __orderHistoryListConverter.toOrderHistories(_tmp_9);
          final SyncAction _tmpSync_action;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action =  __syncActionConverter.toSyncAction(_tmp_10);
          final String _tmpDeleted_at;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
          }
          final List<PayLog> _tmpPayments;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfPayments)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfPayments);
          }
          _tmpPayments =  __paymentLogListConverter.toPaymentLogs(_tmp_11);
          final List<RefundLog> _tmpRefunds;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfRefunds)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfRefunds);
          }
          _tmpRefunds =  __refundLogListConverter.toRefundLogs(_tmp_12);
          final String _tmpSynced_at;
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null;
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt);
          }
          // The 29 arguments follow the constructor's parameter order. Swapping two of the same
          // type, such as two Strings, would still compile but mix up the fields. This
          // construction is repeated in six full-row reads, so a change to Order's constructor has
          // to be made in all of them.
          _result = new Order(_tmpId,_tmpDaily_count,_tmpDescription,_tmpOrder_type,_tmpTable_number,_tmpCustomer_id,_tmpCustomer_address_id,_tmpCustomer_info,_tmpVat_percent,_tmpDiscount,_tmpDiscount_type,_tmpDiscount_reason,_tmpService_charge,_tmpSource,_tmpDelivery_date,_tmpDelivery_charge,_tmpDelivery_postal_code,_tmpStatus,_tmpIs_pre_order,_tmpIs_seen,_tmpIs_order_active,_tmpCreated_at,_tmpUpdated_at,_tmpOrder_histories,_tmpSync_action,_tmpDeleted_at,_tmpPayments,_tmpRefunds,_tmpSynced_at);
        } else {
          // No row gives a null result, which the LiveData passes on to its observers as a null
          // value.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Uses the same SQL, binding and row mapping as getSingle. Both emit null when no row has the
  // given id, so the two methods behave the same for a missing order.
  @Override
  public LiveData<Order> getSingleOrNull(final String orderId) {
    final String _sql = "SELECT * FROM OrderTable WHERE id = ? LIMIT 1";
    // Watches OrderTable the same way as getSingle. Each returned LiveData runs its own copy of
    // the query after every write to the table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OrderTable"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in getSingle, a null orderId binds NULL and yields a null value, not an error.
        if (orderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, orderId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDailyCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daily_count");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_type");
        final int _columnIndexOfTableNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_number");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
        final int _columnIndexOfCustomerAddressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_address_id");
        final int _columnIndexOfCustomerInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_info");
        final int _columnIndexOfVatPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat_percent");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_type");
        final int _columnIndexOfDiscountReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_reason");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDeliveryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_date");
        final int _columnIndexOfDeliveryCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_charge");
        final int _columnIndexOfDeliveryPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_postal_code");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfIsPreOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order");
        final int _columnIndexOfIsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_seen");
        final int _columnIndexOfIsOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_order_active");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfOrderHistories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_histories");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
        final int _columnIndexOfPayments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payments");
        final int _columnIndexOfRefunds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refunds");
        final int _columnIndexOfSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synced_at");
        final Order _result;
        if (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId =  __uUIDConverter.toUUID(_tmp);
          final String _tmpDaily_count;
          if (_stmt.isNull(_columnIndexOfDailyCount)) {
            _tmpDaily_count = null;
          } else {
            _tmpDaily_count = _stmt.getText(_columnIndexOfDailyCount);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final OrderType _tmpOrder_type;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOrderType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOrderType);
          }
          _tmpOrder_type =  __orderTypeConverter.toOrderType(_tmp_2);
          final Integer _tmpTable_number;
          if (_stmt.isNull(_columnIndexOfTableNumber)) {
            _tmpTable_number = null;
          } else {
            _tmpTable_number = (int) (_stmt.getLong(_columnIndexOfTableNumber));
          }
          final UUID _tmpCustomer_id;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomerId);
          }
          _tmpCustomer_id =  __uUIDConverter.toUUID(_tmp_4);
          final UUID _tmpCustomer_address_id;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfCustomerAddressId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCustomerAddressId);
          }
          _tmpCustomer_address_id =  __uUIDConverter.toUUID(_tmp_5);
          final OrderCustomerInfo _tmpCustomer_info;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCustomerInfo)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCustomerInfo);
          }
          _tmpCustomer_info =  __orderCustomerConverter.toOrderCustomer(_tmp_6);
          final Integer _tmpVat_percent;
          if (_stmt.isNull(_columnIndexOfVatPercent)) {
            _tmpVat_percent = null;
          } else {
            _tmpVat_percent = (int) (_stmt.getLong(_columnIndexOfVatPercent));
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpDiscount_type;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscount_type = null;
          } else {
            _tmpDiscount_type = _stmt.getText(_columnIndexOfDiscountType);
          }
          final String _tmpDiscount_reason;
          if (_stmt.isNull(_columnIndexOfDiscountReason)) {
            _tmpDiscount_reason = null;
          } else {
            _tmpDiscount_reason = _stmt.getText(_columnIndexOfDiscountReason);
          }
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDelivery_date;
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDelivery_date = null;
          } else {
            _tmpDelivery_date = _stmt.getText(_columnIndexOfDeliveryDate);
          }
          final Double _tmpDelivery_charge;
          if (_stmt.isNull(_columnIndexOfDeliveryCharge)) {
            _tmpDelivery_charge = null;
          } else {
            _tmpDelivery_charge = _stmt.getDouble(_columnIndexOfDeliveryCharge);
          }
          final String _tmpDelivery_postal_code;
          if (_stmt.isNull(_columnIndexOfDeliveryPostalCode)) {
            _tmpDelivery_postal_code = null;
          } else {
            _tmpDelivery_postal_code = _stmt.getText(_columnIndexOfDeliveryPostalCode);
          }
          final OrderStatus _tmpStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus =  __orderStatusConverter.toOrderStatus(_tmp_7);
          final int _tmpIs_pre_order;
          _tmpIs_pre_order = (int) (_stmt.getLong(_columnIndexOfIsPreOrder));
          final int _tmpIs_seen;
          _tmpIs_seen = (int) (_stmt.getLong(_columnIndexOfIsSeen));
          final int _tmpIs_order_active;
          _tmpIs_order_active = (int) (_stmt.getLong(_columnIndexOfIsOrderActive));
          final String _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final List<OrderHistory> _tmpOrder_histories;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfOrderHistories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOrderHistories);
          }
          _tmpOrder_histories =  __orderHistoryListConverter.toOrderHistories(_tmp_9);
          final SyncAction _tmpSync_action;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action =  __syncActionConverter.toSyncAction(_tmp_10);
          final String _tmpDeleted_at;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
          }
          final List<PayLog> _tmpPayments;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfPayments)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfPayments);
          }
          _tmpPayments =  __paymentLogListConverter.toPaymentLogs(_tmp_11);
          final List<RefundLog> _tmpRefunds;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfRefunds)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfRefunds);
          }
          _tmpRefunds =  __refundLogListConverter.toRefundLogs(_tmp_12);
          final String _tmpSynced_at;
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null;
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt);
          }
          _result = new Order(_tmpId,_tmpDaily_count,_tmpDescription,_tmpOrder_type,_tmpTable_number,_tmpCustomer_id,_tmpCustomer_address_id,_tmpCustomer_info,_tmpVat_percent,_tmpDiscount,_tmpDiscount_type,_tmpDiscount_reason,_tmpService_charge,_tmpSource,_tmpDelivery_date,_tmpDelivery_charge,_tmpDelivery_postal_code,_tmpStatus,_tmpIs_pre_order,_tmpIs_seen,_tmpIs_order_active,_tmpCreated_at,_tmpUpdated_at,_tmpOrder_histories,_tmpSync_action,_tmpDeleted_at,_tmpPayments,_tmpRefunds,_tmpSynced_at);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // A suspending one-shot lookup by UUID: it runs once, read-only, and returns the Order or null
  // through $completion instead of watching the table.
  @Override
  public Object getById(final UUID id, final Continuation<? super Order> $completion) {
    // Unlike getSingle there is no LIMIT 1, but only the first row is read below, so at most one
    // Order comes back.
    final String _sql = "SELECT * FROM OrderTable WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The UUID is turned into text with the same converter that wrote the id column, so the
        // comparison is text against text. A null id becomes NULL and matches no row.
        final String _tmp =  __uUIDConverter.fromUUID(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDailyCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daily_count");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_type");
        final int _columnIndexOfTableNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_number");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
        final int _columnIndexOfCustomerAddressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_address_id");
        final int _columnIndexOfCustomerInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_info");
        final int _columnIndexOfVatPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat_percent");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_type");
        final int _columnIndexOfDiscountReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_reason");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDeliveryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_date");
        final int _columnIndexOfDeliveryCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_charge");
        final int _columnIndexOfDeliveryPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_postal_code");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfIsPreOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order");
        final int _columnIndexOfIsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_seen");
        final int _columnIndexOfIsOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_order_active");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfOrderHistories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_histories");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
        final int _columnIndexOfPayments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payments");
        final int _columnIndexOfRefunds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refunds");
        final int _columnIndexOfSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synced_at");
        final Order _result;
        // step advances to the first matching row. When it returns false, the result is null.
        if (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfId);
          }
          _tmpId =  __uUIDConverter.toUUID(_tmp_1);
          final String _tmpDaily_count;
          if (_stmt.isNull(_columnIndexOfDailyCount)) {
            _tmpDaily_count = null;
          } else {
            _tmpDaily_count = _stmt.getText(_columnIndexOfDailyCount);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final OrderType _tmpOrder_type;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOrderType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOrderType);
          }
          _tmpOrder_type =  __orderTypeConverter.toOrderType(_tmp_3);
          final Integer _tmpTable_number;
          if (_stmt.isNull(_columnIndexOfTableNumber)) {
            _tmpTable_number = null;
          } else {
            _tmpTable_number = (int) (_stmt.getLong(_columnIndexOfTableNumber));
          }
          final UUID _tmpCustomer_id;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCustomerId);
          }
          _tmpCustomer_id =  __uUIDConverter.toUUID(_tmp_5);
          final UUID _tmpCustomer_address_id;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCustomerAddressId)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCustomerAddressId);
          }
          _tmpCustomer_address_id =  __uUIDConverter.toUUID(_tmp_6);
          final OrderCustomerInfo _tmpCustomer_info;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfCustomerInfo)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfCustomerInfo);
          }
          _tmpCustomer_info =  __orderCustomerConverter.toOrderCustomer(_tmp_7);
          final Integer _tmpVat_percent;
          if (_stmt.isNull(_columnIndexOfVatPercent)) {
            _tmpVat_percent = null;
          } else {
            _tmpVat_percent = (int) (_stmt.getLong(_columnIndexOfVatPercent));
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpDiscount_type;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscount_type = null;
          } else {
            _tmpDiscount_type = _stmt.getText(_columnIndexOfDiscountType);
          }
          final String _tmpDiscount_reason;
          if (_stmt.isNull(_columnIndexOfDiscountReason)) {
            _tmpDiscount_reason = null;
          } else {
            _tmpDiscount_reason = _stmt.getText(_columnIndexOfDiscountReason);
          }
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDelivery_date;
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDelivery_date = null;
          } else {
            _tmpDelivery_date = _stmt.getText(_columnIndexOfDeliveryDate);
          }
          final Double _tmpDelivery_charge;
          if (_stmt.isNull(_columnIndexOfDeliveryCharge)) {
            _tmpDelivery_charge = null;
          } else {
            _tmpDelivery_charge = _stmt.getDouble(_columnIndexOfDeliveryCharge);
          }
          final String _tmpDelivery_postal_code;
          if (_stmt.isNull(_columnIndexOfDeliveryPostalCode)) {
            _tmpDelivery_postal_code = null;
          } else {
            _tmpDelivery_postal_code = _stmt.getText(_columnIndexOfDeliveryPostalCode);
          }
          final OrderStatus _tmpStatus;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus =  __orderStatusConverter.toOrderStatus(_tmp_8);
          final int _tmpIs_pre_order;
          _tmpIs_pre_order = (int) (_stmt.getLong(_columnIndexOfIsPreOrder));
          final int _tmpIs_seen;
          _tmpIs_seen = (int) (_stmt.getLong(_columnIndexOfIsSeen));
          final int _tmpIs_order_active;
          _tmpIs_order_active = (int) (_stmt.getLong(_columnIndexOfIsOrderActive));
          final String _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final List<OrderHistory> _tmpOrder_histories;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfOrderHistories)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfOrderHistories);
          }
          _tmpOrder_histories =  __orderHistoryListConverter.toOrderHistories(_tmp_10);
          final SyncAction _tmpSync_action;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action =  __syncActionConverter.toSyncAction(_tmp_11);
          final String _tmpDeleted_at;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
          }
          final List<PayLog> _tmpPayments;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfPayments)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfPayments);
          }
          _tmpPayments =  __paymentLogListConverter.toPaymentLogs(_tmp_12);
          final List<RefundLog> _tmpRefunds;
          final String _tmp_13;
          if (_stmt.isNull(_columnIndexOfRefunds)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfRefunds);
          }
          _tmpRefunds =  __refundLogListConverter.toRefundLogs(_tmp_13);
          final String _tmpSynced_at;
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null;
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt);
          }
          _result = new Order(_tmpId,_tmpDaily_count,_tmpDescription,_tmpOrder_type,_tmpTable_number,_tmpCustomer_id,_tmpCustomer_address_id,_tmpCustomer_info,_tmpVat_percent,_tmpDiscount,_tmpDiscount_type,_tmpDiscount_reason,_tmpService_charge,_tmpSource,_tmpDelivery_date,_tmpDelivery_charge,_tmpDelivery_postal_code,_tmpStatus,_tmpIs_pre_order,_tmpIs_seen,_tmpIs_order_active,_tmpCreated_at,_tmpUpdated_at,_tmpOrder_histories,_tmpSync_action,_tmpDeleted_at,_tmpPayments,_tmpRefunds,_tmpSynced_at);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Like getById, but returns null unless the order's three list columns each hold a stored value
  // other than NULL and other than the text null.
  @Override
  public Object getComparableById(final UUID id, final Continuation<? super Order> $completion) {
    // Each list column must be non-NULL and must not equal the text null. For example, a row with
    // payments stored as the text null and the other two filled gives no row, so the result is
    // null even though the id exists. IS NOT NULL alone would let that text through, because the
    // word null is not SQL NULL.
    final String _sql = "SELECT * FROM OrderTable WHERE id = ? AND order_histories IS NOT NULL AND order_histories != 'null' AND payments IS NOT NULL AND payments != 'null' AND refunds IS NOT NULL AND refunds != 'null'";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding is the same as in getById: the converted id text is the only parameter, at
        // position 1.
        final String _tmp =  __uUIDConverter.fromUUID(id);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDailyCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daily_count");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_type");
        final int _columnIndexOfTableNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_number");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
        final int _columnIndexOfCustomerAddressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_address_id");
        final int _columnIndexOfCustomerInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_info");
        final int _columnIndexOfVatPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat_percent");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_type");
        final int _columnIndexOfDiscountReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_reason");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDeliveryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_date");
        final int _columnIndexOfDeliveryCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_charge");
        final int _columnIndexOfDeliveryPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_postal_code");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfIsPreOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order");
        final int _columnIndexOfIsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_seen");
        final int _columnIndexOfIsOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_order_active");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfOrderHistories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_histories");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
        final int _columnIndexOfPayments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payments");
        final int _columnIndexOfRefunds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refunds");
        final int _columnIndexOfSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synced_at");
        final Order _result;
        // At most one row is read. When any of the six list conditions fails the step finds
        // nothing, and null is returned.
        if (_stmt.step()) {
          final UUID _tmpId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfId);
          }
          _tmpId =  __uUIDConverter.toUUID(_tmp_1);
          final String _tmpDaily_count;
          if (_stmt.isNull(_columnIndexOfDailyCount)) {
            _tmpDaily_count = null;
          } else {
            _tmpDaily_count = _stmt.getText(_columnIndexOfDailyCount);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final OrderType _tmpOrder_type;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOrderType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOrderType);
          }
          _tmpOrder_type =  __orderTypeConverter.toOrderType(_tmp_3);
          final Integer _tmpTable_number;
          if (_stmt.isNull(_columnIndexOfTableNumber)) {
            _tmpTable_number = null;
          } else {
            _tmpTable_number = (int) (_stmt.getLong(_columnIndexOfTableNumber));
          }
          final UUID _tmpCustomer_id;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCustomerId);
          }
          _tmpCustomer_id =  __uUIDConverter.toUUID(_tmp_5);
          final UUID _tmpCustomer_address_id;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCustomerAddressId)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCustomerAddressId);
          }
          _tmpCustomer_address_id =  __uUIDConverter.toUUID(_tmp_6);
          final OrderCustomerInfo _tmpCustomer_info;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfCustomerInfo)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfCustomerInfo);
          }
          _tmpCustomer_info =  __orderCustomerConverter.toOrderCustomer(_tmp_7);
          final Integer _tmpVat_percent;
          if (_stmt.isNull(_columnIndexOfVatPercent)) {
            _tmpVat_percent = null;
          } else {
            _tmpVat_percent = (int) (_stmt.getLong(_columnIndexOfVatPercent));
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpDiscount_type;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscount_type = null;
          } else {
            _tmpDiscount_type = _stmt.getText(_columnIndexOfDiscountType);
          }
          final String _tmpDiscount_reason;
          if (_stmt.isNull(_columnIndexOfDiscountReason)) {
            _tmpDiscount_reason = null;
          } else {
            _tmpDiscount_reason = _stmt.getText(_columnIndexOfDiscountReason);
          }
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDelivery_date;
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDelivery_date = null;
          } else {
            _tmpDelivery_date = _stmt.getText(_columnIndexOfDeliveryDate);
          }
          final Double _tmpDelivery_charge;
          if (_stmt.isNull(_columnIndexOfDeliveryCharge)) {
            _tmpDelivery_charge = null;
          } else {
            _tmpDelivery_charge = _stmt.getDouble(_columnIndexOfDeliveryCharge);
          }
          final String _tmpDelivery_postal_code;
          if (_stmt.isNull(_columnIndexOfDeliveryPostalCode)) {
            _tmpDelivery_postal_code = null;
          } else {
            _tmpDelivery_postal_code = _stmt.getText(_columnIndexOfDeliveryPostalCode);
          }
          final OrderStatus _tmpStatus;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus =  __orderStatusConverter.toOrderStatus(_tmp_8);
          final int _tmpIs_pre_order;
          _tmpIs_pre_order = (int) (_stmt.getLong(_columnIndexOfIsPreOrder));
          final int _tmpIs_seen;
          _tmpIs_seen = (int) (_stmt.getLong(_columnIndexOfIsSeen));
          final int _tmpIs_order_active;
          _tmpIs_order_active = (int) (_stmt.getLong(_columnIndexOfIsOrderActive));
          final String _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final List<OrderHistory> _tmpOrder_histories;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfOrderHistories)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfOrderHistories);
          }
          _tmpOrder_histories =  __orderHistoryListConverter.toOrderHistories(_tmp_10);
          final SyncAction _tmpSync_action;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action =  __syncActionConverter.toSyncAction(_tmp_11);
          final String _tmpDeleted_at;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
          }
          final List<PayLog> _tmpPayments;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfPayments)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfPayments);
          }
          _tmpPayments =  __paymentLogListConverter.toPaymentLogs(_tmp_12);
          final List<RefundLog> _tmpRefunds;
          final String _tmp_13;
          if (_stmt.isNull(_columnIndexOfRefunds)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfRefunds);
          }
          _tmpRefunds =  __refundLogListConverter.toRefundLogs(_tmp_13);
          final String _tmpSynced_at;
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null;
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt);
          }
          _result = new Order(_tmpId,_tmpDaily_count,_tmpDescription,_tmpOrder_type,_tmpTable_number,_tmpCustomer_id,_tmpCustomer_address_id,_tmpCustomer_info,_tmpVat_percent,_tmpDiscount,_tmpDiscount_type,_tmpDiscount_reason,_tmpService_charge,_tmpSource,_tmpDelivery_date,_tmpDelivery_charge,_tmpDelivery_postal_code,_tmpStatus,_tmpIs_pre_order,_tmpIs_seen,_tmpIs_order_active,_tmpCreated_at,_tmpUpdated_at,_tmpOrder_histories,_tmpSync_action,_tmpDeleted_at,_tmpPayments,_tmpRefunds,_tmpSynced_at);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the ids of orders whose deleted_at is NULL and whose is_order_active is 1, most
  // recently updated first, as raw text rather than UUIDs.
  @Override
  public Object getActiveOrderIds(final Continuation<? super List<String>> $completion) {
    // datetime(updated_at) turns the stored text into a normalised timestamp before sorting. A
    // value it cannot parse gives NULL, and SQLite sorts NULLs as smaller than any value, so those
    // rows come last in this DESC order.
    final String _sql = "SELECT id FROM OrderTable WHERE deleted_at IS NULL AND is_order_active = 1 ORDER BY datetime(updated_at) DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        // Each matching row adds one entry. With no matches the loop never runs, and an empty
        // list, not null, is returned.
        while (_stmt.step()) {
          final String _item;
          // The id is read at index 0, the only selected column. A NULL id would be added to the
          // list as null.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Watches every order whose deleted_at is NULL, active or not, and emits the whole list again
  // after each write to OrderTable.
  @Override
  public LiveData<List<Order>> getAll() {
    // Rows are sorted by datetime(delivery_date), latest delivery first. Orders whose
    // delivery_date is NULL or cannot be parsed sort to the end.
    final String _sql = "SELECT * FROM OrderTable WHERE deleted_at IS NULL ORDER BY datetime(delivery_date) DESC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"OrderTable"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDailyCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daily_count");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_type");
        final int _columnIndexOfTableNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_number");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
        final int _columnIndexOfCustomerAddressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_address_id");
        final int _columnIndexOfCustomerInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_info");
        final int _columnIndexOfVatPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat_percent");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_type");
        final int _columnIndexOfDiscountReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_reason");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDeliveryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_date");
        final int _columnIndexOfDeliveryCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_charge");
        final int _columnIndexOfDeliveryPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_postal_code");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfIsPreOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order");
        final int _columnIndexOfIsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_seen");
        final int _columnIndexOfIsOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_order_active");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfOrderHistories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_histories");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
        final int _columnIndexOfPayments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payments");
        final int _columnIndexOfRefunds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refunds");
        final int _columnIndexOfSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synced_at");
        // A fresh list is built on each run, so each emission is a new list, and a table with no
        // matching rows gives an empty list.
        final List<Order> _result = new ArrayList<Order>();
        while (_stmt.step()) {
          final Order _item;
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId =  __uUIDConverter.toUUID(_tmp);
          final String _tmpDaily_count;
          if (_stmt.isNull(_columnIndexOfDailyCount)) {
            _tmpDaily_count = null;
          } else {
            _tmpDaily_count = _stmt.getText(_columnIndexOfDailyCount);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final OrderType _tmpOrder_type;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOrderType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOrderType);
          }
          _tmpOrder_type =  __orderTypeConverter.toOrderType(_tmp_2);
          final Integer _tmpTable_number;
          if (_stmt.isNull(_columnIndexOfTableNumber)) {
            _tmpTable_number = null;
          } else {
            _tmpTable_number = (int) (_stmt.getLong(_columnIndexOfTableNumber));
          }
          final UUID _tmpCustomer_id;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomerId);
          }
          _tmpCustomer_id =  __uUIDConverter.toUUID(_tmp_4);
          final UUID _tmpCustomer_address_id;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfCustomerAddressId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCustomerAddressId);
          }
          _tmpCustomer_address_id =  __uUIDConverter.toUUID(_tmp_5);
          final OrderCustomerInfo _tmpCustomer_info;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCustomerInfo)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCustomerInfo);
          }
          _tmpCustomer_info =  __orderCustomerConverter.toOrderCustomer(_tmp_6);
          final Integer _tmpVat_percent;
          if (_stmt.isNull(_columnIndexOfVatPercent)) {
            _tmpVat_percent = null;
          } else {
            _tmpVat_percent = (int) (_stmt.getLong(_columnIndexOfVatPercent));
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpDiscount_type;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscount_type = null;
          } else {
            _tmpDiscount_type = _stmt.getText(_columnIndexOfDiscountType);
          }
          final String _tmpDiscount_reason;
          if (_stmt.isNull(_columnIndexOfDiscountReason)) {
            _tmpDiscount_reason = null;
          } else {
            _tmpDiscount_reason = _stmt.getText(_columnIndexOfDiscountReason);
          }
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDelivery_date;
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDelivery_date = null;
          } else {
            _tmpDelivery_date = _stmt.getText(_columnIndexOfDeliveryDate);
          }
          final Double _tmpDelivery_charge;
          if (_stmt.isNull(_columnIndexOfDeliveryCharge)) {
            _tmpDelivery_charge = null;
          } else {
            _tmpDelivery_charge = _stmt.getDouble(_columnIndexOfDeliveryCharge);
          }
          final String _tmpDelivery_postal_code;
          if (_stmt.isNull(_columnIndexOfDeliveryPostalCode)) {
            _tmpDelivery_postal_code = null;
          } else {
            _tmpDelivery_postal_code = _stmt.getText(_columnIndexOfDeliveryPostalCode);
          }
          final OrderStatus _tmpStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus =  __orderStatusConverter.toOrderStatus(_tmp_7);
          final int _tmpIs_pre_order;
          _tmpIs_pre_order = (int) (_stmt.getLong(_columnIndexOfIsPreOrder));
          final int _tmpIs_seen;
          _tmpIs_seen = (int) (_stmt.getLong(_columnIndexOfIsSeen));
          final int _tmpIs_order_active;
          _tmpIs_order_active = (int) (_stmt.getLong(_columnIndexOfIsOrderActive));
          final String _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final List<OrderHistory> _tmpOrder_histories;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfOrderHistories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOrderHistories);
          }
          _tmpOrder_histories =  __orderHistoryListConverter.toOrderHistories(_tmp_9);
          final SyncAction _tmpSync_action;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action =  __syncActionConverter.toSyncAction(_tmp_10);
          final String _tmpDeleted_at;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
          }
          final List<PayLog> _tmpPayments;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfPayments)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfPayments);
          }
          _tmpPayments =  __paymentLogListConverter.toPaymentLogs(_tmp_11);
          final List<RefundLog> _tmpRefunds;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfRefunds)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfRefunds);
          }
          _tmpRefunds =  __refundLogListConverter.toRefundLogs(_tmp_12);
          final String _tmpSynced_at;
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null;
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt);
          }
          _item = new Order(_tmpId,_tmpDaily_count,_tmpDescription,_tmpOrder_type,_tmpTable_number,_tmpCustomer_id,_tmpCustomer_address_id,_tmpCustomer_info,_tmpVat_percent,_tmpDiscount,_tmpDiscount_type,_tmpDiscount_reason,_tmpService_charge,_tmpSource,_tmpDelivery_date,_tmpDelivery_charge,_tmpDelivery_postal_code,_tmpStatus,_tmpIs_pre_order,_tmpIs_seen,_tmpIs_order_active,_tmpCreated_at,_tmpUpdated_at,_tmpOrder_histories,_tmpSync_action,_tmpDeleted_at,_tmpPayments,_tmpRefunds,_tmpSynced_at);
          // Rows are added in the SQL sort order, so the list keeps the newest-delivery-first
          // order.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Watches active orders with a NULL deleted_at whose times fall in a window around the current
  // time. Nothing in the query makes it run again as time passes; new results come only when
  // OrderTable is written.
  @Override
  public LiveData<List<Order>> getAllAvailable() {
    // 'now' is UTC; subtracting 3 hours and then applying localtime gives a local timestamp
    // string. With local time 12:00 the bounds are 09:00 and 15:00. A delivery at 14:00 passes, a
    // delivery at 16:00 fails, and a delivery at 08:00 passes only if updated_at is after 09:00. A
    // NULL or unparseable delivery_date makes the upper test NULL, so that row is left out.
    final String _sql = "SELECT * FROM OrderTable WHERE deleted_at IS NULL AND ((datetime(updated_at) > datetime('now','-3 hour','localtime') OR datetime(delivery_date) > datetime('now','-3 hour','localtime')) AND datetime(delivery_date) < datetime('now','+3 hour','localtime')) AND is_order_active = 1 ORDER BY datetime(delivery_date) DESC";
    // The comparisons are between datetime strings. A stored time written in another zone is
    // compared as if it were local time, which moves it in or out of the window.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OrderTable"}, false, __connection -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfDailyCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "daily_count");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfOrderType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_type");
        final int _columnIndexOfTableNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "table_number");
        final int _columnIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
        final int _columnIndexOfCustomerAddressId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_address_id");
        final int _columnIndexOfCustomerInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_info");
        final int _columnIndexOfVatPercent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat_percent");
        final int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
        final int _columnIndexOfDiscountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_type");
        final int _columnIndexOfDiscountReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount_reason");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
        final int _columnIndexOfDeliveryDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_date");
        final int _columnIndexOfDeliveryCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_charge");
        final int _columnIndexOfDeliveryPostalCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_postal_code");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfIsPreOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order");
        final int _columnIndexOfIsSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_seen");
        final int _columnIndexOfIsOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_order_active");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfOrderHistories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_histories");
        final int _columnIndexOfSyncAction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sync_action");
        final int _columnIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deleted_at");
        final int _columnIndexOfPayments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payments");
        final int _columnIndexOfRefunds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "refunds");
        final int _columnIndexOfSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synced_at");
        final List<Order> _result = new ArrayList<Order>();
        while (_stmt.step()) {
          final Order _item;
          final UUID _tmpId;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfId);
          }
          _tmpId =  __uUIDConverter.toUUID(_tmp);
          final String _tmpDaily_count;
          if (_stmt.isNull(_columnIndexOfDailyCount)) {
            _tmpDaily_count = null;
          } else {
            _tmpDaily_count = _stmt.getText(_columnIndexOfDailyCount);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final OrderType _tmpOrder_type;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOrderType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOrderType);
          }
          _tmpOrder_type =  __orderTypeConverter.toOrderType(_tmp_2);
          final Integer _tmpTable_number;
          if (_stmt.isNull(_columnIndexOfTableNumber)) {
            _tmpTable_number = null;
          } else {
            _tmpTable_number = (int) (_stmt.getLong(_columnIndexOfTableNumber));
          }
          final UUID _tmpCustomer_id;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfCustomerId)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfCustomerId);
          }
          _tmpCustomer_id =  __uUIDConverter.toUUID(_tmp_4);
          final UUID _tmpCustomer_address_id;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfCustomerAddressId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCustomerAddressId);
          }
          _tmpCustomer_address_id =  __uUIDConverter.toUUID(_tmp_5);
          final OrderCustomerInfo _tmpCustomer_info;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfCustomerInfo)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfCustomerInfo);
          }
          _tmpCustomer_info =  __orderCustomerConverter.toOrderCustomer(_tmp_6);
          final Integer _tmpVat_percent;
          if (_stmt.isNull(_columnIndexOfVatPercent)) {
            _tmpVat_percent = null;
          } else {
            _tmpVat_percent = (int) (_stmt.getLong(_columnIndexOfVatPercent));
          }
          final String _tmpDiscount;
          if (_stmt.isNull(_columnIndexOfDiscount)) {
            _tmpDiscount = null;
          } else {
            _tmpDiscount = _stmt.getText(_columnIndexOfDiscount);
          }
          final String _tmpDiscount_type;
          if (_stmt.isNull(_columnIndexOfDiscountType)) {
            _tmpDiscount_type = null;
          } else {
            _tmpDiscount_type = _stmt.getText(_columnIndexOfDiscountType);
          }
          final String _tmpDiscount_reason;
          if (_stmt.isNull(_columnIndexOfDiscountReason)) {
            _tmpDiscount_reason = null;
          } else {
            _tmpDiscount_reason = _stmt.getText(_columnIndexOfDiscountReason);
          }
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final String _tmpSource;
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource);
          }
          final String _tmpDelivery_date;
          if (_stmt.isNull(_columnIndexOfDeliveryDate)) {
            _tmpDelivery_date = null;
          } else {
            _tmpDelivery_date = _stmt.getText(_columnIndexOfDeliveryDate);
          }
          final Double _tmpDelivery_charge;
          if (_stmt.isNull(_columnIndexOfDeliveryCharge)) {
            _tmpDelivery_charge = null;
          } else {
            _tmpDelivery_charge = _stmt.getDouble(_columnIndexOfDeliveryCharge);
          }
          final String _tmpDelivery_postal_code;
          if (_stmt.isNull(_columnIndexOfDeliveryPostalCode)) {
            _tmpDelivery_postal_code = null;
          } else {
            _tmpDelivery_postal_code = _stmt.getText(_columnIndexOfDeliveryPostalCode);
          }
          final OrderStatus _tmpStatus;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfStatus);
          }
          _tmpStatus =  __orderStatusConverter.toOrderStatus(_tmp_7);
          final int _tmpIs_pre_order;
          _tmpIs_pre_order = (int) (_stmt.getLong(_columnIndexOfIsPreOrder));
          final int _tmpIs_seen;
          _tmpIs_seen = (int) (_stmt.getLong(_columnIndexOfIsSeen));
          final int _tmpIs_order_active;
          _tmpIs_order_active = (int) (_stmt.getLong(_columnIndexOfIsOrderActive));
          final String _tmpCreated_at;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreated_at = null;
          } else {
            _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpUpdated_at;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdated_at = null;
          } else {
            _tmpUpdated_at = _stmt.getText(_columnIndexOfUpdatedAt);
          }
          final List<OrderHistory> _tmpOrder_histories;
          final String _tmp_9;
          if (_stmt.isNull(_columnIndexOfOrderHistories)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOrderHistories);
          }
          _tmpOrder_histories =  __orderHistoryListConverter.toOrderHistories(_tmp_9);
          final SyncAction _tmpSync_action;
          final String _tmp_10;
          if (_stmt.isNull(_columnIndexOfSyncAction)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfSyncAction);
          }
          _tmpSync_action =  __syncActionConverter.toSyncAction(_tmp_10);
          final String _tmpDeleted_at;
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeleted_at = null;
          } else {
            _tmpDeleted_at = _stmt.getText(_columnIndexOfDeletedAt);
          }
          final List<PayLog> _tmpPayments;
          final String _tmp_11;
          if (_stmt.isNull(_columnIndexOfPayments)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfPayments);
          }
          _tmpPayments =  __paymentLogListConverter.toPaymentLogs(_tmp_11);
          final List<RefundLog> _tmpRefunds;
          final String _tmp_12;
          if (_stmt.isNull(_columnIndexOfRefunds)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfRefunds);
          }
          _tmpRefunds =  __refundLogListConverter.toRefundLogs(_tmp_12);
          final String _tmpSynced_at;
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSynced_at = null;
          } else {
            _tmpSynced_at = _stmt.getText(_columnIndexOfSyncedAt);
          }
          _item = new Order(_tmpId,_tmpDaily_count,_tmpDescription,_tmpOrder_type,_tmpTable_number,_tmpCustomer_id,_tmpCustomer_address_id,_tmpCustomer_info,_tmpVat_percent,_tmpDiscount,_tmpDiscount_type,_tmpDiscount_reason,_tmpService_charge,_tmpSource,_tmpDelivery_date,_tmpDelivery_charge,_tmpDelivery_postal_code,_tmpStatus,_tmpIs_pre_order,_tmpIs_seen,_tmpIs_order_active,_tmpCreated_at,_tmpUpdated_at,_tmpOrder_histories,_tmpSync_action,_tmpDeleted_at,_tmpPayments,_tmpRefunds,_tmpSynced_at);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the highest number found after a prefix in daily_count among orders delivered on a
  // given date, or null when there is none.
  @Override
  public Object getLastDailyCount(final String date, final String dailyCountPrefix,
      final Continuation<? super Integer> $completion) {
    // REPLACE removes every occurrence of the prefix, not only a leading one, and the CAST makes
    // MAX compare numbers rather than text. With prefix A and counts A7 and A12 on that date, the
    // casts give 7 and 12, so 12 is returned; compared as text, A7 would beat A12. MAX over no
    // rows yields NULL.
    final String _sql = "SELECT MAX(CAST(`REPLACE`(daily_count,?,'') AS INT)) FROM OrderTable WHERE date(delivery_date) = date(?) AND daily_count LIKE ? || '%'";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The prefix is bound twice, at positions 1 and 3, because the SQL uses it once in REPLACE
        // and once in LIKE; position 2 is the date. Moving a placeholder in the SQL means changing
        // these indexes too.
        int _argIndex = 1;
        if (dailyCountPrefix == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dailyCountPrefix);
        }
        _argIndex = 2;
        // date(?) reduces the bound text to its YYYY-MM-DD part, and date(delivery_date) does the
        // same for each row, so any time of day on that date matches. A null or unparseable date
        // yields NULL, and then no row matches.
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        _argIndex = 3;
        // In LIKE ? || '%' the prefix acts as a pattern, so a % or _ inside it works as a
        // wildcard, and SQLite's LIKE ignores ASCII case by default. A NULL prefix makes the whole
        // pattern NULL, and nothing matches.
        if (dailyCountPrefix == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, dailyCountPrefix);
        }
        final Integer _result;
        // An aggregate without GROUP BY always returns one row, so step is true here. The isNull
        // branch is what turns an empty match into a null result.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // CAST keeps the leading integer part of the remaining text: A3b gives 3. A remainder
            // with no leading digits, such as Ax, gives 0, so such counts take part in MAX as 3
            // and 0.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        // The value goes to $completion. A null means no daily_count for that date starts with the
        // prefix.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the interface's default implementation inside a database transaction.
  @Override
  public Object applyReadSnapshot(final List<Order> orders, final boolean replace,
      final Continuation<? super Unit> $completion) {
    // The OrderDao default body runs with __cont inside one transaction. All its reads and writes
    // commit together, and an exception rolls every one of them back.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> OrderDao.super.applyReadSnapshot(orders, replace, __cont), $completion);
  }

  @Override
  public Object upsertOrDeleteAll(final List<Order> orders,
      final Continuation<? super Unit> $completion) {
    // Uses the same transactional wrapping for the list form, so the changes the default body
    // makes for the whole list either all commit or none do.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> OrderDao.super.upsertOrDeleteAll(orders, __cont), $completion);
  }

  @Override
  public Object upsertOrDelete(final Order order, final Continuation<? super Unit> $completion) {
    // Wraps the single-order default body the same way, so the statements it runs for that order
    // commit together or not at all.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> OrderDao.super.upsertOrDelete(order, __cont), $completion);
  }

  // Returns an empty list; every converter this class uses is created as one of its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
