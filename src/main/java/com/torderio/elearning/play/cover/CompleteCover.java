/*
 * Shows a replay-or-close panel over the player when a video finishes playing. When playback
 * completes, it marks the course study finished through the view model and shows the panel.
 * Setting a data source or starting to render hides the panel again. The shown state is also kept
 * in the shared group value under "complete_show", so attaching the cover again restores the
 * panel.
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

public class CompleteCover extends BaseCover {

    /**
     * Set only in onCreateCoverView, not by the constructor, so it is null until the cover view is
     * created.
     */
    Context context;
    private VideoCourseViewModel viewModel;
    public CompleteCover(Context context, VideoCourseViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    private TextView replayText;
    private ImageView closeButton;
    /**
     * Both buttons share this listener, and every click ends by hiding the panel, whichever button
     * was pressed.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.replayText) {
                requestReplay(null);
                // Replay is requested with a null bundle before the event is sent to the other
                // receivers.
                notifyReceiverEvent(-123,null);
            }

            boolean close = id == ViewIds.closeButton;
            if (close) {
                notifyReceiverEvent(-110,null);
            }
            setPlayCompleteState(false);
        }
    };

    @Override
    public View onCreateCoverView(Context context) {
        this.context = context;
        return View.inflate(context, LayoutResourceIds.completeCover,null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        replayText = findViewById(ViewIds.replayText);
        closeButton = findViewById(ViewIds.closeButton);
        closeButton.setOnClickListener(clickListener);

        replayText.setOnClickListener(clickListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            // playback complete
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // Called on every completion event, before the panel is shown.
                viewModel.finishCourseStudy();
                setPlayCompleteState(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setPlayCompleteState(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    private void setPlayCompleteState(boolean show){
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        // Mirrors visibility into the group value so that onCoverAttachedToWindow can restore it.
        getGroupValue().putBoolean("complete_show",show);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        if (getGroupValue().getBoolean("complete_show")){
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the view is hidden; "complete_show" keeps its value, so a later attach shows the
        // panel again.
        setCoverVisibility(View.GONE);
    }
}
