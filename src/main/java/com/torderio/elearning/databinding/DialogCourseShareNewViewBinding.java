package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the lesson share dialog. */
public abstract class DialogCourseShareNewViewBinding extends ViewDataBinding {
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
}
