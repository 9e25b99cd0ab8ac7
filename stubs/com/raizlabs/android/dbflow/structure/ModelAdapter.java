// Stand-in for DBFlow's ModelAdapter (see FlowManager): what a generated Model_Table tells about
// its table, and the saves, inserts, updates and deletes that run through it.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Save, insert, update, delete and exists all run on the writable database of the
 * DatabaseDefinition given to the constructor, the first four through one ModelSaver made on first
 * use; DBFlow's own adapter also has model caching and list savers, which this stub lacks.
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition database;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition database) {
        this.database = database;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract String getInsertStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public String getCompiledStatementQuery() {
        return getInsertStatementQuery();
    }

    public Number getAutoIncrementingId(T model) {
        // This stub throws UnsupportedOperationException here, where DBFlow throws its
        // InvalidDBConfiguration.
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    private ModelSaver<T> saver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    private DatabaseWrapper wrapper() {
        return database.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, wrapper());
    }

    public boolean save(T model) {
        return saver().save(model, wrapper());
    }

    public long insert(T model) {
        return saver().insert(model, wrapper());
    }

    public boolean update(T model) {
        return saver().update(model, wrapper());
    }

    public boolean delete(T model) {
        return saver().delete(model, wrapper());
    }
}
