/*
 * Recursively converts Java maps and lists into org.json objects and arrays, and back. Other
 * values pass through unchanged.
 */
package com.mk.push.http;

import com.mk.push.utils.PushStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	private static String TAG = "com.mk.push.http.JSONUtil";
	private JSONUtil() {}

	
	public static JSONArray fromJavaList(List<?> list) throws JSONException {
		JSONArray array = new JSONArray();
		for (Object item: list) {
			item = fromJavaObject(item);
			array.put(item);
		}
		return array;
	}
	
	public static JSONObject fromJavaMap(Map<?,?> map) throws JSONException {
		JSONObject object = new JSONObject();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			value = fromJavaObject(value);
			// putOpt skips null values, so {"a": null} becomes {}. Keys go through toString, so a
			// null key throws NullPointerException.
			object.putOpt(entry.getKey().toString(), value);
		}
		return object;
	}
	
	public static Object fromJavaObject(Object object) throws JSONException {
		if (object instanceof Map<?,?>) return fromJavaMap((Map<?, ?>) object);
		if (object instanceof List<?>)  return fromJavaList((List<?>) object);
		return object;
	}

	public static List<Object> toArrayList(JSONArray jsonArray) {
		int N = jsonArray.length();
		List<Object> arrayList = new ArrayList<Object>(N);
		for (int i = 0; i < N; i++) {
			Object value = jsonArray.opt(i);
			value = toJavaObject(value);
			arrayList.add(value);
		}
		return arrayList;
	}
	
	public static Map<String,Object> toHashMap(JSONObject jsonObject) {
		Map<String,Object> map = new HashMap<String,Object>();
		
		@SuppressWarnings("rawtypes")
		Iterator iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			// JSONObject keys are always strings, which makes this cast hold.
			String name = (String) iterator.next();
			Object value = jsonObject.opt(name);
			value = toJavaObject(value);
			map.put(name, value);
		}
		
		return map;
	}
	
	/**
	 * Counterpart of fromJavaObject: only JSONObject and JSONArray are unwrapped, and each nested
	 * level is converted recursively.
	 */
	public static Object toJavaObject(Object object) {
		if (object instanceof JSONObject) return toHashMap((JSONObject) object);
		if (object instanceof JSONArray)  return toArrayList((JSONArray) object);
		return object;
	}
	
	/**
	 * Blank input returns null, while text that is not a JSON array returns an empty list. For
	 * example, "" gives null, and "{}" or "[" gives an empty list.
	 */
	public static List<Object> toArrayList(String s) {
		if(PushStringUtils.isBlank(s)) {
			return null;
		}
		try {
			return toArrayList(new JSONArray(s));
		} catch (JSONException e) {
			e.getLocalizedMessage();
		}
		return new ArrayList<Object>();

	}
	
	/**
	 * Same contract as the list version: blank gives null and unparsable or non-object text gives
	 * an empty map.
	 */
	public static Map<String,Object> toHashMap(String s) {
		if(PushStringUtils.isBlank(s)) {
			return null;
		}
		try {
			return  toHashMap(new JSONObject(s));
		} catch (JSONException e) {
			e.getLocalizedMessage();
		}
		return new HashMap<String, Object>();
	}

}
