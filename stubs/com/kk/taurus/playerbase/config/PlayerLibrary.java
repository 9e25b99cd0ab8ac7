// Stand-in for PlayerBase's PlayerLibrary: the player's start-up, which has nothing to set up
// here since no decoder is loaded.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public final class PlayerLibrary {
    private PlayerLibrary() {
    }

    public static void init(Context context) {
    }
}
