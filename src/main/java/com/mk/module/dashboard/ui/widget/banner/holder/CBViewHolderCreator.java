package com.mk.module.dashboard.ui.widget.banner.holder;

/** Makes a new page holder for each page of HomeConvenientBannerRight. */
public interface CBViewHolderCreator {
    Holder createHolder();
}
