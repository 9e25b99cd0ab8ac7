// Stand-in for PlayerBase (com.kk.taurus.playerbase), the video player framework, which no
// registry serves: a receiver gets the player's events and the events of the other receivers.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {
    void bindGroup(IReceiverGroup group);

    void bindReceiverEventListener(OnReceiverEventListener listener);

    void bindStateGetter(PlayerStateGetter stateGetter);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    void onProducerData(String key, Object data);

    String getKey();

    void setKey(String key);
}
