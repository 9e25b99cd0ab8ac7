package com.teltator.photoselector.base;

import android.view.View;

/**
 * Holder kept in a list row's tag by PSBaseListAdapter.
 */
public class PSViewHolder {
    public View itemView;

    public PSViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
