/*
 * Abstract binding for a layout holding a single BaseVideoView, with static helpers that inflate
 * the layout and return its binding.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.LayoutResourceIds;

public abstract class ActivityVideoViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.kk.taurus.playerbase.widget.BaseVideoView videoView;

    /**
     * The subclass finds the video view and passes it in; localFieldCount is the number of fields
     * it observes.
     */
    protected ActivityVideoViewBinding(Object bindingComponent, View root_, int localFieldCount
        , com.kk.taurus.playerbase.widget.BaseVideoView videoView) {
        super(bindingComponent, root_, localFieldCount);
        this.videoView = videoView;
    }

    //generation methods
    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes the component as a plain Object and passes it straight to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy.
        return (ActivityVideoViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutResourceIds.activityVideoView, null, false, component);
    }
}
