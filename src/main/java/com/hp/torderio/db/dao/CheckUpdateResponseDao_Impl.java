/*
 * Keeps check-update responses, each a status, an update URL and a message keyed by a string id,
 * in the CheckUpdateResponseBean table. The constructor builds one adapter for each kind of write:
 * insert-or-replace, delete by id and update by id. It also builds a reusable statement that
 * empties the table. Each public write wraps its adapter or statement in its own transaction, so a
 * failure rolls back only that call. getBean reads at most one row back through the private cursor
 * converter.
 */
package com.hp.torderio.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hp.torderio.model.device.CheckUpdateResponseBean;

@SuppressWarnings("unchecked")
public final class CheckUpdateResponseDao_Impl implements CheckUpdateResponseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CheckUpdateResponseBean> __insertionAdapterOfCheckUpdateResponseBean;

  /**
   * Deletes match on id alone, so the other fields of the bean passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter<CheckUpdateResponseBean> __deletionAdapterOfCheckUpdateResponseBean;

  /**
   * Rewrites all four columns of the stored row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<CheckUpdateResponseBean> __updateAdapterOfCheckUpdateResponseBean;

  /**
   * Holds one compiled DELETE for clearAll. Each acquire must be paired with a release so the next
   * call can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public CheckUpdateResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckUpdateResponseBean = new EntityInsertionAdapter<CheckUpdateResponseBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a bean whose key conflicts with a stored row overwrite that row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `CheckUpdateResponseBean` (`id`,`client_status`,`update_url`,`update_message`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckUpdateResponseBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getClient_status() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClient_status());
        }
        if (value.getUpdate_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdate_url());
        }
        if (value.getUpdate_message() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdate_message());
        }
      }
    };
    this.__deletionAdapterOfCheckUpdateResponseBean = new EntityDeletionOrUpdateAdapter<CheckUpdateResponseBean>(__db) {
      @Override
      public String createQuery() {
        // A bean with a null id binds NULL, and `id` = NULL matches no row, so such a delete
        // removes nothing.
        return "DELETE FROM `CheckUpdateResponseBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckUpdateResponseBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfCheckUpdateResponseBean = new EntityDeletionOrUpdateAdapter<CheckUpdateResponseBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the statement with an exception. The
        // bean's id fills both the SET slot and the WHERE slot, so the key itself stays as it was.
        return "UPDATE OR ABORT `CheckUpdateResponseBean` SET `id` = ?,`client_status` = ?,`update_url` = ?,`update_message` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckUpdateResponseBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getClient_status() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClient_status());
        }
        if (value.getUpdate_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdate_url());
        }
        if (value.getUpdate_message() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdate_message());
        }
        // Parameter 5 is the WHERE id. For example, a bean with id "a" binds "a" at positions 1
        // and 5, and only row "a" changes.
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.id);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CheckUpdateResponseBean";
        return _query;
      }
    };
  }

  /**
   * Maps the cursor's current row to a bean. A column missing from the result has index -1 and is
   * skipped.
   */
  private CheckUpdateResponseBean __entityCursorConverter_comHpTorderioModelDeviceCheckUpdateResponseBean(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfClientStatus = cursor.getColumnIndex("client_status");
    final int _cursorIndexOfUpdateUrl = cursor.getColumnIndex("update_url");
    final int _cursorIndexOfUpdateMessage = cursor.getColumnIndex("update_message");
    // Fields whose columns are absent keep whatever the no-argument constructor gives them.
    final CheckUpdateResponseBean _entity = new CheckUpdateResponseBean();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      _entity.id = _tmpId;
    }
    if (_cursorIndexOfClientStatus != -1) {
      final String _tmpClient_status;
      _tmpClient_status = cursor.getString(_cursorIndexOfClientStatus);
      _entity.setClient_status(_tmpClient_status);
    }
    if (_cursorIndexOfUpdateUrl != -1) {
      final String _tmpUpdate_url;
      _tmpUpdate_url = cursor.getString(_cursorIndexOfUpdateUrl);
      _entity.setUpdate_url(_tmpUpdate_url);
    }
    if (_cursorIndexOfUpdateMessage != -1) {
      final String _tmpUpdate_message;
      _tmpUpdate_message = cursor.getString(_cursorIndexOfUpdateMessage);
      _entity.setUpdate_message(_tmpUpdate_message);
    }
    return _entity;
  }

  @Override
  public void insert(CheckUpdateResponseBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckUpdateResponseBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CheckUpdateResponseBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that count is discarded. A bean with no
      // stored row is therefore deleted without any error.
      __deletionAdapterOfCheckUpdateResponseBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CheckUpdateResponseBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean whose id is not stored updates zero rows, and the call still completes normally.
      __updateAdapterOfCheckUpdateResponseBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CheckUpdateResponseBean getBean() {
    // With limit 1 and no ORDER BY, several stored rows give whichever row SQLite reads first, and
    // an empty table gives null.
    final String _sql = "Select * from CheckUpdateResponseBean limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        CheckUpdateResponseBean _result = __entityCursorConverter_comHpTorderioModelDeviceCheckUpdateResponseBean(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends. That keeps the shared statement free for the next call even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }
}
