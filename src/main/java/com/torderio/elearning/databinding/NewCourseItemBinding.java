/*
 * Abstract binding for new_course_item exposing seven views, a plain View, three ImageViews and
 * three TextViews, as public final fields. Every factory route ends in bind, which constructs
 * NewCourseItemBindingImpl with DataBindingUtil's default component; that subclass resolves the
 * views so callers read the fields without their own lookups.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of layout new_course_item with the views its adapter reads. */
public abstract class NewCourseItemBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View itemLayout;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivLock;
    @NonNull
    public final android.widget.ImageView ivNew;
    @NonNull
    public final android.widget.TextView tvLearners;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Fields are assigned in parameter order; NewCourseItemBindingImpl passes its lookups in this
     * same order, from itemLayout through tvTitle.
     */
    protected NewCourseItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View itemLayout
            , android.widget.ImageView ivCover
            , android.widget.ImageView ivLock
            , android.widget.ImageView ivNew
            , android.widget.TextView tvLearners
            , android.widget.TextView tvStatus
            , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.ivCover = ivCover;
        this.ivLock = ivLock;
        this.ivNew = ivNew;
        this.tvLearners = tvLearners;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static NewCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and its layout_ attributes get no parent to
        // resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewCourseItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Adding the root only when both attachToParent and a non-null parent are given lets bind
        // receive the item root rather than the parent.
        View root = inflater.inflate(R.layout.new_course_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewCourseItemBinding bind(@NonNull View view) {
        return new NewCourseItemBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
