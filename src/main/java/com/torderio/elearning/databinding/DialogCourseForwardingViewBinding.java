/*
 * Wraps the share dialog's image, two text views and WebView as final fields set once by the
 * constructor. inflate reads dialog_course_forwarding_view and bind passes the root to
 * DialogCourseForwardingViewBindingImpl, which looks each view up by id.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the share-password dialog. */
public abstract class DialogCourseForwardingViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * The binding only holds this platform WebView; it does no loading and applies no settings.
     */
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * The two TextView arguments share a type, so swapping subtitleText and titleText still
     * compiles but fills the wrong fields.
     */
    protected DialogCourseForwardingViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imageView
            , android.widget.TextView subtitleText
            , android.widget.TextView titleText
            , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.webView = webView;
    }

    @NonNull
    public static DialogCourseForwardingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCourseForwardingViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true and parent is not null;
        // otherwise parent just supplies layout params.
        View root = inflater.inflate(R.layout.dialog_course_forwarding_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCourseForwardingViewBinding bind(@NonNull View view) {
        return new DialogCourseForwardingViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
