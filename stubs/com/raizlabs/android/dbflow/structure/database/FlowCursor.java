// Stand-in for DBFlow's FlowCursor (see FlowManager): a cursor whose *OrDefault reads give 0 or
// null for a missing column or a NULL value.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean absent(int index) {
        return index == -1 || isNull(index);
    }

    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return absent(index) ? 0 : getInt(index);
    }

    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return absent(index) ? 0L : getLong(index);
    }

    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return absent(index) ? null : getString(index);
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
