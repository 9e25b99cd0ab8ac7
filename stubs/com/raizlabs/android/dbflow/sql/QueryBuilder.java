// Stand-in for DBFlow's QueryBuilder (see FlowManager): column names in backticks.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static String quoteIfNeeded(String name) {
        if (name == null || name.startsWith("`")) return name;
        return "`" + name + "`";
    }
}
