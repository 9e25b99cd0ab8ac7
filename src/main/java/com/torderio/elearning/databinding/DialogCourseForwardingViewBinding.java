package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the share-password dialog. */
public abstract class DialogCourseForwardingViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View webView;

    protected DialogCourseForwardingViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imageView
            , android.widget.TextView subtitleText
            , android.widget.TextView titleText
            , android.view.View webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.webView = webView;
    }
}
