// Stand-in for the Tencent IM service, which can't be had: the UI kit's client of the IM server, here
// the stub server's /im routes, found through the manifest meta-data "tim_server". Calls run on a
// worker thread and answer on the main thread; a poll fetches the signed-in user's new messages.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Unlike the IM SDK, which receives messages over its own connection, new messages arrive here
 * through a one-second HTTP poll. They can therefore show up about a second after they are sent.
 */
public class ImServer {
    public static class Result {
        public int code;
        public String error;
        public JsonElement data;
    }

    public interface Callback {
        void onResult(Result result);
    }

    private final String base;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean polling;

    ImServer(Context context) {
        String url = "";
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("tim_server");
            url = String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        base = url;
    }

    public void call(String method, String path, Map<String, Object> body, Callback callback) {
        worker.execute(() -> {
            Result result = callNow(method, path, body);
            main.post(() -> callback.onResult(result));
        });
    }

    private Result callNow(String method, String path, Map<String, Object> body) {
        Result result = new Result();
        try {
            Request.Builder request = new Request.Builder().url(base + path);
            if (body != null) {
                request.method(method, RequestBody.create(new Gson().toJson(body), MediaType.parse("application/json")));
            }
            try (Response response = client.newCall(request.build()).execute()) {
                result.code = response.code();
                String text = response.body() == null ? "" : response.body().string();
                JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (response.isSuccessful()) {
                    result.data = json;
                } else {
                    result.error = json.isJsonObject() && json.getAsJsonObject().has("message")
                            ? json.getAsJsonObject().get("message").getAsString() : "HTTP " + response.code();
                }
            }
        } catch (Exception e) {
            result.code = -1;
            result.error = String.valueOf(e);
        }
        return result;
    }

    /** Fetches the user's messages after the last one seen, every second, until stopped. */
    void startPolling(String userId) {
        polling = true;
        Thread thread = new Thread(() -> {
            long after = -1;
            while (polling && userId.equals(TUIKit.getLoginUser())) {
                Result result = callNow("GET", "/messages?user_id=" + userId + "&after=" + after, null);
                // A failed poll is dropped and retried a second later with the same after value,
                // so no message past that point is lost.
                if (result.error == null && result.data.isJsonArray()) {
                    for (JsonElement e : result.data.getAsJsonArray()) {
                        V2TIMMessage message = toMessage(e.getAsJsonObject());
                        // the first poll only finds where the conversation stands
                        if (after >= 0 && !userId.equals(message.sender)) main.post(() -> TUIKit.dispatch(message));
                        after = Math.max(after, message.seq);
                    }
                    // If the first answer is empty, after goes from -1 to 0, so later polls
                    // dispatch what they find instead of only taking the position.
                    if (after < 0) after = 0;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll");
        thread.setDaemon(true);
        thread.start();
    }

    void stopPolling() {
        polling = false;
    }

    public static V2TIMMessage toMessage(JsonObject o) {
        V2TIMMessage m = new V2TIMMessage();
        m.seq = o.get("seq").getAsLong();
        m.msgID = str(o, "id");
        m.sender = str(o, "from");
        m.userID = str(o, "from");
        m.groupID = str(o, "group_id");
        m.nickName = str(o, "nickname");
        m.faceUrl = str(o, "face_url");
        m.text = str(o, "text");
        m.data = str(o, "data");
        m.imageUrl = str(o, "image_url");
        m.timestamp = o.get("time").getAsLong();
        String type = str(o, "type");
        m.elemType = "custom".equals(type) ? V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                : "image".equals(type) ? V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE : V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        return m;
    }

    public static JsonArray array(Result result) {
        return result.data != null && result.data.isJsonArray() ? result.data.getAsJsonArray() : new JsonArray();
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
