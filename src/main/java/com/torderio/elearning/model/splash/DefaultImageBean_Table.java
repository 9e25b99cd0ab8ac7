/*
 * Maps SplashImageResponse.DefaultImageBean objects to and from the SQLite table DefaultImageBean
 * through DBFlow's ModelAdapter, using three columns: an auto-increment integer id, a text Url and
 * an integer StartTime. The static Property fields name those columns for typed queries. The
 * query-string methods supply SQL whose ? placeholders the bind methods fill in the same column
 * order. Inserts leave id out so SQLite assigns it, and the saver writes that key back through
 * updateAutoIncrement. Updates, deletes and the exists check all select the row by id.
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

public final class DefaultImageBean_Table extends ModelAdapter<SplashImageResponse.DefaultImageBean> {
  /**
   * Primary Key Auto Increment!
   */
  public static final Property<Integer> id = new Property<Integer>(SplashImageResponse.DefaultImageBean.class, "id");

  public static final Property<String> Url = new Property<String>(SplashImageResponse.DefaultImageBean.class, "Url");

  public static final Property<Long> StartTime = new Property<Long>(SplashImageResponse.DefaultImageBean.class, "StartTime");

  /**
   * Order is id, Url, StartTime, the same order used by getCompiledStatementQuery and
   * bindToStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,Url,StartTime};

  public DefaultImageBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SplashImageResponse.DefaultImageBean> getModelClass() {
    return SplashImageResponse.DefaultImageBean.class;
  }

  @Override
  public final String getTableName() {
    return "`DefaultImageBean`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the insert query this one includes id, so all three placeholders are filled by
    // bindToStatement.
    return "INSERT INTO `DefaultImageBean`(`id`,`Url`,`StartTime`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is declared AUTOINCREMENT, SQLite picks a value whenever an insert leaves the
    // column out.
    return "CREATE TABLE IF NOT EXISTS `DefaultImageBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Url` TEXT, `StartTime` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DefaultImageBean` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite assigns it; bindToInsertStatement with start 0 fills these two
    // placeholders.
    return "INSERT INTO `DefaultImageBean`(`Url`,`StartTime`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders: the three new column values, then the id that selects the row in the
    // WHERE clause, all bound by bindToUpdateStatement.
    return "UPDATE `DefaultImageBean` SET `id`=?,`Url`=?,`StartTime`=? WHERE `id`=?";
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
  public final Number getAutoIncrementingId(SplashImageResponse.DefaultImageBean model) {
    return model.id;
  }

  @Override
  public final void updateAutoIncrement(SplashImageResponse.DefaultImageBean model, Number id) {
    // Receives the key SQLite produced for a fresh insert and narrows it to the model's int field.
    model.id = id.intValue();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      SplashImageResponse.DefaultImageBean model, int start) {
    // Placeholder indexes are 1-based and shifted by start: with start 0 Url goes to slot 1 and
    // StartTime to slot 2; with start 1, as called from bindToStatement, they move to slots 2 and
    // 3 behind id. A null url is bound as SQL NULL.
    statement.bindStringOrNull(1 + start, model.getUrl());
    statement.bindLong(2 + start, model.getStartTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      SplashImageResponse.DefaultImageBean model) {
    // Fills slot 1 of the compiled query with id, then reuses the insert binder with start 1 so
    // the remaining columns follow in order.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      SplashImageResponse.DefaultImageBean model) {
    // Keys carry the same backtick quoting as the column names in the SQL strings.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      SplashImageResponse.DefaultImageBean model) {
    // The delete query has a single placeholder, the primary key.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      SplashImageResponse.DefaultImageBean model) {
    // Slot 1 rewrites id with its current value and slot 4 selects the row by that same id, so the
    // key itself never changes here.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getUrl());
    statement.bindLong(3, model.getStartTime());
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SplashImageResponse.DefaultImageBean model) {
    values.put("`Url`", model.getUrl());
    values.put("`StartTime`", model.getStartTime());
  }

  @Override
  public final boolean exists(SplashImageResponse.DefaultImageBean model, DatabaseWrapper wrapper) {
    // Ids of zero or below short-circuit to false without touching the database; otherwise a count
    // query keyed on id decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SplashImageResponse.DefaultImageBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      SplashImageResponse.DefaultImageBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is the only column in the match, so two beans with equal Url and StartTime
    // are still separate rows.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first means a caller may pass id or `id` and reach the same case; any other name
    // throws IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`Url`": {
        return Url;
      }
      case "`StartTime`": {
        return StartTime;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final SplashImageResponse.DefaultImageBean newInstance() {
    return new SplashImageResponse.DefaultImageBean();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SplashImageResponse.DefaultImageBean model) {
    // Columns are read by name and fall back to a default value when absent or null, so a missing
    // Url leaves the model with the cursor's string default.
    model.id = cursor.getIntOrDefault("id");
    model.setUrl(cursor.getStringOrDefault("Url"));
    model.setStartTime(cursor.getLongOrDefault("StartTime"));
  }

  @Override
  public final ModelSaver<SplashImageResponse.DefaultImageBean> createSingleModelSaver() {
    // An auto-increment saver, which after an insert hands the new row key to updateAutoIncrement.
    return new AutoIncrementModelSaver<SplashImageResponse.DefaultImageBean>();
  }
}
