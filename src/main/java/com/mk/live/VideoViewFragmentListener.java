package com.mk.live;

import java.util.List;

import mk.mkimlibrary.entity.MKIMNewMessage;

/** The chat room hands its messages to the landscape message list of the controller. */
public interface VideoViewFragmentListener {
    void appendMsg(List<MKIMNewMessage> list);

    void refreshList(List<MKIMNewMessage> list);
}
