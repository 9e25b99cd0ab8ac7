/*
 * Stores ProfileBean objects as rows of the SQLite table ProfileBean through Room, and reads them
 * back. Each write method (insert, update, delete, clearAll) opens its own transaction and runs
 * one statement whose placeholders are filled from the bean's fields. The transaction commits only
 * if that statement does not throw. Both read methods share one cursor-to-bean mapper, so a row
 * comes back the same way whether it is observed as LiveData or fetched once. The two converter
 * fields turn the roles list and the employee profile into strings when writing and back into
 * objects when reading. The column lists, bind indexes and mapper therefore have to stay in step
 * whenever a ProfileBean field is added or renamed.
 */
package com.hp.torderio.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hp.torderio.db.converts.ListStringConverter;
import com.hp.torderio.db.converts.ProfileConverter;
import com.hp.torderio.model.user.ProfileBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The database every adapter, shared statement and query in this class runs against. It also
  // supplies the transactions and the invalidation tracker that getList relies on.
  private final RoomDatabase __db;

  // Adapter for insert(). Its statement is INSERT OR REPLACE, so if a new row would break a
  // uniqueness constraint, SQLite deletes the old row and stores the new one instead of failing.
  private final EntityInsertionAdapter<ProfileBean> __insertionAdapterOfProfileBean;

  // One converter instance serves both directions. list2String fills bind slot 22 on insert and
  // update, and string2List rebuilds the roles list in the row mapper, so both sides use the same
  // string format.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Used like the list converter, but for the employee_profile column: profile2String fills slot
  // 36 and string2Profile rebuilds the object when reading.
  private final ProfileConverter __profileConverter = new ProfileConverter();

  // Adapter for delete(). It identifies a row by contact_id alone and ignores every other field of
  // the bean passed in.
  private final EntityDeletionOrUpdateAdapter<ProfileBean> __deletionAdapterOfProfileBean;

  // Adapter for update(). It binds 37 values: the 36 columns and then contact_id once more for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ProfileBean> __updateAdapterOfProfileBean;

  // Statement for clearAll(). It takes no parameters, is reused across calls, and is borrowed with
  // acquire() and returned with release().
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Only the SQL text and the binding logic are set up here. Each adapter prepares its statement
  // against __db when a DAO method first uses it.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileBean = new EntityInsertionAdapter<ProfileBean>(__db) {
      @Override
      public String createQuery() {
        // Lists 36 columns with 36 placeholders. The position of each column here must equal the
        // index bind() uses for it: contact_id is 1, roles is 22, employee_profile is 36.
        return "INSERT OR REPLACE INTO `ProfileBean` (`contact_id`,`introduction`,`location`,`avatar_url`,`consultant_id`,`direct_seller_id`,`unit_id`,`first_name`,`last_name`,`activity_status`,`career_level_code`,`career_level_desc`,`start_date`,`birthday`,`home_location_code`,`mobile_phone_number`,`direct_seller_license_flag`,`store_status`,`recruiter_id`,`director_id`,`nsd_id`,`roles`,`is_employee_account`,`business_director_flag`,`direct_seller_flag`,`cell_phone`,`oauth_union_id`,`oauth_mobile_number`,`oauth_customer_id`,`user_token`,`recruiter_name`,`director_name`,`display_name`,`is_qualified_seller`,`unqualified_seller_target_url`,`employee_profile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileBean value) {
        // contact_id is read from the field itself rather than through a getter, and is bound as a
        // long, so this slot never holds NULL.
        stmt.bindLong(1, value.contact_id);
        // Every nullable String follows this pattern. A null value is stored as SQL NULL instead
        // of being handed to bindString, and the mapper reads it back as null.
        if (value.getIntroduction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIntroduction());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getAvatar_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar_url());
        }
        if (value.getConsultant_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConsultant_id());
        }
        if (value.getDirect_seller_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirect_seller_id());
        }
        if (value.getUnit_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit_id());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLast_name());
        }
        if (value.getActivity_status() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActivity_status());
        }
        if (value.getCareer_level_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCareer_level_code());
        }
        if (value.getCareer_level_desc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCareer_level_desc());
        }
        // start_date comes from a primitive getter, so it has no null branch and is always stored
        // as a number. home_location_code at slot 15 is handled the same way.
        stmt.bindLong(13, value.getStart_date());
        if (value.getBirthday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBirthday());
        }
        stmt.bindLong(15, value.getHome_location_code());
        if (value.getMobile_phone_number() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMobile_phone_number());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The mapper reads any
        // nonzero value back as true.
        _tmp = value.isDirect_seller_license_flag() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getStore_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStore_status());
        }
        if (value.getRecruiter_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecruiter_id());
        }
        if (value.getDirector_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDirector_id());
        }
        if (value.getNsd_id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNsd_id());
        }
        final String _tmp_1;
        // Roles are flattened into one string by the list converter. If the converter returns
        // null, the column is set to NULL instead.
        _tmp_1 = __listStringConverter.list2String(value.getRoles());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isIs_employee_account() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        if (value.getBusiness_director_flag() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBusiness_director_flag());
        }
        if (value.getDirect_seller_flag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDirect_seller_flag());
        }
        if (value.getCell_phone() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCell_phone());
        }
        if (value.getOauth_union_id() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOauth_union_id());
        }
        if (value.getOauth_mobile_number() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOauth_mobile_number());
        }
        if (value.getOauth_customer_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOauth_customer_id());
        }
        if (value.getUser_token() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUser_token());
        }
        if (value.getRecruiter_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRecruiter_name());
        }
        if (value.getDirector_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDirector_name());
        }
        if (value.getDisplay_name() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDisplay_name());
        }
        final int _tmp_3;
        // Stored as 1 or 0, the same way as the other flags at slots 17 and 23.
        _tmp_3 = value.is_qualified_seller() ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        if (value.getUnqualified_seller_target_url() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getUnqualified_seller_target_url());
        }
        final String _tmp_4;
        // The nested employee profile is turned into one string. A null result from the converter
        // leaves the column NULL.
        _tmp_4 = __profileConverter.profile2String(value.getEmployee_profile());
        if (_tmp_4 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfProfileBean = new EntityDeletionOrUpdateAdapter<ProfileBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes only the row whose contact_id equals the bean's. If no row matches, nothing is
        // removed and no error is raised.
        return "DELETE FROM `ProfileBean` WHERE `contact_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileBean value) {
        stmt.bindLong(1, value.contact_id);
      }
    };
    this.__updateAdapterOfProfileBean = new EntityDeletionOrUpdateAdapter<ProfileBean>(__db) {
      @Override
      public String createQuery() {
        // The OR ABORT conflict rule means a constraint violation stops the statement and throws,
        // and its changes are undone. The SET list has the same column order as the insert, and
        // the trailing WHERE placeholder is number 37.
        return "UPDATE OR ABORT `ProfileBean` SET `contact_id` = ?,`introduction` = ?,`location` = ?,`avatar_url` = ?,`consultant_id` = ?,`direct_seller_id` = ?,`unit_id` = ?,`first_name` = ?,`last_name` = ?,`activity_status` = ?,`career_level_code` = ?,`career_level_desc` = ?,`start_date` = ?,`birthday` = ?,`home_location_code` = ?,`mobile_phone_number` = ?,`direct_seller_license_flag` = ?,`store_status` = ?,`recruiter_id` = ?,`director_id` = ?,`nsd_id` = ?,`roles` = ?,`is_employee_account` = ?,`business_director_flag` = ?,`direct_seller_flag` = ?,`cell_phone` = ?,`oauth_union_id` = ?,`oauth_mobile_number` = ?,`oauth_customer_id` = ?,`user_token` = ?,`recruiter_name` = ?,`director_name` = ?,`display_name` = ?,`is_qualified_seller` = ?,`unqualified_seller_target_url` = ?,`employee_profile` = ? WHERE `contact_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileBean value) {
        // Slots 1 to 36 are bound exactly as in the insertion adapter. Any change to one bind
        // method has to be made in the other as well.
        stmt.bindLong(1, value.contact_id);
        if (value.getIntroduction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIntroduction());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getAvatar_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar_url());
        }
        if (value.getConsultant_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConsultant_id());
        }
        if (value.getDirect_seller_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirect_seller_id());
        }
        if (value.getUnit_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit_id());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirst_name());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLast_name());
        }
        if (value.getActivity_status() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActivity_status());
        }
        if (value.getCareer_level_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCareer_level_code());
        }
        if (value.getCareer_level_desc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCareer_level_desc());
        }
        stmt.bindLong(13, value.getStart_date());
        if (value.getBirthday() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBirthday());
        }
        stmt.bindLong(15, value.getHome_location_code());
        if (value.getMobile_phone_number() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMobile_phone_number());
        }
        final int _tmp;
        _tmp = value.isDirect_seller_license_flag() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        if (value.getStore_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStore_status());
        }
        if (value.getRecruiter_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRecruiter_id());
        }
        if (value.getDirector_id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDirector_id());
        }
        if (value.getNsd_id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNsd_id());
        }
        final String _tmp_1;
        _tmp_1 = __listStringConverter.list2String(value.getRoles());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isIs_employee_account() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        if (value.getBusiness_director_flag() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getBusiness_director_flag());
        }
        if (value.getDirect_seller_flag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDirect_seller_flag());
        }
        if (value.getCell_phone() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCell_phone());
        }
        if (value.getOauth_union_id() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOauth_union_id());
        }
        if (value.getOauth_mobile_number() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOauth_mobile_number());
        }
        if (value.getOauth_customer_id() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getOauth_customer_id());
        }
        if (value.getUser_token() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUser_token());
        }
        if (value.getRecruiter_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRecruiter_name());
        }
        if (value.getDirector_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDirector_name());
        }
        if (value.getDisplay_name() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDisplay_name());
        }
        final int _tmp_3;
        _tmp_3 = value.is_qualified_seller() ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        if (value.getUnqualified_seller_target_url() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getUnqualified_seller_target_url());
        }
        final String _tmp_4;
        _tmp_4 = __profileConverter.profile2String(value.getEmployee_profile());
        if (_tmp_4 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_4);
        }
        // The WHERE key is the same contact_id that slot 1 writes, so update cannot move a row to
        // a new key. For example, a bean with contact_id 42 gives WHERE contact_id = 42 and SET
        // contact_id = 42. If no row has 42, nothing is written, unlike insert(), which would add
        // a row.
        stmt.bindLong(37, value.contact_id);
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ProfileBean";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProfileBean point) {
    // Room's check that this blocking call is not made from inside a suspending transaction. If
    // the check fails, it throws before any work starts.
    this.__db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in the
    // finally block then commits, or rolls back on failure. If the caller already holds a
    // transaction, this one nests inside it and the outer one decides the commit.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfProfileBean.insert(point);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final ProfileBean point) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle() binds the contact_id and runs the delete. The number of rows affected is not
      // passed back to the caller.
      this.__deletionAdapterOfProfileBean.handle(point);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileBean point) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle() runs the update for this one bean. The count of matched rows is discarded, so a
      // bean with no stored row is skipped silently.
      this.__updateAdapterOfProfileBean.handle(point);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction begins. It is returned in the
    // finally block after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
    this.__db.beginTransaction();
    try {
      // Removes every row in one statement. An empty table is not an error.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ProfileBean>> getList() {
    // Room's LiveData does not run this query when getList is called. It runs when the LiveData is
    // observed, and again each time the ProfileBean table is reported changed.
    final String _sql = "select * from ProfileBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which table to watch. Commits made
    // through this DAO therefore trigger a fresh list for active observers. The false flag means
    // the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProfileBean"}, false, new Callable<List<ProfileBean>>() {
      @Override
      public List<ProfileBean> call() throws Exception {
        // Runs the statement with no cancellation signal. Each re-run opens a new cursor from the
        // same prepared query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's row count is used as the starting capacity. An empty table yields an
          // empty list, never null.
          final List<ProfileBean> _result = new ArrayList<ProfileBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileBean _item;
            // Each row goes through the shared mapper, so list items are built exactly like the
            // result of getProfile.
            _item = __entityCursorConverter_comHpTorderioModelUserProfileBean(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is kept, because the callable
          // may run many more times.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected. It must survive
        // every re-run the LiveData triggers, so it cannot be released at the end of call().
        _statement.release();
      }
    });
  }

  @Override
  public ProfileBean getProfile() {
    // The LIMIT 1 means at most one row is read, even if the table holds several.
    final String _sql = "Select * from ProfileBean limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getList, this runs at once on the calling thread and blocks until the row is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ProfileBean _result;
      // moveToFirst is false when the table is empty. In that case the method returns null instead
      // of an empty bean, so callers must handle null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comHpTorderioModelUserProfileBean(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in the finally block, so both are freed
      // whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Turns the cursor's current row into a new ProfileBean. Columns are looked up by name, not by
  // position, so the mapper works whatever the column order in the query. A column missing from
  // the result gives index -1, and that field keeps the value set by ProfileBean's no-argument
  // constructor.
  private ProfileBean __entityCursorConverter_comHpTorderioModelUserProfileBean(
      Cursor cursor) {
    final int _cursorIndexOfContactId = cursor.getColumnIndex("contact_id");
    final int _cursorIndexOfIntroduction = cursor.getColumnIndex("introduction");
    final int _cursorIndexOfLocation = cursor.getColumnIndex("location");
    final int _cursorIndexOfAvatarUrl = cursor.getColumnIndex("avatar_url");
    final int _cursorIndexOfConsultantId = cursor.getColumnIndex("consultant_id");
    final int _cursorIndexOfDirectSellerId = cursor.getColumnIndex("direct_seller_id");
    final int _cursorIndexOfUnitId = cursor.getColumnIndex("unit_id");
    final int _cursorIndexOfFirstName = cursor.getColumnIndex("first_name");
    final int _cursorIndexOfLastName = cursor.getColumnIndex("last_name");
    final int _cursorIndexOfActivityStatus = cursor.getColumnIndex("activity_status");
    final int _cursorIndexOfCareerLevelCode = cursor.getColumnIndex("career_level_code");
    final int _cursorIndexOfCareerLevelDesc = cursor.getColumnIndex("career_level_desc");
    final int _cursorIndexOfStartDate = cursor.getColumnIndex("start_date");
    final int _cursorIndexOfBirthday = cursor.getColumnIndex("birthday");
    final int _cursorIndexOfHomeLocationCode = cursor.getColumnIndex("home_location_code");
    final int _cursorIndexOfMobilePhoneNumber = cursor.getColumnIndex("mobile_phone_number");
    final int _cursorIndexOfIsDirectSellerLicenseFlag = cursor.getColumnIndex("direct_seller_license_flag");
    final int _cursorIndexOfStoreStatus = cursor.getColumnIndex("store_status");
    final int _cursorIndexOfRecruiterId = cursor.getColumnIndex("recruiter_id");
    final int _cursorIndexOfDirectorId = cursor.getColumnIndex("director_id");
    final int _cursorIndexOfNsdId = cursor.getColumnIndex("nsd_id");
    final int _cursorIndexOfRoles = cursor.getColumnIndex("roles");
    final int _cursorIndexOfIsEmployeeAccount = cursor.getColumnIndex("is_employee_account");
    final int _cursorIndexOfBusinessDirectorFlag = cursor.getColumnIndex("business_director_flag");
    final int _cursorIndexOfDirectSellerFlag = cursor.getColumnIndex("direct_seller_flag");
    final int _cursorIndexOfCellPhone = cursor.getColumnIndex("cell_phone");
    final int _cursorIndexOfOauthUnionId = cursor.getColumnIndex("oauth_union_id");
    final int _cursorIndexOfOauthMobileNumber = cursor.getColumnIndex("oauth_mobile_number");
    final int _cursorIndexOfOauthCustomerId = cursor.getColumnIndex("oauth_customer_id");
    final int _cursorIndexOfUserToken = cursor.getColumnIndex("user_token");
    final int _cursorIndexOfRecruiterName = cursor.getColumnIndex("recruiter_name");
    final int _cursorIndexOfDirectorName = cursor.getColumnIndex("director_name");
    final int _cursorIndexOfDisplayName = cursor.getColumnIndex("display_name");
    final int _cursorIndexOfIsQualifiedSeller = cursor.getColumnIndex("is_qualified_seller");
    final int _cursorIndexOfUnqualifiedSellerTargetUrl = cursor.getColumnIndex("unqualified_seller_target_url");
    final int _cursorIndexOfEmployeeProfile = cursor.getColumnIndex("employee_profile");
    // A fresh bean for each row, so list items never share state.
    final ProfileBean _entity = new ProfileBean();
    // Every field is guarded the same way. Only columns present in the cursor are read, so a query
    // that selects fewer columns still maps the ones it has.
    if(_cursorIndexOfContactId != -1) {
      final long _tmpContact_id;
      _tmpContact_id = cursor.getLong(_cursorIndexOfContactId);
      _entity.contact_id = _tmpContact_id;
    }
    if(_cursorIndexOfIntroduction != -1) {
      final String _tmpIntroduction;
      // For a NULL column, getString returns null, so a null written by bindNull comes back as
      // null here.
      _tmpIntroduction = cursor.getString(_cursorIndexOfIntroduction);
      _entity.setIntroduction(_tmpIntroduction);
    }
    if(_cursorIndexOfLocation != -1) {
      final String _tmpLocation;
      _tmpLocation = cursor.getString(_cursorIndexOfLocation);
      _entity.setLocation(_tmpLocation);
    }
    if(_cursorIndexOfAvatarUrl != -1) {
      final String _tmpAvatar_url;
      _tmpAvatar_url = cursor.getString(_cursorIndexOfAvatarUrl);
      _entity.setAvatar_url(_tmpAvatar_url);
    }
    if(_cursorIndexOfConsultantId != -1) {
      final String _tmpConsultant_id;
      _tmpConsultant_id = cursor.getString(_cursorIndexOfConsultantId);
      _entity.setConsultant_id(_tmpConsultant_id);
    }
    if(_cursorIndexOfDirectSellerId != -1) {
      final String _tmpDirect_seller_id;
      _tmpDirect_seller_id = cursor.getString(_cursorIndexOfDirectSellerId);
      _entity.setDirect_seller_id(_tmpDirect_seller_id);
    }
    if(_cursorIndexOfUnitId != -1) {
      final String _tmpUnit_id;
      _tmpUnit_id = cursor.getString(_cursorIndexOfUnitId);
      _entity.setUnit_id(_tmpUnit_id);
    }
    if(_cursorIndexOfFirstName != -1) {
      final String _tmpFirst_name;
      _tmpFirst_name = cursor.getString(_cursorIndexOfFirstName);
      _entity.setFirst_name(_tmpFirst_name);
    }
    if(_cursorIndexOfLastName != -1) {
      final String _tmpLast_name;
      _tmpLast_name = cursor.getString(_cursorIndexOfLastName);
      _entity.setLast_name(_tmpLast_name);
    }
    if(_cursorIndexOfActivityStatus != -1) {
      final String _tmpActivity_status;
      _tmpActivity_status = cursor.getString(_cursorIndexOfActivityStatus);
      _entity.setActivity_status(_tmpActivity_status);
    }
    if(_cursorIndexOfCareerLevelCode != -1) {
      final String _tmpCareer_level_code;
      _tmpCareer_level_code = cursor.getString(_cursorIndexOfCareerLevelCode);
      _entity.setCareer_level_code(_tmpCareer_level_code);
    }
    if(_cursorIndexOfCareerLevelDesc != -1) {
      final String _tmpCareer_level_desc;
      _tmpCareer_level_desc = cursor.getString(_cursorIndexOfCareerLevelDesc);
      _entity.setCareer_level_desc(_tmpCareer_level_desc);
    }
    if(_cursorIndexOfStartDate != -1) {
      final long _tmpStart_date;
      // Read as a long, matching the bindLong at slot 13.
      _tmpStart_date = cursor.getLong(_cursorIndexOfStartDate);
      _entity.setStart_date(_tmpStart_date);
    }
    if(_cursorIndexOfBirthday != -1) {
      final String _tmpBirthday;
      _tmpBirthday = cursor.getString(_cursorIndexOfBirthday);
      _entity.setBirthday(_tmpBirthday);
    }
    if(_cursorIndexOfHomeLocationCode != -1) {
      final int _tmpHome_location_code;
      // Read with getInt, because the setter takes an int.
      _tmpHome_location_code = cursor.getInt(_cursorIndexOfHomeLocationCode);
      _entity.setHome_location_code(_tmpHome_location_code);
    }
    if(_cursorIndexOfMobilePhoneNumber != -1) {
      final String _tmpMobile_phone_number;
      _tmpMobile_phone_number = cursor.getString(_cursorIndexOfMobilePhoneNumber);
      _entity.setMobile_phone_number(_tmpMobile_phone_number);
    }
    if(_cursorIndexOfIsDirectSellerLicenseFlag != -1) {
      final boolean _tmpDirect_seller_license_flag;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsDirectSellerLicenseFlag);
      // Any nonzero integer counts as true. For example, 1 becomes true and 0 becomes false, which
      // matches the 1 or 0 written at slot 17.
      _tmpDirect_seller_license_flag = _tmp != 0;
      _entity.setDirect_seller_license_flag(_tmpDirect_seller_license_flag);
    }
    if(_cursorIndexOfStoreStatus != -1) {
      final String _tmpStore_status;
      _tmpStore_status = cursor.getString(_cursorIndexOfStoreStatus);
      _entity.setStore_status(_tmpStore_status);
    }
    if(_cursorIndexOfRecruiterId != -1) {
      final String _tmpRecruiter_id;
      _tmpRecruiter_id = cursor.getString(_cursorIndexOfRecruiterId);
      _entity.setRecruiter_id(_tmpRecruiter_id);
    }
    if(_cursorIndexOfDirectorId != -1) {
      final String _tmpDirector_id;
      _tmpDirector_id = cursor.getString(_cursorIndexOfDirectorId);
      _entity.setDirector_id(_tmpDirector_id);
    }
    if(_cursorIndexOfNsdId != -1) {
      final String _tmpNsd_id;
      _tmpNsd_id = cursor.getString(_cursorIndexOfNsdId);
      _entity.setNsd_id(_tmpNsd_id);
    }
    if(_cursorIndexOfRoles != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfRoles);
      // The stored string goes back through the same list converter that wrote it. A NULL column
      // passes null to string2List.
      _entity.setRoles(__listStringConverter.string2List(_tmp_1));
    }
    if(_cursorIndexOfIsEmployeeAccount != -1) {
      final boolean _tmpIs_employee_account;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsEmployeeAccount);
      // Same nonzero test as the other flags, and the inverse of the 1 or 0 written at slot 23.
      _tmpIs_employee_account = _tmp_2 != 0;
      _entity.setIs_employee_account(_tmpIs_employee_account);
    }
    if(_cursorIndexOfBusinessDirectorFlag != -1) {
      final String _tmpBusiness_director_flag;
      _tmpBusiness_director_flag = cursor.getString(_cursorIndexOfBusinessDirectorFlag);
      _entity.setBusiness_director_flag(_tmpBusiness_director_flag);
    }
    if(_cursorIndexOfDirectSellerFlag != -1) {
      final String _tmpDirect_seller_flag;
      _tmpDirect_seller_flag = cursor.getString(_cursorIndexOfDirectSellerFlag);
      _entity.setDirect_seller_flag(_tmpDirect_seller_flag);
    }
    if(_cursorIndexOfCellPhone != -1) {
      final String _tmpCell_phone;
      _tmpCell_phone = cursor.getString(_cursorIndexOfCellPhone);
      _entity.setCell_phone(_tmpCell_phone);
    }
    if(_cursorIndexOfOauthUnionId != -1) {
      final String _tmpOauth_union_id;
      _tmpOauth_union_id = cursor.getString(_cursorIndexOfOauthUnionId);
      _entity.setOauth_union_id(_tmpOauth_union_id);
    }
    if(_cursorIndexOfOauthMobileNumber != -1) {
      final String _tmpOauth_mobile_number;
      _tmpOauth_mobile_number = cursor.getString(_cursorIndexOfOauthMobileNumber);
      _entity.setOauth_mobile_number(_tmpOauth_mobile_number);
    }
    if(_cursorIndexOfOauthCustomerId != -1) {
      final String _tmpOauth_customer_id;
      _tmpOauth_customer_id = cursor.getString(_cursorIndexOfOauthCustomerId);
      _entity.setOauth_customer_id(_tmpOauth_customer_id);
    }
    if(_cursorIndexOfUserToken != -1) {
      final String _tmpUser_token;
      _tmpUser_token = cursor.getString(_cursorIndexOfUserToken);
      _entity.setUser_token(_tmpUser_token);
    }
    if(_cursorIndexOfRecruiterName != -1) {
      final String _tmpRecruiter_name;
      _tmpRecruiter_name = cursor.getString(_cursorIndexOfRecruiterName);
      _entity.setRecruiter_name(_tmpRecruiter_name);
    }
    if(_cursorIndexOfDirectorName != -1) {
      final String _tmpDirector_name;
      _tmpDirector_name = cursor.getString(_cursorIndexOfDirectorName);
      _entity.setDirector_name(_tmpDirector_name);
    }
    if(_cursorIndexOfDisplayName != -1) {
      final String _tmpDisplay_name;
      _tmpDisplay_name = cursor.getString(_cursorIndexOfDisplayName);
      _entity.setDisplay_name(_tmpDisplay_name);
    }
    if(_cursorIndexOfIsQualifiedSeller != -1) {
      final boolean _tmpIs_qualified_seller;
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfIsQualifiedSeller);
      // Reverses the 1 or 0 written at slot 34.
      _tmpIs_qualified_seller = _tmp_3 != 0;
      _entity.setIs_qualified_seller(_tmpIs_qualified_seller);
    }
    if(_cursorIndexOfUnqualifiedSellerTargetUrl != -1) {
      final String _tmpUnqualified_seller_target_url;
      _tmpUnqualified_seller_target_url = cursor.getString(_cursorIndexOfUnqualifiedSellerTargetUrl);
      _entity.setUnqualified_seller_target_url(_tmpUnqualified_seller_target_url);
    }
    if(_cursorIndexOfEmployeeProfile != -1) {
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfEmployeeProfile);
      // The column text is rebuilt into the employee profile by the converter that serialized it
      // at slot 36. A NULL column passes null to string2Profile.
      _entity.setEmployee_profile(__profileConverter.string2Profile(_tmp_4));
    }
    // The bean is returned even if no column matched, in which case every field keeps its default
    // value.
    return _entity;
  }
}
