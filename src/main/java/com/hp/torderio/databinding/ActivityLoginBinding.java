/*
 * Implements ViewBinding with a single rootLayout field returned by getRoot; its public
 * constructor takes nothing and does nothing.
 */
package com.hp.torderio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;

    public  ActivityLoginBinding(){

    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
