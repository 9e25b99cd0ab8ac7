/*
 * Builds playerbase ReceiverGroups for video preview through one lazily created shared instance.
 * get() checks the instance, locks on the class and checks again, so concurrent first callers end
 * up sharing a single object. Both getReceiverScoreGroup overloads end in the second one. It wraps
 * the given GroupValue, or null when called from the shorter overload, and registers a loading, a
 * controller and a completion cover under fixed keys. Each call returns a new group with new
 * covers.
 */
package com.teltator.photoselector.ui;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.teltator.photoselector.ui.cover.CompleteCover;
import com.teltator.photoselector.ui.cover.ControllerCover;
import com.teltator.photoselector.ui.cover.LoadingCover;

public class ReceiverPreGroupManager {

    private static ReceiverPreGroupManager instance;

    public static ReceiverPreGroupManager get() {
        if (instance == null) {
            synchronized (ReceiverPreGroupManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance after the first check.
                if (instance == null) {
                    instance = new ReceiverPreGroupManager();
                }
            }
        }

        return instance;
    }

    private ReceiverPreGroupManager() {
    }


    public ReceiverGroup getReceiverScoreGroup(Context context, int autoCloseTimeSecond, boolean enableTimerCounter, boolean showTag, boolean playeNetWorkCenterShow, String tag, String agreedNetwork,
                                     String icePlayer, String surfaceTypePkgName, boolean isEnableSurfaceView, boolean playStatusBar) {
        return getReceiverScoreGroup(context, null, autoCloseTimeSecond, enableTimerCounter, showTag, playeNetWorkCenterShow, tag, agreedNetwork, icePlayer, surfaceTypePkgName, isEnableSurfaceView, playStatusBar);
    }

    public ReceiverGroup getReceiverScoreGroup(Context context, GroupValue groupValue, int autoCloseTimeSecond, boolean enableTimerCounter, boolean showTag, boolean playeNetWorkCenterShow, String tag, String agreedNetwork,
                                     String icePlayer, String surfaceTypePkgName, boolean isEnableSurfaceView, boolean playStatusBar) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));

        receiverGroup.addReceiver(
                "controller_cover",
                new ControllerCover(enableTimerCounter, null, "", context, autoCloseTimeSecond * 1000, playeNetWorkCenterShow, tag,
                        agreedNetwork, icePlayer, surfaceTypePkgName, isEnableSurfaceView, playStatusBar, null));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));

        return receiverGroup;
    }
}
