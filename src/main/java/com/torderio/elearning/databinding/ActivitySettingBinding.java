/*
 * Exposes the views of the settings screen as final fields: a bottom view and text views for seven
 * rows. The first, second, third and sixth rows each have a title and a value text, while the
 * fourth, fifth and seventh rows have one text each. The constructor stores each argument in the
 * field of the same name. The parameters follow field order, not row order, so callers must pass
 * the views in that exact sequence.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomView;
    @NonNull
    public final android.widget.TextView secondRowValue;
    @NonNull
    public final android.widget.TextView secondRowTitle;
    @NonNull
    public final android.widget.TextView fifthRowText;
    @NonNull
    public final android.widget.TextView sixthRowValue;
    @NonNull
    public final android.widget.TextView sixthRowTitle;
    @NonNull
    public final android.widget.TextView seventhRowText;
    @NonNull
    public final android.widget.TextView fourthRowText;
    @NonNull
    public final android.widget.TextView thirdRowValue;
    @NonNull
    public final android.widget.TextView thirdRowTitle;
    @NonNull
    public final android.widget.TextView firstRowValue;
    @NonNull
    public final android.widget.TextView firstRowTitle;

    /**
     * Twelve views follow the base arguments, and eleven of them are TextViews. Swapping two of
     * those at a call site still compiles but binds the wrong rows.
     */
    protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount
            , android.view.View bottomView
            , android.widget.TextView secondRowValue
            , android.widget.TextView secondRowTitle
            , android.widget.TextView fifthRowText
            , android.widget.TextView sixthRowValue
            , android.widget.TextView sixthRowTitle
            , android.widget.TextView seventhRowText
            , android.widget.TextView fourthRowText
            , android.widget.TextView thirdRowValue
            , android.widget.TextView thirdRowTitle
            , android.widget.TextView firstRowValue
            , android.widget.TextView firstRowTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomView = bottomView;
        this.secondRowValue = secondRowValue;
        this.secondRowTitle = secondRowTitle;
        this.fifthRowText = fifthRowText;
        this.sixthRowValue = sixthRowValue;
        this.sixthRowTitle = sixthRowTitle;
        this.seventhRowText = seventhRowText;
        this.fourthRowText = fourthRowText;
        this.thirdRowValue = thirdRowValue;
        this.thirdRowTitle = thirdRowTitle;
        this.firstRowValue = firstRowValue;
        this.firstRowTitle = firstRowTitle;
    }
}
