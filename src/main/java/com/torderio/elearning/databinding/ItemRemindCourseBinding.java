/*
 * Abstract binding for a remind page series row, holding the root ConstraintLayout, two images and
 * two text views. It keeps nothing beyond what its constructor receives.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A followed series row of the remind page: cover, title and the check mark of the chosen one. */
public abstract class ItemRemindCourseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView checkView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView labelText;

    /**
     * imageView and checkView share the ImageView type and the two texts share TextView, so a
     * subclass must keep this argument order.
     */
    protected ItemRemindCourseBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView imageView
            , ImageView checkView
            , TextView titleTextView
            , TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.checkView = checkView;
        this.titleTextView = titleTextView;
        this.labelText = labelText;
    }
}
