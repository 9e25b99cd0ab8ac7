/*
 * Gives typed, final references to the 13 views of layout_controller_vertical_cover. Both inflate
 * overloads build the view tree and end in bind, which creates
 * LayoutControllerVerticalCoverBindingImpl. That subclass finds each view under the root and
 * passes it to the protected constructor. playButton and secondPlayButton are TextViews here but
 * ImageViews in LayoutControllerFullCoverBinding, so code that drives both controllers must treat
 * them as View.
 */
package com.torderio.elearning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;

/** Binding of the vertical player's controls. */
public abstract class LayoutControllerVerticalCoverBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.view.View bottomContainer;
    @NonNull
    public final android.widget.ProgressBar bottomProgress;
    @NonNull
    public final android.widget.TextView centerPlayButton;
    @NonNull
    public final android.widget.TextView collectButton;
    @NonNull
    public final android.widget.TextView currTime;
    @NonNull
    public final android.widget.TextView playButton;
    @NonNull
    public final android.widget.ImageView screenSwitchButton;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.view.View topContainer;
    @NonNull
    public final android.widget.TextView totalTime;
    @NonNull
    public final android.widget.TextView secondPlayButton;

    /**
     * The parameters are positional and 8 of the 13 are TextViews, so their order must match the
     * findViewById arguments in LayoutControllerVerticalCoverBindingImpl; otherwise fields land on
     * the wrong views with no compile error.
     */
    protected LayoutControllerVerticalCoverBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView backButton
            , android.view.View bottomContainer
            , android.widget.ProgressBar bottomProgress
            , android.widget.TextView centerPlayButton
            , android.widget.TextView collectButton
            , android.widget.TextView currTime
            , android.widget.TextView playButton
            , android.widget.ImageView screenSwitchButton
            , android.widget.SeekBar seekBar
            , android.widget.TextView title
            , android.view.View topContainer
            , android.widget.TextView totalTime
            , android.widget.TextView secondPlayButton
    ) {
        super(bindingComponent, root, localFieldCount);
        // secondPlayButton is assigned first, out of parameter order, which is harmless since each
        // final field is written once.
        this.secondPlayButton = secondPlayButton;
        this.backButton = backButton;
        this.bottomContainer = bottomContainer;
        this.bottomProgress = bottomProgress;
        this.centerPlayButton = centerPlayButton;
        this.collectButton = collectButton;
        this.currTime = currTime;
        this.playButton = playButton;
        this.screenSwitchButton = screenSwitchButton;
        this.seekBar = seekBar;
        this.title = title;
        this.topContainer = topContainer;
        this.totalTime = totalTime;
    }

    @NonNull
    public static LayoutControllerVerticalCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built from the root's layout_ attributes; the
        // caller supplies them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutControllerVerticalCoverBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout's root, which bind needs; the
        // parent, if any, still provides layout params.
        View root = inflater.inflate(R.layout.layout_controller_vertical_cover, parent, false);
        // When attachToParent is true but parent is null, the view is returned unattached, with no
        // error.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutControllerVerticalCoverBinding bind(@NonNull View view) {
        // The default component is null unless DataBindingUtil.setDefaultComponent was called; the
        // Impl accepts null.
        return new LayoutControllerVerticalCoverBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
