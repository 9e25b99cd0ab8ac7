/*
 * Exposes the cover image and the two text views of one collected item row as final fields.
 * ItemCollectBindingImpl finds these views and passes them to the constructor. The constructor
 * stores them and forwards the root and the local-field count to ViewDataBinding.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCollectBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;

    protected ItemCollectBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView coverImage
            , android.widget.TextView firstText
            , android.widget.TextView secondText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
