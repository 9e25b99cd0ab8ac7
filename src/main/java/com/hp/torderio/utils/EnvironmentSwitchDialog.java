/*
 * Shows a single-choice dialog of runtime environments that cannot be cancelled, and applies the
 * choice on confirm. Rows follow EnvironmentEnum.values(), and the checked row is the last saved
 * environment's environmentIndex(), used as a position in that list. Picking a row only records
 * it. Confirm sets the static changed flag, shows the build number, posts a wipe of notifications,
 * tokens, stored profiles and configuration cache when the stored environment code differs, and
 * then saves and applies the new code.
 */
package com.hp.torderio.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.NotificationUtils;
import com.hp.torderio.AppConfig;
import com.hp.torderio.config.EnvironmentConfig;
import com.hp.torderio.config.EnvironmentEnum;
import com.hp.torderio.config.MKCConfigurationManager;
import com.hp.torderio.config.MKCSettings;
import com.hp.torderio.db.AppDatabase;

import res.StringRes;

public class EnvironmentSwitchDialog {
    /**
     * Static, so whether the last confirm picked an environment other than the one in MKCSettings
     * can be read after the dialog closes.
     */
    public static boolean environmentChanged = false;
    private String environmentKey = "select_environment";
    private EnvironmentEnum selectedEnvironment;
    private AlertDialog.Builder dialogBuilder;

    public AlertDialog show2(Context context) {
        EnvironmentEnum[] environments = EnvironmentEnum.values();
        String[] environmentNames = new String[environments.length];
        for (int i = 0; i < environments.length; i++) {
            environmentNames[i] = environments[i].environmentName();
        }

        dialogBuilder = new AlertDialog.Builder(context);
        // Seeds the selection, so confirming without touching the list keeps the last environment.
        selectedEnvironment = MKCSettings.INSTANCE.getLastEnvironment();
        dialogBuilder
                .setTitle("请选择运行环境--")
                .setSingleChoiceItems(environmentNames, selectedEnvironment.environmentIndex(), (dialog, which) -> onEnvironmentSelected(environments, dialog, which))
                .setPositiveButton(StringRes.confirm, (dialog, which) -> onEnvironmentConfirmed(context, dialog, which));

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private void onEnvironmentSelected(EnvironmentEnum[] environments, DialogInterface dialog, int which) {
        selectedEnvironment = environments[which];
    }

    private void onEnvironmentConfirmed(Context context, DialogInterface dialog, int which) {

        // 检查环境是否改变
        if (selectedEnvironment.environmentIndex() != MKCSettings.INSTANCE.getLastEnvironment().environmentIndex()) {
            environmentChanged = true;
        } else {
            environmentChanged = false;
        }

        // Index 4 also turns on the test-upgrade setting. This method does not turn it off for
        // other indices.
        if (selectedEnvironment.environmentIndex() == 4) {
            MKCSettings.INSTANCE.setTestUpgrade(true);
        }

        // 显示构建号
        Toast.makeText(context, MKCSettings.INSTANCE.getBuildNumber(), Toast.LENGTH_LONG).show();

        // 检查环境标识是否相同，如果不同，清除所有数据
        String lastEnvironmentCode = SharedPrefsUtils.getString2(environmentKey);
        // This check uses the code kept in shared preferences, while environmentChanged above uses
        // MKCSettings' last environment index.
        if (!lastEnvironmentCode.equals(selectedEnvironment.environmentCode())) {
            // The wipe is posted to the main looper, so it runs after this click handler,
            // including the saves below, has finished.
            scheduleCacheClear();
        }
        // 更新环境设置
        SharedPrefsUtils.putString(environmentKey, selectedEnvironment.environmentCode());
        MKCSettings.INSTANCE.setRawEnvironmentCode(selectedEnvironment.environmentCode());
        EnvironmentConfig.Config.configEnv();
    }

    private void scheduleCacheClear() {
        new Handler(Looper.getMainLooper()).post(() -> clearAllData());
    }

    private static void clearAllData() {
        NotificationUtils.cancelAll();
        AppConfig.tokenManager.clear();
        AppDatabase.Companion.getInstance().profileDao().clearAll();
        AppUtils2.init();
        MKCConfigurationManager.INSTANCE.clearCache();
    }
}
