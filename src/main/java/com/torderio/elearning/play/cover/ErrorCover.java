/*
 * Shows an error layer over the player when playback fails or the network drops, and drives retry
 * or resume from the stored playback position. Timer updates keep position and duration current,
 * and an error near the end is passed to whichever completion cover was supplied instead of
 * showing the message. Network state arrives on attach, on data-source set and from the
 * "network_state" producer. It is ignored when the group flag "network_resource" is false, and a
 * lost network is ignored when the video has a local download record. The pending action stored
 * when the error appears decides what the retry button does.
 */
package com.torderio.elearning.play.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseApplication;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.LayoutErrorCoverBinding;
import com.torderio.elearning.model.my.DownloadInfo;
import com.torderio.elearning.model.my.DownloadInfo_Table;

import com.kk.taurus.playerbase.event.BundlePool;
import database.DatabaseManager;
import com.kk.taurus.playerbase.utils.NetworkUtils;

public class ErrorCover extends BaseCover implements View.OnClickListener {
    TextView errorText;
    Button handleButton;
    private boolean errorShowing;
    /**
     * Set by initValues; when true, a lost network does not show the error because a local
     * download record exists.
     */
    private boolean downloaded;
    private DownloadInfo downloadInfo;
    private String consultantId;
    /**
     * Latest playback position and total length from timer updates. Position is reset to 0 when a
     * new data source is set and is sent with retry and resume requests.
     */
    private int position;
    private int duration;
    /**
     * Pending-action codes: actionRetry and actionError lead to the same retry in handleStatus,
     * actionResume leads to a resume, and actionNone does nothing.
     */
    final int actionRetry = -1;
    final int actionNone = 0;
    final int actionResume = 1;
    final int actionError = 2;
    int pendingAction = actionNone;
    private Context context;
    private CompleteCover completeCover;
    private VerticalVideoCompleteCover verticalCover;
    private SeriesCompleteCover seriesCover;
    private LayoutErrorCoverBinding binding;
    private boolean hideAction;

    /**
     * Used with a vertical completion cover, to which errors near the end are forwarded.
     * BaseApplication.isInitialized is reset to false here, as in the other constructor and after
     * each retry click.
     */
    public ErrorCover(Context context, String consultantId, DownloadInfo downloadInfo, VerticalVideoCompleteCover verticalCover,boolean hideAction){
        super(context);
        this.context = context;
        this.consultantId = consultantId;
        this.downloadInfo = downloadInfo;
        this.verticalCover = verticalCover;
        this.hideAction = hideAction;
        BaseApplication.isInitialized = false;
    }

    /**
     * Used with the standard and series completion covers; onErrorEvent prefers completeCover over
     * seriesCover when both are given.
     */
    public ErrorCover(Context context, String consultantId, DownloadInfo downloadInfo, CompleteCover completeCover, SeriesCompleteCover seriesCover, boolean hideAction){
        super(context);
        this.context = context;
        this.consultantId = consultantId;
        this.downloadInfo = downloadInfo;
        this.completeCover = completeCover;
        this.seriesCover = seriesCover;
        this.hideAction = hideAction;
        BaseApplication.isInitialized = false;
    }


