/*
 * Reads and writes single values in the app-private preferences file "config", opening it again on
 * every call through the application instance. Writers use commit, which blocks until the value is
 * on disk. Readers fall back to "", 0 or false when the key is absent. Bitmaps are stored as
 * base64 text of a PNG encoding, and clearConfig wipes every key in the file.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import com.hp.torderio.BaseApplication;

import java.io.ByteArrayOutputStream;

public class SharedPrefsUtils {

	public static void putString(String key, String str) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putString(key, str);
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		editor.commit();
	}

	public static String getString2(String key) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		// Returns "" rather than null when the key is absent.
		String str = sPreferences.getString(key, "");
		return str;
	}

	public static int getInt2(String key) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		int count = sPreferences.getInt(key, 0);
		return count;

	}

	public static void putInt(String key, int value) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Opens the same "config" file through the given context, returning "" when the key is absent.
	 */
	public static String getStringWithContext(Context context, String key) {
		SharedPreferences sPreferences = context.getSharedPreferences("config",
				BaseApplication.getInstance().MODE_PRIVATE);
		String str = sPreferences.getString(key, "");
		return str;
	}

	/**
	 * Unlike getBoolean2, the caller chooses the fallback value.
	 */
	public static boolean getBooleanOrDefault(String key, boolean defalt) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		boolean str = sPreferences.getBoolean(key, defalt);
		return str;
	}

	public static boolean getBoolean2(String key) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		boolean str = sPreferences.getBoolean(key, false);
		return str;
	}

	public static long getLong2(String key) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		long count = sPreferences.getLong(key, 0);
		return count;
	}

	public static void putLong(String key, long value) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences sPreferences = BaseApplication.getInstance()
				.getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * put a bitmap into sharedPreferences
	 * 
	 * @param key
	 * @param bitmap
	 */

	public static void putBitmap(String key, Bitmap bitmap) {
		SharedPreferences sp = BaseApplication.getInstance()
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// PNG is lossless, so the quality value 50 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);

		// Base64.DEFAULT inserts line breaks, and Base64.decode accepts them when the string is
		// read back.
		String temp = new String(Base64.encodeToString(baos.toByteArray(),
				Base64.DEFAULT));
		edit.putString(key, temp);

		edit.commit();
	}

	public static void clearConfig() {
		// Removes every key in "config", including stored bitmaps and flags, in one synchronous
		// commit.
		SharedPreferences sPreferences = BaseApplication.getInstance().getSharedPreferences("config", BaseApplication.getInstance().MODE_PRIVATE);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.clear();
		editor.commit();
	}
}
