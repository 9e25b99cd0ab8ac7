/*
 * A DBFlow schema migration that alters the DownloadInfo table by adding one column named after
 * its isShare property.
 */
package com.torderio.elearning.model.my;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration1 extends AlterTableMigration<DownloadInfo> {

    public Migration1(Class<DownloadInfo> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // The addColumn call only queues the column, and AlterTableMigration issues the ALTER
        // TABLE later in migrate(). The name comes from the generated DownloadInfo_Table, so it
        // matches the model's column, typed BLOB.
        addColumn(SQLiteType.BLOB, DownloadInfo_Table.isShare.getNameAlias().name());
    }
}
