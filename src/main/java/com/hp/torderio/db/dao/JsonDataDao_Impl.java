/*
 * Caches JSON text under a string id in the JsonData table. saveJson writes or replaces the
 * id-and-text pair inside its own transaction. getJsonData reads the first row for an id back
 * through the private converter and returns null when no row matches.
 */
package com.hp.torderio.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hp.torderio.model.dashboard.JsonData;

@SuppressWarnings("unchecked")
public final class JsonDataDao_Impl implements JsonDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JsonData> __insertionAdapterOfJsonData;

  public JsonDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJsonData = new EntityInsertionAdapter<JsonData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a second save under a key that is already stored overwrite the earlier
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `JsonData` (`id`,`json`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JsonData value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.json == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.json);
        }
      }
    };
  }

  /**
   * Builds a JsonData from the cursor's current row. A column missing from the result has index -1
   * and is skipped, so that field keeps its constructor value.
   */
  private JsonData __entityCursorConverter_comHpTorderioModelDashboardJsonData(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfJson = cursor.getColumnIndex("json");
    final JsonData _entity = new JsonData();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      _entity.id = _tmpId;
    }
    if (_cursorIndexOfJson != -1) {
      final String _tmpJson;
      _tmpJson = cursor.getString(_cursorIndexOfJson);
      _entity.json = _tmpJson;
    }
    return _entity;
  }

  @Override
  public void saveJson(JsonData bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
      // rolls the write back.
      __insertionAdapterOfJsonData.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public JsonData getJsonData(String id) {
    final String _sql = "Select * from JsonData where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL never matches a row, so this method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is converted, and a query with no rows returns null.
      if(_cursor.moveToFirst()) {
        JsonData _result = __entityCursorConverter_comHpTorderioModelDashboardJsonData(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      _cursor.close();
      // The query object returns to Room's shared pool only after its cursor is closed, on every
      // path including exceptions.
      _statement.release();
    }
  }
}
