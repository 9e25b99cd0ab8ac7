/*
 * Abstract data-binding holder for a popup that keeps seven text views as public final fields: a
 * top text and six numbered texts. A subclass supplies them through the constructor, which
 * forwards the binding component, root and observed-field count to ViewDataBinding before storing
 * the views.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPopupViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView popupFirstText;
    @NonNull
    public final TextView popupSecondText;
    @NonNull
    public final TextView popupThirdText;
    @NonNull
    public final TextView popupFourthText;
    @NonNull
    public final TextView popupFifthText;
    @NonNull
    public final TextView popupSixthText;
    @NonNull
    public final TextView popupTopText;

    /**
     * All seven view parameters are TextView, so the compiler cannot catch a mix-up. Arguments
     * must follow the order first through sixth, then top, or text lands in the wrong view.
     */
    protected VideoPopupViewBinding(Object bindingComponent, View root, int localFieldCount
            , TextView popupFirstText
            , TextView popupSecondText
            , TextView popupThirdText
            , TextView popupFourthText
            , TextView popupFifthText
            , TextView popupSixthText
            , TextView popupTopText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.popupFirstText = popupFirstText;
        this.popupSecondText = popupSecondText;
        this.popupThirdText = popupThirdText;
        this.popupFourthText = popupFourthText;
        this.popupFifthText = popupFifthText;
        this.popupSixthText = popupSixthText;
        this.popupTopText = popupTopText;
    }
}
