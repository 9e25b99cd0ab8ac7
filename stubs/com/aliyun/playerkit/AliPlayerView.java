/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): the view shows black where the video would be; see AliPlayerController. */
package com.aliyun.playerkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.playerkit.slot.SlotManager;

public class AliPlayerView extends FrameLayout {
    private final SlotManager slotManager = new SlotManager();
    private AliPlayerController controller;

    public AliPlayerView(Context context) {
        this(context, null);
    }

    public AliPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setLifecycleAutoBindEnabled(boolean enabled) {
    }

    public SlotManager getSlotManager() {
        return slotManager;
    }

    public void attach(AliPlayerController controller) {
        this.controller = controller;
    }

    public AliPlayerController getController() {
        return controller;
    }
}
