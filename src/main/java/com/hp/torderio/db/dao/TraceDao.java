/*
 * Declares the Room operations on TraceBean rows: read one user's rows, purge that user's rows
 * whose errorCount exceeds 10, insert with replace on conflict, and delete a given bean by its
 * primary key.
 */
package com.hp.torderio.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hp.torderio.model.trace.TraceBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

@Dao

public interface TraceDao {
    @Query("select * from TraceBean where user_id=:userid")

    @NotNull
    List<TraceBean> queryAll(long userid) throws JSONException;

    @Query("delete from TraceBean where user_id=:userid and errorCount > 10")

    void clean(@NotNull String userid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)

    void put(@NotNull TraceBean bean);

    @Delete

    void remove(@NotNull TraceBean bean);
}
