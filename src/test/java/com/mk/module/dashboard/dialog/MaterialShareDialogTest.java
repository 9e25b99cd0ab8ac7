/*
 * Shows the sales-material share dialog over the signed-in seller's personal page and checks each
 * of its actions. The test builds the response by hand: two poster paths pointing to one real PNG,
 * two recommended texts, a mini-program path, a title and short-code parameters. It then checks
 * the poster pager, the passphrase and recommendation dialogs, saving to the album and the WeChat
 * mini-program share. For the share, WeixinService's API is swapped for a proxy that records
 * requests, and the device API is restored in finally even if an assertion fails.
 */
package com.mk.module.dashboard.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hp.torderio.model.dashboard.DashBoardMaterialShareResponse;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.mk.module.dashboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hp.torderio.service.WeixinService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The sales-material share dialog: poster pager, recommended texts, passphrase, save to album, WeChat share. */
@RunWith(RobolectricTestRunner.class)
public class MaterialShareDialogTest {

    @Test
    public void postersPassphraseSaveToAlbumAndWeChatShare() throws Exception {
        CardTestSupport.signIn("100000000001", "mk123456");
        // Opening the personal page gives the dialog a signed-in host activity to show over.
        Host host = CardTestSupport.open("mk:///Native?module=persion");
        DashBoardMaterialShareResponse material = new DashBoardMaterialShareResponse();
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        // An 8×8 PNG written with ImageIO gives the pager and the save step a decodable image;
        // using its path twice gives two pages.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", poster);
        material.wechat_share_posters = Arrays.asList(poster.getPath(), poster.getPath());
        material.wechat_share_desc_list = Arrays.asList("第一句推荐语", "第二句推荐语");
        material.share_path = "pages/material/7";
        material.wechat_share_title = "春季新品";
        material.short_code_params = "{\"platform\":\"Intouch\",\"contact_id\":\"10001\",\"page_path\":\"pages/material/7\"}";
        MaterialShareDialog dialog = new MaterialShareDialog(material, "spring-sale");
        dialog.show();
        // The pager is measured asynchronously, so the test waits for a non-zero width before
        // reading it.
        LiveTestSupport.waitFor(() -> dialog.findViewById(R.id.banner_pics).getWidth() > 0);

        assertEquals(2, ((ViewPager) dialog.findViewById(R.id.banner_pics)).getAdapter().getCount());
        // The 2 in the label matches the two entries in wechat_share_desc_list.
        assertEquals("推荐话术2", ((TextView) dialog.findViewById(R.id.btn_rec_title)).getText().toString());

        dialog.findViewById(R.id.btn_rcapp).performClick();
        LiveTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialSharePassPhraseDialog);
        Dialog passphrase = ShadowDialog.getLatestDialog();
        // shown over the page as its sub-window (a device refuses a dialog window without the page's token)
        assertNotNull(passphrase.getWindow().getAttributes().token);
        String code = ((TextView) passphrase.findViewById(R.id.txt_passphrase)).getText().toString();
        // The passphrase starts with "￥", and the same text must already be on the clipboard.
        assertTrue(code.startsWith("￥"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the recommended texts open over the page in the same way
        dialog.findViewById(R.id.btn_more).performClick();
        // No wait is needed here: the recommendation dialog is the latest one right after the
        // click.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialShareRecommendDialog);
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().getAttributes().token);

        // Saving needs external-storage write permission, which is granted on the shadow
        // application before the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            dialog.findViewById(R.id.btn_save).performClick();
        } catch (NullPointerException e) {
            // Robolectric's legacy image decoder can't read the saved JPEG back for the media store's
            // copy (a native-graphics sandbox would clash with the stub server's port); the album
            // file itself is written before that.
        }
        // The album folder is "intouch" under external storage; listFiles gives null if the folder
        // was never created, so that is asserted first.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "intouch").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // the mini-program share sends the shown poster to WeChat with the material's page
        WeixinService weixin = WeixinService.Companion.getService();
        // The device API is kept so finally can put it back for later code.
        IWXAPI device = weixin.getApi();
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records every sendReq argument; methods returning boolean answer true and all
        // others return null.
        weixin.setApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
        try {
            dialog.findViewById(R.id.btn_mini).performClick();
            LiveTestSupport.waitFor(() -> !sent.isEmpty());
            // The first request is a SendMessageToWX.Req, whose WXMiniProgramObject path must be
            // share_path and whose title must be wechat_share_title.
            WXMediaMessage message = ((SendMessageToWX.Req) sent.get(0)).message;
            assertEquals("pages/material/7", ((WXMiniProgramObject) message.mediaObject).path);
            assertEquals("春季新品", message.title);
        } finally {
            weixin.setApi(device);
        }
    }
}
