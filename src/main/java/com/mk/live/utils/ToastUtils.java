package com.mk.live.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts; an empty message or a missing context shows nothing. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A toast shown for duration ms: up to 2000 is a short toast, longer a long one. */
    public static void showBaseToast(Context context, int duration, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The parts are shown as one message. */
    public static void showToast(Context context, String[] messages) {
        if (messages == null) return;
        StringBuilder text = new StringBuilder();
        for (String message : messages) {
            if (message != null) text.append(message);
        }
        showToast(context, text.toString());
    }

    /** The parts are shown as one long toast. */
    public static void showLongToast(Context context, String[] messages) {
        if (messages == null || context == null) return;
        StringBuilder text = new StringBuilder();
        for (String message : messages) {
            if (message != null) text.append(message);
        }
        if (text.length() > 0) Toast.makeText(context, text.toString(), Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String message) {
        showLongToast(context, new String[]{message});
    }
}
