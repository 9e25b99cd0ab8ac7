/*
 * Wraps the certificate dialog's three views as final fields. inflate reads
 * dialog_certificate_view, and bind hands the root to DialogCertificateViewBindingImpl, which
 * fills the fields by id.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the certificate dialog. */
public abstract class DialogCertificateViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftImage;
    /**
     * Declared as a TextView and filled from the view with id save_button.
     */
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * Filled from the view with id close_button.
     */
    @NonNull
    public final android.widget.ImageView rightImage;

    protected DialogCertificateViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView leftImage
            , android.widget.TextView messageText
            , android.widget.ImageView rightImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.messageText = messageText;
        this.rightImage = rightImage;
    }

    @NonNull
    public static DialogCertificateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent without a parent does nothing; the view is added only when both are given.
     */
    @NonNull
    public static DialogCertificateViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_certificate_view, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogCertificateViewBinding bind(@NonNull View view) {
        // The default component is null unless one was set through DataBindingUtil.
        return new DialogCertificateViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
