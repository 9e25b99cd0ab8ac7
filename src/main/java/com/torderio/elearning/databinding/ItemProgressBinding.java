/*
 * Wraps an already-inflated ConstraintLayout as a ViewBinding. The constructor stores it, getRoot
 * returns it, and no child view is looked up.
 */
package com.torderio.elearning.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemProgressBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    public ItemProgressBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout passed to the constructor.
        return rootLayout;
    }
}
