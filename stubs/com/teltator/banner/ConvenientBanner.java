package com.teltator.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.mk.module.dashboard.ui.widget.banner.HomeConvenientBannerRight;

/** Stand-in for the banner library's (ConvenientBanner, not served) view: the app's own copy of it does the work. */
public class ConvenientBanner<T> extends HomeConvenientBannerRight<T> {
    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
