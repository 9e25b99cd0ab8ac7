/*
 * Honor messaging service that only logs incoming data messages, with an error line for a null
 * message. It passes each new token to HonorPushService.handleToken, with this service as the
 * context.
 */
package com.mk.push.honorpush;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.mk.push.service.HonorPushService;
import com.mk.push.utils.CLog;

public class HonorCustomerPushService extends HonorMessageService {
    private static final String TAG = "honor-push";

    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        if (msg == null) {
            CLog.e(TAG, "Received an empty Honor Push data message");
            return;
        }
        CLog.i(TAG, "Honor Push data message received: type=" + msg.getType()
                + ", messageId=" + msg.getMsgId());
    }

    @Override
    public void onNewToken(String token) {
        HonorPushService.handleToken(this, token);
    }
}
