package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the WeChat share dialog. */
public abstract class DialogCourseWechatShareViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View close;
    @NonNull
    public final android.view.View shareMore;
    @NonNull
    public final android.view.View sharePassword;
    @NonNull
    public final android.view.View wechatFriend;
    @NonNull
    public final android.view.View wechatMoments;

    protected DialogCourseWechatShareViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View close
            , android.view.View shareMore
            , android.view.View sharePassword
            , android.view.View wechatFriend
            , android.view.View wechatMoments
    ) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.shareMore = shareMore;
        this.sharePassword = sharePassword;
        this.wechatFriend = wechatFriend;
        this.wechatMoments = wechatMoments;
    }
}
