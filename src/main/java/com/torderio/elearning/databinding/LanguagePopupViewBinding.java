/*
 * Holds the typed views of the language popup: four language rows, two dividers and a cancel
 * button. Callers inflate the layout themselves and pass its root to bind, which builds
 * LanguagePopupViewBindingImpl with the default component. The constructor stores each view in a
 * final field.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LanguagePopupViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final TextView firstLanguage;
    @NonNull
    public final TextView fourthLanguage;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TextView secondLanguage;
    @NonNull
    public final TextView thirdLanguage;

    /**
     * Parameters follow the order the subclass casts its slots. Five are TextView and two are
     * View, so a mismatch compiles and swaps fields silently.
     */
    protected LanguagePopupViewBinding(Object bindingComponent, View root, int localFieldCount,
            TextView cancelButton, View firstDivider, TextView firstLanguage, TextView fourthLanguage,
            View secondDivider, TextView secondLanguage, TextView thirdLanguage) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.firstDivider = firstDivider;
        this.firstLanguage = firstLanguage;
        this.fourthLanguage = fourthLanguage;
        this.secondDivider = secondDivider;
        this.secondLanguage = secondLanguage;
        this.thirdLanguage = thirdLanguage;
    }

    /**
     * No inflate overload exists here, so this is the only factory. The view passed in must
     * already hold the popup's ids.
     */
    public static LanguagePopupViewBinding bind(@NonNull View view) {
        return new LanguagePopupViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
