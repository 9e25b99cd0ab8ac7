/*
 * Abstract holder of the name, detail and time text views of a family list item.
 * FamilyItemViewBindingImpl fills them from mapBindings slots 1 to 3 in parameter order.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FamilyItemViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView timeText;

    /**
     * Order is name, detail, time, and the subclass must pass the views in that same order.
     */
    protected FamilyItemViewBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView nameText
            , android.widget.TextView detailText
            , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.detailText = detailText;
        this.timeText = timeText;
    }
}
