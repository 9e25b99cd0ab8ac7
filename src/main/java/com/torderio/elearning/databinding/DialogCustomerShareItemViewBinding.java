/*
 * Stores the icon ImageView and label TextView of a share item row, which
 * DialogCustomerShareItemViewBindingImpl locates by id and passes to the protected constructor to
 * be kept in final fields.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one app row (icon and label) of the file share dialog. */
public abstract class DialogCustomerShareItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.TextView shareTitle;

    /**
     * Arguments come icon first, then label, matching the subclass's call.
     */
    protected DialogCustomerShareItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView shareIcon
            , android.widget.TextView shareTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.shareIcon = shareIcon;
        this.shareTitle = shareTitle;
    }
}
