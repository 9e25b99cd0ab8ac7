/*
 * Shows an error overlay on the player when playback fails or the network drops, and lets the user
 * retry from the last known position. Player events record the position and duration, while error
 * events and network-state data raise the overlay through onErrorEvent or handleStatusUI. The
 * retry button goes through handleStatus, which uses mStatus to choose between retrying and
 * resuming. setErrorState is the one place that toggles visibility, and it also mirrors the flag
 * into the group value "error_show" for other receivers.
 */
package com.mk.live.play.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.mk.live.R;
import com.mk.live.databinding.VideoErrorCoverBinding;
import com.mk.live.utils.SPUtil;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.utils.NetworkUtils;

public class ErrorCover extends BaseCover implements View.OnClickListener {


    TextView mInfo;

    Button mRetry;

    private Context mContext;

    public ErrorCover(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Hiding resets mStatus to undefined, so a later retry click does nothing until a new status
     * is set. Showing sends receiver event -111 to the other receivers.
     */
    private void setErrorState(boolean isError) {
        mErrorShow = isError;
        setCoverVisibility(isError ? View.VISIBLE : View.GONE);
        if (!isError) {
            mStatus = STATUS_UNDEFINE;
        } else {
            notifyReceiverEvent(-111, null);
        }
        getGroupValue().putBoolean("error_show", isError);
    }

    private VideoErrorCoverBinding mBinding;

    /**
     * 状态
     */
    final int STATUS_ERROR = -1;
    final int STATUS_UNDEFINE = 0;
    final int STATUS_MOBILE = 1;
    final int STATUS_NETWORK_ERROR = 2;
    /**
     * Chooses the action in handleStatus. Error events set it to STATUS_ERROR, a negative network
     * state sets it to STATUS_NETWORK_ERROR, and hiding the overlay resets it.
     */
    int mStatus = STATUS_UNDEFINE;

    private boolean mErrorShow;

    /**
     * Both come from the progress event, in the same unit as the 5000 threshold in onErrorEvent.
     * The position is reset to 0 when a new data source is set, so a retry then starts from the
     * beginning.
     */
    private int mCurrPosition;
    private int mDuration;

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }


    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.video_error_cover, null);
        return view;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        int networkState = NetworkUtils.getNetworkState(getContext());
        handleStatusUI(networkState);
    }


    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // 数据源已设置
            case -99001:
                mCurrPosition = 0;
                int networkState = NetworkUtils.getNetworkState(getContext());
                handleStatusUI(networkState);
                break;
            // 播放进度更新
            case -99019:
                mCurrPosition = bundle.getInt("int_arg1");
                mDuration = bundle.getInt("int_arg2");
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        mStatus = STATUS_ERROR;
        // 当前播放位置于时间相差超过5秒
        if (mDuration <= 5000 || mDuration - mCurrPosition > 5000) {
            // Skips resetting the texts and re-sending the event while the overlay is already
            // visible.
            if (!mErrorShow) {
                setErrorInfo(mContext.getString(R.string.net_error));
                setHandleInfo(mContext.getString(R.string.try_again));
                setErrorState(true);
            }
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

        // mInfo and mRetry stay null until this runs, so setErrorInfo and setHandleInfo depend on
        // it having run first.
        mBinding = DataBindingUtil.bind(getView());
        mInfo = mBinding.tvErrorInfo;
        mRetry = mBinding.tvRetry;
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performRetry();
            }
        });
        initValues();
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    public void initValues() {

    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
        if ("network_state".equals(key)){
            // Unboxing needs an Integer; a null value or any other type throws. A value of 1 while
            // the overlay is visible requests a retry at the current position, and the
            // handleStatusUI call below then hides the overlay.
            int newNet = (int) data;
            if (newNet == 1) {
                if (mErrorShow) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", mCurrPosition);
                    requestRetry(bundle);
                }
            }
            handleStatusUI(newNet);
        }
    }

    private void performRetry() {
        handleStatus();
    }



    private void handleStatus() {
        // A network error and a general error both hide the overlay and retry. The mobile case
        // stores "IgnoreMobile" and resumes instead. An undefined status does nothing.
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mCurrPosition);
        switch (mStatus) {
            case STATUS_NETWORK_ERROR:
                setErrorState(false);
                requestRetry(bundle);
                break;
            case STATUS_ERROR:
                setErrorState(false);
                requestRetry(bundle);
                break;
            case STATUS_MOBILE:
                SPUtil.getInstance().put("IgnoreMobile", true);
                setErrorState(false);
                requestResume(bundle);
                break;
            default:
                break;
        }
    }

    private void handleStatusUI(int newNet) {
        // If the key is absent it counts as true, so the method returns early only when
        // "network_resource" was explicitly set to false.
        if(!getGroupValue().getBoolean("network_resource", true)) return ;
        // A negative state shows the network error. A state of 1 hides any overlay. Any other
        // state hides only an overlay in mobile status.
        if (newNet < 0) {
            mStatus = STATUS_NETWORK_ERROR;
            setErrorInfo(mContext.getString(R.string.special_net_error_tip));
            setHandleInfo(mContext.getString(R.string.try_again));
            setErrorState(true);
        } else if (newNet == 1) {
            if (mErrorShow) {
                setErrorState(false);
            }
        } else {
            if (mErrorShow && mStatus == STATUS_MOBILE) {
                setErrorState(false);
            }
        }
    }



    private void setErrorInfo(String errorInfo) {
        mInfo.setText(errorInfo);
    }

    private void setHandleInfo(String handleInfo) {
        mRetry.setText(handleInfo);
    }

    @Override
    public void onClick(View view){
        // Only the view with id img_back_icon triggers event -110; clicks on any other view are
        // ignored.
        if (view.getId() == R.id.img_back_icon) {
            notifyReceiverEvent(-110, null);
        }
    }

}
