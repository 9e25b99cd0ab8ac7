// Stand-in for DBFlow's IProperty (see FlowManager): a column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getColumnName();
}
