/*
 * Converts in both directions between org.json trees and plain Java maps and lists, recursing
 * through nested values. Going out, maps become JSONObjects and lists become JSONArrays; coming
 * in, the reverse happens. Other values, including strings, numbers and org.json's null marker,
 * pass through unchanged.
 */
package com.hp.torderio.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    public static JSONArray toJsonArray(List list) throws JSONException {
        JSONArray array = new JSONArray();
        for(Object value : list) {
            value = wrapJsonValue(value);
            array.put(value);
        }
        return array;
    }

    public static JSONObject toJsonObject(Map map) throws JSONException {
        JSONObject obj = new JSONObject();
        // Keys are turned into strings with toString(). putOpt drops entries with a null value, so
        // {a: null} becomes {}.
        for(Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry)o;
            Object value = entry.getValue();
            value = wrapJsonValue(value);
            obj.putOpt(entry.getKey().toString(), value);
        }
        return obj;
    }

    public static Object wrapJsonValue(Object value) throws JSONException {
        if(value instanceof Map) {
            return toJsonObject((Map)value);
        }else if(value instanceof  List) {
            return toJsonArray((List)value);
        }
        return value;
    }

    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>(array.length());
        for(int i = 0, size = array.length(); i < size; i++) {
            list.add(unwrapJsonValue(array.opt(i)));
        }
        return list;
    }

    /**
     * Empty or null text gives null, while text that is not a valid JSON object gives an empty
     * map, so the two cases can be told apart. Example: "" returns null, "[1]" returns {}, and
     * {"a":[1]} returns a map whose a is a list holding 1.
     */
    public static Map<String, Object> toMap(String jsonText) {
        if(TextUtils.isEmpty(jsonText)) {
            return null;
        }else {
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                return toMap(jsonObject);
            }catch (JSONException e) {
                // do nothing
                e.getLocalizedMessage();
            }
            return new HashMap<>();
        }
    }

    public static Map<String, Object> toMap(JSONObject obj) {
        Map<String, Object> map = new HashMap<>();
        // HashMap does not keep the JSON key order.
        for(Iterator<String> iterator = obj.keys(); iterator.hasNext();) {
            String key = iterator.next();
            map.put(key, unwrapJsonValue(obj.opt(key)));
        }
        return map;
    }

    /**
     * Inner values are converted too, so an object nested in an array comes back as a Map inside a
     * List.
     */
    public static Object unwrapJsonValue(Object value) {
        if(value instanceof  JSONArray) {
            return toList((JSONArray) value);
        }else if(value instanceof JSONObject) {
            return toMap((JSONObject)value);
        }
        return value;
    }// end of unwrapJsonValue
}
