/*
 * Exposes the views of the main screen as final fields set once in the constructor: an included
 * action bar kept as its own binding object, a status view, a tab widget, a divider and the main
 * view pager. Callers pass them positionally in the declared order, and the local field count they
 * supply sizes the base class's table of observed local fields.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.torderio.elearning.DefaultResourceIds;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final IncludeActionBarBinding actionBar;
    @NonNull
    public final android.view.View statusView;
    @NonNull
    public final com.torderio.elearning.ui.widget.MartianTabWidget tabs;
    @NonNull
    public final android.view.View mainDivider;
    @NonNull
    public final com.torderio.elearning.ui.widget.MainViewPager mainViewPager;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount
            , IncludeActionBarBinding actionBar
            , android.view.View statusView
            , com.torderio.elearning.ui.widget.MartianTabWidget tabs
            , android.view.View mainDivider
            , com.torderio.elearning.ui.widget.MainViewPager mainViewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.statusView = statusView;
        this.tabs = tabs;
        this.mainDivider = mainDivider;
        this.mainViewPager = mainViewPager;
    }
}
