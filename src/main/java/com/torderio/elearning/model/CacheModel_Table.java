/*
 * Maps CacheModel objects to and from the SQLite table `CacheModel` for DBFlow, supplying the SQL
 * for create, insert, update and delete and binding model fields to the numbered ? placeholders of
 * each statement. The column order id, data, action, tag, updateTime is shared by the property
 * array, the compiled insert and the update, while the plain insert leaves id out so SQLite
 * assigns it. Rows come back through newInstance and then loadFromCursor.
 */
package com.torderio.elearning.model;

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

public final class CacheModel_Table extends ModelAdapter<CacheModel> {
  public static final Property<Integer> id = new Property<Integer>(CacheModel.class, "id");

  public static final Property<String> data = new Property<String>(CacheModel.class, "data");

  public static final Property<String> action = new Property<String>(CacheModel.class, "action");

  public static final Property<String> tag = new Property<String>(CacheModel.class, "tag");

  public static final Property<Long> updateTime = new Property<Long>(CacheModel.class, "updateTime");

  /**
   * Same order as the column list in getCompiledStatementQuery, so entry i here matches
   * placeholder i+1 of that statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,data,action,tag,updateTime};

  public CacheModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CacheModel model, int start) {
    statement.bindStringOrNull(start + 1, model.getData());
    statement.bindStringOrNull(start + 2, model.getAction());
    statement.bindStringOrNull(start + 3, model.getTag());
    statement.bindLong(start + 4, model.getUpdateTime());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, CacheModel model) {
    // Unlike bindToInsertValues, this also writes id, so values built here carry the primary key.
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CacheModel model) {
    contentValues.put("`data`", model.getData());
    contentValues.put("`action`", model.getAction());
    contentValues.put("`tag`", model.getTag());
    contentValues.put("`updateTime`", model.getUpdateTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CacheModel model) {
    // Fills the five-placeholder compiled insert: id at 1, then the other columns shifted up by
    // one.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CacheModel model) {
    // The update has six placeholders: 1 to 5 rewrite every column including id, and 6 is the
    // WHERE id, so binding the same id at 1 and 6 keeps the row's key unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getData());
    statement.bindStringOrNull(3, model.getAction());
    statement.bindStringOrNull(4, model.getTag());
    statement.bindLong(5, model.getUpdateTime());
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CacheModel model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CacheModel model) {
    // Reads columns by name, not by position; a column that is missing or NULL falls back to the
    // cursor default, 0 for numbers and null for text.
    model.id = cursor.getIntOrDefault("id");
    model.setData(cursor.getStringOrDefault("data"));
    model.setAction(cursor.getStringOrDefault("action"));
    model.setTag(cursor.getStringOrDefault("tag"));
    model.setUpdateTime(cursor.getLongOrDefault("updateTime"));
  }

  @Override
  public final boolean exists(CacheModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never inserted, so the check returns false without
    // querying; otherwise it counts the rows that match the id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(CacheModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Class<CacheModel> getModelClass() {
    return CacheModel.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CacheModel model) {
    // The primary key is id alone, so the clause is a single equality, e.g. `id`=7 for a model
    // with id 7.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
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
  public final Number getAutoIncrementingId(CacheModel model) {
    return model.id;
  }

  @Override
  public final void updateAutoIncrement(CacheModel model, Number number) {
    // Receives the row id produced by an insert; intValue narrows it to fit the int field.
    model.id = number.intValue();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id explicitly and pairs with bindToStatement, whereas the plain insert below leaves id
    // out, pairs with bindToInsertStatement at start 0 and lets SQLite assign the key.
    return "INSERT INTO `CacheModel`(`id`,`data`,`action`,`tag`,`updateTime`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, and IF NOT EXISTS lets this
    // run against an existing database without error.
    return "CREATE TABLE IF NOT EXISTS `CacheModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `data` TEXT, `action` TEXT, `tag` TEXT, `updateTime` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CacheModel` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CacheModel`(`data`,`action`,`tag`,`updateTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`CacheModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CacheModel` SET `id`=?,`data`=?,`action`=?,`tag`=?,`updateTime`=? WHERE `id`=?";
  }

  @Override
  public final CacheModel newInstance() {
    return new CacheModel();
  }

  @Override
  public final ModelSaver<CacheModel> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are compared in backtick-quoted form, so tag and `tag` give the same property; any
    // other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`data`": {
        return data;
      }
      case "`action`": {
        return action;
      }
      case "`tag`": {
        return tag;
      }
      case "`updateTime`": {
        return updateTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
