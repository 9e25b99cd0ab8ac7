// Stand-in for PlayerBase's OnReceiverEventListener: hears the events that receivers send.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
