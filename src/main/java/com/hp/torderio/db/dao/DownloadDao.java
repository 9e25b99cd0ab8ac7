/*
 * Stores download records per user: insert adds or replaces a record by primary key, remove
 * deletes one matching record, and clean and queryAll work on all records of one userId.
 */
package com.hp.torderio.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hp.torderio.model.download.DownloadInfo;

import java.util.List;

@Dao
public interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadInfo downloadInfo);

    @Delete
    void remove(DownloadInfo downloadInfo);

    @Query("delete from DownloadInfo where userId=:userId")
    void clean(String userId);

    /**
     * Returns an empty list, not null, when the user has no records.
     */
    @Query("select * from DownloadInfo where userId=:userId")
    List<DownloadInfo> queryAll(long userId);
}
