// Stand-in for DBFlow's Operator (see FlowManager): a column compared with a value.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(QueryBuilder.quoteIfNeeded(column));
        if (value == null) {
            query.append(" IS NULL");
            return;
        }
        // The value becomes a bound argument; DBFlow escapes it into the SQL text.
        query.append("=?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
}
