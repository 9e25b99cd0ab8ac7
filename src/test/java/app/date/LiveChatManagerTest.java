/*
 * Runs one chat session of LiveChatManager against the stub server's room 1201. The steps are
 * history, connecting, sending, receiving from another viewer, deleting, status queries and the
 * winner form, in that order, because each step uses the session the previous one left. Callbacks
 * write into one-element arrays because lambdas and anonymous classes can only capture effectively
 * final locals. LiveTestSupport.waitFor polls until each array is filled.
 */
package app.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.live.BrokerTokenResponse;
import com.hp.torderio.model.user.ProfileBean;
import com.hp.torderio.ui.fragment.LoginTestSupport;
import com.mk.live.LiveTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mk.mkimlibrary.entity.MKIMNewMessage;

@RunWith(RobolectricTestRunner.class)
public class LiveChatManagerTest {

    /**
     * Posts JSON to the stub server directly, outside the app's clients, and returns only the HTTP
     * status; the response body is left unread.
     */
    private static int post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    @After
    public void destroyChatService() {
        // Runs after the test even when it fails, so an open live page does not carry into the
        // next test.
        LiveTestSupport.closePage();
    }

    @Test
    public void historyConnectSendAndMessagesFromOthers() throws Exception {
        LoginTestSupport.signIn("100000000001", "mk123456");
        ProfileBean me = new ProfileBean();
        me.setContact_id(10001);
        me.setDirect_seller_id("100000000001");
        BaseApplication.getInstance().setProfile(me);
        Application app = RuntimeEnvironment.getApplication();
        // The host binds the real chat service.
        LiveTestSupport.bindChatService();

        // A fresh manager, as the chat room leaves it when it closes (a live page of an earlier test never closed).
        LiveChatManager.getInstance().disconnect();
        LiveChatManager.getInstance().reset();
        LiveChatManager chat = LiveChatManager.getInstance();
        // The socket address is the live_connect endpoint plus a path ending in an empty token
        // parameter.
        chat.init(app, AppConfig.INSTANCE.getBaseEndpoint().live_connect + "/ws?token=");
        List<MKIMNewMessage> history = new ArrayList<>();
        // Starts at -1 so the wait ends only once loadHistory has answered; it then holds the
        // cursor the callback passes.
        long[] cursor = {-1};
        chat.loadHistory("1201", 0, 50, (list, last) -> {
            history.addAll(list);
            cursor[0] = last;
        });
        LiveTestSupport.waitFor(() -> cursor[0] >= 0);
        // Newest first: what other tests posted in this room, then its three seeded messages.
        List<String> seeded = new ArrayList<>();
        // Takes the last three messages, the oldest ones, whatever other tests added before them.
        for (MKIMNewMessage m : history.subList(Math.max(0, history.size() - 3), history.size())) seeded.add(m.getBody().getMessage());
        assertEquals(List.of("声音很清楚", "期待今天的分享", "大家好"), seeded);
        // The returned cursor equals the timestamp of the last message in the loaded list.
        assertEquals(history.get(history.size() - 1).getTimestamp(), cursor[0]);

        boolean[] connected = {false};
        List<MKIMNewMessage> received = new ArrayList<>();
        chat.setMessageListener(received::addAll);
        chat.setConnectionListener(new LiveChatManager.ConnectionListener() {
            public void success() { connected[0] = true; }
            public void fail(Throwable e) { }
            public void reConnect() { }
        });
        // As the chat room calls it: (token, device id, room, attempt, display name).
        chat.scheduleReconnect("tk7", "device", "1201", 1, "Me");
        // Runs the main looper's tasks that fall due within ten seconds of Robolectric's clock,
        // which lets the scheduled reconnect fire.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        LiveTestSupport.waitFor(() -> connected[0]);
        assertTrue(connected[0]);

        String[] sent = new String[1];
        BrokerTokenResponse[] refused = new BrokerTokenResponse[1];
        LiveChatManager.SendMessageCallback callback = new LiveChatManager.SendMessageCallback() {
            public void success(String id) { sent[0] = id; }
            public void fail(BrokerTokenResponse response) { refused[0] = response; }
        };
        chat.sendMessage("Me", "100000000001", 1, "", "device", "1201", "你好", callback);
        LiveTestSupport.waitFor(() -> sent[0] != null);
        // the room's new id, which no other message has
        assertTrue(sent[0].startsWith("1201-") && history.stream().noneMatch(m -> sent[0].equals(m.getId())));
        // A muted user is answered 403.
        chat.sendMessage("Muted", "9", 1, "", "device", "1201", "hi", callback);
        LiveTestSupport.waitFor(() -> refused[0] != null);
        assertEquals(403, refused[0].getCode());

        // Another viewer writes: it reaches this room's socket; this user's own message does not.
        assertEquals(200, post("/base/live_api/v3/external/im/messages",
                "{\"room_id\":\"1201\",\"body\":{\"message\":\"欢迎\",\"user_name\":\"王芳\",\"direct_seller_id\":\"21\"}}"));
        // Polls for up to 30 seconds, idling the main looper for 100 ms and sleeping 50 ms per
        // turn. On a timeout, the size check below fails.
        long end = System.currentTimeMillis() + 30000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            SystemClock.sleep(50);
        }
        assertEquals(1, received.size());
        assertEquals("欢迎", received.get(0).getBody().getMessage());
        // The manager holds a positive cursor once messages have been received.
        assertTrue(chat.getLastCursor() > 0);

        // Delete and report status, as the message menu does.
        boolean[] deleted = {false};
        // readMessage is the call the test uses to delete the sent message, named by the id the
        // send returned.
        chat.readMessage(sent[0], new LiveChatManager.ActionCallback() {
            public void onSuccess() { deleted[0] = true; }
            public void onError(String msg) { }
        });
        LiveTestSupport.waitFor(() -> deleted[0]);
        assertTrue(deleted[0]);
        int[] status = {-1, -1};
        // Two queries of the same id, each awaited before the next, must answer 0 and then 1, so
        // that message's status changes between them.
        chat.getMessageStatus("1201-1", (s, m) -> status[0] = s);
        LiveTestSupport.waitFor(() -> status[0] >= 0);
        chat.getMessageStatus("1201-1", (s, m) -> status[1] = s);
        LiveTestSupport.waitFor(() -> status[1] >= 0);
        assertEquals(0, status[0]);
        assertEquals(1, status[1]);

        // The lucky-draw winner form: the server checks the phone number.
        String[] winner = new String[2];
        LiveChatManager.WinnerCallback form = new LiveChatManager.WinnerCallback() {
            public void success() { winner[0] = "ok"; }
            public void fail(String msg) { winner[1] = msg; }
        };
        chat.submitWinner(31, "王芳", "123", "上海", form);
        // The failure callback's message is the server's own text for an invalid phone number,
        // compared as is.
        LiveTestSupport.waitFor(() -> winner[1] != null);
        assertEquals("请填写正确的手机号", winner[1]);
        chat.submitWinner(31, "王芳", "13800138000", "上海", form);
        LiveTestSupport.waitFor(() -> winner[0] != null);
        assertEquals("ok", winner[0]);
        // Disconnect and reset leave the singleton fresh for any later test, as this test's own
        // start expects.
        chat.disconnect();
        chat.reset();
    }
}
