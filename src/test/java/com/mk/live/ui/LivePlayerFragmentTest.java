/*
 * Exercises the live show page against a stub server on the page host from LiveTestSupport. It
 * covers show states, playback and quality, the introduction's guests and product tags, and the
 * chat room: history, send limits, deletion, pinning, reporting and lucky draws. It also covers
 * the calendar reminder for an upcoming show and the answers for a removed or private show. Tests
 * open a show with open (signed out) or openChatRoom (signed in, waiting for history and the
 * room's socket), then tap views and wait with LiveTestSupport.waitFor. Web pages are caught by
 * replacing the dispatcher's WEBVIEW handler, and what the server recorded is read from the state
 * map reached through StubServer.start().
 */
package com.mk.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.mk.live.LiveTestSupport;
import com.mk.live.MessageAdapter;
import com.mk.live.LiveTestSupport.Host;
import com.mk.live.R;
import com.google.gson.JsonObject;
import com.torderio.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import org.java_websocket.server.WebSocketServer;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerFragmentTest {

    /**
     * Closes the host and destroys the chat services after each test, so late socket messages and
     * running services cannot reach the next test.
     */
    @org.junit.After
    public void closePage() {
        LiveTestSupport.closePage();
    }

    /**
     * Opens the show signed out; tests that need the chat room use openChatRoom instead.
     */
    private static Host open(String videoId) {
        return LiveTestSupport.openLivePage(videoId);
    }

    @Test
    public void liveShowOpensWithItsTitleAndTabs() {
        Host host = open("1201");
        // The title view exists only once the show's details have loaded, so the wait comes before
        // the assert.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.pl_p_controller_title) != null);
        assertEquals("新品发布会直播", ((TextView) host.findViewById(R.id.pl_p_controller_title)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tab_navigation).getVisibility());
    }

    /**
     * Opens the show on a new host and waits until the state label has text. Each of the three
     * calls opens its own host, and the last one, show 1201, stays the current activity.
     */
    private static String state(String videoId) {
        Host host = open(videoId);
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.pl_count_state_live_portrait) != null
                && ((TextView) host.findViewById(R.id.pl_count_state_live_portrait)).length() > 0);
        return ((TextView) host.findViewById(R.id.pl_count_state_live_portrait)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void liveStatesPlayQualitySwitchAndHeartbeat() {
        assertEquals("预告", state("1202"));
        assertEquals("休息中", state("1205"));
        assertEquals("直播中", state("1201"));

        // The current activity is the host the last state call opened, show 1201, which is live.
        Host host = (Host) BaseApplication.getInstance().getCurrentActivity();
        host.findViewById(R.id.pl_controller_start).performClick();
        // Playing starts the playback service (its notification) with the show's title.
        Intent playback = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("新品发布会直播", playback.getStringExtra("extra_live_title"));
        // The stream plays, and the watch heartbeat of show 1201 is posted.
        List<JsonObject> tracks = (List<JsonObject>) StubServer.start().state.get("track.logs");
        LiveTestSupport.waitFor(() -> heartbeat(tracks) != null);
        // The first heartbeat reports a watch time of 0.
        assertEquals(0, heartbeat(tracks).get("attributes.time").getAsInt());

        // The show has an SD stream: the quality entry switches to it.
        TextView quality = host.findViewById(R.id.pl_controller_quality);
        // Waits until the quality entry shows before tapping it, so the picker offers the show's
        // streams.
        LiveTestSupport.waitFor(() -> quality.getVisibility() == View.VISIBLE);
        quality.performClick();
        // The latest dialog is the quality picker; choosing SD must change the entry's text and
        // raise the toast.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_quality_sd).performClick();
        LiveTestSupport.waitFor(() -> "标清".contentEquals(quality.getText()));
        assertEquals("已切换到标清", ShadowToast.getTextOfLatestToast());
    }

    private static JsonObject heartbeat(List<JsonObject> tracks) {
        // Scans the list under its own lock, so entries appended under that lock cannot interleave
        // with the loop.
        synchronized (tracks) {
            for (JsonObject t : tracks) {
                // Matches the event name as the code spells it and show 1201. The has check skips
                // logs without EventName, while ShowId is read without a check.
                if (t.has("EventName") && "LiveHearbeatStatistics".equals(t.get("EventName").getAsString())
                        && "1201".equals(t.get("ShowId").getAsString())) return t;
            }
        }
        // Returns null until the heartbeat is logged, which keeps the caller's waitFor polling.
        return null;
    }

    @Test
    public void introductionShowsGuestsToFollowAndProductTags() {
        // A one-element array lets the handler lambda store the url, because a lambda can only
        // capture effectively final locals.
        String[] web = new String[1];
        Host host = open("1201");
        // Replaces web page navigation with a handler that records the url parameter, so each
        // later wait can read which page was opened.
        MKCPageDispatchManager.INSTANCE.setHandler(MKCPageDispatchManager.JumpPageType.WEBVIEW, (url, param, map) -> {
            web[0] = param.get("url");
            return true;
        });
        // Waits for the guest list and its adapter, which are set once the introduction has
        // loaded.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.guest_list) != null
                && ((RecyclerView) host.findViewById(R.id.guest_list)).getAdapter() != null);
        assertEquals("直播简介：新品发布会直播", ((TextView) host.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("共2位", ((TextView) host.findViewById(R.id.tv_count)).getText().toString());
        RecyclerView guests = host.findViewById(R.id.guest_list);
        // Lays out the list at 1000×1000 so rows are bound; row 1 is the second guest.
        guests.measure(1000, 1000);
        guests.layout(0, 0, 1000, 1000);
        View add = guests.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The follow button hides only after the follow status is read again, so the wait covers
        // that round trip.
        LiveTestSupport.waitFor(() -> add.getVisibility() == View.GONE);
        // The follow status read again after the follow hides the button.
        assertEquals(View.GONE, add.getVisibility());
        // In the list of all guests (共2位) the followed guest says so, and a tap unfollows.
        host.findViewById(R.id.tv_count).performClick();
        // Tapping the guest count opens a dialog with every guest; its list is taken from the
        // latest dialog.
        RecyclerView all = ShadowDialog.getLatestDialog().findViewById(R.id.guest_list);
        assertEquals("已关注", guestButton(all));
        // Tapping the followed guest's button unfollows, so the wait expects the plain follow
        // label again.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.con_add).performClick();
        LiveTestSupport.waitFor(() -> "关注".equals(guestButton(all)));
        assertEquals("关注", guestButton(all));
        // A guest's name opens that guest's home page.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        // The expected page carries the second guest's contact id, g2.
        LiveTestSupport.waitFor(() -> web[0] != null);
        assertEquals("http://127.0.0.1:18080/college/user_home_page?contact_id=g2", web[0]);
        // Resets the captured url so the next wait sees only the product tag's page.
        web[0] = null;

        // A product tag opens its product page.
        ViewGroup tags = host.findViewById(R.id.tag_category_view);
        tags.getChildAt(0).findViewById(R.id.tv_grade).performClick();
        LiveTestSupport.waitFor(() -> web[0] != null);
        // Passes the url as the assert message, so a failure shows the page actually opened.
        assertTrue(web[0], web[0].endsWith("p100"));
    }

    /**
     * Lays out again on each call so row 1 is rebound with the latest follow state; waitFor calls
     * this repeatedly.
     */
    private static String guestButton(RecyclerView guests) {
        guests.measure(1000, 1000);
        guests.layout(0, 0, 1000, 1000);
        return ((TextView) guests.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add)).getText().toString();
    }

    @Test
    public void aViewerReportsAnothersMessageOnItsReportPage() {
        // Same capture as above, here for the report page.
        String[] web = new String[1];
        Host host = openChatRoom("1201");
        MKCPageDispatchManager.INSTANCE.setHandler(MKCPageDispatchManager.JumpPageType.WEBVIEW, (url, param, map) -> {
            web[0] = param.get("url");
            return true;
        });
        RecyclerView list = host.findViewById(R.id.message_list);
        list.measure(1000, 1000);
        // Lays out the message list so the row at position 1 is bound before the long press.
        list.layout(0, 0, 1000, 1000);
        // (the second message: LiveChatManagerTest checks the report status of the first)
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_comment).performLongClick();
        // The long press opens a menu dialog; its report entry opens the report page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        LiveTestSupport.waitFor(() -> web[0] != null);
        // The report page must carry the id of the message at position 1, read from the adapter's
        // data.
        String id = ((com.mk.live.MessageAdapter) list.getAdapter()).getMessages().get(1).getId();
        assertEquals("http://127.0.0.1:18080/base/report_h5_url?message_id=" + id, web[0]);
    }

    /** Signs in, opens the show and waits for its chat history and for the room's socket (which carries pins and draws). */
    private static Host openChatRoom(String videoId) {
        // Signs in first, because the chat room needs a session.
        Host host = LiveTestSupport.openLivePage(videoId, true);
        // Waits for at least the 3 seeded history messages.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.message_list) != null
                && ((RecyclerView) host.findViewById(R.id.message_list)).getAdapter().getItemCount() >= 3);
        // Waits until the page has connected to the stub server's room socket, so that later
        // broadcasts reach it.
        WebSocketServer socket = (WebSocketServer) StubServer.start().state.get("live.chatSocket");
        LiveTestSupport.waitFor(() -> !socket.getConnections().isEmpty());
        return host;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void luckyDrawWinnerFillsTheFormAndTheServerKeepsIt() {
        Host host = openChatRoom("1201");
        // The organiser draws this viewer: the room's socket carries the win (type 2).
        WebSocketServer socket = (WebSocketServer) StubServer.start().state.get("live.chatSocket");
        // A type 2 message for room 1201 names draw 31 and requires a name and phone number, which
        // the form's fields supply.
        socket.broadcast("{\"id\":\"draw-31\",\"type\":2,\"room_id\":\"1201\",\"timestamp\":" + System.currentTimeMillis()
                + ",\"body\":{\"lucky_draw_id\":31,\"lucky_draw_name\":\"精美礼品\",\"required_contact_information\":[\"user_name\",\"phone_number\"]}}");
        // Waits for both the prize icon and the form dialog with its name field.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.img_prize).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ed_name) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("精美礼品", ((TextView) form.findViewById(R.id.tv_info)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.ed_tel)).setText("13800000000");
        // Submitting opens a confirmation dialog, which becomes the latest dialog; its confirm
        // button sends the form.
        form.findViewById(R.id.btn_prize_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // live.winners is the stub server's list of submitted forms.
        List<JsonObject> winners = (List<JsonObject>) StubServer.start().state.get("live.winners");
        // The prize icon hides after a successful submit, so waiting on it ensures the winner has
        // been stored before the list is read.
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.img_prize).getVisibility() == View.GONE);
        // Reads the last entry, since other tests may have added winners before.
        JsonObject winner = winners.get(winners.size() - 1);
        assertEquals("13800000000", winner.get("phone_number").getAsString());
        assertEquals("提交成功，请留意奖品寄送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatRoomHistorySendLimitsAndOthersMessages() throws Exception {
        Host host = openChatRoom("1201");
        RecyclerView list = host.findViewById(R.id.message_list);
        // Idles one second so the history finishes loading before it is counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The room's history (3 seeded messages, and any that other tests posted).
        int history = list.getAdapter().getItemCount();

        // Switches to the chat tab and taps the message field, which shows the input bar checked
        // below.
        host.findViewById(R.id.tab_chat_room).performClick();
        host.findViewById(R.id.msg_edt).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.edt_input_up).getVisibility());
        ((EditText) host.findViewById(R.id.edt_input)).setText("主持人好");
        // Sends the text; on success the list grows by one.
        host.findViewById(R.id.btn_complete).performClick();
        LiveTestSupport.waitFor(() -> list.getAdapter().getItemCount() == history + 1);
        assertEquals(history + 1, list.getAdapter().getItemCount());
        // A second message within 2 s is refused.
        ((EditText) host.findViewById(R.id.edt_input)).setText("再说一句");
        // A second send within 2 s of the first is refused, so after a second's idle the count is
        // unchanged.
        host.findViewById(R.id.btn_complete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(history + 1, list.getAdapter().getItemCount());

        // Another viewer writes: the message shows in the room.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/base/live_api/v3/external/im/messages").openConnection();
        // Posts as another viewer to the stub server's message endpoint for room 1201, which
        // delivers it to the room.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"room_id\":\"1201\",\"body\":{\"message\":\"欢迎\",\"user_name\":\"王芳\",\"direct_seller_id\":\"21\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // A 200 answer means the stub server accepted the message.
        assertEquals(200, c.getResponseCode());
        // The list must grow by exactly one: the other viewer's message is added, while the echo
        // of this user's earlier message is not added twice.
        LiveTestSupport.waitFor(() -> list.getAdapter().getItemCount() == history + 2);
        // The server's echo of this user's own message, which came before, is not shown again.
        assertEquals(history + 2, list.getAdapter().getItemCount());

        // A long press on the own message deletes it: no copy of it stays.
        longPress(list, history);
        // The long-press menu's delete entry asks for confirmation; the right button of that
        // dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(k0.ViewIds.tv_button_double_right).performClick();
        // Removing the own message at position history shifts the other viewer's message into that
        // slot.
        LiveTestSupport.waitFor(() -> list.getAdapter().getItemCount() == history + 1);
        assertEquals(history + 1, list.getAdapter().getItemCount());
        assertEquals("欢迎", message(list, history));

        // A new own message after that delete has an id no other message has: deleting it leaves the other viewer's.
        Thread.sleep(2000);
        ((EditText) host.findViewById(R.id.edt_input)).setText("再见");
        // The 2 s sleep before this send clears the interval between sends, so the message is
        // accepted.
        host.findViewById(R.id.btn_complete).performClick();
        LiveTestSupport.waitFor(() -> list.getAdapter().getItemCount() == history + 2);
        // The new own message sits after the other viewer's, at position history + 1.
        longPress(list, history + 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(k0.ViewIds.tv_button_double_right).performClick();
        LiveTestSupport.waitFor(() -> list.getAdapter().getItemCount() == history + 1);
        // The other viewer's message is still at position history, so deleting the new message
        // removed only that message.
        assertEquals("欢迎", message(list, history));
    }

    @Test
    public void liveManagerPinsAMessageAndItsBannerShows() {
        Host host = openChatRoom("1201");
        // Gives the signed-in profile the live_manager role, under which the long-press menu
        // offers pinning.
        BaseApplication.getInstance().getProfile2().setRoles(List.of("live_manager"));
        RecyclerView list = host.findViewById(R.id.message_list);
        // Keeps the first message's text to compare with the banner.
        String first = message(list, 0);
        longPress(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pin).performClick();
        ShadowDialog.getLatestDialog().findViewById(k0.ViewIds.tv_button_double_right).performClick();
        // The pinned banner stays hidden until the pin is confirmed; the wait then expects it
        // shown with that text.
        View banner = host.findViewById(R.id.include_pinned_message_vertical);
        LiveTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(first, ((TextView) banner.findViewById(R.id.tv_pinned_content_vertical)).getText().toString());
    }

    /** Android destroys the chat service once the closed show unbinds it: the service's command thread ends with it. */
    @Test
    public void closingTheShowStopsItsChatService() throws Exception {
        // Threads alive before opening the show, so that the service's new command thread can be
        // told apart by name.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        openChatRoom("1201");
        // findFirst().get() throws if no new thread with that name was started.
        Thread commands = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().equals("JWebSocketClientService")).findFirst().get();
        // closePage destroys the chat service, which must end its command thread.
        LiveTestSupport.closePage();
        // Waits at most 5 s for the thread to finish.
        commands.join(5000);
        assertFalse(commands.isAlive());
    }

    /**
     * Lays out once so the list can scroll, then again after scrolling so the target row is bound;
     * an unbound row gives a null holder and the press throws.
     */
    private static void longPress(RecyclerView list, int position) {
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.scrollToPosition(position);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lin_comment).performLongClick();
    }

    /**
     * Reads the message text from the adapter's data, not from the row's views.
     */
    private static String message(RecyclerView list, int position) {
        return ((MessageAdapter) list.getAdapter()).getMessages().get(position).getBody().getMessage();
    }

    /** The phone's calendar: one calendar, and the events and reminders written into it. */
    public static class Calendar extends ContentProvider {
        /**
         * Static, so every provider instance and test shares one list; the calendar test clears it
         * before use.
         */
        static final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the query and always answers one calendar with id 1, which is enough for the
         * page to find a calendar to write to.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            calendars.addRow(new Object[]{1L});
            return calendars;
        }
        /**
         * Records every insert, events and reminders alike, and returns the URI with the new count
         * as its id, so the first insert gets id 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void upcomingShowIsAddedToTheCalendarOnce() {
        // Clears inserts left by any earlier run, so index 0 below is this test's event.
        Calendar.events.clear();
        // Registers the provider under the calendar authority, so the page's content resolver
        // calls reach it.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        // Grants both calendar permissions up front, so the page can write without a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR");
        // Show 1202 is upcoming, which shows the calendar entry that the wait looks for.
        Host host = open("1202");
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.layout_calendar_container) != null
                && host.findViewById(R.id.layout_calendar_container).getVisibility() == View.VISIBLE);
        host.findViewById(R.id.tv_calendar).performClick();
        // Confirms in the dialog that the tap raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Idles so the insert and its toast run before the asserts.
        ShadowLooper.idleMainLooper();
        // The first insert is the event row, whose title is the show's name.
        assertEquals("营养讲堂第一期", Calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals("已添加至日历提醒", ShadowToast.getTextOfLatestToast());
        // Once added, the entry's label changes to the reminder wording.
        assertEquals("开播提醒", ((TextView) host.findViewById(R.id.tv_calendar)).getText().toString());
        // A second tap only says it is already there.
        host.findViewById(R.id.tv_calendar).performClick();
        // A second tap raises a different toast, saying the show is already in the calendar.
        assertEquals("本次直播已添加至日历提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownShowAndPrivateShowAnswer() {
        // Show 9999 is not held by the server, so the page shows its empty tips.
        Host host = open("9999");
        LiveTestSupport.waitFor(() -> host.findViewById(R.id.empty_tips) != null);
        assertEquals("直播已下架", ((TextView) host.findViewById(R.id.empty_tips)).getText().toString());

        // Show 1204 answers with the no-permission view and its message.
        Host other = open("1204");
        LiveTestSupport.waitFor(() -> other.findViewById(R.id.tv_msg) != null);
        assertNotNull(other.findViewById(R.id.no_permission_view));
        assertEquals(View.VISIBLE, other.findViewById(R.id.no_permission_view).getVisibility());
        assertEquals("您没有观看该直播的权限", ((TextView) other.findViewById(R.id.tv_msg)).getText().toString());
    }
}
