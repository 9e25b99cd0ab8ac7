// Stand-in for DBFlow's SQLOperator (see FlowManager): one condition of a WHERE clause, written
// with placeholders and its values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
