package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one topic tab of the special-course page. */
public abstract class HomeSpecialCourseFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courseList;
    @NonNull
    public final android.view.View refreshList;

    protected HomeSpecialCourseFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView courseList
            , android.view.View refreshList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.courseList = courseList;
        this.refreshList = refreshList;
    }
}
