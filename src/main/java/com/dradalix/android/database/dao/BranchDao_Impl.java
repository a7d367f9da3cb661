package com.dradalix.android.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dradalix.android.model.converter.BranchPermissionsConverter;
import com.dradalix.android.model.converter.CurrencyConverter;
import com.dradalix.android.model.converter.PayMethodListConverter;
import com.dradalix.android.model.converter.PostCodeListConverter;
import com.dradalix.android.model.converter.TableListConverter;
import com.dradalix.android.model.converter.TimeListConverter;
import com.dradalix.android.model.converter.UUIDConverter;
import com.dradalix.android.model.enums.PermissionStatus;
import com.dradalix.android.model.result.Branch;
import com.dradalix.android.model.result.Currency;
import com.dradalix.android.model.result.PayMethod;
import com.dradalix.android.model.result.PostCode;
import com.dradalix.android.model.result.Table;
import com.dradalix.android.model.result.Time;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class BranchDao_Impl implements BranchDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Branch> __insertAdapterOfBranch;

  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  private final PostCodeListConverter __postCodeListConverter = new PostCodeListConverter();

  private final TimeListConverter __timeListConverter = new TimeListConverter();

  private final TableListConverter __tableListConverter = new TableListConverter();

  private final PayMethodListConverter __payMethodListConverter = new PayMethodListConverter();

  private final CurrencyConverter __currencyConverter = new CurrencyConverter();

  private final BranchPermissionsConverter __branchPermissionsConverter = new BranchPermissionsConverter();

  public BranchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfBranch = new EntityInsertAdapter<Branch>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BranchTable` (`id`,`name`,`description`,`address`,`tel`,`tables_count`,`stripe_account_id`,`full_name`,`partner_name`,`partner_id`,`vat`,`post_codes`,`reserve_times`,`is_eat_in_active`,`is_take_out_active`,`is_delivery_active`,`is_table_management_active`,`is_booking_active`,`is_pre_order_active`,`is_citymenu_active`,`reservation_default_minutes`,`maximum_acceptance_capacity`,`min_expected_delivery_time`,`delivery_min_order_amount`,`min_expected_takeout_time`,`tables`,`pay_methods`,`accessibility_times`,`today_unseen_booking_count`,`service_charge`,`currency`,`chicpay_api_key`,`print_mode`,`branch_permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Branch entity) {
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
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAddress());
        }
        if (entity.getTel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTel());
        }
        statement.bindLong(6, entity.getTables_count());
        if (entity.getStripe_account_id() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getStripe_account_id());
        }
        if (entity.getFull_name() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFull_name());
        }
        if (entity.getPartner_name() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPartner_name());
        }
        final String _tmp_1 = __uUIDConverter.fromUUID(entity.getPartner_id());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_1);
        }
        statement.bindLong(11, entity.getVat());
        final String _tmp_2 = __postCodeListConverter.fromPostCodes(entity.getPost_codes());
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_2);
        }
        final String _tmp_3 = __timeListConverter.fromTimes(entity.getReserve_times());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, _tmp_3);
        }
        statement.bindLong(14, entity.is_eat_in_active());
        statement.bindLong(15, entity.is_take_out_active());
        statement.bindLong(16, entity.is_delivery_active());
        statement.bindLong(17, entity.is_table_management_active());
        statement.bindLong(18, entity.is_booking_active());
        statement.bindLong(19, entity.is_pre_order_active());
        statement.bindLong(20, entity.is_citymenu_active());
        statement.bindLong(21, entity.getReservation_default_minutes());
        statement.bindLong(22, entity.getMaximum_acceptance_capacity());
        statement.bindLong(23, entity.getMin_expected_delivery_time());
        if (entity.getDelivery_min_order_amount() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getDelivery_min_order_amount());
        }
        statement.bindLong(25, entity.getMin_expected_takeout_time());
        final String _tmp_4 = __tableListConverter.fromTables(entity.getTables());
        if (_tmp_4 == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, _tmp_4);
        }
        final String _tmp_5 = __payMethodListConverter.fromPayMethods(entity.getPay_methods());
        if (_tmp_5 == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, _tmp_5);
        }
        final String _tmp_6 = __timeListConverter.fromTimes(entity.getAccessibility_times());
        if (_tmp_6 == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, _tmp_6);
        }
        statement.bindLong(29, entity.getToday_unseen_booking_count());
        statement.bindLong(30, entity.getService_charge());
        final String _tmp_7 = __currencyConverter.fromCurrency(entity.getCurrency());
        if (_tmp_7 == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, _tmp_7);
        }
        if (entity.getChicpay_api_key() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getChicpay_api_key());
        }
        if (entity.getPrint_mode() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getPrint_mode());
        }
        final String _tmp_8 = __branchPermissionsConverter.fromPermissions(entity.getBranch_permissions());
        if (_tmp_8 == null) {
          statement.bindNull(34);
        } else {
          statement.bindText(34, _tmp_8);
        }
      }
    };
  }

  @Override
  public Object insert(final Branch branch, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfBranch.insert(_connection, branch);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getSingleOrNull(final Continuation<? super Branch> $completion) {
    final String _sql = "SELECT * FROM BranchTable LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfTel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tel");
        final int _columnIndexOfTablesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tables_count");
        final int _columnIndexOfStripeAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stripe_account_id");
        final int _columnIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_name");
        final int _columnIndexOfPartnerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_name");
        final int _columnIndexOfPartnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_id");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfPostCodes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_codes");
        final int _columnIndexOfReserveTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserve_times");
        final int _columnIndexOfIsEatInActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_eat_in_active");
        final int _columnIndexOfIsTakeOutActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_take_out_active");
        final int _columnIndexOfIsDeliveryActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delivery_active");
        final int _columnIndexOfIsTableManagementActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_table_management_active");
        final int _columnIndexOfIsBookingActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_booking_active");
        final int _columnIndexOfIsPreOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order_active");
        final int _columnIndexOfIsCitymenuActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_citymenu_active");
        final int _columnIndexOfReservationDefaultMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservation_default_minutes");
        final int _columnIndexOfMaximumAcceptanceCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maximum_acceptance_capacity");
        final int _columnIndexOfMinExpectedDeliveryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_expected_delivery_time");
        final int _columnIndexOfDeliveryMinOrderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_min_order_amount");
        final int _columnIndexOfMinExpectedTakeoutTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_expected_takeout_time");
        final int _columnIndexOfTables = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tables");
        final int _columnIndexOfPayMethods = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pay_methods");
        final int _columnIndexOfAccessibilityTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessibility_times");
        final int _columnIndexOfTodayUnseenBookingCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "today_unseen_booking_count");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfChicpayApiKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chicpay_api_key");
        final int _columnIndexOfPrintMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "print_mode");
        final int _columnIndexOfBranchPermissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branch_permissions");
        final Branch _result;
        if (_stmt.step()) {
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
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpTel;
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel);
          }
          final int _tmpTables_count;
          _tmpTables_count = (int) (_stmt.getLong(_columnIndexOfTablesCount));
          final String _tmpStripe_account_id;
          if (_stmt.isNull(_columnIndexOfStripeAccountId)) {
            _tmpStripe_account_id = null;
          } else {
            _tmpStripe_account_id = _stmt.getText(_columnIndexOfStripeAccountId);
          }
          final String _tmpFull_name;
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFull_name = null;
          } else {
            _tmpFull_name = _stmt.getText(_columnIndexOfFullName);
          }
          final String _tmpPartner_name;
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null;
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName);
          }
          final UUID _tmpPartner_id;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPartnerId);
          }
          _tmpPartner_id = __uUIDConverter.toUUID(_tmp_1);
          final int _tmpVat;
          _tmpVat = (int) (_stmt.getLong(_columnIndexOfVat));
          final List<PostCode> _tmpPost_codes;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfPostCodes)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPostCodes);
          }
          _tmpPost_codes = __postCodeListConverter.toPostCodes(_tmp_2);
          final List<Time> _tmpReserve_times;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfReserveTimes)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfReserveTimes);
          }
          _tmpReserve_times = __timeListConverter.toTimes(_tmp_3);
          final int _tmpIs_eat_in_active;
          _tmpIs_eat_in_active = (int) (_stmt.getLong(_columnIndexOfIsEatInActive));
          final int _tmpIs_take_out_active;
          _tmpIs_take_out_active = (int) (_stmt.getLong(_columnIndexOfIsTakeOutActive));
          final int _tmpIs_delivery_active;
          _tmpIs_delivery_active = (int) (_stmt.getLong(_columnIndexOfIsDeliveryActive));
          final int _tmpIs_table_management_active;
          _tmpIs_table_management_active = (int) (_stmt.getLong(_columnIndexOfIsTableManagementActive));
          final int _tmpIs_booking_active;
          _tmpIs_booking_active = (int) (_stmt.getLong(_columnIndexOfIsBookingActive));
          final int _tmpIs_pre_order_active;
          _tmpIs_pre_order_active = (int) (_stmt.getLong(_columnIndexOfIsPreOrderActive));
          final int _tmpIs_citymenu_active;
          _tmpIs_citymenu_active = (int) (_stmt.getLong(_columnIndexOfIsCitymenuActive));
          final int _tmpReservation_default_minutes;
          _tmpReservation_default_minutes = (int) (_stmt.getLong(_columnIndexOfReservationDefaultMinutes));
          final int _tmpMaximum_acceptance_capacity;
          _tmpMaximum_acceptance_capacity = (int) (_stmt.getLong(_columnIndexOfMaximumAcceptanceCapacity));
          final int _tmpMin_expected_delivery_time;
          _tmpMin_expected_delivery_time = (int) (_stmt.getLong(_columnIndexOfMinExpectedDeliveryTime));
          final String _tmpDelivery_min_order_amount;
          if (_stmt.isNull(_columnIndexOfDeliveryMinOrderAmount)) {
            _tmpDelivery_min_order_amount = null;
          } else {
            _tmpDelivery_min_order_amount = _stmt.getText(_columnIndexOfDeliveryMinOrderAmount);
          }
          final int _tmpMin_expected_takeout_time;
          _tmpMin_expected_takeout_time = (int) (_stmt.getLong(_columnIndexOfMinExpectedTakeoutTime));
          final List<Table> _tmpTables;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfTables)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTables);
          }
          _tmpTables = __tableListConverter.toTables(_tmp_4);
          final List<PayMethod> _tmpPay_methods;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPayMethods)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPayMethods);
          }
          _tmpPay_methods = __payMethodListConverter.toPayMethods(_tmp_5);
          final List<Time> _tmpAccessibility_times;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAccessibilityTimes)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAccessibilityTimes);
          }
          _tmpAccessibility_times = __timeListConverter.toTimes(_tmp_6);
          final int _tmpToday_unseen_booking_count;
          _tmpToday_unseen_booking_count = (int) (_stmt.getLong(_columnIndexOfTodayUnseenBookingCount));
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final Currency _tmpCurrency;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfCurrency);
          }
          _tmpCurrency = __currencyConverter.toCurrency(_tmp_7);
          final String _tmpChicpay_api_key;
          if (_stmt.isNull(_columnIndexOfChicpayApiKey)) {
            _tmpChicpay_api_key = null;
          } else {
            _tmpChicpay_api_key = _stmt.getText(_columnIndexOfChicpayApiKey);
          }
          final String _tmpPrint_mode;
          if (_stmt.isNull(_columnIndexOfPrintMode)) {
            _tmpPrint_mode = null;
          } else {
            _tmpPrint_mode = _stmt.getText(_columnIndexOfPrintMode);
          }
          final Map<String, Map<String, PermissionStatus>> _tmpBranch_permissions;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBranchPermissions)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBranchPermissions);
          }
          _tmpBranch_permissions = __branchPermissionsConverter.toPermissions(_tmp_8);
          _result = new Branch(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpTel,_tmpTables_count,_tmpStripe_account_id,_tmpFull_name,_tmpPartner_name,_tmpPartner_id,_tmpVat,_tmpPost_codes,_tmpReserve_times,_tmpIs_eat_in_active,_tmpIs_take_out_active,_tmpIs_delivery_active,_tmpIs_table_management_active,_tmpIs_booking_active,_tmpIs_pre_order_active,_tmpIs_citymenu_active,_tmpReservation_default_minutes,_tmpMaximum_acceptance_capacity,_tmpMin_expected_delivery_time,_tmpDelivery_min_order_amount,_tmpMin_expected_takeout_time,_tmpTables,_tmpPay_methods,_tmpAccessibility_times,_tmpToday_unseen_booking_count,_tmpService_charge,_tmpCurrency,_tmpChicpay_api_key,_tmpPrint_mode,_tmpBranch_permissions);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<Branch> getLive() {
    final String _sql = "SELECT * FROM BranchTable LIMIT 1";
    return __db.getInvalidationTracker().createLiveData(new String[] {"BranchTable"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfTel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tel");
        final int _columnIndexOfTablesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tables_count");
        final int _columnIndexOfStripeAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stripe_account_id");
        final int _columnIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_name");
        final int _columnIndexOfPartnerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_name");
        final int _columnIndexOfPartnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_id");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfPostCodes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_codes");
        final int _columnIndexOfReserveTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserve_times");
        final int _columnIndexOfIsEatInActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_eat_in_active");
        final int _columnIndexOfIsTakeOutActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_take_out_active");
        final int _columnIndexOfIsDeliveryActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delivery_active");
        final int _columnIndexOfIsTableManagementActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_table_management_active");
        final int _columnIndexOfIsBookingActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_booking_active");
        final int _columnIndexOfIsPreOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order_active");
        final int _columnIndexOfIsCitymenuActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_citymenu_active");
        final int _columnIndexOfReservationDefaultMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservation_default_minutes");
        final int _columnIndexOfMaximumAcceptanceCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maximum_acceptance_capacity");
        final int _columnIndexOfMinExpectedDeliveryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_expected_delivery_time");
        final int _columnIndexOfDeliveryMinOrderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_min_order_amount");
        final int _columnIndexOfMinExpectedTakeoutTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_expected_takeout_time");
        final int _columnIndexOfTables = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tables");
        final int _columnIndexOfPayMethods = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pay_methods");
        final int _columnIndexOfAccessibilityTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessibility_times");
        final int _columnIndexOfTodayUnseenBookingCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "today_unseen_booking_count");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfChicpayApiKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chicpay_api_key");
        final int _columnIndexOfPrintMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "print_mode");
        final int _columnIndexOfBranchPermissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branch_permissions");
        final Branch _result;
        if (_stmt.step()) {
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
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpTel;
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel);
          }
          final int _tmpTables_count;
          _tmpTables_count = (int) (_stmt.getLong(_columnIndexOfTablesCount));
          final String _tmpStripe_account_id;
          if (_stmt.isNull(_columnIndexOfStripeAccountId)) {
            _tmpStripe_account_id = null;
          } else {
            _tmpStripe_account_id = _stmt.getText(_columnIndexOfStripeAccountId);
          }
          final String _tmpFull_name;
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFull_name = null;
          } else {
            _tmpFull_name = _stmt.getText(_columnIndexOfFullName);
          }
          final String _tmpPartner_name;
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null;
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName);
          }
          final UUID _tmpPartner_id;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPartnerId);
          }
          _tmpPartner_id = __uUIDConverter.toUUID(_tmp_1);
          final int _tmpVat;
          _tmpVat = (int) (_stmt.getLong(_columnIndexOfVat));
          final List<PostCode> _tmpPost_codes;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfPostCodes)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPostCodes);
          }
          _tmpPost_codes = __postCodeListConverter.toPostCodes(_tmp_2);
          final List<Time> _tmpReserve_times;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfReserveTimes)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfReserveTimes);
          }
          _tmpReserve_times = __timeListConverter.toTimes(_tmp_3);
          final int _tmpIs_eat_in_active;
          _tmpIs_eat_in_active = (int) (_stmt.getLong(_columnIndexOfIsEatInActive));
          final int _tmpIs_take_out_active;
          _tmpIs_take_out_active = (int) (_stmt.getLong(_columnIndexOfIsTakeOutActive));
          final int _tmpIs_delivery_active;
          _tmpIs_delivery_active = (int) (_stmt.getLong(_columnIndexOfIsDeliveryActive));
          final int _tmpIs_table_management_active;
          _tmpIs_table_management_active = (int) (_stmt.getLong(_columnIndexOfIsTableManagementActive));
          final int _tmpIs_booking_active;
          _tmpIs_booking_active = (int) (_stmt.getLong(_columnIndexOfIsBookingActive));
          final int _tmpIs_pre_order_active;
          _tmpIs_pre_order_active = (int) (_stmt.getLong(_columnIndexOfIsPreOrderActive));
          final int _tmpIs_citymenu_active;
          _tmpIs_citymenu_active = (int) (_stmt.getLong(_columnIndexOfIsCitymenuActive));
          final int _tmpReservation_default_minutes;
          _tmpReservation_default_minutes = (int) (_stmt.getLong(_columnIndexOfReservationDefaultMinutes));
          final int _tmpMaximum_acceptance_capacity;
          _tmpMaximum_acceptance_capacity = (int) (_stmt.getLong(_columnIndexOfMaximumAcceptanceCapacity));
          final int _tmpMin_expected_delivery_time;
          _tmpMin_expected_delivery_time = (int) (_stmt.getLong(_columnIndexOfMinExpectedDeliveryTime));
          final String _tmpDelivery_min_order_amount;
          if (_stmt.isNull(_columnIndexOfDeliveryMinOrderAmount)) {
            _tmpDelivery_min_order_amount = null;
          } else {
            _tmpDelivery_min_order_amount = _stmt.getText(_columnIndexOfDeliveryMinOrderAmount);
          }
          final int _tmpMin_expected_takeout_time;
          _tmpMin_expected_takeout_time = (int) (_stmt.getLong(_columnIndexOfMinExpectedTakeoutTime));
          final List<Table> _tmpTables;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfTables)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTables);
          }
          _tmpTables = __tableListConverter.toTables(_tmp_4);
          final List<PayMethod> _tmpPay_methods;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPayMethods)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPayMethods);
          }
          _tmpPay_methods = __payMethodListConverter.toPayMethods(_tmp_5);
          final List<Time> _tmpAccessibility_times;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAccessibilityTimes)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAccessibilityTimes);
          }
          _tmpAccessibility_times = __timeListConverter.toTimes(_tmp_6);
          final int _tmpToday_unseen_booking_count;
          _tmpToday_unseen_booking_count = (int) (_stmt.getLong(_columnIndexOfTodayUnseenBookingCount));
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final Currency _tmpCurrency;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfCurrency);
          }
          _tmpCurrency = __currencyConverter.toCurrency(_tmp_7);
          final String _tmpChicpay_api_key;
          if (_stmt.isNull(_columnIndexOfChicpayApiKey)) {
            _tmpChicpay_api_key = null;
          } else {
            _tmpChicpay_api_key = _stmt.getText(_columnIndexOfChicpayApiKey);
          }
          final String _tmpPrint_mode;
          if (_stmt.isNull(_columnIndexOfPrintMode)) {
            _tmpPrint_mode = null;
          } else {
            _tmpPrint_mode = _stmt.getText(_columnIndexOfPrintMode);
          }
          final Map<String, Map<String, PermissionStatus>> _tmpBranch_permissions;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBranchPermissions)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBranchPermissions);
          }
          _tmpBranch_permissions = __branchPermissionsConverter.toPermissions(_tmp_8);
          _result = new Branch(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpTel,_tmpTables_count,_tmpStripe_account_id,_tmpFull_name,_tmpPartner_name,_tmpPartner_id,_tmpVat,_tmpPost_codes,_tmpReserve_times,_tmpIs_eat_in_active,_tmpIs_take_out_active,_tmpIs_delivery_active,_tmpIs_table_management_active,_tmpIs_booking_active,_tmpIs_pre_order_active,_tmpIs_citymenu_active,_tmpReservation_default_minutes,_tmpMaximum_acceptance_capacity,_tmpMin_expected_delivery_time,_tmpDelivery_min_order_amount,_tmpMin_expected_takeout_time,_tmpTables,_tmpPay_methods,_tmpAccessibility_times,_tmpToday_unseen_booking_count,_tmpService_charge,_tmpCurrency,_tmpChicpay_api_key,_tmpPrint_mode,_tmpBranch_permissions);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getSingle(final Continuation<? super Branch> $completion) {
    final String _sql = "SELECT * FROM BranchTable LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfTel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tel");
        final int _columnIndexOfTablesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tables_count");
        final int _columnIndexOfStripeAccountId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stripe_account_id");
        final int _columnIndexOfFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_name");
        final int _columnIndexOfPartnerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_name");
        final int _columnIndexOfPartnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partner_id");
        final int _columnIndexOfVat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vat");
        final int _columnIndexOfPostCodes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "post_codes");
        final int _columnIndexOfReserveTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reserve_times");
        final int _columnIndexOfIsEatInActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_eat_in_active");
        final int _columnIndexOfIsTakeOutActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_take_out_active");
        final int _columnIndexOfIsDeliveryActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_delivery_active");
        final int _columnIndexOfIsTableManagementActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_table_management_active");
        final int _columnIndexOfIsBookingActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_booking_active");
        final int _columnIndexOfIsPreOrderActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_pre_order_active");
        final int _columnIndexOfIsCitymenuActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_citymenu_active");
        final int _columnIndexOfReservationDefaultMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservation_default_minutes");
        final int _columnIndexOfMaximumAcceptanceCapacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maximum_acceptance_capacity");
        final int _columnIndexOfMinExpectedDeliveryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_expected_delivery_time");
        final int _columnIndexOfDeliveryMinOrderAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delivery_min_order_amount");
        final int _columnIndexOfMinExpectedTakeoutTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "min_expected_takeout_time");
        final int _columnIndexOfTables = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tables");
        final int _columnIndexOfPayMethods = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pay_methods");
        final int _columnIndexOfAccessibilityTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accessibility_times");
        final int _columnIndexOfTodayUnseenBookingCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "today_unseen_booking_count");
        final int _columnIndexOfServiceCharge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service_charge");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfChicpayApiKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chicpay_api_key");
        final int _columnIndexOfPrintMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "print_mode");
        final int _columnIndexOfBranchPermissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branch_permissions");
        final Branch _result;
        if (_stmt.step()) {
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
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpTel;
          if (_stmt.isNull(_columnIndexOfTel)) {
            _tmpTel = null;
          } else {
            _tmpTel = _stmt.getText(_columnIndexOfTel);
          }
          final int _tmpTables_count;
          _tmpTables_count = (int) (_stmt.getLong(_columnIndexOfTablesCount));
          final String _tmpStripe_account_id;
          if (_stmt.isNull(_columnIndexOfStripeAccountId)) {
            _tmpStripe_account_id = null;
          } else {
            _tmpStripe_account_id = _stmt.getText(_columnIndexOfStripeAccountId);
          }
          final String _tmpFull_name;
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFull_name = null;
          } else {
            _tmpFull_name = _stmt.getText(_columnIndexOfFullName);
          }
          final String _tmpPartner_name;
          if (_stmt.isNull(_columnIndexOfPartnerName)) {
            _tmpPartner_name = null;
          } else {
            _tmpPartner_name = _stmt.getText(_columnIndexOfPartnerName);
          }
          final UUID _tmpPartner_id;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfPartnerId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfPartnerId);
          }
          _tmpPartner_id = __uUIDConverter.toUUID(_tmp_1);
          final int _tmpVat;
          _tmpVat = (int) (_stmt.getLong(_columnIndexOfVat));
          final List<PostCode> _tmpPost_codes;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfPostCodes)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPostCodes);
          }
          _tmpPost_codes = __postCodeListConverter.toPostCodes(_tmp_2);
          final List<Time> _tmpReserve_times;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfReserveTimes)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfReserveTimes);
          }
          _tmpReserve_times = __timeListConverter.toTimes(_tmp_3);
          final int _tmpIs_eat_in_active;
          _tmpIs_eat_in_active = (int) (_stmt.getLong(_columnIndexOfIsEatInActive));
          final int _tmpIs_take_out_active;
          _tmpIs_take_out_active = (int) (_stmt.getLong(_columnIndexOfIsTakeOutActive));
          final int _tmpIs_delivery_active;
          _tmpIs_delivery_active = (int) (_stmt.getLong(_columnIndexOfIsDeliveryActive));
          final int _tmpIs_table_management_active;
          _tmpIs_table_management_active = (int) (_stmt.getLong(_columnIndexOfIsTableManagementActive));
          final int _tmpIs_booking_active;
          _tmpIs_booking_active = (int) (_stmt.getLong(_columnIndexOfIsBookingActive));
          final int _tmpIs_pre_order_active;
          _tmpIs_pre_order_active = (int) (_stmt.getLong(_columnIndexOfIsPreOrderActive));
          final int _tmpIs_citymenu_active;
          _tmpIs_citymenu_active = (int) (_stmt.getLong(_columnIndexOfIsCitymenuActive));
          final int _tmpReservation_default_minutes;
          _tmpReservation_default_minutes = (int) (_stmt.getLong(_columnIndexOfReservationDefaultMinutes));
          final int _tmpMaximum_acceptance_capacity;
          _tmpMaximum_acceptance_capacity = (int) (_stmt.getLong(_columnIndexOfMaximumAcceptanceCapacity));
          final int _tmpMin_expected_delivery_time;
          _tmpMin_expected_delivery_time = (int) (_stmt.getLong(_columnIndexOfMinExpectedDeliveryTime));
          final String _tmpDelivery_min_order_amount;
          if (_stmt.isNull(_columnIndexOfDeliveryMinOrderAmount)) {
            _tmpDelivery_min_order_amount = null;
          } else {
            _tmpDelivery_min_order_amount = _stmt.getText(_columnIndexOfDeliveryMinOrderAmount);
          }
          final int _tmpMin_expected_takeout_time;
          _tmpMin_expected_takeout_time = (int) (_stmt.getLong(_columnIndexOfMinExpectedTakeoutTime));
          final List<Table> _tmpTables;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfTables)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfTables);
          }
          _tmpTables = __tableListConverter.toTables(_tmp_4);
          final List<PayMethod> _tmpPay_methods;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfPayMethods)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfPayMethods);
          }
          _tmpPay_methods = __payMethodListConverter.toPayMethods(_tmp_5);
          final List<Time> _tmpAccessibility_times;
          final String _tmp_6;
          if (_stmt.isNull(_columnIndexOfAccessibilityTimes)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfAccessibilityTimes);
          }
          _tmpAccessibility_times = __timeListConverter.toTimes(_tmp_6);
          final int _tmpToday_unseen_booking_count;
          _tmpToday_unseen_booking_count = (int) (_stmt.getLong(_columnIndexOfTodayUnseenBookingCount));
          final int _tmpService_charge;
          _tmpService_charge = (int) (_stmt.getLong(_columnIndexOfServiceCharge));
          final Currency _tmpCurrency;
          final String _tmp_7;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfCurrency);
          }
          _tmpCurrency = __currencyConverter.toCurrency(_tmp_7);
          final String _tmpChicpay_api_key;
          if (_stmt.isNull(_columnIndexOfChicpayApiKey)) {
            _tmpChicpay_api_key = null;
          } else {
            _tmpChicpay_api_key = _stmt.getText(_columnIndexOfChicpayApiKey);
          }
          final String _tmpPrint_mode;
          if (_stmt.isNull(_columnIndexOfPrintMode)) {
            _tmpPrint_mode = null;
          } else {
            _tmpPrint_mode = _stmt.getText(_columnIndexOfPrintMode);
          }
          final Map<String, Map<String, PermissionStatus>> _tmpBranch_permissions;
          final String _tmp_8;
          if (_stmt.isNull(_columnIndexOfBranchPermissions)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfBranchPermissions);
          }
          _tmpBranch_permissions = __branchPermissionsConverter.toPermissions(_tmp_8);
          _result = new Branch(_tmpId,_tmpName,_tmpDescription,_tmpAddress,_tmpTel,_tmpTables_count,_tmpStripe_account_id,_tmpFull_name,_tmpPartner_name,_tmpPartner_id,_tmpVat,_tmpPost_codes,_tmpReserve_times,_tmpIs_eat_in_active,_tmpIs_take_out_active,_tmpIs_delivery_active,_tmpIs_table_management_active,_tmpIs_booking_active,_tmpIs_pre_order_active,_tmpIs_citymenu_active,_tmpReservation_default_minutes,_tmpMaximum_acceptance_capacity,_tmpMin_expected_delivery_time,_tmpDelivery_min_order_amount,_tmpMin_expected_takeout_time,_tmpTables,_tmpPay_methods,_tmpAccessibility_times,_tmpToday_unseen_booking_count,_tmpService_charge,_tmpCurrency,_tmpChicpay_api_key,_tmpPrint_mode,_tmpBranch_permissions);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
