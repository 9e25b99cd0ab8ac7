/*
 * Opens the app's SQLite database at schema version 13 through a RoomOpenHelper. Its delegate
 * creates seven entity tables in a fresh file, drops them on a destructive migration, and can
 * compare each table's actual columns with the shape expected here. The same seven table names
 * recur in creation, dropping, validation, the invalidation tracker and clearAllTables, so a
 * change to one table's shape has to be mirrored in each of them, along with the version and the
 * identity hash. onOpen stores the live connection in mDatabase and starts change tracking before
 * any registered callback runs. Each DAO accessor builds its implementation on first call and
 * returns that same instance afterwards.
 */
package com.hp.torderio.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hp.torderio.db.dao.ProfileDao;
import com.hp.torderio.db.dao.ProfileDao_Impl;
import com.hp.torderio.db.dao.CheckUpdateResponseDao;
import com.hp.torderio.db.dao.CheckUpdateResponseDao_Impl;
import com.hp.torderio.db.dao.ProductCategoryDao;
import com.hp.torderio.db.dao.ProductCategoryDao_Impl;
import com.hp.torderio.db.dao.TraceDao;
import com.hp.torderio.db.dao.TraceDao_Impl;
import com.hp.torderio.db.dao.DownloadDao;
import com.hp.torderio.db.dao.DownloadDao_Impl;
import com.hp.torderio.db.dao.JsonDataDao;
import com.hp.torderio.db.dao.JsonDataDao_Impl;
import com.hp.torderio.db.dao.ChatMessageDao;
import com.hp.torderio.db.dao.ChatMessageDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of {@link AppDatabase} (version 13), in the form Room's compiler gives it:
 * AppDatabase is Kotlin, which javac's Room processor does not see, so this class is kept by hand.
 * The tables match the entities' columns as their DAO implementations bind and read them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, inside a block synchronized on this. Being
  // volatile lets the unsynchronized read in its accessor see the finished object.
  private volatile ProfileDao _profileDao;

  private volatile CheckUpdateResponseDao _checkUpdateResponseDao;

  private volatile ProductCategoryDao _productCategoryDao;

  private volatile TraceDao _traceDao;

  private volatile DownloadDao _downloadDao;

  // Named after its accessor jsonData() rather than its type; it holds the JsonDataDao.
  private volatile JsonDataDao _jsonData;

  // Holds the ChatMessageDao that tuiChatDao() hands out.
  private volatile ChatMessageDao _tuiChatDao;

  // Builds the delegate that knows this schema and wraps it in a RoomOpenHelper. It then asks the
  // configured factory for a SupportSQLiteOpenHelper, whose create, upgrade and open events are
  // routed through that delegate.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 13 is compared with the version stored in the file: a fresh file goes through
    // createAllTables and onCreate, and a different stored version goes into the migration path.
    // The identity hash is passed twice at the end, as the current hash and the legacy hash
    // checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // ProfileBean has 36 columns keyed by contact_id. Its NOT NULL columns (contact_id,
        // start_date, home_location_code, direct_seller_license_flag, is_employee_account and
        // is_qualified_seller) are exactly the ones marked notNull true in onValidateSchema, and
        // the two must stay in step or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileBean` (`contact_id` INTEGER NOT NULL, `introduction` TEXT, `location` TEXT, `avatar_url` TEXT, `consultant_id` TEXT, `direct_seller_id` TEXT, `unit_id` TEXT, `first_name` TEXT, `last_name` TEXT, `activity_status` TEXT, `career_level_code` TEXT, `career_level_desc` TEXT, `start_date` INTEGER NOT NULL, `birthday` TEXT, `home_location_code` INTEGER NOT NULL, `mobile_phone_number` TEXT, `direct_seller_license_flag` INTEGER NOT NULL, `store_status` TEXT, `recruiter_id` TEXT, `director_id` TEXT, `nsd_id` TEXT, `roles` TEXT, `is_employee_account` INTEGER NOT NULL, `business_director_flag` TEXT, `direct_seller_flag` TEXT, `cell_phone` TEXT, `oauth_union_id` TEXT, `oauth_mobile_number` TEXT, `oauth_customer_id` TEXT, `user_token` TEXT, `recruiter_name` TEXT, `director_name` TEXT, `display_name` TEXT, `is_qualified_seller` INTEGER NOT NULL, `unqualified_seller_target_url` TEXT, `employee_profile` TEXT, PRIMARY KEY(`contact_id`))");
        // CheckUpdateResponseBean has a NOT NULL TEXT key, id, plus three nullable text columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CheckUpdateResponseBean` (`id` TEXT NOT NULL, `client_status` TEXT, `update_url` TEXT, `update_message` TEXT, PRIMARY KEY(`id`))");
        // ProductCategoryBean has a NOT NULL TEXT key, id, and six nullable TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryBean` (`id` TEXT NOT NULL, `name` TEXT, `normal_icon` TEXT, `redirect_url` TEXT, `hover_icon` TEXT, `images` TEXT, `tags` TEXT, PRIMARY KEY(`id`))");
        // TraceBean's key tid is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Inserting a
        // null tid lets SQLite pick the next id, and ids of deleted rows are not reused;
        // validation accordingly marks tid notNull false with key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TraceBean` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT, `log` TEXT, `user_id` TEXT, `errorCount` INTEGER)");
        // DownloadInfo has 17 columns. Its id is an AUTOINCREMENT key declared NOT NULL, and its
        // INTEGER NOT NULL columns match the notNull true entries in validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `url` TEXT, `targetUrl` TEXT, `total` INTEGER NOT NULL, `fileName` TEXT, `downloadState` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `duration` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `lessonId` TEXT, `courseId` TEXT, `seriesId` TEXT, `canDownload` INTEGER NOT NULL, `addTime` INTEGER NOT NULL)");
        // JsonData pairs a NOT NULL TEXT id with a nullable json text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `JsonData` (`id` TEXT NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        // TuiChatRecord lists sendTime first but is keyed by chatid, so chatid gets key position 1
        // in validation while sendTime gets 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TuiChatRecord` (`sendTime` INTEGER NOT NULL, `chatid` TEXT NOT NULL, PRIMARY KEY(`chatid`))");
        // This is Room's own bookkeeping table, whose single row holds the identity hash that is
        // compared with the hashes given to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that single row and replaces any earlier hash, so running
        // creation again after a destructive drop leaves exactly one current hash. The literal
        // must equal the two hash arguments at the end of the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0879e70cec89e9f6599e8b14fc27053e')");
      }

      // Drops the seven entity tables but leaves room_master_table in place, then tells every
      // registered callback that a destructive migration happened once all the drops are done.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ProfileBean`");
        db.execSQL("DROP TABLE IF EXISTS `CheckUpdateResponseBean`");
        db.execSQL("DROP TABLE IF EXISTS `ProductCategoryBean`");
        db.execSQL("DROP TABLE IF EXISTS `TraceBean`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadInfo`");
        db.execSQL("DROP TABLE IF EXISTS `JsonData`");
        db.execSQL("DROP TABLE IF EXISTS `TuiChatRecord`");
        // mCallbacks is read once into a local and may be null, in which case no callback is
        // notified; onCreate and onOpen below follow the same rule.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after a fresh file's tables exist, and only forwards the database to each callback's
      // onCreate in list order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Assigns mDatabase and initializes the invalidation tracker on this connection before
      // forwarding to callbacks, so a callback's onOpen already finds both in place.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any migration step. The shadow-table map in createInvalidationTracker is
        // empty, so this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migrations, since this schema has no triggers or views to
      // restore.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected TableInfo for each table, reads the real one with TableInfo.read,
      // and compares them with equals in the order ProfileBean, CheckUpdateResponseBean,
      // ProductCategoryBean, TraceBean, DownloadInfo, JsonData and TuiChatRecord. The first
      // mismatch returns an invalid result naming the table and its entity class with the Expected
      // and Found dumps, and the later tables are not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gives a name, a type affinity, notNull, a key position (1 for the sole key
        // column, 0 otherwise) and no default. For example, contact_id is INTEGER, notNull true,
        // position 1, matching `contact_id INTEGER NOT NULL` with PRIMARY KEY(`contact_id`); the
        // capacity 36 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsProfileBean = new HashMap<String, TableInfo.Column>(36);
        _columnsProfileBean.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("introduction", new TableInfo.Column("introduction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("consultant_id", new TableInfo.Column("consultant_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("direct_seller_id", new TableInfo.Column("direct_seller_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("unit_id", new TableInfo.Column("unit_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("activity_status", new TableInfo.Column("activity_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("career_level_code", new TableInfo.Column("career_level_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("career_level_desc", new TableInfo.Column("career_level_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("home_location_code", new TableInfo.Column("home_location_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("mobile_phone_number", new TableInfo.Column("mobile_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("direct_seller_license_flag", new TableInfo.Column("direct_seller_license_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("store_status", new TableInfo.Column("store_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("recruiter_id", new TableInfo.Column("recruiter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("director_id", new TableInfo.Column("director_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("nsd_id", new TableInfo.Column("nsd_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("is_employee_account", new TableInfo.Column("is_employee_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("business_director_flag", new TableInfo.Column("business_director_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("direct_seller_flag", new TableInfo.Column("direct_seller_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("cell_phone", new TableInfo.Column("cell_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("oauth_union_id", new TableInfo.Column("oauth_union_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("oauth_mobile_number", new TableInfo.Column("oauth_mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("oauth_customer_id", new TableInfo.Column("oauth_customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("user_token", new TableInfo.Column("user_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("recruiter_name", new TableInfo.Column("recruiter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("director_name", new TableInfo.Column("director_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("is_qualified_seller", new TableInfo.Column("is_qualified_seller", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("unqualified_seller_target_url", new TableInfo.Column("unqualified_seller_target_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileBean.put("employee_profile", new TableInfo.Column("employee_profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets describe a table expected to carry neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileBean = new TableInfo("ProfileBean", _columnsProfileBean, _foreignKeysProfileBean, _indicesProfileBean);
        final TableInfo _existingProfileBean = TableInfo.read(db, "ProfileBean");
        // Columns are keyed by name, so the order of the put calls does not affect the comparison.
        if (!_infoProfileBean.equals(_existingProfileBean)) {
          // The invalid result carries this message back to RoomOpenHelper, which turns it into an
          // exception instead of using the table.
          return new RoomOpenHelper.ValidationResult(false, "ProfileBean(com.hp.torderio.model.user.ProfileBean).\n"
                  + " Expected:\n" + _infoProfileBean + "\n"
                  + " Found:\n" + _existingProfileBean);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckUpdateResponseBean = new HashMap<String, TableInfo.Column>(4);
        _columnsCheckUpdateResponseBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckUpdateResponseBean.put("client_status", new TableInfo.Column("client_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckUpdateResponseBean.put("update_url", new TableInfo.Column("update_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckUpdateResponseBean.put("update_message", new TableInfo.Column("update_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckUpdateResponseBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckUpdateResponseBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckUpdateResponseBean = new TableInfo("CheckUpdateResponseBean", _columnsCheckUpdateResponseBean, _foreignKeysCheckUpdateResponseBean, _indicesCheckUpdateResponseBean);
        final TableInfo _existingCheckUpdateResponseBean = TableInfo.read(db, "CheckUpdateResponseBean");
        if (!_infoCheckUpdateResponseBean.equals(_existingCheckUpdateResponseBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckUpdateResponseBean(com.hp.torderio.model.device.CheckUpdateResponseBean).\n"
                  + " Expected:\n" + _infoCheckUpdateResponseBean + "\n"
                  + " Found:\n" + _existingCheckUpdateResponseBean);
        }
        final HashMap<String, TableInfo.Column> _columnsProductCategoryBean = new HashMap<String, TableInfo.Column>(7);
        _columnsProductCategoryBean.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryBean.put("normal_icon", new TableInfo.Column("normal_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryBean.put("redirect_url", new TableInfo.Column("redirect_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryBean.put("hover_icon", new TableInfo.Column("hover_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryBean.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductCategoryBean.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCategoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductCategoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductCategoryBean = new TableInfo("ProductCategoryBean", _columnsProductCategoryBean, _foreignKeysProductCategoryBean, _indicesProductCategoryBean);
        final TableInfo _existingProductCategoryBean = TableInfo.read(db, "ProductCategoryBean");
        if (!_infoProductCategoryBean.equals(_existingProductCategoryBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductCategoryBean(com.hp.torderio.model.product.ProductCategoryBean).\n"
                  + " Expected:\n" + _infoProductCategoryBean + "\n"
                  + " Found:\n" + _existingProductCategoryBean);
        }
        final HashMap<String, TableInfo.Column> _columnsTraceBean = new HashMap<String, TableInfo.Column>(4);
        // tid is notNull false but has key position 1, mirroring its CREATE clause, which omits
        // NOT NULL; errorCount is a nullable INTEGER.
        _columnsTraceBean.put("tid", new TableInfo.Column("tid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceBean.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTraceBean.put("errorCount", new TableInfo.Column("errorCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTraceBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTraceBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTraceBean = new TableInfo("TraceBean", _columnsTraceBean, _foreignKeysTraceBean, _indicesTraceBean);
        final TableInfo _existingTraceBean = TableInfo.read(db, "TraceBean");
        if (!_infoTraceBean.equals(_existingTraceBean)) {
          return new RoomOpenHelper.ValidationResult(false, "TraceBean(com.hp.torderio.model.trace.TraceBean).\n"
                  + " Expected:\n" + _infoTraceBean + "\n"
                  + " Found:\n" + _existingTraceBean);
        }
        // Seventeen columns. id is notNull true here because its CREATE clause says NOT NULL,
        // unlike TraceBean's tid.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("targetUrl", new TableInfo.Column("targetUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("canDownload", new TableInfo.Column("canDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfo = new TableInfo("DownloadInfo", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(db, "DownloadInfo");
        if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadInfo(com.hp.torderio.model.download.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsJsonData = new HashMap<String, TableInfo.Column>(2);
        _columnsJsonData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJsonData.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJsonData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJsonData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJsonData = new TableInfo("JsonData", _columnsJsonData, _foreignKeysJsonData, _indicesJsonData);
        final TableInfo _existingJsonData = TableInfo.read(db, "JsonData");
        if (!_infoJsonData.equals(_existingJsonData)) {
          return new RoomOpenHelper.ValidationResult(false, "JsonData(com.hp.torderio.model.dashboard.JsonData).\n"
                  + " Expected:\n" + _infoJsonData + "\n"
                  + " Found:\n" + _existingJsonData);
        }
        final HashMap<String, TableInfo.Column> _columnsTuiChatRecord = new HashMap<String, TableInfo.Column>(2);
        // sendTime is INTEGER NOT NULL; chatid, the TEXT key, takes key position 1 even though it
        // is declared second.
        _columnsTuiChatRecord.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTuiChatRecord.put("chatid", new TableInfo.Column("chatid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTuiChatRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTuiChatRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTuiChatRecord = new TableInfo("TuiChatRecord", _columnsTuiChatRecord, _foreignKeysTuiChatRecord, _indicesTuiChatRecord);
        final TableInfo _existingTuiChatRecord = TableInfo.read(db, "TuiChatRecord");
        if (!_infoTuiChatRecord.equals(_existingTuiChatRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "TuiChatRecord(com.hp.torderio.model.trace.TuiChatRecord).\n"
                  + " Expected:\n" + _infoTuiChatRecord + "\n"
                  + " Found:\n" + _existingTuiChatRecord);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0879e70cec89e9f6599e8b14fc27053e", "0879e70cec89e9f6599e8b14fc27053e");
    // Combines the context and name from the configuration with the RoomOpenHelper callback, and
    // the configured factory then builds the actual helper from that.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the seven tables whose writes are reported to observers, with no shadow tables or views.
  // The names must match those in createAllTables exactly, since the tracker resolves observed
  // tables by these names.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileBean","CheckUpdateResponseBean","ProductCategoryBean","TraceBean","DownloadInfo","JsonData","TuiChatRecord");
  }

  // Empties every table without dropping any: it refuses to run on the main thread, deletes each
  // table's rows inside one transaction, and in finally ends that transaction, forces a full WAL
  // checkpoint and compacts the file.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls all
      // seven back, so no table is left partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProfileBean`");
      _db.execSQL("DELETE FROM `CheckUpdateResponseBean`");
      _db.execSQL("DELETE FROM `ProductCategoryBean`");
      _db.execSQL("DELETE FROM `TraceBean`");
      _db.execSQL("DELETE FROM `DownloadInfo`");
      _db.execSQL("DELETE FROM `JsonData`");
      _db.execSQL("DELETE FROM `TuiChatRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint query is run only for its effect, so its cursor is closed at once; this
      // still runs after a DELETE has failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the connection is still in
      // one, for example when clearAllTables was called inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each of the seven DAOs maps to an empty list, so no type converter has to be supplied for any
  // of them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CheckUpdateResponseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TraceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DownloadDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(JsonDataDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChatMessageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are required.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Contributes no automatic migrations, and the given map of specs is not read.
    return new ArrayList<Migration>();
  }

  // Uses double-checked lazy creation. Once the instance exists, the unsynchronized read returns
  // it; otherwise the lock on this makes concurrent first callers build only one ProfileDao_Impl,
  // which receives this database.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // Same pattern for the update-check DAO; once set, the field is never reset.
  @Override
  public CheckUpdateResponseDao checkUpdateResponseDao() {
    if (_checkUpdateResponseDao != null) {
      return _checkUpdateResponseDao;
    } else {
      synchronized(this) {
        if(_checkUpdateResponseDao == null) {
          _checkUpdateResponseDao = new CheckUpdateResponseDao_Impl(this);
        }
        return _checkUpdateResponseDao;
      }
    }
  }

  // Same lazy, locked creation for the product category DAO.
  @Override
  public ProductCategoryDao productCategoryDao() {
    if (_productCategoryDao != null) {
      return _productCategoryDao;
    } else {
      synchronized(this) {
        if(_productCategoryDao == null) {
          _productCategoryDao = new ProductCategoryDao_Impl(this);
        }
        return _productCategoryDao;
      }
    }
  }

  // Same pattern; the trace DAO is built against this database on first request.
  @Override
  public TraceDao traceDao() {
    if (_traceDao != null) {
      return _traceDao;
    } else {
      synchronized(this) {
        if(_traceDao == null) {
          _traceDao = new TraceDao_Impl(this);
        }
        return _traceDao;
      }
    }
  }

  // Same pattern for the download DAO.
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  // Returns the JsonDataDao held in _jsonData, creating JsonDataDao_Impl under the lock on first
  // call.
  @Override
  public JsonDataDao jsonData() {
    if (_jsonData != null) {
      return _jsonData;
    } else {
      synchronized(this) {
        if(_jsonData == null) {
          _jsonData = new JsonDataDao_Impl(this);
        }
        return _jsonData;
      }
    }
  }

  // The accessor named tuiChatDao hands out a single ChatMessageDao_Impl, created under the lock
  // the first time it is needed.
  @Override
  public ChatMessageDao tuiChatDao() {
    if (_tuiChatDao != null) {
      return _tuiChatDao;
    } else {
      synchronized(this) {
        if(_tuiChatDao == null) {
          _tuiChatDao = new ChatMessageDao_Impl(this);
        }
        return _tuiChatDao;
      }
    }
  }
}
