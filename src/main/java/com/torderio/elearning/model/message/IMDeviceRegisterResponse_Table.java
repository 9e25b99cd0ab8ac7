/*
 * Maps IMDeviceRegisterResponse to the SQLite table of the same name for DBFlow, whose
 * ModelAdapter calls these methods to create the table, bind model fields to insert, update and
 * delete statements, and rebuild models from cursor rows. The id column is an autoincrement
 * primary key: plain inserts omit it, and the saver passes the key the database assigns back
 * through updateAutoIncrement. Updates, deletes and exists locate the row by id alone. The
 * placeholder order in each bind method must match the column order of its SQL string, or values
 * land in the wrong columns.
 */
package com.torderio.elearning.model.message;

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

public final class IMDeviceRegisterResponse_Table extends ModelAdapter<IMDeviceRegisterResponse> {

    /**
     * Primary Key
     */
    public static final Property<Integer> id =
            new Property<>(IMDeviceRegisterResponse.class, "id");
    public static final Property<String> device_id =
            new Property<>(IMDeviceRegisterResponse.class, "device_id");
    public static final Property<Long> expires_at =
            new Property<>(IMDeviceRegisterResponse.class, "expires_at");
    public static final Property<String> token =
            new Property<>(IMDeviceRegisterResponse.class, "token");
    /**
     * The column list returned by getAllColumnProperties, in the same order as the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]
            {id, device_id, expires_at, token};

    public IMDeviceRegisterResponse_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final ModelSaver<IMDeviceRegisterResponse> createSingleModelSaver() {
        // This saver lets the database assign id on insert and then hands the new key to
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<IMDeviceRegisterResponse> getModelClass() {
        return IMDeviceRegisterResponse.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(IMDeviceRegisterResponse model) {
        // Rows are matched on id alone; for example, id 7 yields the clause id = 7, which exists
        // and the other lookups use.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement iStatement, IMDeviceRegisterResponse model, int start) {
        // Binds the three non-key columns at positions start+1 to start+3. With start 0 this fills
        // the three placeholders of getInsertStatementQuery; with start 1 it fills positions 2 to
        // 4 after id in getCompiledStatementQuery.
        iStatement.bindStringOrNull(1 + start, model.getDevice_id());
        iStatement.bindLong(2 + start, model.getExpires_at());
        iStatement.bindStringOrNull(3 + start, model.getToken());
    }

    @Override
    public final void bindToStatement(DatabaseStatement iStatement, IMDeviceRegisterResponse model) {
        // id takes index 1, so the remaining columns are shifted by one to fit the
        // four-placeholder compiled insert.
        iStatement.bindLong(1 , model.id);
        bindToInsertStatement(iStatement, model, 1);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, IMDeviceRegisterResponse model) {
        // The backtick-quoted keys match the quoted names in the creation query. id is left out so
        // that the database assigns it.
        values.put("`device_id`", model.getDevice_id());
        values.put("`expires_at`", model.getExpires_at());
        values.put("`token`", model.getToken());
    }

    @Override
    public final void bindToContentValues(ContentValues values, IMDeviceRegisterResponse model) {
        // Unlike bindToInsertValues, this also writes id, so the values can target an existing
        // row.
        values.put("`id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement iStatement, IMDeviceRegisterResponse model) {
        // Indexes 1 to 4 fill the SET list and index 5 fills WHERE id, so id is bound twice; id 7
        // gives SET id=7, ... WHERE id=7.
        iStatement.bindLong(1 , model.id);
        iStatement.bindStringOrNull(2 , model.getDevice_id());
        iStatement.bindLong(3 , model.getExpires_at());
        iStatement.bindStringOrNull(4 , model.getToken());
        iStatement.bindLong(5 , model.id);
    }

    @Override
    public final boolean exists(IMDeviceRegisterResponse model, DatabaseWrapper wrapper) {
        // A model whose id is 0 or less was never inserted, because SQLite autoincrement keys
        // start at 1, so the count query is skipped for it.
        return model.id > 0 && SQLite.selectCountOf()
        .from(IMDeviceRegisterResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void updateAutoIncrement(IMDeviceRegisterResponse model, Number id) {
        // Called after an insert with the new row id, which is narrowed to int to fit the field.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(IMDeviceRegisterResponse model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `IMDeviceRegisterResponse`(`id`,`device_id`,`expires_at`,`token`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `IMDeviceRegisterResponse` SET `id`=?,`device_id`=?,`expires_at`=?,`token`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `IMDeviceRegisterResponse` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `IMDeviceRegisterResponse`(`device_id`,`expires_at`,`token`) VALUES (?,?,?)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, IMDeviceRegisterResponse model) {
        // Every column is read with an OrDefault accessor, so a null value yields a default
        // instead of failing.
        model.id = cursor.getIntOrDefault("id");
        model.setDevice_id(cursor.getStringOrDefault("device_id"));
        model.setExpires_at(cursor.getLongOrDefault("expires_at"));
        model.setToken(cursor.getStringOrDefault("token"));
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement iStatement, IMDeviceRegisterResponse model) {
        // Fills the single WHERE id placeholder of getDeleteStatementQuery.
        iStatement.bindLong(1 , model.id);
    }

    @Override
    public final IMDeviceRegisterResponse newInstance() {
        return new IMDeviceRegisterResponse();
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting first means both id and `id` reach the same case.
        String fixedName = QueryBuilder.quoteIfNeeded(name);
        switch (fixedName) {
            case "`id`":
                return id;
            case "`device_id`":
                return device_id;
            case "`expires_at`":
                return expires_at;
            case "`token`":
                return token;

            default:
                // Any name other than the four columns ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // expires_at is an INTEGER column, which matches the bindLong used for it and the long
        // field.
        return "CREATE TABLE IF NOT EXISTS `IMDeviceRegisterResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `device_id` TEXT, `expires_at` INTEGER, `token` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`IMDeviceRegisterResponse`";
    }
}
