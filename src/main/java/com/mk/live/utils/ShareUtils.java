/*
 * Both entry points first take the LiveBean from the map and do nothing when it is missing or of
 * another type. shareWx builds a share request for the WeChat SDK. The message carries the show's
 * title and either its billboard image path or its share link, and goes to moments or to a chat.
 * copyToClipBoard puts the share link on the clipboard and confirms with a toast.
 */
package com.mk.live.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hp.torderio.AppConfig;
import com.hp.torderio.model.live.LiveBean;
import com.mk.live.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Sharing a live show from the share popup: to a WeChat chat ("session") or moments ("timeline")
 * as its poster (type 10) or its link (type 11), or its link to the clipboard. The share info map
 * holds the LiveBean under "params".
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    private static LiveBean live(Map shareInfo) {
        // instanceof is false for null, so a missing key also yields null.
        return shareInfo != null && shareInfo.get("params") instanceof LiveBean ? (LiveBean) shareInfo.get("params") : null;
    }

    public static void shareWx(Context context, String scene, byte type, Map shareInfo) {
        LiveBean live = live(shareInfo);
        if (live == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.INSTANCE.getTxWeixinAppId(), true);
        // Checked before any message is built, so without the app installed only a toast appears.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(context, context.getString(R.string.wechat_not_installed));
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.title = live.getTitle();
        // Any type other than 10 takes the link branch, not just 11.
        if (type == (byte) 10) {
            WXImageObject image = new WXImageObject();
            image.imagePath = live.getBillboard_image_url();
            message.mediaObject = image;
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = live.getShare_url();
            message.mediaObject = page;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adding the current milliseconds makes the transaction string differ between requests
        // made at different times.
        req.transaction = "live" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than "timeline", null included, goes to a single chat.
        req.scene = "timeline".equals(scene) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void copyToClipBoard(Context context, Map shareInfo) {
        LiveBean live = live(shareInfo);
        if (live == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share_url", live.getShare_url()));
        ToastUtils.showToast(context, context.getString(R.string.action_copy_success));
    }
}
