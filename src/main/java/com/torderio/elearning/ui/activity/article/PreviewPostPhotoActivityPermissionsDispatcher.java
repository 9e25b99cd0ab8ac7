/*
 * Makes saving the post photo wait for write storage permission: savePicWithCheck saves right away
 * when it is held, or stores the lifecycle owner in a static pending request and asks the system.
 * The activity forwards the answer to onRequestPermissionsResult, which replays the save through
 * grant() only when the permission was granted and then clears the pending request.
 */
package com.torderio.elearning.ui.activity.article;

import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PreviewPostPhotoActivityPermissionsDispatcher {
    /**
     * Only code 5 is handled; any other code passed to the result callback is ignored.
     */
    private static final int REQUEST_SAVEPIC = 5;

    private static final String[] PERMISSION_SAVEPIC = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_SAVEPIC;

    private PreviewPostPhotoActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(PreviewPostPhotoActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_SAVEPIC) {
            // Apps targeting below API 23 without the permission return before the grant check, so
            // the pending save stays set.
            if ((target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEPIC))) {
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (PENDING_SAVEPIC != null) {
                    PENDING_SAVEPIC.grant();
                }
            }
            // Cleared after both grants and denials, so one answer uses up the request.
            PENDING_SAVEPIC = null;
        }
    }

    static void savePicWithCheck(PreviewPostPhotoActivity target, LifecycleOwner lifecycleOwner) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEPIC)) {
            target.savePic(lifecycleOwner);
        } else {
            PENDING_SAVEPIC = new SavePicPermissionRequest(target, lifecycleOwner);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEPIC, REQUEST_SAVEPIC);
        }
    }

    private static final class SavePicPermissionRequest implements GrantableRequest {
        /**
         * Held weakly; if the activity is gone when the answer arrives, grant does nothing.
         */
        private final WeakReference<PreviewPostPhotoActivity> weakTarget;

        private final LifecycleOwner lifecycleOwner;

        private SavePicPermissionRequest(PreviewPostPhotoActivity target, LifecycleOwner lifecycleOwner) {
            this.weakTarget = new WeakReference<>(target);
            this.lifecycleOwner = lifecycleOwner;
        }

        @Override
        public void grant() {
            PreviewPostPhotoActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.savePic(lifecycleOwner);
        }

        @Override
        public void proceed() {
            PreviewPostPhotoActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEPIC, REQUEST_SAVEPIC);
        }

        @Override
        public void cancel() {
        }
    }
}
