/*
 * A process-wide singleton that runs a chat connection through a bound background service and
 * wraps a set of HTTP calls for messages, status and prize winners. init must run first: it stores
 * the Context and base URL and builds the main-looper handler that turns the service's message
 * codes into listener calls and the connected flag. A connection runs scheduleReconnect, then
 * requestBrokerToken, then connectService, which binds the service and sends it a login message
 * whose replyTo points back at that handler. The HTTP methods go through RequestManagerKt.request
 * with a CObserver, share one loading dialog, and report through the callback interfaces declared
 * here.
 */
package app.date;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hp.torderio.model.live.BrokerTokenReqest;
import com.hp.torderio.model.live.BrokerTokenResponse;
import com.hp.torderio.model.live.MessageActionResponse;
import com.hp.torderio.model.live.MessageCountResponse;
import com.hp.torderio.model.live.MessageStatusResponse;
import com.hp.torderio.model.live.RegistrationRequest;
import com.hp.torderio.model.live.SendWinnerRequest;
import com.hp.torderio.model.live.WinnerResponse;
import com.hp.torderio.net.LiveApiClient;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;

import imapi.ImApiClient;

import io.reactivex.annotations.NonNull;

import java.net.SocketTimeoutException;
import java.util.List;

import mk.mkimlibrary.connection.JWebSocketClientService;
import mk.mkimlibrary.entity.IMMessageHistoryResponse;
import mk.mkimlibrary.entity.MKIMNewMessage;
import mk.mkimlibrary.model.SendMessageRequest;
import mk.mkimlibrary.ui.IMLoadingDialog;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Response;

public class LiveChatManager {
    /**
     * Built lazily by getInstance and cleared by reset, so state lives on whichever object is
     * current.
     */
    private static LiveChatManager instance;
    private Context context;
    private ServiceConnection serviceConnection;
    /**
     * Set by init on the main looper; every reply from the service arrives here.
     */
    private Handler serviceHandler;
    /**
     * Wraps serviceHandler and is attached as replyTo on the login message. It is built once and
     * kept across disconnects.
     */
    private Messenger replyMessenger;
    /**
     * Built from the binder in onServiceConnected and cleared by disconnect, so each new binding
     * gets a fresh one.
     */
    private Messenger serviceMessenger;
    /**
     * Holds the broker token, not a display name; onServiceConnected sends it as the login
     * payload.
     */
    private String userName;

    private ConnectionListener connectionListener;
    private MessageListener messageListener;
    private Dialog loadingDialog;
    private EventListener eventListener;
    private StatsListener statsListener;
    private SessionListener sessionListener;

    /**
     * The no-argument Handler uses the looper of the thread that first calls getInstance, so that
     * thread must have one. Only scheduled reconnect attempts are posted here, and reset removes
     * them.
     */
    private Handler uiHandler = new Handler();
    /**
     * Set true only when the service replies with code 0x11, and cleared by disconnect, reset and
     * codes 0x12, 19 and 21.
     */
    private boolean connected = false;
    /**
     * True from the moment scheduleReconnect posts an attempt until the token request answers, so
     * overlapping attempts are dropped.
     */
    boolean connecting;

    /**
     * Stored and returned only; setLastCursor keeps it positive and reset returns it to 0.
     */
    private long lastCursor = 0;


