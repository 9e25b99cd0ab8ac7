/*
 * Room access to saved chat records: saveRecord writes one, replacing any row with the same
 * primary key, and getChatRecord reads one back by its chatid.
 */
package com.hp.torderio.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hp.torderio.model.trace.TuiChatRecord;

@Dao
public interface ChatMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(TuiChatRecord bean);

    @Query("select * from TuiChatRecord where chatid=:chatid")
    TuiChatRecord getChatRecord(String chatid);
}
