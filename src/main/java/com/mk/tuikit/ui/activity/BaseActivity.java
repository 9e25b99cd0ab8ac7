/*
 * Base activity for the chat screens. On create, it tints the status and navigation bars and
 * registers the shared static forced-offline listener with TUIKit. On each start, it asks the auth
 * service whether the user is logged in, and if not it calls logout with the application instance.
 * Every lifecycle callback logs its own name through TUiLog before delegating to the superclass.
 */
package com.mk.tuikit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.FeatureFlags;
import com.mk.tuikit.R;
import com.mk.tuikit.utils.TUiLog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TUiLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Window bar colors can only be set from Lollipop (API 21) on, so older devices keep their
        // default system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent navigation flag has to be cleared, because while it is set the
            // navigation bar color below is not applied.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
            // Dark status bar and navigation bar icons on top of the current flags
            int flag = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
        // Each created activity registers the same static listener instance.
        TUIKit.addIMEventListener(mIMEventListener);
    }

    @Override
    protected void onStart() {
        TUiLog.i(TAG, "onStart");
        super.onStart();
        // This runs on every start, including a return from the background, so a session that
        // ended while the activity was stopped is caught once it becomes visible again.
        if (!FeatureFlags.instance.getAuthService().isLoggedIn()) {
            // The application instance is passed instead of this activity, which matches the
            // static listener that has no activity to hand over.
            logout(BaseApplication.getInstance());
        }
    }

    @Override
    protected void onResume() {
        TUiLog.i(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        TUiLog.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        TUiLog.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        TUiLog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TUiLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    public static void logout(Context context) {
        TUiLog.i(TAG, "logout");
    }

    /**
     * Static, so it holds no activity reference. On forced offline it shows a toast and logs out
     * using BaseApplication.getInstance().
     */
    private static IMEventListener mIMEventListener = new IMEventListener() {
        @Override
        public void onForceOffline() {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            BaseActivity.logout(BaseApplication.getInstance());
        }
    };

}
