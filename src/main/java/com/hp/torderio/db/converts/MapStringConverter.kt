/*
 * Room type converter that stores a string-keyed map as one JSON object string and parses it back,
 * with null passing through unchanged in both directions.
 */
package com.hp.torderio.db.converts

import androidx.room.TypeConverter
import org.json.JSONException
import org.json.JSONObject

class MapStringConverter {
    @TypeConverter
    fun map2String(map: Map<String, Any>?): String? {
        if (map == null) return null
        val json = JSONObject()
        for ((key, value) in map) {
            json.put(key, value)
        }
        return json.toString()
    }

    @Throws(JSONException::class)
    @TypeConverter
    fun string2Map(string: String?): Map<String, Any>? {
        if (string == null) return null
        val json = JSONObject(string)
        val map: MutableMap<String, Any> = HashMap()
        for (key in json.keys()) {
            // get returns raw org.json values, so nested objects come back as JSONObject or
            // JSONArray, not as maps.
            map[key] = json.get(key)
        }
        return map
    }
}
