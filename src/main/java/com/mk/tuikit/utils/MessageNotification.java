/*
 * notify turns one incoming message into a system notification. It creates the "im" channel on
 * Android 8 and later, picks the sender's display name and uses the first converted message's
 * extra as the text. A tap opens DashboardActivity. The sender id's hash serves as both the
 * PendingIntent request code and the notification id, so a newer message from the same sender
 * replaces the earlier notification and its tap extras. updateBadge hands the count to
 * HwPushService's badge setter.
 */
package com.mk.tuikit.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.hp.torderio.BaseApplication;
import com.mk.tuikit.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * Chat messages that arrive while the app is in the background: a system notification whose tap
 * opens the chat with the sender through the dashboard (with "uriString", as push taps do), and
 * the unread count on the launcher badge.
 */
public class MessageNotification {
    private static final String CHANNEL = "im";
    private static final MessageNotification INSTANCE = new MessageNotification();

    public static MessageNotification getInstance() {
        return INSTANCE;
    }

    public void notify(V2TIMMessage msg) {
        Context context = BaseApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message. Creating a channel whose id already exists keeps that
            // single channel rather than adding another.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.chat_message_title), NotificationManager.IMPORTANCE_HIGH));
        }
        // Name order is friend remark, then nickname, then the raw sender id. For example, an
        // empty remark and the nickname "Kai" show "Kai".
        String sender = !TextUtils.isEmpty(msg.getFriendRemark()) ? msg.getFriendRemark()
                : !TextUtils.isEmpty(msg.getNickName()) ? msg.getNickName() : msg.getSender();
        List<MessageInfo> infos = MessageInfoUtil.TIMMessage2MessageInfo(msg);
        // When conversion yields no message info, the notification text is empty.
        String text = infos.isEmpty() ? "" : String.valueOf(infos.get(0).getExtra());
        // the dashboard opens "uriString" when it starts, and on "com.dashboard.notification" while it runs
        Intent intent = new Intent().setClassName(context, "com.hp.torderio.ui.activity.DashboardActivity");
        intent.setAction("com.dashboard.notification");
        // The sender id is encoded, so characters such as & or = cannot break the route's query.
        intent.putExtra("uriString", "mk:///Native?module=tencent_chat&user_id=" + Uri.encode(msg.getSender()));
        PendingIntent tap = PendingIntent.getActivity(context, msg.getSender().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(sender).setContentText(text)
                .setAutoCancel(true).setContentIntent(tap);
        manager.notify(msg.getSender().hashCode(), builder.build());
    }

    public static void updateBadge(Activity activity, int count) {
        // Without an activity, the application context is passed instead.
        Context context = activity != null ? activity : BaseApplication.getInstance();
        com.mk.push.service.HwPushService.setHWBadgeNumber(context, count);
    }
}
