package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the product tag summary row of the series page. */
public abstract class LayoutProductTagSummaryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView titleText;

    protected LayoutProductTagSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView countText
            , android.widget.TextView priceText
            , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.priceText = priceText;
        this.titleText = titleText;
    }
}
