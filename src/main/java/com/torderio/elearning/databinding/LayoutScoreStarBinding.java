/*
 * Holds the five star ImageViews of layout_score_star as fields star1 to star5. Both inflate
 * overloads build the tree and end in bind, which creates LayoutScoreStarBindingImpl to look the
 * stars up and pass them, in order, to the protected constructor.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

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

    /**
     * All five parameters are ImageViews, so position alone decides which field gets which star;
     * the subclass must pass star1 through star5 in that order.
     */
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

    @NonNull
    public static LayoutScoreStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScoreStarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_score_star, parent, false);
        // Attaching is skipped, without error, when parent is null.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutScoreStarBinding bind(@NonNull View view) {
        // The default component may be null, and the Impl constructor accepts that.
        return new LayoutScoreStarBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
