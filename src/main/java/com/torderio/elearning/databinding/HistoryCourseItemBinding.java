/*
 * Holds typed references to a course history row's date text, course image, title text and time
 * text, so callers read them as fields instead of looking them up. A subclass finds the views and
 * hands them to the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryCourseItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageView courseImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView timeText;

    /**
     * The subclass passes 0 for localFieldCount, since it observes no fields.
     */
    protected HistoryCourseItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView dateText
            , android.widget.ImageView courseImage
            , android.widget.TextView titleText
            , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.courseImage = courseImage;
        this.titleText = titleText;
        this.timeText = timeText;
    }
}
