/*
 * Keeps one WebSocket connection to a chat server inside an Android service and relays what
 * arrives to a bound client through Messengers. The client binds, then sends command 17 with its
 * reply Messenger and connection parameters; the handler thread builds the URI, connects on a
 * separate thread and starts a timer that forwards queued chat messages in batches. Incoming type
 * 1 messages are queued under the service's lock, and other types go to the client at once. Close
 * and error callbacks either report a 401 as what 19 or schedule a delayed retry, and command 18
 * or onDestroy tears down through releaseResources.
 */
package mk.mkimlibrary.connection;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hp.torderio.BaseApplication;

import app.date.LiveChatManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import mk.mkimlibrary.entity.MKIMNewMessage;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClientService extends Service {
    /**
     * Prefix for every connection URI; buildUri appends connectParams to it directly, so the two
     * strings must join into a valid URI.
     */
    public static String baseUrl = "";
    public WebSocketClient webSocketClient;

    /**
     * Shared between the socket callback that fills it and the timer task that drains it; both
     * hold the service's monitor. Null means nothing is queued, and releaseResources sets it back
     * to null.
     */
    static volatile ArrayList<MKIMNewMessage> pendingMessages;

    /**
     * Set by releaseResources before the socket is closed, so the onClose that follows is ignored
     * and no retry is queued; createAndConnect clears it again.
     */
    private volatile boolean closing = false;

    /**
     * Runs on the service's HandlerThread and handles both client commands and the delayed
     * reconnect runnable.
     */
    private Handler handler;

    private String userName = "";

    /**
     * Set by a server ping and cleared by a pong; onClose reads it.
     */
    private boolean pingReceived = false;
    /**
     * Counts retries queued since the last open, ping, pong or release; scheduleReconnect stops at
     * 10.
     */
    private int reconnectAttempts = 0;
    /**
     * Prevents a second retry from being queued while one is still pending.
     */
    private boolean reconnectScheduled = false;

    /**
     * Supplied by the client with command 17; when it is empty, a pending retry does not
     * reconnect.
     */
    private String connectParams;

    /**
     * Wraps the handler, so commands from the bound client run on the handler thread.
     */
    private Messenger serviceMessenger;
    /**
     * Reply channel from the latest command 17; it is null until then, and every send checks it.
     */
    private Messenger clientMessenger;

    /**
     * Overwritten on each call to onMessageReceived.
     */
    MKIMNewMessage lastMessage = null;
    /**
     * A new list is made on each timer tick, so each Bundle sent to the client holds its own list.
     */
    ArrayList<MKIMNewMessage> batch = null;

    /**
     * Created on the first command 17; releaseResources cancels it and sets it to null.
     */
    Timer timer = null;

    /**
     * Size of the queue after the latest chat message was added.
     */
    int unreadCount = 0;

    private Runnable reconnectRunnable;

    private long lastTimestamp = 0;

    /**
     * Joins baseUrl, connectParams and, when the stored cursor is positive, a last_ts parameter;
     * for a cursor of 1500 the string ends in "&last_ts=1500". Because of the "&", connectParams
     * must already hold a query string.
     */
    private URI buildUri() {
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(connectParams);
        long cursor = LiveChatManager.getInstance().getLastCursor();
        if (cursor > 0) {
            builder.append("&last_ts=").append(cursor);
        }
        return URI.create(builder.toString());
    }

    /**
     * connectBlocking waits for the handshake, so it runs on its own thread and keeps the handler
     * thread free for further commands. A 401 in the exception text is reported as what 19; other
     * failures are only printed here.
     */
    private void connectInBackground() {
        new Thread() {
            @Override
            public void run() {
                try {
                    webSocketClient.connectBlocking();
                } catch (Exception e) {
                    if (isUnauthorizedException(e)) {
                        notifyConnectFailedMessage();
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Replaces webSocketClient with a new client for the current URI and starts connecting; the
     * callbacks below read that field, so they act on the newest client.
     */
    private void createAndConnect() {
        closing = false;
        final URI uri = buildUri();

        webSocketClient = new WebSocketClient(uri) {
            // A successful open resets the retry count and tells the client with what 17.
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                cancelReconnect();
                Message msg = Message.obtain();
                msg.what = 17;
                try {
                    if (clientMessenger != null)
                        clientMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(String message) {
                onMessageReceived(message);
            }

            // The checks run in order: a close caused by releaseResources is ignored first, then a
            // 401 reason reports what 19 and stops, then an abnormal close, a never-connected
            // socket or an already closed client gets a delayed retry.
            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (closing) return;
                if (isUnauthorizedMessage(reason)) {
                    notifyConnectFailedMessage();
                    return;
                }
                if (code == CloseFrame.ABNORMAL_CLOSE || code == CloseFrame.NEVER_CONNECTED || (webSocketClient != null && webSocketClient.isClosed())) {
                    scheduleReconnect();
                    return;
                }
                // Reconnects at once, with no retry delay, when a ping had been seen and no client
                // object is held.
                if (pingReceived && webSocketClient == null) {
                    webSocketClient = null;
                    createAndConnect();
                }
            }

            // A 401 reports what 19 and stops; any other error queues a retry only if the socket
            // is already closed, and otherwise leaves the decision to onClose.
            @Override
            public void onError(Exception ex) {
                if (isUnauthorizedException(ex)) {
                    notifyConnectFailedMessage();
                    return;
                }
                if (webSocketClient != null && webSocketClient.isClosed()) {
                    scheduleReconnect();
                }
            }

            // A ping or a pong shows the link is alive, so each one resets the retry state and
            // removes any queued retry.
            @Override
            public void onWebsocketPing(WebSocket conn, Framedata f) {
                super.onWebsocketPing(conn, f);
                pingReceived = true;
                cancelReconnect();
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                super.onWebsocketPong(conn, f);
                pingReceived = false;
                cancelReconnect();
            }
        };
        connectInBackground();
    }

    /**
     * Falls back to toString when the message is empty, so an exception without a message still
     * has its class name checked.
     */
    private boolean isUnauthorizedException(Exception ex) {
        if (ex == null) {
            return false;
        }
        String message = ex.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = ex.toString();
        }
        return isUnauthorizedMessage(message);
    }

    /**
     * Matches three lowercase forms of an HTTP 401 from the handshake; lowercasing with Locale.US
     * keeps locale rules such as the Turkish dotless i from breaking the match.
     */
    private boolean isUnauthorizedMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        String lower = message.toLowerCase(Locale.US);
        return lower.contains("invalid status code received: 401")
                || lower.contains("http/1.1 401")
                || lower.contains(" 401 unauthorized");
    }

    /**
     * Returns true only for a non-null context with an active network that reports itself
     * available; no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends nothing before a client has registered through command 17.
     */
    private void notifyConnectFailedMessage() {
        Message msg = Message.obtain();
        msg.what = 19;
        try {
            if (clientMessenger != null) {
                clientMessenger.send(msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the current client and sends what 21 on every call, even when no retry is queued.
     * Retry n waits 3000 + n × 10000 ms, so the first waits 13 s and the tenth 103 s; after ten,
     * none are queued until cancelReconnect resets the count.
     */
    private void scheduleReconnect() {
        webSocketClient = null;
        Message msg = Message.obtain();
        msg.what = 21;
        try {
            if (clientMessenger != null) {
                clientMessenger.send(msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (reconnectScheduled) {
            return;
        }
        if (reconnectAttempts >= 10) {
            return;
        }
        reconnectAttempts++;
        long delay = 3000 + reconnectAttempts * 10 * 1000L;
        // Runs on the handler thread; it skips reconnecting if resources were released in the
        // meantime or no parameters were ever given.
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                reconnectScheduled = false;
                if (closing) {
                    return;
                }
                if (TextUtils.isEmpty(connectParams)) {
                    return;
                }
                createAndConnect();
            }
        };
        // Before onCreate has built the handler no retry can be posted, and reconnectScheduled
        // stays false.
        if (handler != null) {
            reconnectScheduled = true;
            handler.postDelayed(reconnectRunnable, delay);
        }
    }

    /**
     * Called on open, ping, pong and release; it resets the backoff, so the next failure starts
     * again at 13 s.
     */
    private void cancelReconnect() {
        reconnectAttempts = 0;
        reconnectScheduled = false;
        if (handler != null && reconnectRunnable != null) {
            handler.removeCallbacks(reconnectRunnable);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Stores the USER_NAME extra; the returned binder lets the client send commands 17 and 18
        // to the handler.
        userName = intent.getStringExtra("USER_NAME");
        return serviceMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Clears any earlier state before the handler exists; with a null handler,
        // releaseResources skips removing callbacks.
        serviceMessenger = null;
        clientMessenger = null;
        releaseResources();
        // Commands, reconnect retries and the start of each connection run on this thread one at a
        // time.
        HandlerThread thread = new HandlerThread("JWebSocketClientService");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 17:
                        // connect and start forwarding queued chat messages in batches
                        clientMessenger = msg.replyTo;
                        // An earlier client is closed before createAndConnect builds its
                        // replacement.
                        connectParams = (String) msg.obj;
                        if (webSocketClient != null) {
                            webSocketClient.close();
                        }
                        createAndConnect();
                        // Starting after 300 ms and repeating every 100 ms, up to 30 queued
                        // messages are moved out under the lock and sent as one what 16 message
                        // under "list". For example, 75 queued messages go out as 30, 30 and 15. A
                        // repeated command 17 replaces the earlier task on the same timer.
                        if (pushTask != null) pushTask.cancel();
                        if (timer == null) timer = new Timer();
                        timer.schedule(pushTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Skips the tick until a client has registered; the messages stay
                                // queued.
                                if (clientMessenger == null) {
                                    return;
                                }
                                batch = new ArrayList<MKIMNewMessage>();
                                synchronized (JWebSocketClientService.this) {
                                    if (pendingMessages == null || pendingMessages.size() == 0) {
                                        return;
                                    }
                                    // Copying and clearing the same front sublist within one lock
                                    // keeps arrival order, and a message that arrives in the
                                    // meantime waits for the next tick.
                                    int length = Math.min(pendingMessages.size(), 30);
                                    batch.addAll(pendingMessages.subList(0, length));
                                    pendingMessages.subList(0, length).clear();
                                }
                                Message msg = Message.obtain();
                                msg.what = 16;
                                Bundle data = new Bundle();
                                data.putParcelableArrayList("list", batch);
                                msg.setData(data);
                                if (clientMessenger != null) {
                                    try {
                                        clientMessenger.send(msg);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 300, 100);
                        break;
                    case 18:
                        // Shutdown only happens while a connection object exists or a retry is queued.
                        if (webSocketClient != null || reconnectScheduled) {
                            releaseResources();
                            stopSelf();
                        }
                        break;
                }
            }
        };
        // Created after the handler exists, because onBind hands out its binder.
        serviceMessenger = new Messenger(handler);
    }

    @Override
    public void onDestroy() {
        // releaseResources sets closing first, so the socket's close queues no retry; quitting the
        // looper then ends the handler thread.
        releaseResources();
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isNetworkAvailable(this);
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    /**
     * 断开连接，停止通知
     */
    public void releaseResources() {
        // Each step checks for null, so a second call only repeats the flag and null assignments.
        try {
            // Must come before close(), so the onClose that close() triggers returns early instead
            // of scheduling a reconnect.
            closing = true;
            cancelReconnect();
            synchronized (this) {
                // Chat messages that are queued but not yet sent are discarded.
                pendingMessages = null;
            }
            if (webSocketClient != null) {
                pingReceived = false;
                webSocketClient.close();
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (pushTask != null) {
                pushTask.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if a step above threw, so later commands see no client.
            webSocketClient = null;
        }
    }

    /**
     * The current batch-forwarding task; each command 17 replaces it.
     */
    TimerTask pushTask;

    /**
     * Called from the socket's message callback; it synchronizes on the service, the same lock the
     * push task takes, so adding and draining never interleave.
     */
    public synchronized void onMessageReceived(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                if (pendingMessages == null) {
                    pendingMessages = new ArrayList<>();
                }
                // A malformed message throws into the catch below and is dropped.
                lastMessage = new Gson().fromJson(message, MKIMNewMessage.class);

                Message msg = Message.obtain();
                // The user's own contact id as text; it is compared with sender_id so that chat
                // messages sent by this user are not queued.
                String myid = BaseApplication.getInstance().getProfile2().getContact_id() + "";
                // Type 1 is queued for batched delivery; any other type is sent to the client at
                // once.
                if (lastMessage.getType() == 1) {
                    // Every positive timestamp, including those on the user's own messages,
                    // becomes the cursor that buildUri adds as last_ts on the next connection.
                    if (lastMessage.getTimestamp() > 0) {
                        LiveChatManager.getInstance().setLastCursor(lastMessage.getTimestamp());
                    }
                    if (!myid.equals(lastMessage.getSender_id())) {
                        pendingMessages.add(lastMessage);
                        unreadCount = pendingMessages.size();
                    }
                } else {
                    // Types 5, 4, 3, 2 and 6 map to what 22, 23, 24, 25 and 26; any other type is
                    // still sent, with what left at 0.
                    if (lastMessage.getType() == 5) {
                        msg.what = 22;
                    }
                    if (lastMessage.getType() == 4) {
                        msg.what = 23;
                    }
                    if (lastMessage.getType() == 3) {
                        msg.what = 24;
                    }
                    if (lastMessage.getType() == 2) {
                        msg.what = 25;
                    }
                    if (lastMessage.getType() == 6) {
                        msg.what = 26;
                    }
                    msg.obj = lastMessage;
                    if (clientMessenger != null) {
                        clientMessenger.send(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
