package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one script row of the speech exercise. */
public abstract class ItemWeeklyContentViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.TextView contentText;
    @NonNull
    public final android.widget.TextView readCountText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView titleText;

    protected ItemWeeklyContentViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView commentCountText
            , android.widget.TextView contentText
            , android.widget.TextView readCountText
            , android.widget.TextView timeText
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.commentCountText = commentCountText;
        this.contentText = contentText;
        this.readCountText = readCountText;
        this.timeText = timeText;
        this.titleText = titleText;
    }
}
