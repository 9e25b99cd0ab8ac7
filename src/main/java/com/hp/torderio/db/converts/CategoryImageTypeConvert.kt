package com.hp.torderio.db.converts

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a category's images, image url by image type, as one JSON object text column.
 */
class CategoryImageTypeConvert {
    @TypeConverter
    fun objectToString(images: Map<String, String>?): String? = images?.let { Gson().toJson(it) }

    @TypeConverter
    fun stringToObject(string: String?): Map<String, String>? =
        string?.let { Gson().fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type) }
}
