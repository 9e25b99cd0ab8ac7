// Stand-in for PlayerBase's OnVideoViewEventHandler: turns the receivers' requests into calls on
// the video view. Hosts subclass it to handle their own event codes as well.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView view, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(view, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(view, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(view, bundle);
                break;
            case InterEvent.CODE_REQUEST_STOP:
                requestStop(view, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESET:
                requestReset(view, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(view, bundle);
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                requestReplay(view, bundle);
                break;
            default:
        }
    }

    public void requestPause(BaseVideoView view, Bundle bundle) {
        if (view.isInPlaybackState()) view.pause();
        else view.stop();
    }

    public void requestResume(BaseVideoView view, Bundle bundle) {
        if (view.isInPlaybackState()) view.resume();
        else requestRetry(view, bundle);
    }

    public void requestSeek(BaseVideoView view, Bundle bundle) {
        view.seekTo(bundle == null ? 0 : bundle.getInt("int_data"));
    }

    public void requestStop(BaseVideoView view, Bundle bundle) {
        view.stop();
    }

    public void requestReset(BaseVideoView view, Bundle bundle) {
        view.stop();
    }

    /** Plays again from the position in the bundle's int_data (0 without one). */
    public void requestRetry(BaseVideoView view, Bundle bundle) {
        view.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
    }

    public void requestReplay(BaseVideoView view, Bundle bundle) {
        view.rePlay(0);
    }
}
