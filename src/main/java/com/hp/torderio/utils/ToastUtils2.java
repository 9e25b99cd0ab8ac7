/*
 * Shows toasts from any thread by posting the work to a handler on the main looper. There are two
 * paths: showToast builds an MToast that shows one or more messages with a chosen gravity, and
 * showCustomToast shows one centered message in the layout_toast view. The public methods only
 * pick the duration, the gravity and the text source. Each toast body runs inside the lock
 * returned by getToastLock.
 */
package com.hp.torderio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hp.torderio.R;

public class ToastUtils2 {
    /**
     * Bound to the main looper, so every posted toast is created on the UI thread, whatever thread
     * the caller is on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Object toastLock = new Object();

    static Object getToastLock() {
        return toastLock;
    }

    public static void showLongMessages(final Context context, String... messages) {
        ToastUtils2.showWithDuration(context, Toast.LENGTH_LONG, messages);
    }

    public static void showShortMessages(final Context context, String... messages) {
        ToastUtils2.showWithDuration(context, Toast.LENGTH_SHORT, messages);
    }

    public static void showShort(final Context context, final String message) {
        if (context == null) return;

        ToastUtils2.showCustomToast(context, Toast.LENGTH_SHORT, message);
    }

    public static void showShortRes(final Context context, final int resId) {
        if (context == null) return;

        ToastUtils2.showCustomToast(context, Toast.LENGTH_SHORT, context.getResources().getString(resId));
    }

    public static void showLong(final Context context, final String message) {
        if (context == null) return;

        ToastUtils2.showCustomToast(context, Toast.LENGTH_LONG, message);
    }

    public static void showLongRes(final Context context, final int resId) {
        if (context == null) return;

        ToastUtils2.showCustomToast(context, Toast.LENGTH_LONG, context.getResources().getString(resId));
    }

    public static void showCentered(final Context context, String... messages) {
        // Short duration and centered both ways, unlike showWithDuration, which centers only
        // horizontally.
        ToastUtils2.showToast(context, Toast.LENGTH_SHORT, Gravity.CENTER, messages);
    }

    public static void showCenteredRes(final Context context, final int resId) {
        if (context == null) return;

        ToastUtils2.showCentered(context, context.getResources().getString(resId));
    }

    public static void showWithDuration(final Context context, final int duration, String... messages) {
        ToastUtils2.showToast(context, duration, Gravity.CENTER_HORIZONTAL, messages);
    }

    public static void showResources(final Context context, int... resIds) {
        // A null array passes null messages on. Otherwise each id is read through the context,
        // which must not be null here because it is used before any null check.
        String[] messages = null;
        if (resIds != null) {
            messages = new String[resIds.length];
            for (int i = 0; i < resIds.length; i++) {
                messages[i] = context.getResources().getString(resIds[i]);
            }
        }
        ToastUtils2.showShortMessages(context, messages);
    }

    private static void showToast(final Context context, final int duration, final int gravity, final String... messages) {
        // A null context is dropped before anything is posted.
        if (context == null) return;

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                synchronized (ToastUtils2.getToastLock()) {
                    MToast toast = new MToast(context);
                    toast.setDuration(duration);
                    toast.showMessage(gravity, messages);
                }
            }
        });
    }

    /**
     * Every caller returns early on a null context, since this method does not check for one.
     */
    private static void showCustomToast(final Context context, final int duration, final String message) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                synchronized (ToastUtils2.getToastLock()) {
                    View toastLayout = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
                    ((TextView) toastLayout.findViewById(R.id.tv_content)).setText(message);

                    // The view set below replaces the standard toast view, and the gravity centers
                    // it with no offset.
                    Toast toast = Toast.makeText(context, message, duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(toastLayout);

                    toast.show();
                }
            }
        });
    }
}
