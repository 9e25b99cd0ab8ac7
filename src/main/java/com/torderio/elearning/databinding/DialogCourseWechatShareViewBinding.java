/*
 * Exposes five child views of layout dialog_course_wechat_share_view as final fields, each typed
 * as plain View, and offers inflate and bind factories. Both inflate overloads load the layout and
 * pass the root to bind, which constructs DialogCourseWechatShareViewBindingImpl. That subclass
 * finds each view by id and hands them to the protected constructor in declaration order.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the WeChat share dialog. */
public abstract class DialogCourseWechatShareViewBinding extends ViewDataBinding {
    /**
     * Typed as View, so only View methods such as visibility or listeners are available without a
     * cast.
     */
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

    /**
     * Parameter order must match the arguments DialogCourseWechatShareViewBindingImpl passes;
     * since all five share one type, swapping two would still compile and assign the wrong views.
     */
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

    @NonNull
    public static DialogCourseWechatShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCourseWechatShareViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_course_wechat_share_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCourseWechatShareViewBinding bind(@NonNull View view) {
        return new DialogCourseWechatShareViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
