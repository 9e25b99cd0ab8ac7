/*
 * Abstract binding for the feedback resource layout that exposes its one image view. A subclass
 * resolves the view and passes it through the constructor into the final field.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeedbackResourceLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView firstImage;

    protected ItemFeedbackResourceLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView firstImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
    }
}
