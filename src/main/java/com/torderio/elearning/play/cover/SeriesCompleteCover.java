/*
 * Shows the replay layer when playback finishes and reports completion to whichever lesson or
 * course view model it was built with. The allowReplay flag picks which finish method is called on
 * that model. Visibility is mirrored in the shared group value "complete_show", so the layer
 * returns when the cover is re-attached. It hides when a new source is set or rendering starts,
 * and after any click on replay or the close icon.
 */
package com.torderio.elearning.play.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;
import com.torderio.elearning.viewmodels.VideoLessonViewModel;

public class SeriesCompleteCover extends BaseCover {
    private boolean seriesMode;
    private boolean allowReplay = false;
    private VideoLessonViewModel seriesViewModel;
    private VideoCourseViewModel verticalViewModel;
    private ImageView closeIcon;
    private TextView replayText;
    Context context;

    /**
     * Each constructor sets only one of the two view models, so onPlayerEvent checks both for
     * null.
     */
    public SeriesCompleteCover(boolean allowReplay, boolean seriesMode, Context context, VideoLessonViewModel viewModel) {
        super(context);
        this.seriesMode = seriesMode;
        this.allowReplay = allowReplay;
        this.seriesViewModel = viewModel;
    }

    public SeriesCompleteCover(boolean allowReplay, boolean seriesMode, Context context, VideoCourseViewModel viewModel) {
        super(context);
        this.seriesMode = seriesMode;
        this.allowReplay = allowReplay;
        this.verticalViewModel = viewModel;
    }

    @Override
    public int getCoverLevel() {
        // Medium level keeps this layer beneath ErrorCover, which uses levelHigh.
        return levelMedium(20);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        replayText = findViewById(ViewIds.replay);
        closeIcon = findViewById(ViewIds.icon);
        closeIcon.setOnClickListener(clickListener);
        replayText.setOnClickListener(clickListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Restores the completed layer after re-attachment; getBoolean returns false when the key
        // was never written.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the view is hidden; "complete_show" is left as it is, so the attach check can
        // restore it.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        this.context = context;
        return View.inflate(context, LayoutResourceIds.layoutCompleteCover, null);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // playback completed
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // With allowReplay the finishVideo methods are called, otherwise the finishCover
                // ones; both are passed false.
                if (allowReplay) {
                    if (seriesViewModel != null)
                        seriesViewModel.finishVideoLesson(false);
                    if (verticalViewModel != null)
                        verticalViewModel.finishVideoStudy(false);
                } else {
                    if (seriesViewModel != null)
                        seriesViewModel.finishCoverLesson(false);
                    if (verticalViewModel != null)
                        verticalViewModel.finishCoverStudy(false);
                }
                setPlayCompleteState(true);
                break;
            // A new source or the first rendered frame clears the completed state.
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setPlayCompleteState(false);
                break;
        }
    }

    private void setPlayCompleteState(boolean complete) {
        setCoverVisibility(complete ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", complete);
    }

    /**
     * Replay asks the player to replay and sends event -123, and the close icon sends -110. Every
     * click then hides the layer and clears "complete_show".
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.replay) {
                requestReplay(null);
                notifyReceiverEvent(-123, null);
            }
            if (id == ViewIds.icon) {
                notifyReceiverEvent(-110, null);
            }
            setPlayCompleteState(false);
        }
    };
}
