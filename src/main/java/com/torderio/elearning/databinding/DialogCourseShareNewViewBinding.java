/*
 * Holds typed references to the thirteen child views of layout dialog_course_share_new_view and
 * offers factories that inflate that layout or wrap a view already inflated from it. Both inflate
 * overloads end in bind, which builds a DialogCourseShareNewViewBindingImpl. That subclass looks
 * up each view by id and passes it to the protected constructor, which stores it in a final field
 * that callers read directly.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the lesson share dialog. */
public abstract class DialogCourseShareNewViewBinding extends ViewDataBinding {
    /**
     * Fields typed as plain View, such as close, offer only View methods, while the TextView and
     * ImageView fields allow setting text or an image without a cast.
     */
    @NonNull
    public final android.view.View close;
    @NonNull
    public final android.widget.TextView collect;
    @NonNull
    public final android.widget.TextView courseCount;
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    public final android.view.View customerHint;
    @NonNull
    public final android.view.View passwordHint;
    @NonNull
    public final android.view.View secondaryDivider;
    @NonNull
    public final android.view.View secondaryOption;
    @NonNull
    public final android.view.View sharePassword;
    @NonNull
    public final android.widget.TextView shareTip;
    @NonNull
    public final android.view.View shareWechat;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.view.View wechatHint;

    /**
     * Arguments arrive in the order DialogCourseShareNewViewBindingImpl passes them;
     * localFieldCount is the number of observable fields the base class tracks, and that subclass
     * passes 0.
     */
    protected DialogCourseShareNewViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View close
            , android.widget.TextView collect
            , android.widget.TextView courseCount
            , android.widget.ImageView cover
            , android.view.View customerHint
            , android.view.View passwordHint
            , android.view.View secondaryDivider
            , android.view.View secondaryOption
            , android.view.View sharePassword
            , android.widget.TextView shareTip
            , android.view.View shareWechat
            , android.widget.TextView title
            , android.view.View wechatHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.collect = collect;
        this.courseCount = courseCount;
        this.cover = cover;
        this.customerHint = customerHint;
        this.passwordHint = passwordHint;
        this.secondaryDivider = secondaryDivider;
        this.secondaryOption = secondaryOption;
        this.sharePassword = sharePassword;
        this.shareTip = shareTip;
        this.shareWechat = shareWechat;
        this.title = title;
        this.wechatHint = wechatHint;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere.
     */
    @NonNull
    public static DialogCourseShareNewViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCourseShareNewViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, even when attachToParent is true, so the parent only
        // supplies layout parameters; the root is added by addView below, and a null parent makes
        // the flag have no effect.
        View root = inflater.inflate(R.layout.dialog_course_share_new_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCourseShareNewViewBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent held by DataBindingUtil.
        return new DialogCourseShareNewViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
