/*
 * Persists ProductCategoryBean rows in a Room-managed SQLite table. The images and tags fields are
 * flattened to text through two converters when written and rebuilt when read. The constructor
 * prepares four reusable statements against the given database, and each write method runs one of
 * them inside its own transaction, so a failure leaves the table unchanged. Reads go through
 * getList, which returns LiveData that re-runs the select whenever the table changes, building
 * every row with the private cursor converter.
 */
package com.hp.torderio.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hp.torderio.db.converts.CategoryImageTypeConvert;
import com.hp.torderio.db.converts.ListStringConverter;
import com.hp.torderio.model.product.ProductCategoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductCategoryDao_Impl implements ProductCategoryDao {
  // Database that every adapter and statement below is bound to; it also owns the transactions
  // each method opens.
  private final RoomDatabase __db;

  // Binds all seven columns of an entity into an INSERT OR REPLACE, so a row whose id already
  // exists is overwritten rather than rejected.
  private final EntityInsertionAdapter<ProductCategoryBean> __insertionAdapterOfProductCategoryBean;

  private final EntityDeletionOrUpdateAdapter<ProductCategoryBean> __deletionAdapterOfProductCategoryBean;

  private final EntityDeletionOrUpdateAdapter<ProductCategoryBean> __updateAdapterOfProductCategoryBean;

  // One compiled delete-all statement reused across clearAll calls; it must be acquired before
  // each use and released afterwards so the next caller can take it.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // One converter instance per DAO is used by the insert, update and read paths alike, so text
  // written through objectToString or list2String is read back through stringToObject or
  // string2List on the same objects.
  private final CategoryImageTypeConvert __categoryImageTypeConvert = new CategoryImageTypeConvert();

  private final ListStringConverter __listStringConverter = new ListStringConverter();

  public ProductCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductCategoryBean = new EntityInsertionAdapter<ProductCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind: id is 1, images is 6
        // and tags is 7.
        return "INSERT OR REPLACE INTO `ProductCategoryBean` (`id`,`name`,`normal_icon`,`redirect_url`,`hover_icon`,`images`,`tags`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategoryBean value) {
        // A null field is bound as SQL NULL through bindNull instead of being passed to
        // bindString; the same pattern repeats for every nullable column below.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNormal_icon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormal_icon());
        }
        if (value.getRedirect_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRedirect_url());
        }
        if (value.getHover_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHover_icon());
        }
        final String _tmp;
        // images is stored in the converter's text form, and a null result from the converter is
        // stored as NULL.
        _tmp = __categoryImageTypeConvert.objectToString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __listStringConverter.list2String(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfProductCategoryBean = new EntityDeletionOrUpdateAdapter<ProductCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the primary key of the passed bean matters and its
        // other fields are ignored.
        return "DELETE FROM `ProductCategoryBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategoryBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfProductCategoryBean = new EntityDeletionOrUpdateAdapter<ProductCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, so the surrounding transaction
        // ends without committing. The row is matched by id and all seven columns are rewritten,
        // so a bean with a null field clears that column.
        return "UPDATE OR ABORT `ProductCategoryBean` SET `id` = ?,`name` = ?,`normal_icon` = ?,`redirect_url` = ?,`hover_icon` = ?,`images` = ?,`tags` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductCategoryBean value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNormal_icon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNormal_icon());
        }
        if (value.getRedirect_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRedirect_url());
        }
        if (value.getHover_icon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHover_icon());
        }
        final String _tmp;
        _tmp = __categoryImageTypeConvert.objectToString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __listStringConverter.list2String(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Slot 8 fills the WHERE id placeholder and repeats slot 1, so the update targets the row
        // with the bean's own id; if no row has that id, nothing changes.
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
    // A bulk delete with no WHERE clause, so it removes every category row.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ProductCategoryBean";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ProductCategoryBean> list) {
    // Rejects calls made inside a suspending transaction before a blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the entire batch. An empty list commits with no
    // rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductCategoryBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductCategoryBean value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean's id and runs the delete; a bean whose id matches no row changes
      // nothing.
      __deletionAdapterOfProductCategoryBean.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductCategoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductCategoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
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

  @Override
  public LiveData<List<ProductCategoryBean>> getList() {
    // The query has no parameters, so acquire is called with zero bind arguments.
    final String _sql = "select * from ProductCategoryBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the ProductCategoryBean table. The callable runs while the LiveData is
    // active and again after each change the invalidation tracker reports, so observers receive a
    // freshly read list. false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductCategoryBean"}, false, new Callable<List<ProductCategoryBean>>() {
      @Override
      public List<ProductCategoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<ProductCategoryBean> _result = new ArrayList<ProductCategoryBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductCategoryBean _item = __entityCursorConverter_comHpTorderioModelProductProductCategoryBean(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of the callable uses the same query object, so it is returned to the pool
        // only once the callable itself is collected.
        _statement.release();
      }
    });
  }

  private ProductCategoryBean __entityCursorConverter_comHpTorderioModelProductProductCategoryBean(
      @NonNull final Cursor cursor) {
    // getColumnIndex returns -1 for a column the cursor lacks. Each field below is then left at
    // the bean's default instead of failing, so a projection missing some columns still maps.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfNormalIcon = cursor.getColumnIndex("normal_icon");
    final int _cursorIndexOfRedirectUrl = cursor.getColumnIndex("redirect_url");
    final int _cursorIndexOfHoverIcon = cursor.getColumnIndex("hover_icon");
    final int _cursorIndexOfImages = cursor.getColumnIndex("images");
    final int _cursorIndexOfTags = cursor.getColumnIndex("tags");
    final ProductCategoryBean _item = new ProductCategoryBean();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
    }
    if (_cursorIndexOfNormalIcon != -1) {
      final String _tmpNormal_icon;
      _tmpNormal_icon = cursor.getString(_cursorIndexOfNormalIcon);
      _item.setNormal_icon(_tmpNormal_icon);
    }
    if (_cursorIndexOfRedirectUrl != -1) {
      final String _tmpRedirect_url;
      _tmpRedirect_url = cursor.getString(_cursorIndexOfRedirectUrl);
      _item.setRedirect_url(_tmpRedirect_url);
    }
    if (_cursorIndexOfHoverIcon != -1) {
      final String _tmpHover_icon;
      _tmpHover_icon = cursor.getString(_cursorIndexOfHoverIcon);
      _item.setHover_icon(_tmpHover_icon);
    }
    if (_cursorIndexOfImages != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfImages);
      // The stored text is turned back into the images value by the same converter that bind used.
      _item.setImages(__categoryImageTypeConvert.stringToObject(_tmp));
    }
    if (_cursorIndexOfTags != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfTags);
      _item.setTags(__listStringConverter.string2List(_tmp_1));
    }
    return _item;
  }
}
