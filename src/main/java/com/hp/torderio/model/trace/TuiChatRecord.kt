/*
 * Room entity keyed by chatid that stores a send time. Equality, hash and toString use only
 * chatid, so two records with the same id but different send times are equal.
 */
package com.hp.torderio.model.trace

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TuiChatRecord(
        @PrimaryKey
        var chatid: String
) {


    @ColumnInfo
    var sendTime: Long = 0

    override fun toString(): String {
        return "TuiChatRecord(chatid=$chatid)"
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TuiChatRecord) return false
        other as TuiChatRecord
        if (chatid != other.chatid) return false
        return true
    }
    override fun hashCode(): Int {
        return chatid.hashCode()
    }
}
