/*
 * Implements TraceDao over the TraceBean table, storing the log map as text through
 * MapStringConverter. The constructor prepares the insert, delete-by-tid and clean statements
 * once. put, remove and clean each run one of these statements inside their own transaction.
 * queryAll runs synchronously on the calling thread and builds each row with the private cursor
 * converter; a JSONException from decoding a log propagates to the caller.
 */
package com.hp.torderio.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hp.torderio.db.converts.MapStringConverter;
import com.hp.torderio.model.trace.TraceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TraceDao_Impl implements TraceDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE, so putting a bean whose key matches an existing row overwrites that row.
  private final EntityInsertionAdapter<TraceBean> __insertionAdapterOfTraceBean;

  private final EntityDeletionOrUpdateAdapter<TraceBean> __deletionAdapterOfTraceBean;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  private final MapStringConverter __mapStringConverter = new MapStringConverter();

  public TraceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTraceBean = new EntityInsertionAdapter<TraceBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TraceBean` (`tid`,`log`,`user_id`,`errorCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TraceBean value) {
        // tid and errorCount are boxed Integers: null binds SQL NULL, and any other value is
        // widened and bound as a long.
        if (value.getTid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTid());
        }
        final String _tmp;
        // The log map is stored as the converter's string, and a null string result is stored as
        // NULL.
        _tmp = __mapStringConverter.map2String(value.getLog());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getErrorCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getErrorCount());
        }
      }
    };
    this.__deletionAdapterOfTraceBean = new EntityDeletionOrUpdateAdapter<TraceBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by tid only; the rest of the bean is ignored.
        return "DELETE FROM `TraceBean` WHERE `tid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TraceBean value) {
        if (value.getTid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTid());
        }
      }
    };
    // A compiled statement reused across clean calls; acquire and release must bracket each use.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from TraceBean where user_id=? and errorCount > 10";
        return _query;
      }
    };
  }

  @Override
  public void put(final TraceBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failing insert skips setTransactionSuccessful, so endTransaction rolls it back.
      __insertionAdapterOfTraceBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final TraceBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTraceBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean(final String userid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    // A null userid binds NULL, and user_id=NULL is never true in SQL, so that call deletes
    // nothing. For the threshold: a row with errorCount 11 is deleted, a row with 10 is kept, and
    // a row with NULL errorCount is kept because the comparison is not true.
    if (userid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so the shared statement
      // is free for the next call.
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public List<TraceBean> queryAll(final long userid) throws JSONException {
    final String _sql = "select * from TraceBean where user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userid);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and blocks while the cursor is read; no LiveData or transaction
    // is involved.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TraceBean> _result = new ArrayList<TraceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TraceBean _item = __entityCursorConverter_comHpTorderioModelTraceTraceBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query returned to the pool whether the loop completes or
      // string2Map throws partway through.
      _statement.release();
    }
  }

  private TraceBean __entityCursorConverter_comHpTorderioModelTraceTraceBean(
      @NonNull final Cursor cursor) throws JSONException {
    final int _cursorIndexOfTid = cursor.getColumnIndex("tid");
    final int _cursorIndexOfLog = cursor.getColumnIndex("log");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfErrorCount = cursor.getColumnIndex("errorCount");
    final TraceBean _item = new TraceBean();
    if (_cursorIndexOfTid != -1) {
      final Integer _tmpTid;
      // isNull is checked before getInt so that a NULL column leaves tid null on the bean instead
      // of being read as a number.
      if (cursor.isNull(_cursorIndexOfTid)) {
        _tmpTid = null;
      } else {
        _tmpTid = cursor.getInt(_cursorIndexOfTid);
      }
      _item.setTid(_tmpTid);
    }
    if (_cursorIndexOfLog != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfLog);
      // string2Map may throw JSONException, which stops building the list and reaches the caller
      // of queryAll.
      _item.setLog(__mapStringConverter.string2Map(_tmp));
    }
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUser_id;
      _tmpUser_id = cursor.getString(_cursorIndexOfUserId);
      _item.setUser_id(_tmpUser_id);
    }
    if (_cursorIndexOfErrorCount != -1) {
      final Integer _tmpErrorCount;
      if (cursor.isNull(_cursorIndexOfErrorCount)) {
        _tmpErrorCount = null;
      } else {
        _tmpErrorCount = cursor.getInt(_cursorIndexOfErrorCount);
      }
      _item.setErrorCount(_tmpErrorCount);
    }
    return _item;
  }
}
