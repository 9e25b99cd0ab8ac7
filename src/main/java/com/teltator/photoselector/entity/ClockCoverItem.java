package com.teltator.photoselector.entity;

import android.graphics.Bitmap;

/**
 * One candidate cover frame of a clock-in video and whether it is the chosen one.
 */
public class ClockCoverItem {
    private Bitmap bitmap;
    private boolean selected;

    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
