/*
 * Abstract binding that keeps a ConvenientBanner and four TextViews of its layout as public final
 * fields, assigned once by the only constructor.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.teltator.banner.ConvenientBanner;

public abstract class LearningTsakBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner view5;
    @NonNull
    public final TextView view4;
    @NonNull
    public final TextView view3;
    @NonNull
    public final TextView view2;
    @NonNull
    public final TextView view1;

    /**
     * Parameters run in descending suffix order, view5 the banner first and view1 last; the four
     * TextViews share a type, so swapped arguments still compile.
     */
    protected LearningTsakBinding(Object bindingComponent, View root, int localFieldCount
            , ConvenientBanner view5
            , TextView view4
            , TextView view3
            , TextView view2
            , TextView view1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.view5 = view5;
        this.view4 = view4;
        this.view3 = view3;
        this.view2 = view2;
        this.view1 = view1;
    }
}
