/*
 * View binding, not data binding, for the sharon header. bind casts the given root to LinearLayout
 * and finds its container by id, and getRoot returns that root. The class keeps no flags and can
 * only be built through bind.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torderio.elearning.R;

public final class ItemSharonHeaderBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout headerContainer;

    private ItemSharonHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout headerContainer) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSharonHeaderBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException, and a missing container id
        // gives null from findViewById.
        return new ItemSharonHeaderBinding((android.widget.LinearLayout) rootView, rootView.findViewById(R.id.sharon_header_container));
    }
}
