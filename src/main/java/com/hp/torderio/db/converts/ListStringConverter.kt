package com.hp.torderio.db.converts

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of strings (profile roles, category tags) as one JSON array text column.
 */
class ListStringConverter {
    @TypeConverter
    fun list2String(list: List<String>?): String? = list?.let { Gson().toJson(it) }

    @TypeConverter
    fun string2List(string: String?): List<String>? =
        string?.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }
}
