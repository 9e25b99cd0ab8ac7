// Stand-in for DBFlow (com.raizlabs.android.dbflow), the SQLite object mapper, which no registry
// serves. The app's generated table adapters (Model_Table) run on it: FlowManager keeps one
// SQLite database file, finds each model's adapter by its generated class name and creates its
// table on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    static final String DATABASE_NAME = "AppDatabase.db";
    private static Context context;
    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        if (context == app) return;
        context = app;
        database = null;
        ADAPTERS.clear();
    }

    /** The application context init was given. */
    public static Context getContext() {
        return context;
    }

    public static synchronized DatabaseDefinition getDatabase() {
        if (context == null) throw new IllegalStateException("FlowManager.init was not called");
        if (database == null) database = new DatabaseDefinition(context, DATABASE_NAME);
        return database;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) ADAPTERS.get(modelClass);
        if (adapter != null) return adapter;
        DatabaseDefinition db = getDatabase();
        try {
            adapter = (ModelAdapter<T>) Class.forName(modelClass.getName() + "_Table")
                    .getConstructor(DatabaseDefinition.class).newInstance(db);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no table adapter for " + modelClass.getName(), e);
        }
        db.getWritableDatabase().execSQL(adapter.getCreationQuery());
        ADAPTERS.put(modelClass, adapter);
        return adapter;
    }

    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }
}
