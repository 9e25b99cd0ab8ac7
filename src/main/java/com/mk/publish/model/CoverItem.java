package com.mk.publish.model;

import android.graphics.Bitmap;

/**
 * One candidate cover frame of a post's video and whether it is the chosen one.
 */
public class CoverItem {
    public Bitmap bitmap;
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
