/*
 * Declares the typed handle for a video-course layout, with a player area, an info area, header
 * icons and text, and two included layouts exposed as their own bindings. The subclass constructor
 * assigns every public final field once, in parameter order.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public abstract class ActivityBaseVideoCourseViewBinding extends ViewDataBinding {

    @NonNull
    public final BaseVideoView videoView;

    @NonNull
    public final ConstraintLayout playerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * An included layout, exposed as its binding object rather than as a view.
     */
    @NonNull
    public final LayoutVerticalCoverShowBinding coverShow;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView likeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    /**
     * The second included layout, also a binding object; a subclass has to keep it updated along
     * with this one.
     */
    @NonNull
    public final CourseViewChatInputBinding chatInput;

    /**
     * The parameter order here is the order the subclass must cast its slots in; reordering either
     * side assigns views to the wrong fields.
     */
    protected ActivityBaseVideoCourseViewBinding(Object _bindingComponent,
                                                 View _root, int _localFieldCount,
                                                 BaseVideoView videoView, ConstraintLayout playerLayout, ConstraintLayout infoLayout,
                                                 LayoutVerticalCoverShowBinding coverShow, ImageView backImage, ImageView shareImage,
                                                 ImageView likeImage, TextView titleText, TextView timeText,
                                                 CourseViewChatInputBinding chatInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.playerLayout = playerLayout;
        this.infoLayout = infoLayout;
        this.coverShow = coverShow;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.likeImage = likeImage;
        this.titleText = titleText;
        this.timeText = timeText;
        this.chatInput = chatInput;
    }
}