    /**
     * Asks the broker for a token for the room given in the second argument. On success it starts
     * the service binding; on failure it tells the connection listener. Either way it clears
     * connecting so that a later scheduleReconnect can run.
     */
    private void requestBrokerToken(String baseUrl, String room_id, String key, String userName) {
        BrokerTokenReqest request = new BrokerTokenReqest();
        request.setRoom_id(room_id);

        RequestManagerKt.request(ImApiClient.service.getBrokerToken(request), new CObserver<BrokerTokenResponse>() {

            @Override
            public void onNext(@NonNull BrokerTokenResponse tokenResponse) {
                connecting = false;
                if (tokenResponse.getResult() != null) {

                    try {
                        String newToken = tokenResponse.getResult().getToken();
                        // The field, not the local, is what the service receives as its login
                        // token.
                        LiveChatManager.this.userName = newToken;

                        // Inside the anonymous class, userName resolves to the method parameter,
                        // not the field, so the intent extra carries that argument.
                        connectService(userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (connectionListener != null) {
                    connectionListener.fail(e);
                }
                connecting = false;

            }
        });

    }

    /**
     * Binds JWebSocketClientService and logs in once it is bound. It does nothing while connected
     * is true.
     */
    private void connectService(String userName) {
        if (connected) {
            return;
        }
        // On the first call it only creates the reply messenger. On later calls it tears down the
        // previous binding first, so two live bindings never overlap.
        if (replyMessenger == null) {
            replyMessenger = new Messenger(serviceHandler);
        } else {
            disconnect();
        }

        try {
            Intent intent = new Intent();
            intent.putExtra("USER_NAME", userName);
            intent.setClass(context, JWebSocketClientService.class);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // disconnect nulls this field, so after any disconnect a new messenger is
                    // built for the new binder.
                    if (serviceMessenger == null) {
                        serviceMessenger = new Messenger(service);
                    }

                    Message message = Message.obtain();
                    // The same code 0x11 goes out as the login request and comes back to
                    // serviceHandler as the success reply.
                    message.what = 0x11;
                    message.obj = LiveChatManager.this.userName;
                    message.replyTo = replyMessenger;
                    try {
                        serviceMessenger.send(message);
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }

                }

                // Left empty: a service crash does not change connected; only coded replies from
                // the service do.
                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            // BIND_AUTO_CREATE starts the service if it is not running. The login message goes out
            // only in onServiceConnected, after the bind completes.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Requests one page of history and always calls back exactly once. A null list with cursor 0
     * marks both a null response and a network error.
     */
    private void fetchHistory(String room_id, long page_size, int page_num, String cursor, final HistoryCallback callback) {
        RequestManagerKt.request(ImApiClient.service.getMessageHistory(room_id, page_size, page_num), new CObserver<IMMessageHistoryResponse>() {

            @Override
            public void onNext(@NonNull IMMessageHistoryResponse historyResponse) {
                if (historyResponse != null) {
                    if (callback != null) {
                        callback.result(historyResponse.getResults().getList(), historyResponse.getResults().getLast_cursor());

                    }

                } else {
                    if (callback != null) {
                        callback.result(null, 0);

                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (callback != null) {
                    callback.result(null, 0);
                }
            }
        });

    }

    /**
     * list is null and last_cursor is 0 when the history call failed or returned nothing.
     */
    public interface HistoryCallback {
        void result(List<MKIMNewMessage> list, long last_cursor);
    }

    /**
     * After reset, the next call builds a fresh instance whose context and handlers are unset
     * until init runs again.
     */
    public static LiveChatManager getInstance() {
        if (LiveChatManager.instance == null) {
            LiveChatManager.instance = new LiveChatManager();
        }
        return instance;
    }

    // Reads the "message" field from the error body, if there is one.
    private String parseResponseMessage(Response<?> response) {
        if (response == null) {
            return null;
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            // string() reads the body to its end, so it can be parsed only once; any parse error
            // falls through to null.
            String raw = errorBody.string();
            if (raw == null || raw.isEmpty()) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(raw);
            String message = jsonObject.optString("message", null);
            return (message == null || message.isEmpty()) ? null : message;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Shows the loading dialog, acknowledges the room and reports exactly one of onSuccess or
     * onError.
     */
    public void ackMessage(String room_id, final ActionCallback callback) {

        showLoading();
        RequestManagerKt.request(ImApiClient.service.ackMessage(room_id), new CObserver<Response<MessageActionResponse>>() {

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                hideLoading();
                if (callback != null) {
                    callback.onError(e.getMessage() != null ? e.getMessage() : "");
                }
            }

            @Override
            public void onNext(@NonNull Response<MessageActionResponse> actionResponse) {
                hideLoading();
                // An HTTP 2xx is not enough: the body must also report success. A 2xx with a
                // failed or empty body goes to onError.
                if (actionResponse.isSuccessful()) {
                    MessageActionResponse actionBody = actionResponse.body();
                    if (actionBody != null && actionBody.isSuccess()) {
                        if (callback != null) callback.onSuccess();
                    } else {
                        if (callback != null) {
                            // Falls back to a fixed default text when the body has no message of
                            // its own.
                            String msg = actionBody != null && actionBody.getMessage() != null ? actionBody.getMessage() : "请求失败";
                            callback.onError(msg);
                        }
                    }
                } else {
                    // For non-2xx replies the error body's message wins, then the HTTP reason
                    // phrase, then an empty string. For example, 400 with {"message":"x"} yields
                    // "x".
                    String parsed = parseResponseMessage(actionResponse);
                    String msg = parsed != null ? parsed : (actionResponse.message() != null ? actionResponse.message() : "");
                    if (callback != null) {
                        callback.onError(msg);
                    }
                }
            }
        });

    }

    /**
     * Sends luckyId as live_id. The reply is not passed to any caller.
     */
    public void registerLive(int luckyId) {
        RegistrationRequest request = new RegistrationRequest();
        request.setLive_id(luckyId);
        RequestManagerKt.request(LiveApiClient.getInstance().register(request), new CObserver<WinnerResponse>() {

            @Override
            public void onNext(@NonNull WinnerResponse response) {

            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessage(String name,
                            String userId,
                            int type,
                            String content,
                            String other,
                            String room_id,
                            String content1List,
                            final SendMessageCallback msgCallback) {
        // Only name, userId, room_id and content1List go into the request body.
        SendMessageRequest.BodyBean bodyBean = new SendMessageRequest.BodyBean();
        bodyBean.setMessage(content1List);
        bodyBean.setUser_name(name);
        bodyBean.setDirect_seller_id(userId);
        SendMessageRequest request = new SendMessageRequest();
        request.setRoom_id(room_id);
        request.setBody(bodyBean);

        RequestManagerKt.request(ImApiClient.service.sendMessage(request), new CObserver<Response<BrokerTokenResponse>>() {

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                e.printStackTrace();
                if (msgCallback != null) {
                    msgCallback.fail(null);
                }
            }

            @Override
            public void onNext(@NonNull Response<BrokerTokenResponse> response) {
                BrokerTokenResponse tokenResponse = response.body();
                // A 403 with no body still reaches the caller, as a new response object that
                // carries only code 403, so callers can tell it from other failures.
                if (response.code() == 403 && tokenResponse == null) {
                    tokenResponse = new BrokerTokenResponse();
                    tokenResponse.setCode(response.code());
                    if (msgCallback != null) {
                        msgCallback.fail(tokenResponse);
                    }
                    return;
                }
                if (tokenResponse != null) {
                    // The HTTP status is copied into the body object, so fail callers can read it,
                    // for example 500.
                    tokenResponse.setCode(response.code());
                    try {
                        // Success needs a result object, and the caller gets its id. A body
                        // without a result goes to fail with that body.
                        if (tokenResponse.getResult() != null) {

                            String serial = tokenResponse.getResult().getId();
                            if (msgCallback != null) {
                                msgCallback.success(serial);
                            }
                        } else {
                            if (msgCallback != null) {
                                msgCallback.fail(tokenResponse);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (msgCallback != null) {
                            msgCallback.fail(tokenResponse);
                        }
                    }
                } else {
                    if (msgCallback != null) {
                        msgCallback.fail(tokenResponse);
                    }
                }
            }
        });

    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * Zero and negative cursors are ignored, so the stored value only changes to a positive
     * number.
     */
    public void setLastCursor(long cursor) {
        if (cursor > 0)
            this.lastCursor = cursor;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void setStatsListener(StatsListener statsListener) {
        this.statsListener = statsListener;
    }

    /**
     * On the first call this only builds the dialog and does not show it. A later call shows it if
     * it is hidden. It uses instance.context, so init must have run on the singleton.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new IMLoadingDialog.Builder(instance.context).create();
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Fires the count request and discards the reply.
     */
    public void getMessageCount(int liveId) {
        RequestManagerKt.request(LiveApiClient.getInstance().getMessageCount(String.valueOf(liveId)), new CObserver<MessageCountResponse>() {

            @Override
            public void onNext(@NonNull MessageCountResponse response) {
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);

            }
        });

    }


    /**
     * Sends the winner's contact details for the given draw and reports success or fail exactly
     * once.
     */
    public void submitWinner(int luckId, String name, String phone, String address, final WinnerCallback callback) {
        SendWinnerRequest sendWinnerRequest = new SendWinnerRequest();
        sendWinnerRequest.setLucky_draw_id(luckId);
        sendWinnerRequest.setUser_name(name);
        sendWinnerRequest.setPhone_number(phone);
        sendWinnerRequest.setAddress(address);
        RequestManagerKt.request(LiveApiClient.getInstance().sendWinnerContacts(sendWinnerRequest), new CObserver<WinnerResponse>() {

            @Override
            public void onNext(WinnerResponse response) {
                if (response != null) {
                    try {
                        boolean isSuccess = response.isResult();
                        // If the callback is null, a successful result still falls into the else
                        // branch, which then does nothing.
                        if (callback != null && isSuccess) {
                            callback.success();
                        } else {
                            // Stays null unless the server message is non-empty, so fail(null)
                            // means that no text is available.
                            String errorMessage = null;
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                errorMessage = response.getMessage();
                            }
                            if (callback != null) {
                                callback.fail(errorMessage);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null)
                            callback.fail(null);
                    }
                } else {
                    if (callback != null)
                        callback.fail(null);
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                if (callback != null)
                    callback.fail(null);
            }
        });
    }

    /**
     * fail receives null for network errors, empty replies or missing server text.
     */
    public interface WinnerCallback {
        void success();

        void fail(String msg);
    }


    /**
     * Shows the loading dialog and reports one status code with its message.
     */
    public void getMessageStatus(String id, final MessageStatusCallback listener) {
        showLoading();
        RequestManagerKt.request(ImApiClient.service.getMessageStatus(id), new CObserver<MessageStatusResponse>() {

            @Override
            public void onNext(@NonNull MessageStatusResponse messageStatusResponse) {
                hideLoading();
                if (messageStatusResponse != null && listener != null) {

                    // Passes the status from the response data through unchanged.
                    listener.result(messageStatusResponse.getData().status, messageStatusResponse.getMessage());
                } else {
                    if (listener != null) {
                        listener.result(1, messageStatusResponse.getMessage());
                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                hideLoading();
                e.printStackTrace();
                if (listener != null) {
                    // Network failures are reported as status 1 with an empty message.
                    listener.result(1, "");
                }
            }
        });
    }




    /**
     * Status 1 is what this class reports on failure.
     */
    public interface MessageStatusCallback {
        void result(int status, String msg);
    }




    /**
     * Clears the flags at once, without waiting for the service's 0x12 reply, then asks the
     * service to close and unbinds.
     */
    public void disconnect() {
        try {
            connected = false;
            connecting = false;
            // Code 0x12 is the close request the service receives.
            if (serviceMessenger != null) {
                android.os.Message message = new android.os.Message();
                message.what = 0x12;
                serviceMessenger.send(message);
            }

            if (serviceConnection != null) {
                System.out.println("unbindService====");
                context.unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if send or unbind throws, so the next connectService always starts from a
            // clean binding.
            serviceConnection = null;
            serviceMessenger = null;
        }
    }


    /**
     * Posts one delayed token request unless an attempt is pending or the client is already
     * connected. reconnectCount comes from the caller, and this class never increments it.
     */
    public void scheduleReconnect(final String room_id, final String baseURL, final String token, int reconnectCount, final String key) {
        if (!connecting && !connected) {
            // Counts 0 to 9 are tried; 10 or more stops retrying for good.
            if (reconnectCount >= 10) {
                return;
            }
            // Blocks further calls until the token request answers. Delay example: count 0 runs at
            // once, count 3 waits 30000 ms, count 9 waits 90000 ms.
            connecting = true;
            // The delay grows by ten seconds with each retry.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The arguments are passed on by position to requestBrokerToken's
                        // parameters.
                        requestBrokerToken(baseURL, token, room_id, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000 * 10 * reconnectCount);
        }
    }

    /**
     * Marks one message as read and reports onSuccess or onError exactly once.
     */
    public void readMessage(String msg_id, final ActionCallback callback) {

        showLoading();
        RequestManagerKt.request(ImApiClient.service.readMessage(msg_id), new CObserver<MessageActionResponse>() {

            @Override
            public void onNext(@NonNull MessageActionResponse messageActionResponse) {
                hideLoading();
                if (messageActionResponse.isSuccess()) {
                    if (callback != null) callback.onSuccess();
                } else {
                    if (callback != null) callback.onError(messageActionResponse.getMessage());
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                hideLoading();
                // Unlike ackMessage, the error text passed here may be null.
                if (callback != null)
                    callback.onError(e.getMessage());
            }
        });

    }


    /**
     * curId is passed on as the page number.
     */
    public void loadHistory(String roomId, long pageSize, int curId, final HistoryCallback historyCallBack) {
        fetchHistory(roomId, pageSize, curId, "desc", historyCallBack);
    }

    public long getLastCursor() {
        return lastCursor;
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run before any connect or loading call. The static baseUrl is set before the service is
     * ever bound.
     */
    public void init(Context context, String baseUrl) {
        JWebSocketClientService.baseUrl = baseUrl;
        this.context = context;
        // Bound to the main looper, so every listener below runs on the main thread whatever
        // thread the service replies from.
        serviceHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Codes 22 and 23 each go to their own listener, and 24 to 26 share
                    // eventListener with the code as type. Codes not listed here are ignored.
                    case 22:

                        if (statsListener != null) statsListener.statsEvents((MKIMNewMessage) msg.obj);
                        break;
                    case 23:

                        if (sessionListener != null) sessionListener.sessionEvents((MKIMNewMessage) msg.obj);
                        break;
                    case 24:

                        if (eventListener != null)
                            eventListener.events((MKIMNewMessage) msg.obj, 24);
                        break;
                    case 25:

                        if (eventListener != null)
                            eventListener.events((MKIMNewMessage) msg.obj, 25);
                        break;
                    case 26:

                        if (eventListener != null)
                            eventListener.events((MKIMNewMessage) msg.obj, 26);
                        break;
                    case 16:
                        // Code 16 carries a batch of messages in the Bundle under the key "list",
                        // not in obj.
                        List<MKIMNewMessage> list = msg.getData().getParcelableArrayList("list");
                        if (messageListener != null) messageListener.message(list);
                        break;
                    // Reply to the login message: the listener hears success before connected
                    // becomes true.
                    case 0x11:
                        if (connectionListener != null) {
                            connectionListener.success();
                        }
                        connected = true;
                        break;
                    case 0x12:
                        connected = false;
                        break;
                    // 19 is reported as a SocketTimeoutException through fail.
                    case 19:
                        if (connectionListener != null) {
                            connectionListener.fail(new SocketTimeoutException());
                        }
                        connected = false;

                        break;
                    // 21 clears connected and asks the listener to reconnect, for example by
                    // calling scheduleReconnect.
                    case 21:
                        connected = false;
                        if (connectionListener != null) {
                            connectionListener.reConnect();
                        }
                        break;


                }
            }
        };
    }

    /**
     * Drops the singleton and cancels any pending reconnect attempt. It does not unbind the
     * service or clear listeners, so run disconnect first if a binding exists.
     */
    public void reset() {
        connected = false;
        connecting = false;
        // A null token removes every pending runnable and message on uiHandler.
        uiHandler.removeCallbacksAndMessages(null);
        lastCursor = 0;
        instance = null;
    }


    /**
     * success follows reply 0x11; fail follows a token error or code 19; reConnect follows code
     * 21.
     */
    public interface ConnectionListener {

        void success();

        void fail(Throwable e);

        void reConnect();
    }


    public interface MessageListener {
        void message(List<MKIMNewMessage> list);
    }

    /**
     * type is 24, 25 or 26, the service code that produced the event.
     */
    public interface EventListener {
        void events(MKIMNewMessage base, int type);
    }


    public interface StatsListener {
        void statsEvents(MKIMNewMessage base);
    }

    public interface SessionListener {
        void sessionEvents(MKIMNewMessage base);
    }


    public interface ActionCallback {
        void onSuccess();

        void onError(String msg);
    }     public interface SendMessageCallback {
        /**
         * success receives the result id of the sent message. fail receives null on network
         * errors, or a body whose code field holds the HTTP status, such as 403.
         */
        void success(String token);

        void fail(BrokerTokenResponse response);
    }
}
