/*
 * Keeps the update-check answer in Room: insert replaces a row with the same primary key, clearAll
 * empties the table, and getBean reads a row back.
 */
package com.hp.torderio.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hp.torderio.model.device.CheckUpdateResponseBean;

@Dao
public interface CheckUpdateResponseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CheckUpdateResponseBean bean);

    @Delete
    void delete(CheckUpdateResponseBean bean);

    @Update
    void update(CheckUpdateResponseBean bean);

    /**
     * Returns whichever row SQLite yields first, or null when the table is empty.
     */
    @Query("Select * from CheckUpdateResponseBean limit 1")
    CheckUpdateResponseBean getBean();

    @Query("delete from CheckUpdateResponseBean")
    void clearAll();
}
