/*
 * Checks that a database file left at schema version 12, holding a profile but lacking the
 * display_name column, is migrated when AppDatabase's singleton opens it, and that
 * ProfileBean.save and clear then write and remove the profile. A separate Room instance on the
 * same file name seeds the row, then the column is dropped and the version lowered by hand and
 * that instance closed, all before getInstance is called.
 */
package com.hp.torderio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hp.torderio.model.user.ProfileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void aVersion12FileIsMigratedAndProfilesAreSavedAndRead() throws Exception {
        // getInstance's singleton outlives the application of an earlier test in this JVM
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; the next getInstance call has to
        // build a new database.
        instance.set(null, null);
        // a file as version 12 left it: a stored profile, no display_name column
        AppDatabase old = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class,
                AppDatabase.Companion.getDB_NAME()).allowMainThreadQueries().build();
        ProfileBean stored = new ProfileBean();
        stored.contact_id = 7;
        stored.setDirect_seller_id("DS7");
        old.profileDao().insert(stored);
        // The open helper's writable database is the raw SQLite file under Room, so the changes
        // below bypass Room's own schema handling.
        SupportSQLiteDatabase file = old.getOpenHelper().getWritableDatabase();
        file.execSQL("ALTER TABLE ProfileBean DROP COLUMN display_name");
        // The file's user_version is what Room compares with its current version, so the next open
        // runs the migration from 12; the close that follows releases the file first.
        file.setVersion(12);
        old.close();

        // This open triggers the migration. The row inserted before the drop must survive, and the
        // re-added display_name reads as null.
        ProfileBean migrated = AppDatabase.Companion.getInstance().profileDao().getProfile();
        assertEquals("DS7", migrated.getDirect_seller_id());
        assertNull(migrated.getDisplay_name());

        migrated.setDisplay_name("Ann");
        migrated.setRoles(Collections.singletonList("ADMIN"));
        ProfileBean.save(migrated);
        ProfileBean read = AppDatabase.Companion.getInstance().profileDao().getProfile();
        assertEquals("Ann", read.getDisplay_name());
        assertEquals(Collections.singletonList("ADMIN"), read.getRoles());

        // After clear, getProfile returns null rather than an empty bean.
        ProfileBean.clear();
        assertNull(AppDatabase.Companion.getInstance().profileDao().getProfile());
    }
}
