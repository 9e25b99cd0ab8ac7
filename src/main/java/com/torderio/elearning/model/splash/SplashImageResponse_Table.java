/*
 * Maps SplashImageResponse objects to rows of the SplashImageResponse table and back for DBFlow.
 * The column properties feed query building. The SQL strings and bind methods fill statement slots
 * in matching order. loadFromCursor rebuilds a model and fetches its DefaultImageBean row by the
 * stored foreign key. The save, insert, update and delete overrides first handle the parent row
 * through the base adapter, then apply the same operation to the Images list through the
 * ImagesBean adapter whenever that list is not null.
 */
package com.torderio.elearning.model.splash;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

public final class SplashImageResponse_Table extends ModelAdapter<SplashImageResponse> {
  public static final Property<Integer> id = new Property<Integer>(SplashImageResponse.class, "id");

  public static final Property<String> Version = new Property<String>(SplashImageResponse.class, "Version");

  public static final Property<Integer> DefaultImage_id = new Property<Integer>(SplashImageResponse.class, "DefaultImage_id");

  /**
   * Keeps the same column order as the insert and update statements below, which is the order
   * their slots are bound in.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,Version,DefaultImage_id};

  public SplashImageResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final ModelSaver<SplashImageResponse> createSingleModelSaver() {
    // An auto-increment saver is chosen because id is generated by SQLite, so a new row's key can
    // be written back into the model through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final Class<SplashImageResponse> getModelClass() {
    return SplashImageResponse.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column whose generated value the base adapter copies back into the model after an
    // insert.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This full form has three slots, id included, and is filled by bindToStatement.
    return "INSERT INTO `SplashImageResponse`(`id`,`Version`,`DefaultImage_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id is left out here so SQLite assigns it; only two slots, filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `SplashImageResponse`(`Version`,`DefaultImage_id`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four slots: the three new values, then the current id for the WHERE match, bound in that
    // order by bindToUpdateStatement.
    return "UPDATE `SplashImageResponse` SET `id`=?,`Version`=?,`DefaultImage_id`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SplashImageResponse` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The default image is stored only as its id, a foreign key into the DefaultImageBean table
    // whose name is looked up at runtime; NO ACTION means changing or deleting that row leaves
    // this one as it is.
    return "CREATE TABLE IF NOT EXISTS `SplashImageResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `Version` TEXT, `DefaultImage_id` INTEGER, FOREIGN KEY(`DefaultImage_id`) REFERENCES "
        + FlowManager.getTableName(SplashImageResponse.DefaultImageBean.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Fills the two non-id slots after offset start: with start 0, Version goes to slot 1 and the
   * image id to slot 2. A missing default image binds SQL NULL instead of dereferencing null.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SplashImageResponse model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getVersion());
    if (model.getDefaultImage() != null) {
      statement.bindLong(2 + start, model.getDefaultImage().id);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SplashImageResponse model) {
    statement.bindLong(1, model.id);
    // Offset 1 shifts Version and the image id to slots 2 and 3, behind the id in slot 1, matching
    // the three-column compiled insert.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SplashImageResponse model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.getVersion());
    if (model.getDefaultImage() != null) {
      statement.bindLong(3, model.getDefaultImage().id);
    } else {
      statement.bindNull(3);
    }
    // The same id from slot 1 is bound again for the WHERE clause, so the row is found by its own
    // key and the key stays unchanged.
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SplashImageResponse model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SplashImageResponse model) {
    values.put("`Version`", model.getVersion());
    if (model.getDefaultImage() != null) {
      // Mirrors the statement binding: the key column is left out and a missing image is stored as
      // NULL.
      values.put("`DefaultImage_id`", model.getDefaultImage().id);
    } else {
      values.putNull("`DefaultImage_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SplashImageResponse model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void updateAutoIncrement(SplashImageResponse model, Number id) {
    // Receives the key SQLite generated and narrows it to the model's int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(SplashImageResponse model) {
    return model.id;
  }

  @Override
  public final SplashImageResponse newInstance() {
    return new SplashImageResponse();
  }

  @Override
  public final boolean exists(SplashImageResponse model, DatabaseWrapper databaseWrapper) {
    // An id of zero or below counts as never saved and short-circuits, so no count query runs for
    // it.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SplashImageResponse.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either id or `id`; an unknown name throws instead of
    // returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`Version`": {
        return Version;
      }
      case "`DefaultImage_id`": {
        return DefaultImage_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SplashImageResponse model) {
    model.id = cursor.getIntOrDefault("id");
    model.setVersion(cursor.getStringOrDefault("Version"));
    // Reading by index lets a missing or NULL column leave the default image null without a
    // lookup. Otherwise one extra query fetches the DefaultImageBean with that id, and querySingle
    // yields null if there is no such row.
    int index_DefaultImage_id = cursor.getColumnIndex("DefaultImage_id");
    if (index_DefaultImage_id != -1 && !cursor.isNull(index_DefaultImage_id)) {
      model.setDefaultImage(SQLite.select()
      .from(SplashImageResponse.DefaultImageBean.class).where().and(DefaultImageBean_Table.id.eq(cursor.getInt(index_DefaultImage_id))).querySingle());
    } else {
      model.setDefaultImage(null);
    }
    model.getImages();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SplashImageResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are matched by id alone.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final boolean delete(SplashImageResponse model) {
    // The parent row is deleted first and the images after it. The returned flag reflects only the
    // parent delete, and Images is cleared on the model in every case.
    boolean successful = super.delete(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).deleteAll(model.getImages());
    }
    model.Images = null;
    return successful;
  }

  @Override
  public final boolean delete(SplashImageResponse model, DatabaseWrapper wrapper) {
    // Same order as the delete above, but every statement runs on the given wrapper, so it can
    // take part in a caller's transaction.
    boolean successful = super.delete(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).deleteAll(model.getImages(), wrapper);
    }
    model.Images = null;
    return successful;
  }

  @Override
  public final boolean save(SplashImageResponse model) {
    // The result reflects only the parent save; each image is then saved through its own adapter.
    boolean successful = super.save(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).saveAll(model.getImages());
    }
    return successful;
  }

  @Override
  public final boolean save(SplashImageResponse model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).saveAll(model.getImages(), wrapper);
    }
    return successful;
  }

  @Override
  public final long insert(SplashImageResponse model) {
    // The parent is inserted before the images, and the row id returned is the parent's, not any
    // image's.
    long rowId = super.insert(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).insertAll(model.getImages());
    }
    return rowId;
  }

  @Override
  public final long insert(SplashImageResponse model, DatabaseWrapper wrapper) {
    long rowId = super.insert(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).insertAll(model.getImages(), wrapper);
    }
    return rowId;
  }

  @Override
  public final boolean update(SplashImageResponse model) {
    // Only the parent's update result is returned; image updates run afterwards and do not affect
    // it.
    boolean successful = super.update(model);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).updateAll(model.getImages());
    }
    return successful;
  }

  @Override
  public final boolean update(SplashImageResponse model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if (model.getImages() != null) {
      FlowManager.getModelAdapter(SplashImageResponse.ImagesBean.class).updateAll(model.getImages(), wrapper);
    }
    return successful;
  }
}
