package com.hp.torderio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks, and the callback of a permission request.
 */
public class PermissionHelper {
    public static final int CAMERA = PermissionUtils.cameraRequestCode;
    public static final int STORAGE = PermissionUtils.storageRequestCode;

    public interface PermissionCallback extends PermissionUtils.PermissionCallback {
    }

    /** Asks for the permission group (CAMERA, STORAGE...) unless granted; the callback hears the outcome. */
    public void requestPermission(Activity activity, PermissionCallback callback, int group) {
        new PermissionUtils().requestGroupPermissions(activity, callback, group);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
