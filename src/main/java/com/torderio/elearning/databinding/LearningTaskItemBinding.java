/*
 * Abstract binding that holds eight views of a list item, four ImageViews and four TextViews, as
 * public final fields set once by its only constructor; it provides no inflate or bind methods.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LearningTaskItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView view1;
    @NonNull
    public final ImageView view2;
    @NonNull
    public final ImageView view3;
    @NonNull
    public final ImageView view7;
    @NonNull
    public final TextView view4;
    @NonNull
    public final TextView view5;
    @NonNull
    public final TextView view6;
    @NonNull
    public final TextView view8;

    /**
     * Arguments follow declaration order, not numeric suffix: the fourth argument is the ImageView
     * view7 and the fifth is the TextView view4, so a subclass must pass them in that sequence.
     */
    protected LearningTaskItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView view1
            , ImageView view2
            , ImageView view3
            , ImageView view7
            , TextView view4
            , TextView view5
            , TextView view6
            , TextView view8
    ) {
        super(bindingComponent, root, localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view7 = view7;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view8 = view8;
    }
}
