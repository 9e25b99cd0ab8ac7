/*
 * Checks a chat message before it is sent and shows a toast for the first check that fails. The
 * checks run in order: the message is not empty, at least 2000 ms have passed since the previous
 * timed attempt, and its weighted length is at most 100.
 */
package com.mk.live;

import android.content.Context;

import com.hp.torderio.utils.StringUtils2;
import com.mk.live.utils.ToastUtils;

import java.util.Date;

public class InputUtils {

    /**
     * Time in epoch milliseconds of the last attempt that reached the interval check; 0 means none
     * yet. It is static, so all callers share the limit.
     */
    private static long prelongTim;

    /**
     * 消息输入是否合法
     */
    public static boolean isMessageInputLegal(Context context, String message) {
        boolean legal;
        // 是否为空
        if (!StringUtils2.isNotEmpty(message)) {
            legal = false;
            ToastUtils.showBaseToast(context, 2000, context.getString(R.string
                    .message_not_empty));

        }
        // 时间间隔是否合理
        else if (!isTimeLegal()) {
            legal = false;
            ToastUtils.showBaseToast(context, 2000, context.getString(R.string
                    .message_input_quick));
        }
        //消息输入内容验证是否合法
        else if (!validateInput(context,message)) {
            legal = false;
            ToastUtils.showBaseToast(context, 2000, context.getString(R.string
                    .message_chinese_number));
        } else {
            legal = true;
        }
        return legal;
    }

    private static boolean isTimeLegal() {
        if (prelongTim == 0) {
            prelongTim = new Date().getTime();
            return true;
        }
        long now = new Date().getTime();
        long time = now - prelongTim;
        // The time is stored before the result is known. A rejected attempt therefore also
        // restarts the 2000 ms window, and an accepted one still counts even if validateInput then
        // fails.
        prelongTim = now;
        return time >= 2000;
    }

    /**
     * 验证聊天内容合法性-按汉字计数，汉字两位数字一位
     */
    public static boolean validateInput(Context context,String inputStr) {
        int count = 0;
        for (int i = 0; i < inputStr.length(); i++) {
            // Example: 50 ideographs, or 40 ideographs plus 20 digits, reach exactly 100 and pass.
            if (Character.toString(inputStr.charAt(i)).toString().matches("[\u4e00-\u9fa5]+")) {
                count += 2;
            }else {
                count += 1;
            }
        }
        return count <= 100;
    }

}
