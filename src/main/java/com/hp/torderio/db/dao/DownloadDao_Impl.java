/*
 * Stores per-user download records in the DownloadInfo table: URLs, size, file name, state, title,
 * image, duration, three flags, lesson, course and series ids, and an add time. Inserts go through
 * an insert-or-replace adapter that turns an id of 0 into NULL. Removals match on the integer id.
 * clean deletes every row whose userId equals the string it is given, and queryAll maps each of a
 * user's rows into a list through the private converter. Each write runs in its own transaction,
 * and reads use a pooled query that is released once its cursor is closed.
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

import com.hp.torderio.model.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  /**
   * Removes by the integer id alone, so the other fields of the object passed in are not used.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;

  /**
   * Holds one compiled user-scoped DELETE that clean binds, runs and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClean;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL: id 0 is inserted as NULL, while id 12 is
        // inserted as 12. An object whose id is still 0 is therefore not stored with id 0. OR
        // REPLACE overwrites any row that conflicts on a unique key.
        return "INSERT OR REPLACE INTO `DownloadInfo` (`id`,`userId`,`url`,`targetUrl`,`total`,`fileName`,`downloadState`,`title`,`image_url`,`duration`,`finish`,`isFavorite`,`lessonId`,`courseId`,`seriesId`,`canDownload`,`addTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // The id is bound unchanged, because the nullif in the SQL performs the 0 check.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTargetUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetUrl());
        }
        stmt.bindLong(5, value.getTotal());
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        stmt.bindLong(7, value.getDownloadState());
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getImage_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage_url());
        }
        stmt.bindLong(10, value.getDuration());
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type, and the converter maps
        // them back with a non-zero test.
        _tmp = value.isFinish() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getLessonId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLessonId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCourseId());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSeriesId());
        }
        final int _tmp_2;
        _tmp_2 = value.isCanDownload() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        // addTime is written from the public field, and the converter sets the same field when
        // reading.
        stmt.bindLong(17, value.addTime);
      }
    };
    this.__deletionAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Only the id is bound. An object whose id is still 0 binds 0, which matches no row
        // inserted through this adapter, since those rows store NULL rather than 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DownloadInfo where userId=?";
        return _query;
      }
    };
  }

  /**
   * Maps the cursor's current row to a DownloadInfo. A column missing from the result has index -1
   * and is skipped, so that field keeps the no-argument constructor's value.
   */
  private DownloadInfo __entityCursorConverter_comHpTorderioModelDownloadDownloadInfo(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfTargetUrl = cursor.getColumnIndex("targetUrl");
    final int _cursorIndexOfTotal = cursor.getColumnIndex("total");
    final int _cursorIndexOfFileName = cursor.getColumnIndex("fileName");
    final int _cursorIndexOfDownloadState = cursor.getColumnIndex("downloadState");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfImageUrl = cursor.getColumnIndex("image_url");
    final int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
    final int _cursorIndexOfFinish = cursor.getColumnIndex("finish");
    final int _cursorIndexOfIsFavorite = cursor.getColumnIndex("isFavorite");
    final int _cursorIndexOfLessonId = cursor.getColumnIndex("lessonId");
    final int _cursorIndexOfCourseId = cursor.getColumnIndex("courseId");
    final int _cursorIndexOfSeriesId = cursor.getColumnIndex("seriesId");
    final int _cursorIndexOfCanDownload = cursor.getColumnIndex("canDownload");
    final int _cursorIndexOfAddTime = cursor.getColumnIndex("addTime");
    final DownloadInfo _entity = new DownloadInfo();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      _entity.setUrl(_tmpUrl);
    }
    if (_cursorIndexOfTargetUrl != -1) {
      final String _tmpTargetUrl;
      _tmpTargetUrl = cursor.getString(_cursorIndexOfTargetUrl);
      _entity.setTargetUrl(_tmpTargetUrl);
    }
    if (_cursorIndexOfTotal != -1) {
      final long _tmpTotal;
      _tmpTotal = cursor.getLong(_cursorIndexOfTotal);
      _entity.setTotal(_tmpTotal);
    }
    if (_cursorIndexOfFileName != -1) {
      final String _tmpFileName;
      _tmpFileName = cursor.getString(_cursorIndexOfFileName);
      _entity.setFileName(_tmpFileName);
    }
    if (_cursorIndexOfDownloadState != -1) {
      final int _tmpDownloadState;
      _tmpDownloadState = cursor.getInt(_cursorIndexOfDownloadState);
      _entity.setDownloadState(_tmpDownloadState);
    }
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      _entity.setTitle(_tmpTitle);
    }
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImage_url;
      _tmpImage_url = cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImage_url(_tmpImage_url);
    }
    if (_cursorIndexOfDuration != -1) {
      final long _tmpDuration;
      _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
      _entity.setDuration(_tmpDuration);
    }
    if (_cursorIndexOfFinish != -1) {
      final boolean _tmpFinish;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfFinish);
      // Any non-zero stored value reads as true: 1 gives true, 2 gives true and 0 gives false.
      _tmpFinish = _tmp != 0;
      _entity.setFinish(_tmpFinish);
    }
    if (_cursorIndexOfIsFavorite != -1) {
      final boolean _tmpIsFavorite;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfIsFavorite);
      _tmpIsFavorite = _tmp_1 != 0;
      _entity.setFavorite(_tmpIsFavorite);
    }
    if (_cursorIndexOfLessonId != -1) {
      final String _tmpLessonId;
      _tmpLessonId = cursor.getString(_cursorIndexOfLessonId);
      _entity.setLessonId(_tmpLessonId);
    }
    if (_cursorIndexOfCourseId != -1) {
      final String _tmpCourseId;
      _tmpCourseId = cursor.getString(_cursorIndexOfCourseId);
      _entity.setCourseId(_tmpCourseId);
    }
    if (_cursorIndexOfSeriesId != -1) {
      final String _tmpSeriesId;
      _tmpSeriesId = cursor.getString(_cursorIndexOfSeriesId);
      _entity.setSeriesId(_tmpSeriesId);
    }
    if (_cursorIndexOfCanDownload != -1) {
      final boolean _tmpCanDownload;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfCanDownload);
      _tmpCanDownload = _tmp_2 != 0;
      _entity.setCanDownload(_tmpCanDownload);
    }
    if (_cursorIndexOfAddTime != -1) {
      final long _tmpAddTime;
      _tmpAddTime = cursor.getLong(_cursorIndexOfAddTime);
      _entity.addTime = _tmpAddTime;
    }
    return _entity;
  }

  @Override
  public void insert(DownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(downloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(DownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that count is discarded. An object that
      // was never stored is therefore removed without any error.
      __deletionAdapterOfDownloadInfo.handle(downloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean(String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and it is released in
    // finally so the shared statement is reusable even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    int _argIndex = 1;
    // A null userId binds NULL, and userId=NULL matches no row, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public List<DownloadInfo> queryAll(long userId) {
    final String _sql = "select * from DownloadInfo where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Unlike clean, this method takes the user id as a long and binds it as an integer value.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count. A user with no rows gets an empty list, never null.
      List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once, in the
      // order the cursor returns them.
      while (_cursor.moveToNext()) {
        DownloadInfo _item;
        _item = __entityCursorConverter_comHpTorderioModelDownloadDownloadInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is handed back only after the cursor over it is closed.
      _statement.release();
    }
  }
}
