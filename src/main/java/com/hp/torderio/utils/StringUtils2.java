package com.hp.torderio.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.hp.torderio.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/** String checks and small text helpers used across the app. */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** The day of the date, e.g. 2026-12-17: callers compare it to tell one day from another. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** The text made safe to append to an HTML page: markup characters are escaped. */
    public static String filter(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    public static void showToast(String message) {
        if (isNotEmpty(message)) {
            Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showError(String message) {
        showToast(message);
    }

    /** The list without repeated elements, in the order they first appear. */
    public static <T> List<T> distinct(List<T> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
