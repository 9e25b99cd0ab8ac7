/*
 * View binding for the layout R.layout.main, whose root must be a LinearLayout. It holds no
 * references to child views.
 */
package com.mk.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mk.push.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MainBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MainBinding bind(@NonNull View view) {
        // A null view throws NullPointerException("rootView"), and a root that is not a
        // LinearLayout fails the cast with ClassCastException.
        if (view != null)
            return new MainBinding((LinearLayout)view);
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated view itself. It is then added
        // by hand when requested, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
