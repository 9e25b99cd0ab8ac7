/*
 * Fills this request's fields from a JSON string, each read from the key of the same name.
 */
package com.hp.torderio.model.dashboard

import org.json.JSONObject

class CreatePhressRequest {
    var platform: String? = ""
    var source: String? = ""
    var contact_id: String? = ""
    var page_path: String? = ""
    var target: String? = ""
    var template_param: String? = ""
    var recommend_item_name: String? = ""
    var optional_parameters : ArrayList<String>? = null

    fun parseJson(paramsJson: String) {
        // Malformed JSON makes this constructor throw JSONException before any field changes.
        val jsonobj = JSONObject(paramsJson)
        platform = jsonobj.optString("platform")
        source = jsonobj.optString("source")
        contact_id = jsonobj.optString("contact_id")
        page_path = jsonobj.optString("page_path")
        target = jsonobj.optString("target")
        template_param = jsonobj.optString("template_param")
        recommend_item_name = jsonobj.optString("recommend_item_name")

        val arrayobj = jsonobj.optJSONArray("optional_parameters")
        // The list is reset before the early return, so it is empty rather than null when the
        // array is missing or empty.
        optional_parameters = ArrayList()
        if (arrayobj == null || arrayobj.length() == 0) return
        for (i in 0 until arrayobj.length()) {
            // A non-string element fails this cast with ClassCastException partway through the
            // loop.
            optional_parameters?.add(arrayobj.get(i) as String)
        }
    }
}
