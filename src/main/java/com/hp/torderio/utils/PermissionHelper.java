package com.hp.torderio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks, and the callback of a permission request.
 */
public class PermissionHelper {
    public interface PermissionCallback {
        void getPermissionSuccess(int requestCode);

        void getPermissionFail(int requestCode);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
