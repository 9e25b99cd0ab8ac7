/*
 * Exposes the views of one recommended lesson row as final fields and offers static inflate and
 * bind helpers that build ItemCourseRecommendItemBindingImpl. Both inflate overloads end in bind.
 * bind wraps an already inflated view with DataBindingUtil's default component, and the Impl looks
 * each field up by id. The constructor only stores the views and hands the root and the
 * local-field count to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of one recommended lesson row of the series catalogue. */
public abstract class ItemCourseRecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivLock;
    @NonNull
    public final android.view.View ivLockMask;
    @NonNull
    public final android.view.View layoutContent;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvLearnCount;
    @NonNull
    public final android.widget.TextView tvSeriesCount;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected ItemCourseRecommendItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivCover
            , android.widget.ImageView ivLock
            , android.view.View ivLockMask
            , android.view.View layoutContent
            , android.view.View topLine
            , android.widget.TextView tvDescription
            , android.widget.TextView tvLearnCount
            , android.widget.TextView tvSeriesCount
            , android.widget.TextView tvStatus
            , android.widget.TextView tvTitle
    ) {
        // localFieldCount is 0 from the Impl, because nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivLock = ivLock;
        this.ivLockMask = ivLockMask;
        this.layoutContent = layoutContent;
        this.topLine = topLine;
        this.tvDescription = tvDescription;
        this.tvLearnCount = tvLearnCount;
        this.tvSeriesCount = tvSeriesCount;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemCourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated detached, and layout parameters from a parent are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the returned root is the row itself; it is then
        // added by hand only when attachToParent is true and parent is not null. A call with true
        // and a null parent leaves the row detached.
        View root = inflater.inflate(R.layout.item_course_recommend_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCourseRecommendItemBinding bind(@NonNull View view) {
        // Wraps any view passed in. An id that the view tree lacks makes findViewById return null
        // for that field.
        return new ItemCourseRecommendItemBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
