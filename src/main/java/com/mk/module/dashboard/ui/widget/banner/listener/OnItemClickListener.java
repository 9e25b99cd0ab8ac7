package com.mk.module.dashboard.ui.widget.banner.listener;

/** A tap on the banner page at a (real) position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
