/*
 * Keeps the article page's views as public final fields, all set in one constructor. A subclass
 * hands in 31 views in a fixed order. The constructor stores each one under its own field, points
 * six more fields at some of the same objects, and fills 27 fields by looking up ids in the tree
 * under root. Because the fields are final, every assignment has to happen in that constructor, so
 * a new field needs both a declaration and an assignment there.
 */
package com.torderio.elearning.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torderio.elearning.R;
import com.hp.torderio.widget.MKNestedScrollView;
import com.torderio.elearning.ui.widget.WaveformView;

/**
 * Binding of the article page. The Impl hands over the views it maps by slot; the page and its view
 * models read some of them under other names (titleBar, studyButton, scrollLayout, llContent,
 * flContainer, permissionAnchor) and look up the rest (comment entry, voice recorder, loading and
 * error states) by id in the layout.
 */
public abstract class ActivityArticleDetailsBinding extends ViewDataBinding {
    /**
     * A nested binding for the included action bar rather than a view; titleBar refers to the same
     * object.
     */
    @NonNull
    public final CourseActionBarViewBinding actionBar;
    @NonNull
    public final TextView articleContentText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView audioTitleText;
    @NonNull
    public final TextView articleSummaryText;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView firstActionIcon;
    @NonNull
    public final ImageView secondActionIcon;
    @NonNull
    public final FrameLayout articleMediaFrame;
    @NonNull
    public final ConstraintLayout audioLayout;
    @NonNull
    public final TextView articleHeaderText;
    @NonNull
    public final LinearLayout secondActionLayout;
    @NonNull
    public final View articleHeaderDivider;
    @NonNull
    public final LinearLayout firstActionLayout;
    @NonNull
    public final LinearLayout articleHeaderLayout;
    @NonNull
    public final FrameLayout articleHeaderFrame;
    @NonNull
    public final ConstraintLayout articleInfoLayout;
    @NonNull
    public final MKNestedScrollView nestedScrollView;
    @NonNull
    public final ConstraintLayout articleTextLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView articleSourceText;
    @NonNull
    public final TextView articleTitleText;
    @NonNull
    public final TextView articleTimeText;
    @NonNull
    public final TextView articleInfoTitle;
    @NonNull
    public final TextView articleInfoSubtitle;
    @NonNull
    public final TextView firstActionText;
    @NonNull
    public final TextView secondActionText;
    @NonNull
    public final TextView audioTotalTime;
    @NonNull
    public final TextView audioCurrentTime;
    /**
     * A custom view from ui.widget; this binding only stores it and does nothing else with it.
     */
    @NonNull
    public final WaveformView waveformView;
    @NonNull
    public final LinearLayout articleBodyLayout;
    /**
     * Second names only: each of these six holds an object that another field already holds, so
     * setting visibility or listeners through either name acts on one view.
     */
    @NonNull
    public final CourseActionBarViewBinding titleBar;
    @NonNull
    public final Button studyButton;
    @NonNull
    public final MKNestedScrollView scrollLayout;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Shares its object with flContainer and rootLayout, so three fields here name one
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout permissionAnchor;
    /**
     * From here to the end the fields are not constructor parameters; they are found by id when
     * the binding is built.
     */
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvFollowingCommentCount;
    @NonNull
    public final TextView commentEntry;
    @NonNull
    public final TextView favoriteCount;
    @NonNull
    public final TextView followFavoriteCount;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout completedLayout;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final TextView recordTip;
    @NonNull
    public final LinearLayout recordingPanel;
    @NonNull
    public final View recordingWave;
    @NonNull
    public final TextView recordingTimer;
    @NonNull
    public final TextView recordButton;
    @NonNull
    public final TextView reRecordButton;
    @NonNull
    public final TextView playButton;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final LinearLayout selfCommentLayout;
    @NonNull
    public final LinearLayout selfCommentContainer;
    @NonNull
    public final FrameLayout commentListLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView retryButton;
    @NonNull
    public final LinearLayout offlineLayout;

