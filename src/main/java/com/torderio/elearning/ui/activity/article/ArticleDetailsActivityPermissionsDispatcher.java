/*
 * Gates the article screen's file download on write storage permission and its recording on audio
 * permission. If the permission is held the action runs at once; otherwise the system is asked,
 * and the activity must pass the answer to onRequestPermissionsResult, which runs the action when
 * the requested permission was granted. Only the download needs stored arguments, so only it keeps
 * a static pending request; recording takes none and is called directly from the result.
 */
package com.torderio.elearning.ui.activity.article;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ArticleDetailsActivityPermissionsDispatcher {
    /**
     * Codes 7 and 6 select the branch in the result callback and must differ from each other.
     */
    private static final int REQUEST_BEGINDOWNLOAD = 7;

    private static final String[] PERMISSION_BEGINDOWNLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds at most one waiting download; a second call before the answer replaces it.
     */
    private static GrantableRequest PENDING_BEGINDOWNLOAD;

    private static final int REQUEST_BEGINRECORD = 6;

    private static final String[] PERMISSION_BEGINRECORD = new String[] {"android.permission.RECORD_AUDIO"};

    private ArticleDetailsActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(ArticleDetailsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BEGINDOWNLOAD:
                // Targets below API 23 with the permission still missing return early, leaving any
                // pending download in place.
                if ((target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINDOWNLOAD))) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_BEGINDOWNLOAD != null) {
                        PENDING_BEGINDOWNLOAD.grant();
                    }
                }
                // Dropped after any answer, granted or not.
                PENDING_BEGINDOWNLOAD = null;
                break;
            case REQUEST_BEGINRECORD:
                if ((target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINRECORD))) {
                    return;
                }
                // Nothing is stored for recording, so a grant calls beginRecord on the target
                // directly and a denial leaves nothing to clear.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.beginRecord();
                }
                break;
            default:
                break;
        }
    }

    static void beginDownloadWithCheck(ArticleDetailsActivity target, String url, String name, String type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINDOWNLOAD)) {
            target.beginDownload(url, name, type);
        } else {
            PENDING_BEGINDOWNLOAD = new BeginDownloadPermissionRequest(target, url, name, type);
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINDOWNLOAD, REQUEST_BEGINDOWNLOAD);
        }
    }

    static void beginRecordWithCheck(ArticleDetailsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BEGINRECORD)) {
            target.beginRecord();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINRECORD, REQUEST_BEGINRECORD);
        }
    }

    private static final class BeginDownloadPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the waiting request does not keep the activity alive; once it is
         * collected, grant and proceed return without acting.
         */
        private final WeakReference<ArticleDetailsActivity> weakTarget;

        private final String url;

        private final String name;

        private final String type;

        private BeginDownloadPermissionRequest(ArticleDetailsActivity target, String url, String name, String type) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
            this.name = name;
            this.type = type;
        }

        @Override
        public void grant() {
            ArticleDetailsActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.beginDownload(url, name, type);
        }

        @Override
        public void proceed() {
            ArticleDetailsActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Same code 7, so the answer again lands in the download branch.
            ActivityCompat.requestPermissions(target, PERMISSION_BEGINDOWNLOAD, REQUEST_BEGINDOWNLOAD);
        }

        @Override
        public void cancel() {
        }
    }
}
