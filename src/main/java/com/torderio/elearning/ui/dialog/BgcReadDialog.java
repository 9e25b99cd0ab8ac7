/*
 * A non-focusable popup pinned near the bottom-left of a parent view shows the play or pause state
 * of the shared NotifycationUIManager player. From it the user can toggle playback or close it.
 * The object is its own PopupWindow, so mPopupWindow is just this. A showing flag stops it from
 * being shown twice, and reset clears that flag and dismisses the popup on the UI thread. Closing
 * calls cancel, which tells the optional BgcReadListener before dismissing, and then stops
 * playback.
 */
package com.torderio.elearning.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.torderio.elearning.databinding.DialogBgcReadBinding;
import com.torderio.elearning.DrawableIds;
import com.torderio.elearning.LayoutIds;
import com.torderio.elearning.ViewIdRes;
import com.torderio.elearning.utils.DensityUtils;
import com.torderio.elearning.voice.NotifycationUIManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BgcReadDialog extends PopupWindow {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private DialogBgcReadBinding mBinding;

    /**
     * Kept separately from PopupWindow's own state: set only in showReadDialog, cleared only in
     * reset.
     */
    private boolean showing;

    private BgcReadListener mBgcReadListener;

    /**
     * Last anchor passed to showReadDialog.
     */
    View parent;

    public BgcReadDialog(@NonNull Activity context) {
        mContext = context;
        mPopupWindow = this;
        View rootView = LayoutInflater.from(mContext).inflate(LayoutIds.dialogBgcRead, null);
        mPopupWindow.setContentView(rootView);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup takes no focus and outside taps do not dismiss it, so only the close action
        // hides it.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.update();
        setBackgroundDrawable(new BitmapDrawable());


        mBinding = DataBindingUtil.bind(rootView);
        mBinding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mBinding.firstImage.setOnClickListener(clickListener);
        mBinding.secondImage.setOnClickListener(clickListener);
    }

    /**
     * One listener serves both images and dispatches on view id; ids other than the two checked do
     * nothing. The instrumentation enter and exit calls bracket each click.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            // Order: cancel notifies the listener and dismisses first, then playback is stopped.
            if (id == ViewIdRes.closeButton) {
                cancel();
                NotifycationUIManager.getInstance().stop();
            } else if (id == ViewIdRes.playPauseButton) {
                // Toggles playback only; the icon is not updated here, so changeStatus must be
                // called to refresh it.
                if (NotifycationUIManager.getInstance().isPlaying()) {
                    NotifycationUIManager.getInstance().pause();
                } else {
                    NotifycationUIManager.getInstance().resume();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void cancel() {
        if (mBgcReadListener != null) {
            mBgcReadListener.onCancel();
        }
        reset();
    }

    public void changeStatus() {
        if (NotifycationUIManager.getInstance().isPlaying()) {
            mBinding.secondImage.setImageResource(DrawableIds.playingIcon);
        } else {
            mBinding.secondImage.setImageResource(DrawableIds.pausedIcon);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The flag is cleared at once, but the dismissal is posted with runOnUiThread so reset can be
     * called off the UI thread. The cast relies on the root's context being the Activity given to
     * the constructor.
     */
    public void reset() {
        if (mPopupWindow != null) {
            showing = false;
            ((Activity) mBinding.getRoot().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    public void setBgcReadListener(BgcReadListener bgcReadListener) {
        this.mBgcReadListener = bgcReadListener;
    }

    /**
     * The icon is refreshed on every call, but the popup is shown only when not already flagged as
     * showing. The 20dp and 100dp offsets from the bottom-left are converted to pixels through
     * DensityUtils.
     */
    public void showReadDialog(View parentIn) {
        this.parent = parentIn;
        if (NotifycationUIManager.getInstance().isPlaying()) {
            mBinding.secondImage.setImageResource(DrawableIds.playingIcon);
        } else {
            mBinding.secondImage.setImageResource(DrawableIds.pausedIcon);
        }

        if (!showing) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT,
                    DensityUtils.dp2px(mContext, 20.0F), DensityUtils.dp2px(mContext, 100.0F));
            showing = true;
        }
    }

    /**
     * Reports the local flag, not PopupWindow.isShowing.
     */
    public boolean showing() {
        return showing;
    }

    /**
     * cancel calls onCancel before the popup is dismissed.
     */
    public interface BgcReadListener {
        void onPause();

        void onResume();

        void onCancel();
    }
}
