/*
 * Holds a special-course topic page's two lists, a plain RecyclerView and a pull-to-load list,
 * plus the static factory for them. inflate builds home_special_course_fragment detached from the
 * parent and hands the root to bind, which wraps it in the concrete subclass using the default
 * binding component.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one topic tab of the special-course page. */
public abstract class HomeSpecialCourseFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courseList;
    @NonNull
    public final com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView refreshList;

    /**
     * The subclass calls this with 0 observed fields and the two lists as it found them by id.
     */
    protected HomeSpecialCourseFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView courseList
            , com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView refreshList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.courseList = courseList;
        this.refreshList = refreshList;
    }

    @NonNull
    public static HomeSpecialCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSpecialCourseFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent shapes only the root's layout params; the next line attaches the root when
        // attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.home_special_course_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeSpecialCourseFragmentBinding bind(@NonNull View view) {
        return new HomeSpecialCourseFragmentBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
