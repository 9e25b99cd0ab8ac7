/*
 * Maps StarUser objects to the StarUser table, keyed by the customerId text column, with role as
 * the only other column. The key is supplied by the caller rather than generated, so insert binds
 * both columns. Update and delete find the row by customerId. exists therefore has no numeric
 * pre-check and always runs a count query.
 */
package com.torderio.elearning.model.user;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class StarUser_Table extends ModelAdapter<StarUser> {
  public static final Property<String> customerId = new Property<String>(StarUser.class, "customerId");

  public static final Property<String> role = new Property<String>(StarUser.class, "role");

  /**
   * Order matches the slots of the insert statement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{customerId,role};

  public StarUser_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StarUser> getModelClass() {
    return StarUser.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StarUser`(`customerId`,`role`) VALUES (?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The insert and compiled statements are the same because the key is supplied, not generated.
    return getCompiledStatementQuery();
  }

  @Override
  public final String getTableName() {
    return "`StarUser`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Three slots: the new customerId, the role, then the customerId for the WHERE match.
    // bindToUpdateStatement binds the model's current value to both customerId slots, so an update
    // never changes the key.
    return "UPDATE `StarUser` SET `customerId`=?,`role`=? WHERE `customerId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `StarUser` WHERE `customerId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The key is declared as a table constraint over customerId.
    return "CREATE TABLE IF NOT EXISTS `StarUser`(`customerId` TEXT, `role` TEXT, PRIMARY KEY(`customerId`))";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StarUser model, int start) {
    // With start 0, customerId fills slot 1 and role slot 2; null values bind as SQL NULL.
    statement.bindStringOrNull(1 + start, model.customerId);
    statement.bindStringOrNull(2 + start, model.getRole());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, StarUser model) {
    statement.bindStringOrNull(1, model.customerId);
    statement.bindStringOrNull(2, model.getRole());
    statement.bindStringOrNull(3, model.customerId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, StarUser model) {
    statement.bindStringOrNull(1, model.customerId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, StarUser model) {
    values.put("`customerId`", model.customerId);
    values.put("`role`", model.getRole());
  }

  @Override
  public final StarUser newInstance() {
    return new StarUser();
  }

  @Override
  public final boolean exists(StarUser model, DatabaseWrapper databaseWrapper) {
    // Every call runs a count query that matches on customerId, with no shortcut for unsaved
    // models.
    return SQLite.selectCountOf()
    .from(StarUser.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts quoted or unquoted names; any other column throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerId`": {
        return customerId;
      }
      case "`role`": {
        return role;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, StarUser model) {
    // A missing or NULL column leaves the field null rather than throwing.
    model.customerId = cursor.getStringOrDefault("customerId");
    model.setRole(cursor.getStringOrDefault("role"));
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(StarUser model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(customerId.eq(model.customerId));
    return clause;
  }
}
