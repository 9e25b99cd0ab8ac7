package com.hp.torderio.db.converts

import androidx.room.TypeConverter
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stores the employee_profile object of a profile as its JSON text.
 */
class ProfileConverter {
    @TypeConverter
    fun profile2String(profile: JsonObject?): String? = profile?.toString()

    @TypeConverter
    fun string2Profile(string: String?): JsonObject? = string?.let { JsonParser.parseString(it).asJsonObject }
}
