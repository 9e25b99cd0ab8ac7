// Stand-in for DBFlow's SQLite query builder (see FlowManager):
// select().from(Model.class).where(conditions) then querySingle(), queryList() or hasData().
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select("*");
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }

    public static final class Select {
        private final String what;

        Select(String what) {
            this.what = what;
        }

        public <T> Where<T> from(Class<T> table) {
            return new Where<>(what, table);
        }
    }

    public static final class Where<T> {
        private final String what;
        private final Class<T> table;
        private final OperatorGroup conditions = OperatorGroup.clause();

        Where(String what, Class<T> table) {
            this.what = what;
            this.table = table;
        }

        public Where<T> where(SQLOperator... operators) {
            for (SQLOperator operator : operators) conditions.and(operator);
            return this;
        }

        /**
         * Conditions go in as ? placeholders with an argument list, whereas DBFlow hands over SQL
         * with its values already written in.
         */
        private FlowCursor run(DatabaseWrapper wrapper, String limit) {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM ").append(adapter.getTableName());
            List<String> args = new ArrayList<>();
            StringBuilder where = new StringBuilder();
            conditions.appendConditionToQuery(where, args);
            if (where.length() > 0) sql.append(" WHERE ").append(where);
            sql.append(limit);
            DatabaseWrapper db = wrapper != null ? wrapper : FlowManager.getDatabase().getWritableDatabase();
            return db.rawQuery(sql.toString(), args.toArray(new String[0]));
        }

        public T querySingle() {
            List<T> list = load(" LIMIT 1");
            return list.isEmpty() ? null : list.get(0);
        }

        public List<T> queryList() {
            return load("");
        }

        private List<T> load(String limit) {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            List<T> list = new ArrayList<>();
            try (FlowCursor cursor = run(null, limit)) {
                while (cursor.moveToNext()) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(cursor, model);
                    list.add(model);
                }
            }
            return list;
        }

        /** Whether the query finds a row (for a count, a count above 0). */
        public boolean hasData(DatabaseWrapper wrapper) {
            try (FlowCursor cursor = run(wrapper, "")) {
                if (!cursor.moveToFirst()) return false;
                return !"COUNT(*)".equals(what) || cursor.getLong(0) > 0;
            }
        }
    }
}
