/*
 * Abstract holder of the feedback popup's four text views (apply, class, course and cancel),
 * filled once by FeedBackPopupViewBindingImpl from mapBindings slots 1 to 4.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FeedBackPopupViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView feedbackApply;
    @NonNull
    public final android.widget.TextView feedbackClass;
    @NonNull
    public final android.widget.TextView feedbackCourse;
    @NonNull
    public final android.widget.TextView cancelButton;

    /**
     * The subclass passes slots 1 to 4 in this parameter order. Swapping either order silently
     * exchanges views between fields, since all of them are TextViews.
     */
    protected FeedBackPopupViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView feedbackApply
            , android.widget.TextView feedbackClass
            , android.widget.TextView feedbackCourse
            , android.widget.TextView cancelButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feedbackApply = feedbackApply;
        this.feedbackClass = feedbackClass;
        this.feedbackCourse = feedbackCourse;
        this.cancelButton = cancelButton;
    }
}
