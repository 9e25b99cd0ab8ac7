/*
 * Walks through editing a seller's card, from the personal page through save, then checks what the
 * server stored and what the page reloads. The test signs in as the second seller, waits for the
 * name, and builds PersonalEditActivity from the intent the card button started. It edits the
 * nickname, a tag and the signature through the text dialog, the region through the three-column
 * picker, and the studio address, background, head photo and WeChat QR through sub-pages. Results
 * from those sub-pages are fed back with receiveResult. After save, the stored card for contact
 * 10002 is read from the server's state, and the personal page's fragment is resumed to show it.
 */
package com.mk.module.dashboard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mk.live.LiveTestSupport;
import com.mk.live.LiveTestSupport.Host;
import com.mk.module.dashboard.CardTestSupport;
import com.mk.module.dashboard.R;
import com.mk.module.dashboard.ui.widget.FlowLayout;
import com.teltator.photoselector.core.PSManager;
import com.teltator.photoselector.entity.PSPhotoEntity;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Editing the card from the personal page: photo, background, address, studio, tags, signature, nickname, WeChat QR; save. */
@RunWith(RobolectricTestRunner.class)
public class PersonalEditActivityTest {

    @Test
    public void editedCardIsSavedAndShownOnThePersonalPage() throws Exception {
        CardTestSupport.signIn("100000000002", "beauty2024");
        Host host = CardTestSupport.open("mk:///Native?module=persion");
        // The name appears only once the stored profile has loaded on the page.
        LiveTestSupport.waitFor(() -> "李娜".equals(((TextView) host.findViewById(R.id.tv_name)).getText().toString()));
        host.findViewById(R.id.tv_business_card).performClick();
        // Robolectric records the started intent without launching it, so the edit page is built
        // from that intent.
        PersonalEditActivity edit = Robolectric.buildActivity(PersonalEditActivity.class, nextStarted()).setup().get();
        FlowLayout tags = edit.findViewById(R.id.tag_content);
        LiveTestSupport.waitFor(() -> "李娜".contentEquals(((TextView) edit.findViewById(R.id.tv_nick)).getText()));
        assertEquals("李娜", ((TextView) edit.findViewById(R.id.tv_nick)).getText().toString());

        edit.findViewById(R.id.nick_content).performClick();
        // Each click above opens the text dialog that type then fills in and confirms.
        type(R.id.txt_content, "娜娜");
        edit.findViewById(R.id.btn_new_tag).performClick();
        type(R.id.txt_content, "宝妈");
        // The new tag is the only child of the tag layout.
        assertEquals(1, tags.getChildCount());
        edit.findViewById(R.id.sign_content).performClick();
        type(R.id.txt_content, "用心服务每一位顾客");

        // the region picker: 北京市 / 北京市 / 海淀区 (the fourth district, after the placeholder)
        edit.findViewById(R.id.tv_address_detail).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, 0, 0, 6);
        assertEquals("北京市 海淀区", ((TextView) edit.findViewById(R.id.tv_address_detail)).getText().toString());

        // the studio address page: region and detail
        edit.findViewById(R.id.tv_address).performClick();
        // The request intent is kept because receiveResult uses it to match the original request.
        Intent studioRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        StudioAddressActivity studio = Robolectric.buildActivity(StudioAddressActivity.class, studioRequest).setup().get();
        studio.findViewById(R.id.tv_select).performClick();
        // Positions 19, 0, 3 yield 广东省广州市天河区, per the address asserted below.
        pick(ShadowDialog.getLatestDialog(), 19, 0, 3);
        ((EditText) studio.findViewById(R.id.ed_address_info)).setText("天河路1号");
        // The studio page's tv_share confirms and sets the result; the region and the detail are
        // joined with no separator.
        studio.findViewById(R.id.tv_share).performClick();
        shadowOf(edit).receiveResult(studioRequest, shadowOf(studio).getResultCode(), shadowOf(studio).getResultIntent());
        assertEquals("广东省广州市天河区天河路1号", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());

        // the background picker: the third image
        edit.findViewById(R.id.bg_content).performClick();
        Intent backgroundRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        HeadBgSelectActivity backgrounds = Robolectric.buildActivity(HeadBgSelectActivity.class, backgroundRequest).setup().get();
        GridView grid = backgrounds.findViewById(R.id.bg_content);
        // The adapter builds the third cell (index 2), and clicking it chooses the background that
        // is saved as template "3", one more than the index.
        grid.getAdapter().getView(2, null, grid).performClick();
        shadowOf(edit).receiveResult(backgroundRequest, shadowOf(backgrounds).getResultCode(), shadowOf(backgrounds).getResultIntent());

