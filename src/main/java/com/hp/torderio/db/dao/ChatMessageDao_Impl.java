/*
 * Saves chat records, each a chat id with a send time, to the TuiChatRecord table and reads one
 * back by chat id through a Room database. saveRecord writes through the insertion adapter built
 * in the constructor, inside its own transaction. getChatRecord runs a pooled one-argument query,
 * and the private converter turns its first row back into an object.
 */
package com.hp.torderio.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hp.torderio.model.trace.TuiChatRecord;

@SuppressWarnings("unchecked")
public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TuiChatRecord> __insertionAdapterOfTuiChatRecord;

  public ChatMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTuiChatRecord = new EntityInsertionAdapter<TuiChatRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that conflicts with a stored row on a unique or primary key
        // replaces that row instead of raising an error.
        return "INSERT OR REPLACE INTO `TuiChatRecord` (`chatid`,`sendTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TuiChatRecord value) {
        if (value.getChatid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatid());
        }
        stmt.bindLong(2, value.getSendTime());
      }
    };
  }

  /**
   * Builds a record from the cursor's current row. A column missing from the result has index -1,
   * so chatid is passed to the constructor as null and sendTime keeps whatever value the
   * constructor gives it.
   */
  private TuiChatRecord __entityCursorConverter_comHpTorderioModelTraceTuiChatRecord(
      Cursor cursor) {
    final int _cursorIndexOfChatid = cursor.getColumnIndex("chatid");
    final int _cursorIndexOfSendTime = cursor.getColumnIndex("sendTime");
    final String _tmpChatid;
    if (_cursorIndexOfChatid == -1) {
      _tmpChatid = null;
    } else {
      _tmpChatid = cursor.getString(_cursorIndexOfChatid);
    }
    final TuiChatRecord _entity = new TuiChatRecord(_tmpChatid);
    if (_cursorIndexOfSendTime != -1) {
      final long _tmpSendTime;
      _tmpSendTime = cursor.getLong(_cursorIndexOfSendTime);
      _entity.setSendTime(_tmpSendTime);
    }
    return _entity;
  }

  @Override
  public void saveRecord(TuiChatRecord bean) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTuiChatRecord.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TuiChatRecord getChatRecord(String chatid) {
    final String _sql = "select * from TuiChatRecord where chatid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatid is bound as NULL, and chatid=NULL is never true in SQL, so a null argument
    // always ends with this method returning null.
    if (chatid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is used, and a query with no rows returns null.
      if(_cursor.moveToFirst()) {
        TuiChatRecord _result = __entityCursorConverter_comHpTorderioModelTraceTuiChatRecord(_cursor);
        return _result;
      } else {
        return null;
      }
    } finally {
      _cursor.close();
      // The query object comes from a shared pool, so it is handed back only after the cursor over
      // it is closed.
      _statement.release();
    }
  }
}
