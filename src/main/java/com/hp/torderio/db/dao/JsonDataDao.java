/*
 * Caches JSON payloads: saveJson overwrites a payload stored under the same primary key, and
 * getJsonData returns null when the id is absent.
 */
package com.hp.torderio.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hp.torderio.model.dashboard.JsonData;

@Dao
public interface JsonDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveJson(JsonData bean);

    @Query("Select * from JsonData where id=:id")
    JsonData getJsonData(String id);
}
