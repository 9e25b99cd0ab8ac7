/*
 * Declares the course row of the special-course list. It holds action, message, progress, status
 * and subtitle text and a root layout view. inflate builds the row from special_courses_item_view,
 * and bind hands it to SpecialCoursesItemViewBindingImpl, which fills the fields by id.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one course row of the special-course list. */
public abstract class SpecialCoursesItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * This is a TextView here, whereas the field of the same name in
     * SpecialCoursesEmptyViewBinding is a ProgressBar.
     */
    @NonNull
    public final android.widget.TextView progressText;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View rootLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView subtitleText;

    protected SpecialCoursesItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView actionButton
            , android.widget.TextView messageText
            , android.widget.TextView progressText
            , android.view.View rootLayout
            , android.widget.TextView statusText
            , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.progressText = progressText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SpecialCoursesItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialCoursesItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps attaching in the caller's hands. The root is added below only when
        // attachToParent is true and parent is non-null; for example, the arguments (inflater,
        // parent, false) return a row with the parent's layout params that is still detached.
        View root = inflater.inflate(R.layout.special_courses_item_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SpecialCoursesItemViewBinding bind(@NonNull View view) {
        return new SpecialCoursesItemViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
