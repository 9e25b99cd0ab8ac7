/*
 * Holds the count, price and title text views of layout_product_tag_summary as typed fields. Both
 * inflate overloads build the tree and end in bind, which creates
 * LayoutProductTagSummaryBindingImpl to look the views up and pass them to the protected
 * constructor.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the product tag summary row of the series page. */
public abstract class LayoutProductTagSummaryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * All three parameters are TextViews, so their order must match the findViewById arguments in
     * the subclass; a swap compiles and puts, say, the price view in countText.
     */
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

    @NonNull
    public static LayoutProductTagSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProductTagSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_product_tag_summary, parent, false);
        // If attachToParent is true but parent is null, the view is returned unattached without
        // error.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutProductTagSummaryBinding bind(@NonNull View view) {
        return new LayoutProductTagSummaryBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
