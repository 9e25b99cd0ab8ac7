package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the five rating stars. */
public abstract class LayoutScoreStarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView star1;
    @NonNull
    public final android.widget.ImageView star2;
    @NonNull
    public final android.widget.ImageView star3;
    @NonNull
    public final android.widget.ImageView star4;
    @NonNull
    public final android.widget.ImageView star5;

    protected LayoutScoreStarBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView star1
            , android.widget.ImageView star2
            , android.widget.ImageView star3
            , android.widget.ImageView star4
            , android.widget.ImageView star5
    ) {
        super(bindingComponent, root, localFieldCount);
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }
}
