/*
 * Reacts to the answer to a media permission request made from the clock-in fragment. Every
 * outcome dismisses the video-select popup after a delay, and a grant goes on to the media screen.
 * A permanent denial also removes the pending callBack from that view. If the answer came within
 * 200 ms of requestTime, it also shows the current activity's permission-denied prompt.
 */
package com.mk.publish.ui.fragment

import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.AppUtils2
import com.mk.componentpublish.R

class PublishClockInPermissionListener(
    private val fragment: PublishClockInFragment,
    private val callBack: Runnable,
    private val requestTime: Long
) :
    BaseActivity.PermissionListener() {
    override fun onPermissionDenied() {
        super.onPermissionDenied()
        AppUtils2.dismissPopupDelayed(fragment.mBinding?.publishVideoSelect)
    }

    override fun onPermissionDeniedWithDoNotAskAgain() {
        super.onPermissionDeniedWithDoNotAskAgain()
        fragment.mBinding?.publishVideoSelect?.removeCallbacks(callBack)
        AppUtils2.dismissPopupDelayed(fragment.mBinding?.publishVideoSelect)
        if (System.currentTimeMillis() - requestTime < 200) {
            (BaseApplication.getInstance().currentActivity)
                .permissionDenied(R.string.apply_for_photo_permission, false)
        }
    }

    override fun onPermissionGranted() {
        AppUtils2.dismissPopupDelayed(fragment.mBinding?.publishVideoSelect)
        fragment.composePostNavToMediaFragment()
    }
}