    /**
     * levelHigh places this cover above the completion covers, which use levelMedium.
     */
    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binds to the view inflated by onCreateCoverView. The icon is visible only when
        // hideAction is false, but it keeps its click listener either way.
        binding = DataBindingUtil.bind(getView());
        errorText = binding.messageView;
        handleButton = binding.retryButton;
        if (!hideAction){
            binding.icon.setVisibility(View.VISIBLE);
        }else {
            binding.icon.setVisibility(View.GONE);
        }
        binding.icon.setOnClickListener(this);
        handleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 handleStatus();
                BaseApplication.isInitialized = false;
            }
        });
        // Download status is read once per bind, so a download recorded later is not seen until
        // the next bind.
        initValues();
    }


    /**
     * Looks up a DownloadInfo row matching this video's URL and the session profile's consultant
     * id, using an empty id when no profile is loaded. The local consultantId is used, not the
     * field set by the constructor. Requires downloadInfo to be non-null.
     */
    public void initValues(){
        String consultantId = AppSession.INSTANCE.getProfileBean() != null ?
                AppSession.INSTANCE.getProfileBean().getConsultant_id() : "";
        DownloadInfo mDownloadInfo = DatabaseManager.getInstance().querySingle(DownloadInfo.class,
                DownloadInfo_Table.url.eq(downloadInfo.getUrl()),
                DownloadInfo_Table.userId.eq(consultantId));
        if (mDownloadInfo == null){
            downloaded = false;
        }else {
            downloaded = true;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the icon uses this listener; its click is passed on as receiver event -100.
        if (view.getId() == ViewIds.icon){
            notifyReceiverEvent(-100,null);
        }
    }

    /**
     * Runs on a retry-button click. A pooled Bundle carries the saved position under "int_data",
     * and with actionNone no case matches, so the click does nothing.
     */
    private void handleStatus(){
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data",position);
        switch (pendingAction){
            case actionError:
                setErrorState(false);
                requestRetry(bundle);
                break;
            case actionRetry:
                setErrorState(false);
                requestRetry(bundle);
                break;
            case actionResume:
                AppSession.INSTANCE.setFlag(true);
                // Hiding resets pendingAction to actionNone before the resume request is sent.
                setErrorState(false);

                requestResume(bundle);
                break;

        }
    }


    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Checks the network each time the cover is attached, so an offline state is shown at
        // once.
        int networkState = NetworkUtils.getNetworkState(getContext());
        handleStatusUI(networkState);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, LayoutResourceIds.layoutErrorCover,null);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Retry is recorded first so the button retries in the error branch; the completion branch
        // leaves it set as well.
        pendingAction = actionRetry;
        // an error within the last 5 seconds is treated as playback completion
        if (duration > 5000 && duration - position <= 5000){
            ControllerCover.currentPosition = duration;
            if (verticalCover != null){
                verticalCover.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE,null);
            }else if (completeCover != null){
                completeCover.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE,null);
            }else if (seriesCover != null){
                // Only the series path also updates ControllerVerticalCover.currentPosition.
                ControllerVerticalCover.currentPosition = duration;
                seriesCover.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE,null);
            }

        }else {
            // Skips re-showing while an error is already visible, so repeated errors don't resend
            // event -111.
            if (!errorShowing){
                setErrorInfo(context.getString(StringIds.playError));
                setHandleInfo(context.getString(StringIds.retry));
                setErrorState(true);
            }
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new source starts at 0, and the network check can show the offline error
                // before playback begins.
                this.position = 0;
                int networkState = NetworkUtils.getNetworkState(getContext());
                handleStatusUI(networkState);
                break;

            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // Timer bundles give the position in int_arg1 and the duration in int_arg2; both
                // feed the near-end check in onErrorEvent.
                position = bundle.getInt("int_arg1");
                duration = bundle.getInt("int_arg2");
                break;

        }
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        // When the network returns (state 1) while an error is shown, playback is retried from the
        // saved position. This must run before handleStatusUI, which hides the error and clears
        // errorShowing.
        if ("network_state".equals(key)){
            int state = (int)data;
            if (state == 1){
                if (errorShowing){
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data",position);
                    requestRetry(bundle);
                }
            }
            handleStatusUI(state);
        }
    }

    private void handleStatusUI(int state){
        // A false "network_resource" in the shared group value turns off all network-driven UI in
        // this cover; it defaults to true.
        boolean showUI = getGroupValue().getBoolean("network_resource",true);
        if (!showUI){
            return;
        }
        // A negative state is shown as a network error with retry, unless a download record
        // exists.
        if (state < 0){
            if (downloaded){
                return;
            }
            pendingAction = actionError;
            setErrorInfo(context.getString(StringIds.networkUnavailable));
            setHandleInfo(context.getString(StringIds.retry));
            setErrorState(true);
        }else {
            // State 1 clears any error; other non-negative states clear it only when a resume is
            // pending.
            if (state == 1){
                if (errorShowing){
                    setErrorState(false);
                }
            }else {
                if (errorShowing && pendingAction == actionResume){
                    setErrorState(false);
                }
            }
        }
    }

    private void setErrorInfo(String info){
        errorText.setText(info);
    }

    /**
     * Hiding resets pendingAction, and showing sends receiver event -111. "error_show" is written
     * to the group value in both cases so other receivers can read it.
     */
    private void setErrorState(boolean show){
        errorShowing = show;
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
        if (!show){
            pendingAction = actionNone;
        }else {
            notifyReceiverEvent(-111,null);
        }
        getGroupValue().putBoolean("error_show",show);
    }

    private void setHandleInfo(String handleInfo){
        handleButton.setText(handleInfo);
    }

}
