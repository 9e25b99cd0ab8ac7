/*
 * Holds typed references to a learning history row's divider, title text and subtitle text, which
 * a subclass finds and passes to the constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryLearnItemBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Arguments are stored after the base binding is built; the subclass passes 0 for
     * localFieldCount.
     */
    protected HistoryLearnItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View divider
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
