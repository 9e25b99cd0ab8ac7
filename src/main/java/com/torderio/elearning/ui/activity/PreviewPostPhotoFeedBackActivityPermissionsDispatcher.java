/*
 * Guards the feedback photo preview's download and copy actions behind storage read and write
 * permissions. Each ...WithCheck method runs its action at once if both permissions are held;
 * otherwise it stores the arguments in a static pending request and asks the system, whose answer
 * the activity must forward to onRequestPermissionsResult. That method matches the request code,
 * replays the stored action through grant() when the permissions were granted, and then drops the
 * pending request. The two actions keep separate codes and pending slots, so one can wait while
 * the other runs.
 */
package com.torderio.elearning.ui.activity;

import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PreviewPostPhotoFeedBackActivityPermissionsDispatcher {
    /**
     * Request codes 0 and 1 let the result callback tell the two flows apart; both go to the same
     * activity, so they must stay distinct.
     */
    private static final int REQUEST_DOWNLOADPIC = 0;

    private static final String[] PERMISSION_DOWNLOADPIC = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one pending download is kept: a second request before the answer arrives replaces the
     * first, and the earlier arguments are lost.
     */
    private static GrantableRequest PENDING_DOWNLOADPIC;

    private static final int REQUEST_COPYPIC = 1;

    private static final String[] PERMISSION_COPYPIC = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_COPYPIC;

    private PreviewPostPhotoFeedBackActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(PreviewPostPhotoFeedBackActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADPIC:
                // When the app targets below API 23 and the permissions are still not held, it
                // returns here before looking at grantResults, so the pending request is neither
                // run nor cleared.
                if ((target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPIC))) {
                    return;
                }
                // verifyPermissions passes only if every entry of grantResults is granted; a
                // denial of either permission skips the action.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNLOADPIC != null) {
                        PENDING_DOWNLOADPIC.grant();
                    }
                }
                // Cleared whether or not the action ran, so a later answer cannot replay it.
                PENDING_DOWNLOADPIC = null;
                break;
            case REQUEST_COPYPIC:
                if ((target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_COPYPIC))) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_COPYPIC != null) {
                        PENDING_COPYPIC.grant();
                    }
                }
                PENDING_COPYPIC = null;
                break;
            default:
                break;
        }
    }

    static void downloadPicWithCheck(PreviewPostPhotoFeedBackActivity target, LifecycleOwner lifecycleOwner, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPIC)) {
            target.downloadPic(lifecycleOwner, url);
        } else {
            PENDING_DOWNLOADPIC = new DownloadPicPermissionRequest(target, lifecycleOwner, url);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPIC, REQUEST_DOWNLOADPIC);
        }
    }

    static void copyPicWithCheck(PreviewPostPhotoFeedBackActivity target, LifecycleOwner lifecycleOwner, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_COPYPIC)) {
            target.copyPic(lifecycleOwner, url);
        } else {
            PENDING_COPYPIC = new CopyPicPermissionRequest(target, lifecycleOwner, url);
            ActivityCompat.requestPermissions(target, PERMISSION_COPYPIC, REQUEST_COPYPIC);
        }
    }

    private static final class DownloadPicPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so a waiting request does not keep the activity alive; once it is collected,
         * grant and proceed return without acting.
         */
        private final WeakReference<PreviewPostPhotoFeedBackActivity> weakTarget;

        private final LifecycleOwner lifecycleOwner;

        private final String url;

        private DownloadPicPermissionRequest(PreviewPostPhotoFeedBackActivity target, LifecycleOwner lifecycleOwner,
                String url) {
            this.weakTarget = new WeakReference<>(target);
            this.lifecycleOwner = lifecycleOwner;
            this.url = url;
        }

        @Override
        public void grant() {
            PreviewPostPhotoFeedBackActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.downloadPic(lifecycleOwner, url);
        }

        @Override
        public void proceed() {
            PreviewPostPhotoFeedBackActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Reuses the same request code, so the answer comes back through the download case of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPIC, REQUEST_DOWNLOADPIC);
        }

        @Override
        public void cancel() {
        }
    }

    private static final class CopyPicPermissionRequest implements GrantableRequest {
        /**
         * Mirrors the download request, with copyPic in place of downloadPic and request code 1.
         */
        private final WeakReference<PreviewPostPhotoFeedBackActivity> weakTarget;

        private final LifecycleOwner lifecycleOwner;

        private final String url;

        private CopyPicPermissionRequest(PreviewPostPhotoFeedBackActivity target, LifecycleOwner lifecycleOwner,
                String url) {
            this.weakTarget = new WeakReference<>(target);
            this.lifecycleOwner = lifecycleOwner;
            this.url = url;
        }

        @Override
        public void grant() {
            PreviewPostPhotoFeedBackActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.copyPic(lifecycleOwner, url);
        }

        @Override
        public void proceed() {
            PreviewPostPhotoFeedBackActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_COPYPIC, REQUEST_COPYPIC);
        }

        @Override
        public void cancel() {
        }
    }
}
