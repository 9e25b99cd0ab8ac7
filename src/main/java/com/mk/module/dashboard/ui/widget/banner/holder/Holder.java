package com.mk.module.dashboard.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

/** One page of HomeConvenientBannerRight: builds its view once, then shows the data of a position. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