    /**
     * Parameter order must match the order the subclass passes views in; parameters of the same
     * type, such as the many TextViews, can be swapped without a compile error.
     */
    protected ActivityArticleDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            CourseActionBarViewBinding actionBar,
            TextView articleContentText,
            Button actionButton,
            TextView audioTitleText,
            TextView articleSummaryText,
            FrameLayout rootLayout,
            ImageView firstActionIcon,
            ImageView secondActionIcon,
            FrameLayout articleMediaFrame,
            ConstraintLayout audioLayout,
            TextView articleHeaderText,
            LinearLayout secondActionLayout,
            View articleHeaderDivider,
            LinearLayout firstActionLayout,
            LinearLayout articleHeaderLayout,
            FrameLayout articleHeaderFrame,
            ConstraintLayout articleInfoLayout,
            MKNestedScrollView nestedScrollView,
            ConstraintLayout articleTextLayout,
            FrameLayout contentFrame,
            TextView articleSourceText,
            TextView articleTitleText,
            TextView articleTimeText,
            TextView articleInfoTitle,
            TextView articleInfoSubtitle,
            TextView firstActionText,
            TextView secondActionText,
            TextView audioTotalTime,
            TextView audioCurrentTime,
            WaveformView waveformView,
            LinearLayout articleBodyLayout) {
        // Passes root and the observed local field count to ViewDataBinding before any field is
        // set.
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.articleContentText = articleContentText;
        this.actionButton = actionButton;
        this.audioTitleText = audioTitleText;
        this.articleSummaryText = articleSummaryText;
        this.rootLayout = rootLayout;
        this.firstActionIcon = firstActionIcon;
        this.secondActionIcon = secondActionIcon;
        this.articleMediaFrame = articleMediaFrame;
        this.audioLayout = audioLayout;
        this.articleHeaderText = articleHeaderText;
        this.secondActionLayout = secondActionLayout;
        this.articleHeaderDivider = articleHeaderDivider;
        this.firstActionLayout = firstActionLayout;
        this.articleHeaderLayout = articleHeaderLayout;
        this.articleHeaderFrame = articleHeaderFrame;
        this.articleInfoLayout = articleInfoLayout;
        this.nestedScrollView = nestedScrollView;
        this.articleTextLayout = articleTextLayout;
        this.contentFrame = contentFrame;
        this.articleSourceText = articleSourceText;
        this.articleTitleText = articleTitleText;
        this.articleTimeText = articleTimeText;
        this.articleInfoTitle = articleInfoTitle;
        this.articleInfoSubtitle = articleInfoSubtitle;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
        this.audioTotalTime = audioTotalTime;
        this.audioCurrentTime = audioCurrentTime;
        this.waveformView = waveformView;
        this.articleBodyLayout = articleBodyLayout;
        // These aliases copy parameters, not fields, so they stay correct even if the assignments
        // above are reordered.
        this.titleBar = actionBar;
        this.studyButton = actionButton;
        this.scrollLayout = nestedScrollView;
        this.llContent = articleBodyLayout;
        this.flContainer = rootLayout;
        this.permissionAnchor = rootLayout;
        // Each lookup searches root and its descendants once, at construction, and returns the
        // first view with that id. The result type is taken from the field, so a view of another
        // class at that id fails with ClassCastException here, and views added to the tree later
        // are not picked up.
        this.tvCommentCount = root.findViewById(R.id.tv_comment_count);
        this.tvFollowingCommentCount = root.findViewById(R.id.tv_following_comment_count);
        this.commentEntry = root.findViewById(R.id.comment_entry);
        this.favoriteCount = root.findViewById(R.id.favorite_count);
        this.followFavoriteCount = root.findViewById(R.id.follow_favorite_count);
        this.bottomLayout = root.findViewById(R.id.bottom_layout);
        this.completedLayout = root.findViewById(R.id.completed_layout);
        this.recordLayout = root.findViewById(R.id.record_layout);
        // findViewById returns null for an id that is not in the tree under root, so each
        // recording control is present only if its id exists in the inflated layout.
        this.recordTip = root.findViewById(R.id.record_tip);
        this.recordingPanel = root.findViewById(R.id.recording_panel);
        this.recordingWave = root.findViewById(R.id.recording_wave);
        this.recordingTimer = root.findViewById(R.id.recording_timer);
        this.recordButton = root.findViewById(R.id.record_button);
        this.reRecordButton = root.findViewById(R.id.re_record_button);
        this.playButton = root.findViewById(R.id.play_button);
        // Field name and id differ here: submitButton is the view with id submit_record_button.
        this.submitButton = root.findViewById(R.id.submit_record_button);
        this.selfCommentLayout = root.findViewById(R.id.self_comment_layout);
        this.selfCommentContainer = root.findViewById(R.id.self_comment_container);
        // commentListLayout reads the id comment_fragment_container, another case where name and
        // id differ.
        this.commentListLayout = root.findViewById(R.id.comment_fragment_container);
        // contentLayout, loadingView, errorLayout and offlineLayout are separate containers looked
        // up by id; this binding does not choose which one is visible.
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.loadingImage = root.findViewById(R.id.loading_image);
        this.errorLayout = root.findViewById(R.id.error_layout);
        this.errorImage = root.findViewById(R.id.error_image);
        this.errorText = root.findViewById(R.id.error_text);
        this.retryButton = root.findViewById(R.id.retry_button);
        // This is the last assignment in the constructor, so every field is set by the time the
        // constructor returns.
        this.offlineLayout = root.findViewById(R.id.offline_layout);
    }
}
