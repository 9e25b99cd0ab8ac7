package com.mk.live.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A tab page of the live containers' view pager: it builds its view and is told when it shows and goes. */
public interface BaseViewWidget {
    View createView(LayoutInflater inflater, ViewGroup container);

    default void setArguments(Bundle args) {
    }

    void setUserVisibleHint(boolean isVisibleToUser);

    void destroyView();

    void destroy();
}
