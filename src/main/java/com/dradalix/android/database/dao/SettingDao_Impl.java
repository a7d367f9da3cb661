/*
 * Writes and reads Setting rows in SettingTable through suspending calls on the given Room
 * database. Writes go through one insert adapter that binds a Setting's three fields in column
 * order. Reads look a row up by key and map it back into a Setting, or return null when none
 * matches.
 */
package com.dradalix.android.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dradalix.android.model.local.Setting;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Setting> __insertAdapterOfSetting;

  public SettingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSetting = new EntityInsertAdapter<Setting>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved Setting gives the id column NULL rather
        // than 0. With OR REPLACE, a row that clashes on a unique column replaces the old one.
        return "INSERT OR REPLACE INTO `SettingTable` (`id`,`key`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Setting entity) {
        // Parameter positions 1 to 3 follow the query's column list; a null key or value is bound
        // as SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getValue());
        }
      }
    };
  }

  @Override
  public Object insert(final Setting setting, final Continuation<? super Unit> $completion) {
    // Runs as a write inside a transaction and resolves to Unit once the row is stored.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfSetting.insert(_connection, setting);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getSetting(final String key, final Continuation<? super Setting> $completion) {
    // Because of SELECT *, columns are found by name below; LIMIT 1 means only the first match is
    // read.
    final String _sql = "SELECT * FROM SettingTable Where `key` = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null key binds NULL, and `key` = NULL is never true in SQL, so the lookup then returns
        // null.
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, key);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final Setting _result;
        if (_stmt.step()) {
          final int _tmpId;
          // The id is read as a long and narrowed to int, so values outside the int range lose
          // their high bits.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfKey);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _result = new Setting(_tmpId,_tmpKey,_tmpValue);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Runs in finally so the statement is released even when a column lookup throws.
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
