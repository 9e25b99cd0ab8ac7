package com.teltator.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight;

/** Stand-in for the banner library's (ConvenientBanner, not served) view: the app's own copy of it does the work. */
public class ConvenientBannerRight<T> extends HomeConvenientBannerRight<T> {
    public ConvenientBannerRight(Context context) {
        super(context);
    }

    public ConvenientBannerRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
