/*
 * Shows the replay layer when a course video finishes, sends receiver event -124 and reports
 * completion to the course view model. It calls finishVideoStudy when replay is allowed and
 * finishCoverStudy otherwise. The shared "complete_show" group value keeps the layer's state
 * across detach and re-attach. A new data source or render start hides it, and clicking replay or
 * the close icon requests a replay or sends -110, then hides it.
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

public class VerticalVideoCompleteCover extends BaseCover {
    private boolean allowReplay = false;
    private VideoCourseViewModel viewModel;
    private ImageView closeIcon;
    private TextView replayText;
    Context context;
    private boolean seriesMode;

    /**
     * viewModel must be non-null, since completion calls it without a check.
     */
    public VerticalVideoCompleteCover(boolean allowReplay, boolean seriesMode, Context context, VideoCourseViewModel viewModel){
        super(context);
        this.allowReplay = allowReplay;
        this.seriesMode = seriesMode;
        this.viewModel = viewModel;

    }

    @Override
    public int getCoverLevel() {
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
        // Re-shows the layer when "complete_show" was left true; a missing key reads as false.
        if (getGroupValue().getBoolean("complete_show")){
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the view is hidden; the group flag stays, so the next attach can restore it.
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        this.context = context;
        return View.inflate(context, LayoutResourceIds.layoutCompleteCover,null);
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
        switch (eventCode){
            // playback completed
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // Event -124 is sent before the view model is told of completion;
                // SeriesCompleteCover sends no event at this point.
                notifyReceiverEvent(-124,null);
                if (allowReplay){
                    viewModel.finishVideoStudy(false);
                }else {
                    viewModel.finishCoverStudy(false);
                }
                setPlayCompleteState(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setPlayCompleteState(false);
                break;
        }
    }

    private void setPlayCompleteState(boolean complete){
        setCoverVisibility(complete ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show",complete);
    }

    /**
     * Shared by the replay text and the close icon; each click ends by clearing the completed
     * state.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.replay){
                requestReplay(null);
                notifyReceiverEvent(-123,null);
            }
            if (id == ViewIds.icon){
                notifyReceiverEvent(-110,null);
            }
            setPlayCompleteState(false);
        }
    };
}
