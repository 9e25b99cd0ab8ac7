/* Stand-in for the Aliyun player SDK (AliPlayer + AliPlayerKit, a decoder and renderer that can't be had): see AliPlayerController. */
package com.aliyun.playerkit;

import android.content.Context;

import com.aliyun.playerkit.data.PlayerViewType;

public final class AliPlayerKit {
    private static Context appContext;
    private static PlayerViewType playerViewType = PlayerViewType.DISPLAY_VIEW;

    private AliPlayerKit() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void setPlayerViewType(PlayerViewType type) {
        playerViewType = type;
    }

    public static PlayerViewType getPlayerViewType() {
        return playerViewType;
    }
}
