/*
 * Defines the app's Room database of seven entity tables at schema version 13, reached through one
 * lazily built, process-wide instance. Each Migration object carries the SQL for one step between
 * versions. buildDatabase registers them all so Room can chain the steps from the version stored
 * on the device up to 13. Most steps add nullable columns to ProfileBean; others create the
 * TuiChatRecord table and drop AuthTokenBean. Callers should go through getInstance rather than
 * building another database, since it builds with the application context and caches the result.
 */
package com.hp.torderio.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hp.torderio.BaseApplication
import com.hp.torderio.db.dao.ChatMessageDao
import com.hp.torderio.db.dao.CheckUpdateResponseDao
import com.hp.torderio.db.dao.DownloadDao
import com.hp.torderio.db.dao.JsonDataDao
import com.hp.torderio.db.dao.ProductCategoryDao
import com.hp.torderio.db.dao.ProfileDao
import com.hp.torderio.db.dao.TraceDao
import com.hp.torderio.model.dashboard.JsonData
import com.hp.torderio.model.device.CheckUpdateResponseBean
import com.hp.torderio.model.download.DownloadInfo
import com.hp.torderio.model.product.ProductCategoryBean
import com.hp.torderio.model.trace.TraceBean
import com.hp.torderio.model.trace.TuiChatRecord
import com.hp.torderio.model.user.ProfileBean

/**
 * Any change to these entity classes needs the version raised and a matching Migration added in
 * buildDatabase; otherwise Room rejects the existing file's schema when opening it.
 */
@Database(
    entities = [
        ProfileBean::class,
        CheckUpdateResponseBean::class,
        ProductCategoryBean::class,
        TraceBean::class,
        DownloadInfo::class,
        JsonData::class,
        TuiChatRecord::class,
    ],
    version = 13,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao
    abstract fun checkUpdateResponseDao(): CheckUpdateResponseDao
    abstract fun productCategoryDao(): ProductCategoryDao
    abstract fun traceDao(): TraceDao
    abstract fun downloadDao(): DownloadDao
    abstract fun jsonData(): JsonDataDao
    abstract fun tuiChatDao(): ChatMessageDao

    companion object {
        /**
         * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
         * instance written by another thread.
         */
        @Volatile
        private var instance: AppDatabase? = null
        /**
         * Name of the SQLite file on the device; changing it makes Room open a new, empty file.
         */
        val DB_NAME = "mk_one_in_touch"
        /**
         * Runs no SQL, so the stored schema is left unchanged across this step.
         */
        internal val MIGRATION_1_2: Migration = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
        internal val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing ProfileBean rows get NULL in a nullable TEXT column added this way.
                database.execSQL("Alter table ProfileBean Add column roles TEXT")
            }
        }
        internal val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter table ProfileBean Add column oauth_union_id TEXT")
                database.execSQL("Alter table ProfileBean Add column oauth_mobile_number TEXT")
                database.execSQL("Alter table ProfileBean Add column oauth_customer_id TEXT")
            }
        }
        internal val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Room compares this table with the TuiChatRecord entity on open, so the column
                // names, types, nullability and the chatid primary key must match it.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `TuiChatRecord` (`sendTime` INTEGER NOT NULL, `chatid` TEXT NOT NULL, PRIMARY KEY(`chatid`))"
                )
            }
        }

        internal val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter table ProfileBean Add column user_token TEXT")
            }
        }

        internal val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only accepts a NOT NULL column on an existing table when it has a
                // non-null default; here every existing row starts at 0.
                database.execSQL("Alter table ProfileBean Add column is_qualified_seller INTEGER NOT NULL DEFAULT 0")
                database.execSQL("Alter table ProfileBean Add column unqualified_seller_target_url TEXT")
            }
        }

        internal val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // AuthTokenBean is not among the entities, so its table is removed at this step.
                database.execSQL("Drop table AuthTokenBean")
            }
        }

        internal val MIGRATION_11_12: Migration = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter table ProfileBean Add column recruiter_name TEXT")
                database.execSQL("Alter table ProfileBean Add column director_name TEXT")
            }
        }

        internal val MIGRATION_12_13: Migration = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter table ProfileBean Add column display_name TEXT")
            }
        }

        /**
         * Main-thread queries are allowed, so DAO calls made from the UI thread do not throw.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context,
                AppDatabase::class.java, DB_NAME
            ).allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11)
                .addMigrations(MIGRATION_11_12)
                .addMigrations(MIGRATION_12_13)
                .build()

        /**
         * Double-checked locking: the first check skips the lock once the database is built, and
         * the second, inside the lock, stops two threads that both saw null from each building a
         * database.
         */
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: buildDatabase(BaseApplication.getInstance()).also { instance = it }
        }
    }
}
