/*
 * Small non-focusable popup anchored near the bottom-left of a view that gives the shared
 * NotifycationUIManager player a play/pause toggle and a close action. showReadDialog updates the
 * icon and shows the window once, guarded by the showing flag; changeStatus refreshes the icon
 * afterwards. Closing goes through cancel, which notifies the optional listener and then calls
 * reset, which dismisses every window in BaseActivity.popupWindows on the current activity's UI
 * thread.
 */
package com.hp.torderio.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.hp.torderio.BaseActivity;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.basemodule.databinding.DialogBgcReadBinding;
import com.hp.torderio.utils.DensityUtils;
import com.hp.torderio.utils.LogUtils;
import com.hp.torderio.voice.NotifycationUIManager;

import res.ImageOptions;
import res.LayoutIds;
import res.ViewIds;

public class BgcReadDialog extends PopupWindow {

    public Context mContext;
    public PopupWindow mPopupWindow;
    public DialogBgcReadBinding mBinding;
    public BgcReadListener mBgcReadListener;
    View parent;
    public boolean showing;
    /**
     * Inflates and binds the layout; the window wraps its content and neither takes focus nor
     * reacts to outside touches, so the screen beneath stays usable.
     */
    public BgcReadDialog(@NonNull Activity activity) {
        this.mContext = (Context) activity;
        mPopupWindow = this;
        View popupView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_bgc_read, null);
        // 加载popupWindow的布局文件
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        // 刷新状态
        mPopupWindow.update();
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        mBinding = (DialogBgcReadBinding) DataBindingUtil.bind(popupView);
        mBinding.readImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // clickListener is a field initializer, which Java runs before this constructor body, so
        // it is already non-null here; it replaces the empty listener set just above.
        mBinding.backgroundImage.setOnClickListener(clickListener);
        mBinding.readImage.setOnClickListener(clickListener);
    }

    public void cancel() {
        if (mBgcReadListener != null) {
            mBgcReadListener.onCancel();
        }
        reset();
    }

    /**
     * One handler for both images, chosen by view id: the background image closes the popup and
     * stops playback, the read image pauses or resumes by the player's current state. The icon is
     * not changed here; changeStatus does that.
     */
    View.OnClickListener clickListener = v -> {
        int id = v.getId();
        //弹窗点击事件处理
        if (id == ViewIds.backgroundImage) {
            cancel();
            NotifycationUIManager.getInstance().stop();
        } else if (id == ViewIds.readImage) {
            if(NotifycationUIManager.getInstance().isPlaying()){
                NotifycationUIManager.getInstance().pause();
            }else{
                NotifycationUIManager.getInstance().resume();
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Sets the icon to stop while playing and to play otherwise, then shows the window only if it
     * is not already showing, 20 dp from the left and 100 dp from the bottom of the anchor's
     * window.
     */
    public void showReadDialog(View ref) {
        parent  = ref;
        if (NotifycationUIManager.getInstance().isPlaying()) {
            mBinding.readImage.setImageResource(ImageOptions.ic_stop_light);
        } else {
            mBinding.readImage.setImageResource(ImageOptions.ic_play_light);
        }
        if (!showing) {
            //此处设置位置显示方式
            mPopupWindow.showAtLocation(ref, Gravity.BOTTOM | Gravity.LEFT, DensityUtils.dp2px(mContext, 20.0f),
                    DensityUtils.dp2px(mContext, 100.0f));
            showing = true;
        }
    }


    public void changeStatus() {
        if (NotifycationUIManager.getInstance().isPlaying()) {
            mBinding.readImage.setImageResource(ImageOptions.ic_stop_light);
        } else {
            mBinding.readImage.setImageResource(ImageOptions.ic_play_light);
        }
    }

    /**
     * Clears showing only when BaseActivity.popupWindows has entries; the dismissal is posted to
     * the current activity's UI thread, so it may run after this method returns, and it empties
     * the whole shared list, not just this window.
     */
    public void reset() {
        LogUtils.logDebug("Speech", "=====createBgcDialog reset ");
        LogUtils.logDebug("Speech", "=====createBgcDialog " + "mPopupWindow =" + mPopupWindow);
        LogUtils.logDebug("Speech", "=====createBgcDialog " + "popupWindows.size() =" + BaseActivity.popupWindows.size());
        if (null != BaseActivity.popupWindows && BaseActivity.popupWindows.size() > 0) {
            showing = false;
            BaseApplication.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // iterate from the end so removing does not skip entries
                    for (int i = BaseActivity.popupWindows.size() - 1; i >= 0; i--) {
                        BaseActivity.popupWindows.get(i).dismiss();
                        BaseActivity.popupWindows.remove(i);
                    }
                }
            });
        }
    }






    public void setBgcReadListener(BgcReadListener listener) {
        mBgcReadListener = listener;
    }


    public boolean showing() {
        return showing;
    }

    /**
     * Callback set through setBgcReadListener; within this class only onCancel is called, from
     * cancel.
     */
    public interface BgcReadListener {
        void onPause();

        void onResume();

        void onCancel();

    }
}
