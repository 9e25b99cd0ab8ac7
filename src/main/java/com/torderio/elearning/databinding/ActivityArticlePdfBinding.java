package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the PDF lesson page: the action bar and the frame that holds the reader. */
public abstract class ActivityArticlePdfBinding extends ViewDataBinding {
    @NonNull
    public final CourseActionBarViewBinding actionBar;
    @NonNull
    public final FrameLayout readerContainer;

    protected ActivityArticlePdfBinding(Object bindingComponent, View root, int localFieldCount,
                                        CourseActionBarViewBinding actionBar, FrameLayout readerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.readerContainer = readerContainer;
    }
}
