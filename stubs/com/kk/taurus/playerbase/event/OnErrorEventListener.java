// Stand-in for PlayerBase's OnErrorEventListener: hears the player's errors.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    void onErrorEvent(int eventCode, Bundle bundle);
}
