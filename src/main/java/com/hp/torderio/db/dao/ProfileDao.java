/*
 * Keeps profiles in Room: insert replaces a row with the same primary key and clearAll wipes every
 * stored profile; getList serves observers, getProfile a one-off read.
 */
package com.hp.torderio.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hp.torderio.model.user.ProfileBean;

import java.util.List;

@Dao
public interface ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProfileBean point);

    @Delete
    void delete(ProfileBean point);

    @Update
    void update(ProfileBean point);

    @Query("delete from ProfileBean")
    void clearAll();

    @Query("select * from ProfileBean")
    LiveData<List<ProfileBean>> getList();

    /**
     * A blocking read of the first row, null when empty; Room refuses it on the main thread unless
     * the database allows main-thread queries.
     */
    @Query("Select * from ProfileBean limit 1")
    ProfileBean getProfile();
}
