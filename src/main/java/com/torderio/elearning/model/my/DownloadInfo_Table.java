/*
 * Maps DownloadInfo to the SQLite table download_infos for DBFlow. It declares one Property per
 * column for building queries, supplies the CREATE, INSERT, UPDATE and DELETE SQL, binds model
 * values to those statements by position, and rebuilds a model from a cursor row. id is an
 * AUTOINCREMENT primary key: the plain insert leaves it out, and the saver writes the generated
 * value back into the model. The column order ties together the SQL strings,
 * ALL_COLUMN_PROPERTIES, the bind methods and getProperty, so adding or moving a column means
 * changing each of them in step. Booleans are stored as INTEGER 1 or 0.
 */
package com.torderio.elearning.model.my;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DownloadInfo_Table extends ModelAdapter<DownloadInfo> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(DownloadInfo.class, "id");

  public static final Property<String> userId = new Property<String>(DownloadInfo.class, "userId");

  public static final Property<String> url = new Property<String>(DownloadInfo.class, "url");

  public static final Property<String> targetUrl = new Property<String>(DownloadInfo.class, "targetUrl");

  public static final Property<Long> total = new Property<Long>(DownloadInfo.class, "total");

  public static final Property<String> fileName = new Property<String>(DownloadInfo.class, "fileName");

  public static final Property<Integer> downloadState = new Property<Integer>(DownloadInfo.class, "downloadState");

  public static final Property<String> title = new Property<String>(DownloadInfo.class, "title");

  public static final Property<String> image_url = new Property<String>(DownloadInfo.class, "image_url");

  public static final Property<Long> duration = new Property<Long>(DownloadInfo.class, "duration");

  public static final Property<Boolean> finish = new Property<Boolean>(DownloadInfo.class, "finish");

  public static final Property<Boolean> isFavorite = new Property<Boolean>(DownloadInfo.class, "isFavorite");

  public static final Property<String> lessonId = new Property<String>(DownloadInfo.class, "lessonId");

  public static final Property<String> courseId = new Property<String>(DownloadInfo.class, "courseId");

  public static final Property<String> seriesId = new Property<String>(DownloadInfo.class, "seriesId");

  public static final Property<Boolean> canDownload = new Property<Boolean>(DownloadInfo.class, "canDownload");

  public static final Property<Long> addTime = new Property<Long>(DownloadInfo.class, "addTime");

  public static final Property<Boolean> isShare = new Property<Boolean>(DownloadInfo.class, "isShare");

  /**
   * Listed in table column order. getAllColumnProperties returns this same static array, so any
   * change to it is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userId,url,targetUrl,total,fileName,downloadState,title,image_url,duration,finish,isFavorite,lessonId,courseId,seriesId,canDownload,addTime,isShare};

  @Override
  public final Class<DownloadInfo> getModelClass() {
    return DownloadInfo.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name for SQL. The same quoted name appears in every statement string
    // below.
    return "`download_infos`";
  }

  @Override
  public final DownloadInfo newInstance() {
    return new DownloadInfo();
  }

  public DownloadInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  /**
   * Gives the saver the model's current id, which is 0 for a model that has never been inserted.
   */
  @Override
  public final Number getAutoIncrementingId(DownloadInfo model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Receives the row id that SQLite generated on insert and narrows it to int with intValue before
   * storing it on the model.
   */
  @Override
  public final void updateAutoIncrement(DownloadInfo model, Number id) {
    model.setId(id.intValue());
  }

  /**
   * Puts id first and then the same 17 values as bindToInsertValues, covering all 18 columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadInfo model) {
    contentValues.put("`id`", model.getId());

    bindToInsertValues(contentValues, model);
  }

  /**
   * Fills the 18 placeholders of getCompiledStatementQuery. id goes into slot 1, and start = 1
   * shifts the other 17 values into slots 2 to 18.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadInfo model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Binds to slots start+1 through start+17 in table column order. With start 0 these are the 17
   * placeholders of getInsertStatementQuery, which omits id so that SQLite assigns it.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadInfo model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getUserId());
    statement.bindStringOrNull(2 + start, model.getUrl());
    statement.bindStringOrNull(3 + start, model.getTargetUrl());
    statement.bindLong(4 + start, model.getTotal());
    statement.bindStringOrNull(5 + start, model.getFileName());
    statement.bindLong(6 + start, model.getDownloadState());
    statement.bindStringOrNull(7 + start, model.getTitle());
    statement.bindStringOrNull(8 + start, model.getImage_url());
    statement.bindLong(9 + start, model.getDuration());
    // Booleans are bound as 1L or 0L to fit the INTEGER columns.
    statement.bindLong(10 + start, model.isFinish() ? 1L : 0L);
    statement.bindLong(11 + start, model.isFavorite() ? 1L : 0L);
    statement.bindStringOrNull(12 + start, model.getLessonId());
    statement.bindStringOrNull(13 + start, model.getCourseId());
    statement.bindStringOrNull(14 + start, model.getSeriesId());
    statement.bindLong(15 + start, model.isCanDownload() ? 1L : 0L);
    // addTime is read from the public field, not through a getter.
    statement.bindLong(16 + start, model.addTime);
    statement.bindLong(17 + start, model.isShare() ? 1L : 0L);
  }

  /**
   * Matches getUpdateStatementQuery. Slots 1 to 18 set every column including id, and slot 19 is
   * the WHERE id. Both get the same value, so the row keeps its key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadInfo model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getUserId());
    statement.bindStringOrNull(3, model.getUrl());
    statement.bindStringOrNull(4, model.getTargetUrl());
    statement.bindLong(5, model.getTotal());
    statement.bindStringOrNull(6, model.getFileName());
    statement.bindLong(7, model.getDownloadState());
    statement.bindStringOrNull(8, model.getTitle());
    statement.bindStringOrNull(9, model.getImage_url());
    statement.bindLong(10, model.getDuration());
    statement.bindLong(11, model.isFinish() ? 1L : 0L);
    statement.bindLong(12, model.isFavorite() ? 1L : 0L);
    statement.bindStringOrNull(13, model.getLessonId());
    statement.bindStringOrNull(14, model.getCourseId());
    statement.bindStringOrNull(15, model.getSeriesId());
    statement.bindLong(16, model.isCanDownload() ? 1L : 0L);
    statement.bindLong(17, model.addTime);
    statement.bindLong(18, model.isShare() ? 1L : 0L);
    statement.bindLong(19, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadInfo model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadInfo model) {
    values.put("`userId`", model.getUserId());
    values.put("`url`", model.getUrl());
    values.put("`targetUrl`", model.getTargetUrl());
    values.put("`total`", model.getTotal());
    values.put("`fileName`", model.getFileName());
    values.put("`downloadState`", model.getDownloadState());
    values.put("`title`", model.getTitle());
    values.put("`image_url`", model.getImage_url());
    values.put("`duration`", model.getDuration());
    values.put("`finish`", model.isFinish() ? 1 : 0);
    values.put("`isFavorite`", model.isFavorite() ? 1 : 0);
    values.put("`lessonId`", model.getLessonId());
    values.put("`courseId`", model.getCourseId());
    values.put("`seriesId`", model.getSeriesId());
    values.put("`canDownload`", model.isCanDownload() ? 1 : 0);
    values.put("`addTime`", model.addTime);
    values.put("`isShare`", model.isShare() ? 1 : 0);
  }

  /**
   * An id of 0 or below short-circuits to false without running a query. Any other id counts the
   * rows that match getPrimaryConditionClause.
   */
  @Override
  public final boolean exists(DownloadInfo model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(DownloadInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadInfo model) {
    // Builds the condition `id` = model id. It is the only condition exists uses to find the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so the AUTOINCREMENT column gets a new value. Its 17 placeholders line up with
    // bindToInsertStatement at start 0.
    return "INSERT INTO `download_infos`(`userId`,`url`,`targetUrl`,`total`,`fileName`,`downloadState`,`title`,`image_url`,`duration`,`finish`,`isFavorite`,`lessonId`,`courseId`,`seriesId`,`canDownload`,`addTime`,`isShare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Names id explicitly, with 18 placeholders filled by bindToStatement.
    return "INSERT INTO `download_infos`(`id`,`userId`,`url`,`targetUrl`,`total`,`fileName`,`downloadState`,`title`,`image_url`,`duration`,`finish`,`isFavorite`,`lessonId`,`courseId`,`seriesId`,`canDownload`,`addTime`,`isShare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Reads each column by name, so the order of columns in the cursor does not matter. The
   * OrDefault reads fall back to null for strings and 0 for numbers when a column is missing or
   * null.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadInfo model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setTargetUrl(cursor.getStringOrDefault("targetUrl"));
    model.setTotal(cursor.getLongOrDefault("total"));
    model.setFileName(cursor.getStringOrDefault("fileName"));
    model.setDownloadState(cursor.getIntOrDefault("downloadState"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setImage_url(cursor.getStringOrDefault("image_url"));
    model.setDuration(cursor.getLongOrDefault("duration"));
    // Booleans are read by index. A missing column (index -1) or SQL NULL gives false instead of
    // failing.
    int index_finish = cursor.getColumnIndex("finish");
    if (index_finish != -1 && !cursor.isNull(index_finish)) {
      model.setFinish(cursor.getBoolean(index_finish));
    } else {
      model.setFinish(false);
    }
    int index_isFavorite = cursor.getColumnIndex("isFavorite");
    if (index_isFavorite != -1 && !cursor.isNull(index_isFavorite)) {
      model.setFavorite(cursor.getBoolean(index_isFavorite));
    } else {
      model.setFavorite(false);
    }
    model.setLessonId(cursor.getStringOrDefault("lessonId"));
    model.setCourseId(cursor.getStringOrDefault("courseId"));
    model.setSeriesId(cursor.getStringOrDefault("seriesId"));
    int index_canDownload = cursor.getColumnIndex("canDownload");
    if (index_canDownload != -1 && !cursor.isNull(index_canDownload)) {
      model.setCanDownload(cursor.getBoolean(index_canDownload));
    } else {
      model.setCanDownload(false);
    }
    // Written straight to the public field, which mirrors how the bind methods read it.
    model.addTime = cursor.getLongOrDefault("addTime");
    int index_isShare = cursor.getColumnIndex("isShare");
    if (index_isShare != -1 && !cursor.isNull(index_isShare)) {
      model.setShare(cursor.getBoolean(index_isShare));
    } else {
      model.setShare(false);
    }
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single placeholder is filled with the id by bindToDeleteStatement.
    return "DELETE FROM `download_infos` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `download_infos` SET `id`=?,`userId`=?,`url`=?,`targetUrl`=?,`total`=?,`fileName`=?,`downloadState`=?,`title`=?,`image_url`=?,`duration`=?,`finish`=?,`isFavorite`=?,`lessonId`=?,`courseId`=?,`seriesId`=?,`canDownload`=?,`addTime`=?,`isShare`=? WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // With IF NOT EXISTS this runs without error against an existing database, but an existing
    // table is left as it is, even if it lacks a column listed here.
    return "CREATE TABLE IF NOT EXISTS `download_infos`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `url` TEXT, `targetUrl` TEXT, `total` INTEGER, `fileName` TEXT, `downloadState` INTEGER, `title` TEXT, `image_url` TEXT, `duration` INTEGER, `finish` INTEGER, `isFavorite` INTEGER, `lessonId` TEXT, `courseId` TEXT, `seriesId` TEXT, `canDownload` INTEGER, `addTime` INTEGER, `isShare` INTEGER)";
  }

  @Override
  public final ModelSaver<DownloadInfo> createSingleModelSaver() {
    // AutoIncrementModelSaver is what stores the generated key through updateAutoIncrement after
    // an insert.
    return new AutoIncrementModelSaver<DownloadInfo>();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "title" and "`title`" both match below. Any
    // name not listed throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`url`": {
        return url;
      }
      case "`targetUrl`": {
        return targetUrl;
      }
      case "`total`": {
        return total;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`downloadState`": {
        return downloadState;
      }
      case "`title`": {
        return title;
      }
      case "`image_url`": {
        return image_url;
      }
      case "`duration`": {
        return duration;
      }
      case "`finish`": {
        return finish;
      }
      case "`isFavorite`": {
        return isFavorite;
      }
      case "`lessonId`": {
        return lessonId;
      }
      case "`courseId`": {
        return courseId;
      }
      case "`seriesId`": {
        return seriesId;
      }
      case "`canDownload`": {
        return canDownload;
      }
      case "`addTime`": {
        return addTime;
      }
      case "`isShare`": {
        return isShare;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
