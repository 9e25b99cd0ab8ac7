/*
 * Gates three DownloadActivity actions behind the external-storage write permission. Each
 * ...WithCheck method runs the action at once when the permission is held, and otherwise asks the
 * system for it under a fixed request code. The activity has to forward its permission results to
 * onRequestPermissionsResult. For the single-download and save actions, the call's arguments are
 * first parked in a static pending request, which the result handler replays when the permission
 * is granted. The download-all action has no arguments, so the handler calls it directly.
 */
package com.torderio.elearning.ui.activity.my;

import androidx.core.app.ActivityCompat;

import com.torderio.elearning.model.my.DownloadInfo;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DownloadActivityPermissionsDispatcher {
    private DownloadActivityPermissionsDispatcher() {
    }

    /**
     * Each action has its own request code so the result handler can route by it; the literals 2,
     * 3 and 4 passed to requestPermissions must stay equal to these.
     */
    private static final int REQUEST_BEGINDOWNLOAD = 2;
    private static final int REQUEST_BEGINDOWNLOADALL = 3;
    private static final int REQUEST_SAVEDCMI = 4;
    /**
     * All three actions ask for the same single permission; verifyPermissions in the result
     * handler needs every entry in grantResults granted.
     */
    private static final String[] PERMISSION_BEGINDOWNLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_BEGINDOWNLOADALL = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_SAVEDCMI = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Static slots hold at most one deferred call per action, so a second request before the
     * result arrives overwrites the first one's arguments.
     */
    private static GrantableRequest PENDING_BEGINDOWNLOAD;
    private static GrantableRequest PENDING_SAVEDCMI;

    static void beginDownloadWithCheck(DownloadActivity target, DownloadInfo downloadInfo, int pos) {
        if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINDOWNLOAD)) {
            // The pending request is stored before asking, so it is already in place when the
            // result callback looks for it.
            PENDING_BEGINDOWNLOAD = new DownloadActivityPermissionsDispatcher.BeginDownloadPermissionRequest(target, downloadInfo, pos);
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINDOWNLOAD, 2);
        } else {
            target.beginDownload(downloadInfo, pos);
        }
    }

    static void beginDownloadAllWithCheck(DownloadActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINDOWNLOADALL)) {
            target.beginDownloadAll();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINDOWNLOADALL, 3);
        }

    }

    static void saveDcmiWithCheck(DownloadActivity target, DownloadInfo downloadInfo) {
        if (!PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEDCMI)) {
            PENDING_SAVEDCMI = new DownloadActivityPermissionsDispatcher.SaveDcmiPermissionRequest(target, downloadInfo);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEDCMI, 4);
        } else {
            target.saveDcmi(downloadInfo);
        }
    }

    /**
     * Example: code 2 with grantResults holding one granted entry passes verifyPermissions, so the
     * stored request's grant() calls beginDownload with the saved info and position on the
     * activity it captured.
     */
    static void onRequestPermissionsResult(DownloadActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 2:
                // Below target SDK 23 there are no runtime grants, so a still-missing permission
                // returns early and leaves the pending slot untouched.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINDOWNLOAD)) {
                    return;
                }

                // The null check covers a result that arrives after the slot was already cleared.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_BEGINDOWNLOAD != null) {
                    PENDING_BEGINDOWNLOAD.grant();
                }

                // Cleared whether granted or denied, so a later result cannot replay stale
                // arguments.
                PENDING_BEGINDOWNLOAD = null;
                break;
            case 3:
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINDOWNLOADALL)) {
                    return;
                }

                // No saved state is needed here, so the target passed in is called directly.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.beginDownloadAll();
                }
                break;
            case 4:
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEDCMI)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_SAVEDCMI != null) {
                    PENDING_SAVEDCMI.grant();
                }

                PENDING_SAVEDCMI = null;
        }

    }

    /**
     * Captures the save call's argument until the permission result comes back.
     */
    private static final class SaveDcmiPermissionRequest implements GrantableRequest {
        private final WeakReference<DownloadActivity> weakTarget;
        private final DownloadInfo downloadInfo;

        private SaveDcmiPermissionRequest(DownloadActivity target, DownloadInfo downloadInfo) {
            // A weak reference keeps the static pending slot from holding the activity alive;
            // proceed and grant do nothing once it has been collected.
            this.weakTarget = new WeakReference<>(target);
            this.downloadInfo = downloadInfo;
        }

        /**
         * Asks again under code 4, so the answer returns through the matching case in the result
         * handler.
         */
        public void proceed() {
            DownloadActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, DownloadActivityPermissionsDispatcher.PERMISSION_SAVEDCMI, 4);
            }
        }

        public void cancel() {
        }

        public void grant() {
            DownloadActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.saveDcmi(this.downloadInfo);
            }
        }
    }

    /**
     * Captures the download item and its position for the deferred beginDownload call.
     */
    private static final class BeginDownloadPermissionRequest implements GrantableRequest {
        private final WeakReference<DownloadActivity> weakTarget;
        private final DownloadInfo downloadInfo;
        private final int pos;

        private BeginDownloadPermissionRequest(DownloadActivity target, DownloadInfo downloadInfo, int pos) {
            this.weakTarget = new WeakReference<>(target);
            this.downloadInfo = downloadInfo;
            this.pos = pos;
        }

        public void proceed() {
            DownloadActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                // Uses code 2 so the answer is routed back to this request's case.
                ActivityCompat.requestPermissions(target, DownloadActivityPermissionsDispatcher.PERMISSION_BEGINDOWNLOAD, 2);
            }
        }

        public void cancel() {
        }

        public void grant() {
            DownloadActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.beginDownload(this.downloadInfo, this.pos);
            }
        }
    }
}
