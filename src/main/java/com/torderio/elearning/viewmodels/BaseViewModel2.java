/*
 * Base view model holding the helpers that screens share: a CourseRouter for navigation, toasts, a
 * progress dialog created on first use, a message dialog with a single confirm button, keyboard
 * hiding and a connectivity check. The constructor reads the router, toast presenter and current
 * profile once, from the given context and the app session, and later calls reuse them. A
 * click-enable flag is exposed through getClickEnable, and setEnableClickTrue switches it back on
 * after a delay.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hp.torderio.model.user.ProfileBean;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.CourseRouter;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ui.dialog.ProgressLoadingDialog;
import com.mk.dialog.PopupDialog;

import toast.ToastPresenter;

/**
 * ViewModel Layer for MVVM
 */
public class BaseViewModel2 {
    /**
     * Starts true, and setEnableClickTrue sets it back to true 1500 ms after being called.
     */
    protected boolean enableClick = true;
    public CourseRouter mAppNavigator;
    public ToastPresenter mToastPresenter;
    public ProfileBean mProfileBean;
    protected Context mContext;

    /**
     * Stays null until the first showProgressDialog call, so dismiss checks for null before
     * touching it.
     */
    public ProgressLoadingDialog mProgressDialog;

    public boolean getClickEnable() {
        return enableClick;
    }

    public BaseViewModel2(Context context) {
        mAppNavigator = CourseRouter.Companion.getInstance(context);
        mToastPresenter = new ToastPresenter(context);
        mContext = context;
        mProfileBean = AppSession.INSTANCE.getProfileBean();
    }


    /**
     * Reuses one dialog instance, updating only its message. The back key can cancel it, but a
     * touch outside cannot.
     */
    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressLoadingDialog(mContext);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    /**
     * Does nothing if no dialog was created or it is not showing, so calling it more than once
     * does no harm.
     */
    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 隐藏虚拟键盘
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void setEnableClickTrue() {
        // A Handler built with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread.
        Handler handler = new Handler();

        Runnable restoreClick = new Runnable() {
            public void run() {
                enableClick = true;
            }
        };

        // The restore runs 1500 ms later on that Looper's thread, not right away.
        handler.postDelayed(restoreClick, 1500);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void setInitialState() {
    }

    public void showSuccessToast(String message) {
        mToastPresenter.showToast(StringResourceIds.toastSuccess, message);
    }

    public void showFailToast(String message) {
        mToastPresenter.showToast(StringResourceIds.toastFail, message);
    }

    public void showMessageDialog(String title, String msg) {
        PopupDialog.Builder builder = new PopupDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The confirm button only cancels the dialog and takes no other action.
        builder.setConfirmButton(StringIds.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public CourseRouter getmAppNavigator() {
        return mAppNavigator;
    }

    public void setmAppNavigator(CourseRouter mAppNavigator) {
        this.mAppNavigator = mAppNavigator;
    }


    public boolean connectionNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取MOBILE网络状态.
        NetworkInfo network_mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 获取WIFI网络状态
        NetworkInfo network_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Returns true if either the mobile or the Wi-Fi network reports connected. A type with no
        // NetworkInfo counts as not connected.
        if ((network_mobile != null && network_mobile.isConnected())
                || (network_wifi != null && network_wifi.isConnected())) {
            return true;
        } else {
            return false;
        }
    }

}
