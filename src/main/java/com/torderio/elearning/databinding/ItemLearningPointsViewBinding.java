/*
 * Abstract binding for a learning points row that holds a header view and four text views. A
 * subclass passes the views in constructor order, and the assignments copy them one to one into
 * final fields.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** A points transaction row: the date header, what earned the points, its date and amount. */
public abstract class ItemLearningPointsViewBinding extends ViewDataBinding {
    @NonNull
    public final View dateHeader;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView labelText;

    /**
     * The four TextView parameters share one type, so passing them out of order compiles but puts
     * text in the wrong view.
     */
    protected ItemLearningPointsViewBinding(Object bindingComponent, View root, int localFieldCount
            , View dateHeader
            , TextView descriptionText
            , TextView dateText
            , TextView amountText
            , TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dateHeader = dateHeader;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.labelText = labelText;
    }
}
