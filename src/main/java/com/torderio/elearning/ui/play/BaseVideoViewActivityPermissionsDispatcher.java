/*
 * Gates two BaseVideoViewActivity actions behind the storage read and write permissions: saving to
 * a local path, and announcing a file to the photo gallery. Each *WithCheck method runs its action
 * at once when both permissions are already held. Otherwise it parks a request object in a static
 * pending slot and asks the system, and the activity passes the answer to
 * onRequestPermissionsResult. That method matches the request code to its slot, runs grant() only
 * on success, and then clears the slot. Each action has one slot, so a second call made before the
 * answer replaces the first.
 */
package com.torderio.elearning.ui.play;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseVideoViewActivityPermissionsDispatcher {
  private static final String[] PERMISSION_DOWNLOADTOLOCAL = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * The request codes 0 and 1 tell the two actions apart when the result comes back, so they must
   * stay distinct.
   */
  private static final int REQUEST_DOWNLOADTOLOCAL = 0;

  /**
   * Holds the deferred download until the answer arrives; being static, it is shared by every
   * activity instance.
   */
  private static GrantableRequest PENDING_DOWNLOADTOLOCAL;

  private static final String[] PERMISSION_SENDBROADCASTTOPHOTO = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SENDBROADCASTTOPHOTO = 1;

  private static GrantableRequest PENDING_SENDBROADCASTTOPHOTO;

  private BaseVideoViewActivityPermissionsDispatcher() {
  }

  static void downloadToLocalWithCheck(BaseVideoViewActivity target, String path) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADTOLOCAL)) {
      target.downloadToLocal(path);
    } else {
      PENDING_DOWNLOADTOLOCAL = new DownloadToLocalPermissionRequest(target, path);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADTOLOCAL, REQUEST_DOWNLOADTOLOCAL);
    }
  }

  static void onRequestPermissionsResult(BaseVideoViewActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADTOLOCAL:
      // For apps targeting below Android 6.0 (M), a result is ignored unless the permissions are
      // truly held; this return skips the reset below, so the pending request stays.
      if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADTOLOCAL)) {
          return;
        }
      // The saved action runs only when the grant results verify as granted; a denial just drops
      // it.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DOWNLOADTOLOCAL != null) {
          PENDING_DOWNLOADTOLOCAL.grant();
        }
      }
      // Cleared after any answer so a later result with the same code cannot replay an old action.
      PENDING_DOWNLOADTOLOCAL = null;
      break;
      case REQUEST_SENDBROADCASTTOPHOTO:
      if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SENDBROADCASTTOPHOTO)) {
          return;
        }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SENDBROADCASTTOPHOTO != null) {
          PENDING_SENDBROADCASTTOPHOTO.grant();
        }
      }
      PENDING_SENDBROADCASTTOPHOTO = null;
      break;
      default:
      break;
    }
  }

  static void sendBroadcastToPhotoWithCheck(BaseVideoViewActivity target, File file) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SENDBROADCASTTOPHOTO)) {
      target.sendBroadcastToPhoto(file);
    } else {
      PENDING_SENDBROADCASTTOPHOTO = new SendBroadcastToPhotoPermissionRequest(target, file);
      ActivityCompat.requestPermissions(target, PERMISSION_SENDBROADCASTTOPHOTO, REQUEST_SENDBROADCASTTOPHOTO);
    }
  }

  private static final class DownloadToLocalPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a waiting request does not keep a destroyed activity alive; proceed() and
     * grant() do nothing once it is gone.
     */
    private final WeakReference<BaseVideoViewActivity> weakTarget;

    private final String path;

    private DownloadToLocalPermissionRequest(BaseVideoViewActivity target, String path) {
      this.weakTarget = new WeakReference<BaseVideoViewActivity>(target);
      this.path = path;
    }

    @Override
    public void proceed() {
      BaseVideoViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADTOLOCAL, REQUEST_DOWNLOADTOLOCAL);
    }

    @Override
    public void grant() {
      BaseVideoViewActivity target = weakTarget.get();
      if (target == null) return;
      target.downloadToLocal(path);
    }

    @Override
    public void cancel() {
    }
  }

  private static final class SendBroadcastToPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseVideoViewActivity> weakTarget;

    private final File file;

    private SendBroadcastToPhotoPermissionRequest(BaseVideoViewActivity target, File file) {
      this.weakTarget = new WeakReference<BaseVideoViewActivity>(target);
      this.file = file;
    }

    @Override
    public void proceed() {
      BaseVideoViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SENDBROADCASTTOPHOTO, REQUEST_SENDBROADCASTTOPHOTO);
    }

    @Override
    public void grant() {
      BaseVideoViewActivity target = weakTarget.get();
      if (target == null) return;
      target.sendBroadcastToPhoto(file);
    }

    @Override
    public void cancel() {
    }
  }
}
