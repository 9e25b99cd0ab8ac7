/*
 * Declares the typed handle for a screen layout with a constraint-layout root, an included action
 * bar binding and a pull-to-load recycler. A subclass fills the three public final fields once,
 * from its constructor, and callers read them directly instead of looking the views up.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ActivityAnswerViewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CourseActionBarViewBinding actionBar;

    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * _localFieldCount is passed through unchanged, so the base class sizes its per-field observer
     * storage to what the subclass tracks.
     */
    protected ActivityAnswerViewBinding(Object _bindingComponent,
                                        View _root, int _localFieldCount,
                                        ConstraintLayout rootLayout, CourseActionBarViewBinding actionBar,
                                        PullLoadMoreRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }
}
