package database;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * Queries of the models stored with DBFlow (downloads): the rows of a model's table that meet
 * all the given conditions.
 */
public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /** The first matching row, or null. */
    public <T> T querySingle(Class<T> table, SQLOperator... conditions) {
        return SQLite.select().from(table).where(conditions).querySingle();
    }

    public <T> List<T> queryList(Class<T> table, SQLOperator... conditions) {
        return SQLite.select().from(table).where(conditions).queryList();
    }
}
