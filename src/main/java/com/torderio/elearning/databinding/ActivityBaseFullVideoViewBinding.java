/*
 * Declares the typed handle for a layout whose only exposed view is a BaseVideoView; the subclass
 * constructor sets the public final field once.
 */
package com.torderio.elearning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public abstract class ActivityBaseFullVideoViewBinding extends ViewDataBinding {

    @NonNull
    public final BaseVideoView videoView;

    /**
     * _localFieldCount goes straight to the base class; this type adds only the video view.
     */
    protected ActivityBaseFullVideoViewBinding(Object _bindingComponent,
                                               View _root, int _localFieldCount,
                                               BaseVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
    }
}
