/*
 * ViewBinding for a layout whose root is itself the LinearLayout exposed as contentLayout. bind
 * casts the given view and passes it twice, so getRoot and contentLayout return the same object.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRemandTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The parameter names are crossed, but both arguments come from bind as the same view, so each
     * field gets that view.
     */
    private ItemRemandTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout) {
        this.rootLayout = rootView;
        this.contentLayout = rootLayout;
    }

    @NonNull
    public static ItemRemandTipsBinding bind(@NonNull View rootView) {
        // A null view fails with a NullPointerException whose message is rootView. A non-null view
        // that is not a LinearLayout fails the cast with a ClassCastException.
        if (rootView != null) {
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new ItemRemandTipsBinding((LinearLayout) rootView, rootLayout);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
