// Stand-in for PlayerBase's BaseCover: a receiver with a view laid over the video, stacked by
// its level, that asks the video view to pause, resume, seek, replay or retry.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.InterEvent;

public abstract class BaseCover extends BaseReceiver {
    private final View view;

    public BaseCover(Context context) {
        super(context);
        view = onCreateCoverView(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return view;
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public final void setCoverVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /** Higher levels lie above lower ones. */
    public int getCoverLevel() {
        return levelLow(0);
    }

    /**
     * Priority is added without bounds, so priority 40 gives 40, inside the medium band, where
     * PlayerBase takes priority modulo 32 and would give 8.
     */
    protected final int levelLow(int priority) {
        return priority;
    }

    protected final int levelMedium(int priority) {
        return 32 + priority;
    }

    protected final int levelHigh(int priority) {
        return 64 + priority;
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }
}
