/*
 * Maps SplashImageResponse.ImagesBean objects to and from the SQLite table ImagesBean through
 * DBFlow's ModelAdapter, with five columns: an auto-increment id, an integer ResponseId, a text
 * Url and integer StartTime and EndTime. The static Property fields name the columns, and
 * ResponseId is what SplashImageResponse.getImages filters on to load the images of one response.
 * SQL strings and bind methods share one column order, so a column added or moved must change in
 * all of them together. Inserts leave id to SQLite and the saver writes it back through
 * updateAutoIncrement; updates, deletes and exists key on id.
 */
package com.torderio.elearning.model.splash;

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

public final class ImagesBean_Table extends ModelAdapter<SplashImageResponse.ImagesBean> {
  /**
   * Primary Key Auto Increment!
   */
  public static final Property<Integer> id = new Property<Integer>(SplashImageResponse.ImagesBean.class, "id");

  /**
   * Links each image row to the id of the SplashImageResponse it belongs to.
   */
  public static final Property<Integer> ResponseId = new Property<Integer>(SplashImageResponse.ImagesBean.class, "ResponseId");

  public static final Property<String> Url = new Property<String>(SplashImageResponse.ImagesBean.class, "Url");

  public static final Property<Long> StartTime = new Property<Long>(SplashImageResponse.ImagesBean.class, "StartTime");

  public static final Property<Long> EndTime = new Property<Long>(SplashImageResponse.ImagesBean.class, "EndTime");

  /**
   * Order is id, ResponseId, Url, StartTime, EndTime, matching the compiled, update and bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,ResponseId,Url,StartTime,EndTime};

  public ImagesBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SplashImageResponse.ImagesBean> getModelClass() {
    return SplashImageResponse.ImagesBean.class;
  }

  @Override
  public final String getTableName() {
    return "`ImagesBean`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Carries id as its first placeholder; bindToStatement fills all five.
    return "INSERT INTO `ImagesBean`(`id`,`ResponseId`,`Url`,`StartTime`,`EndTime`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ResponseId is a plain integer column with no declared foreign key, so nothing in the schema
    // stops it from pointing at a missing response.
    return "CREATE TABLE IF NOT EXISTS `ImagesBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ResponseId` INTEGER, `Url` TEXT, `StartTime` INTEGER, `EndTime` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ImagesBean` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; bindToInsertStatement with start 0 fills these four
    // placeholders.
    return "INSERT INTO `ImagesBean`(`ResponseId`,`Url`,`StartTime`,`EndTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five new values, then the id that selects the row.
    return "UPDATE `ImagesBean` SET `id`=?,`ResponseId`=?,`Url`=?,`StartTime`=?,`EndTime`=? WHERE `id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(SplashImageResponse.ImagesBean model) {
    // Read by the saver to learn the model's current key.
    return model.id;
  }

  @Override
  public final void updateAutoIncrement(SplashImageResponse.ImagesBean model, Number id) {
    // Receives the key SQLite produced for a fresh insert and narrows it to the model's int field.
    model.id = id.intValue();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      SplashImageResponse.ImagesBean model, int start) {
    // Indexes are 1-based and shifted by start: with start 0 ResponseId, Url, StartTime and
    // EndTime take slots 1 to 4; with start 1, as from bindToStatement, they take slots 2 to 5
    // after id. Only Url can be bound as NULL, since the other fields are primitives.
    statement.bindLong(1 + start, model.ResponseId);
    statement.bindStringOrNull(2 + start, model.getUrl());
    statement.bindLong(3 + start, model.getStartTime());
    statement.bindLong(4 + start, model.getEndTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      SplashImageResponse.ImagesBean model) {
    statement.bindLong(1, model.id);
    // Reuses the insert binder with start 1 so its four values land right after id in the compiled
    // query.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      SplashImageResponse.ImagesBean model) {
    // Key quoting matches the column names used in the SQL strings.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      SplashImageResponse.ImagesBean model) {
    // Sole placeholder of the delete query.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      SplashImageResponse.ImagesBean model) {
    // Slot 1 rewrites id with its current value and slot 6 matches the row by the same id, so the
    // key itself is left unchanged.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.ResponseId);
    statement.bindStringOrNull(3, model.getUrl());
    statement.bindLong(4, model.getStartTime());
    statement.bindLong(5, model.getEndTime());
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SplashImageResponse.ImagesBean model) {
    // Same four columns and order as bindToInsertStatement, in ContentValues form, without id.
    values.put("`ResponseId`", model.ResponseId);
    values.put("`Url`", model.getUrl());
    values.put("`StartTime`", model.getStartTime());
    values.put("`EndTime`", model.getEndTime());
  }

  @Override
  public final boolean exists(SplashImageResponse.ImagesBean model, DatabaseWrapper wrapper) {
    // Ids of zero or below return false at once; otherwise a count query by id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SplashImageResponse.ImagesBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      SplashImageResponse.ImagesBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on the primary key alone; ResponseId plays no part in identifying a row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets id and `id` reach the same case; an unknown name throws
    // IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`ResponseId`": {
        return ResponseId;
      }
      case "`Url`": {
        return Url;
      }
      case "`StartTime`": {
        return StartTime;
      }
      case "`EndTime`": {
        return EndTime;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final SplashImageResponse.ImagesBean newInstance() {
    return new SplashImageResponse.ImagesBean();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SplashImageResponse.ImagesBean model) {
    // Each column is read by name and falls back to a default when absent or null, so a row
    // without a ResponseId loads as a zero-valued link.
    model.id = cursor.getIntOrDefault("id");
    model.ResponseId = cursor.getIntOrDefault("ResponseId");
    model.setUrl(cursor.getStringOrDefault("Url"));
    model.setStartTime(cursor.getLongOrDefault("StartTime"));
    model.setEndTime(cursor.getLongOrDefault("EndTime"));
  }

  @Override
  public final ModelSaver<SplashImageResponse.ImagesBean> createSingleModelSaver() {
    // An auto-increment saver, which after an insert hands the new row key to updateAutoIncrement.
    return new AutoIncrementModelSaver<SplashImageResponse.ImagesBean>();
  }
}