        // a head photo from the picker is uploaded
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        PSPhotoEntity entity = new PSPhotoEntity();
        entity.setPath(photo.getPath());
        edit.findViewById(R.id.head_content).performClick();
        Intent photoRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The photo picker's selection lives in PSManager, so it is cleared and given this entity
        // before an empty OK result is delivered.
        PSManager.getInstance().clear();
        PSManager.getInstance().addPhotos(entity);
        shadowOf(edit).receiveResult(photoRequest, Activity.RESULT_OK, new Intent());
        String oldHead = "https://img.torderio.example/avatars/10002.png";
        // The upload is done once the view model's head URL differs from the seller's earlier
        // avatar.
        LiveTestSupport.waitFor(() -> !oldHead.equals(edit.getMViewModel().getCardInfo().getEcardBaseInfo().headImageUrl));

        // the WeChat QR code: the guide's button picks an image, which is uploaded
        edit.findViewById(R.id.ln_wx_code).performClick();
        // ln_wx_code opens a guide whose btn starts the image pick whose result is delivered
        // below.
        edit.findViewById(R.id.btn).performClick();
        Intent qrRequest = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(qrRequest, Activity.RESULT_OK, new Intent());
        LiveTestSupport.waitFor(() -> edit.getMViewModel().getCardInfo().getEcardBaseInfo().wxQRCodeUrl.startsWith("http"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.edit_view).getVisibility());

        edit.findViewById(R.id.btn_save).performClick();
        // Saving finishes the activity once the server has answered, so the test polls
        // isFinishing.
        LiveTestSupport.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        JsonObject card = card();
        assertEquals("娜娜", card.get("nickName").getAsString());
        assertEquals("3", card.get("backGroundTemplateId").getAsString());
        assertEquals("海淀区", card.get("residentCounty").getAsString());
        assertTrue(card.get("headImageUrl").getAsString().startsWith("http"));
        assertTrue(card.get("wxQRCodeUrl").getAsString().startsWith("http"));
        assertEquals("用心服务每一位顾客", card.get("signature").getAsString());

        // back on the card page, it loads the saved card again
        host.getSupportFragmentManager().getFragments().get(0).onResume();
        LiveTestSupport.waitFor(() -> ((FlowLayout) host.findViewById(R.id.tag_content)).getChildCount() == 1);
        // The personal page joins province and district with no space, unlike the edit page's "北京市
        // 海淀区".
        assertEquals("所在地：北京市海淀区", ((TextView) host.findViewById(R.id.tv_personal_address)).getText().toString());
        assertEquals("用心服务每一位顾客", ((TextView) host.findViewById(R.id.tv_personal_signature)).getText().toString());
        assertEquals("广东省广州市天河区天河路1号", ((TextView) host.findViewById(R.id.tv_address)).getText().toString());
    }

    /**
     * Started intents are recorded on the shadow application, so the next one is taken from there.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fills a field in the latest dialog and confirms it with btn_ok.
     */
    private static void type(int id, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(id)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    /** Turns the picker's columns to the given positions, as a user would one after the other, and submits. */
    private static void pick(Dialog picker, int... positions) {
        List<NumberPicker> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), columns);
        // Only the first three columns are set, so positions must hold at least three values.
        for (int i = 0; i < 3; i++) {
            NumberPicker column = columns.get(i);
            column.setValue(positions[i]);
            // setValue does not notify the listener, so the listener is read by reflection and
            // called with old value 0, so each column's change takes effect before the next column
            // is set.
            NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(column, "mOnValueChangeListener");
            if (listener != null) listener.onValueChange(column, 0, positions[i]);
        }
        // The button bar is the first child of the first column's grandparent.
        ViewGroup bar = (ViewGroup) ((ViewGroup) columns.get(0).getParent().getParent()).getChildAt(0);
        bar.getChildAt(1).performClick(); // cancel, submit
    }

    /**
     * Collects NumberPickers depth-first in child order, which fixes which column each position
     * applies to.
     */
    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @SuppressWarnings("unchecked")
    private static JsonObject card() {
        // The server's state keeps cards under "card.ecards", keyed by contact id; 10002 is the
        // seller signed in above.
        return ((Map<Integer, JsonObject>) StubServer.start().state.get("card.ecards")).get(10002);
    }
}
