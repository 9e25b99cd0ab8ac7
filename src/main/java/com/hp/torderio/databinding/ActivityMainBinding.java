/*
 * Satisfies ViewBinding by handing back the private rootLayout field from getRoot; the empty
 * public constructor binds no views.
 */
package com.hp.torderio.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    private ConstraintLayout rootLayout;

    public  ActivityMainBinding(){

    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
