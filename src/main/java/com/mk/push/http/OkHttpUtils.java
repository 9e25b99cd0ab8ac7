/*
 * Singleton wrapper around one OkHttpClient for asynchronous JSON requests. A call builds the URL
 * with query parameters, builds a JSON or form body, and enqueues the call. parseNetData then
 * sends the result to an HttpResponseListener by status code. The client's interceptor sets a
 * User-Agent from MKPushManager's config, and listener methods run on OkHttp's background callback
 * threads.
 */
package com.mk.push.http;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mk.push.MKPushManager;
import com.mk.push.utils.CLog;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {
    private static final int DEFAULT_BUFFER_SIZE = 8 * 1024;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TAG = "OkHttpUtils";
    private static final Pattern PATTERN_RANGE = Pattern.compile("bytes\\s(\\d+)\\-(\\d+)/(\\d+)");
    private static final String COOKIE_SPLIT = "|";
    /**
     * Static and rebuilt by initOkhttp, so a later initOkhttp call replaces the client for all
     * later requests.
     */
    private static  OkHttpClient mOkHttpClient;
    private static  OkHttpUtils mOkHttpUtils;
    private OkHttpUtils(){
        initOkhttp();
    }
    public static final OkHttpUtils getInstance(){
        if (mOkHttpUtils==null){
            mOkHttpUtils=new OkHttpUtils();
        }
        return mOkHttpUtils;
    }

    /**
     * Form values use value + "", so a null value is sent as "null". Only "post", "put" and "del"
     * attach the body, and any other method string leaves the OkHttp default GET without a body.
     */
    private Request buildPostRequest(String url, String method, HashMap<String, Object> params, Headers header,boolean isJson) throws JSONException {
        // 构造请求体
        RequestBody requestBody = null;
        if(isJson){
            JSONObject jsonObject = JSONUtil.fromJavaMap(params);
            requestBody = RequestBody.create(JSON, jsonObject.toString());
        }else{
            FormBody.Builder formBuilder = new FormBody.Builder();
            Iterator<Map.Entry<String, Object>> i = params.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry<String, Object> e = i.next();
                formBuilder.add(e.getKey(), e.getValue()+"");
            }
            requestBody = formBuilder.build();
        }
        Request.Builder builder = new Request.Builder().url(url);
        // Headers passed in replace the builder's headers as a whole. The interceptor then
        // overrides User-Agent.
        if (header != null) {
            builder.headers(header);
        }
        if("post".equals(method)){
            builder = builder.post(requestBody);
        }else if ("put".equals(method)){
            builder = builder.put(requestBody);
        }else if("del".equals(method)){
            builder = builder.delete(requestBody);
        }
        Request request = builder.build();
        return request;
    }


    /**
     * Query keys and values are URL-encoded, and a null value gives an empty value. For example,
     * "/p?x=1" with {a: "b c"} becomes "/p?x=1&a=b+c". The order of several parameters follows
     * HashMap iteration.
     */
    private String buildUrl(String url, HashMap<String, Object> params){
        if (params==null||params.isEmpty()){
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append('?');
        }else {
            sb.append('&');
        }
        Iterator<Map.Entry<String, Object>> i = params.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, Object> e = i.next();
            sb.append(URLEncoder.encode(e.getKey()));
            sb.append('=');

            if (e.getValue() != null) {
                sb.append(URLEncoder.encode(e.getValue()+""));
            }
            sb.append('&');
        }
        // Drops the trailing '&'. The loop ran at least once because params is non-empty here.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 200 responses are read as text: String listeners get the raw body, and any other type is
     * parsed by Gson into getType(). 401 closes the body and calls authFail. Other codes call
     * onFailure with a RuntimeException like "500===<body>".
     */
    private static <T> void parseNetData(final Call call0, final HttpResponseListener<T> httpResponseListener) {
        call0.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                httpResponseListener.onFailure(call,e);
                e.printStackTrace();
                CLog.d("response data:","fail");
            }

            @Override
            public void onResponse(Call call, Response response) {
                T t = null;
                try {
                    if (response.code() == 200) {
                        String result1 = response.body().string();
                        CLog.d("response data: success data =",result1);
                        // This comparison works because getType returns String.class itself for a
                        // listener declared with String.
                        if(!String.class.equals(httpResponseListener.getType())) {

                            Gson gson = new Gson();
                            t = gson.fromJson(result1, httpResponseListener.getType());
                            httpResponseListener.onResponse(t, response.headers());
                        } else {
                            httpResponseListener.onResponse((T) result1, response.headers());
                        }
                    } else if (response.code() ==401) {
                        response.body().close();
                        httpResponseListener.authFail(response.code());
                    } else {
                        String result1 = response.body().string();
                        CLog.d("response data: fail ",response.code()+"==="+result1);
                        httpResponseListener.onFailure(call,new RuntimeException(response.code()+"==="+result1));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    httpResponseListener.onFailure(call,e);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    httpResponseListener.onFailure(call,e);
                }
            }
        });
    }
    /**
     * params0 becomes the query string and params the JSON body with the given method. params0 is
     * copied outside the try, so a null params0 throws out of this method. A null params or header
     * is caught inside the try and only printed, with no callback.
     */
    public <T> void cusAsync( String url0, String method,HashMap<String, ?> params,HashMap<String, ?> params0,HashMap<String, String> header,
                                   final HttpResponseListener<T> httpResponseListener) {

        if (url0 == null) {
            throw new IllegalArgumentException("url");
        }
        final String url = buildUrl(url0,new HashMap<String, Object>(params0));
        CLog.d("request url :",url+params);
        try {
            Request request = buildPostRequest(url,method, new HashMap<String, Object>(params),Headers.of(header),true);
            Call call0 = mOkHttpClient.newCall(request);
            parseNetData(call0, httpResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void initOkhttp(){
        // Connect, write and read timeouts are all 60 seconds, and redirects, including switches
        // between HTTP and HTTPS, are followed.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                       Request.Builder builder =  request.newBuilder();
                        // Without a config no User-Agent is added. With app_id "community" on
                        // Android 13 the header is "Push-Android Appid:community os:13".
                        if(MKPushManager.getInstance().pushConfig!=null){
                            builder.header("User-Agent",  "Push-Android Appid:" +MKPushManager.getInstance().pushConfig.getApp_id() +" os:"+ Build.VERSION.RELEASE);
                        }


                            return chain.proceed(builder.build());
                    }
                })
                .build();
    }

    /**
     * Always a JSON POST. A null or empty params0 leaves the URL unchanged, and build errors such
     * as a null params are printed without calling the listener.
     */
    public <T> void postAsync(String url0,  HashMap<String, Object> params,HashMap<String, Object> params0,HashMap<String, String> header,
                              final HttpResponseListener<T> httpResponseListener) {

        if (url0 == null) {
            throw new IllegalArgumentException("url");
        }
        final String url = buildUrl(url0,params0);
        try {
            Request request = buildPostRequest(url,"post", params,Headers.of(header),true);
            Call call0 = mOkHttpClient.newCall(request);
            parseNetData(call0, httpResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
