package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the certificate dialog. */
public abstract class DialogCertificateViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftImage;
    @NonNull
    public final android.widget.TextView messageText;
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
}
