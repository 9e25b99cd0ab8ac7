/*
 * Wraps one shared OkHttp builder for JSON POST and query-string GET requests. Every call passes
 * that builder through the NBS instrumentation's builderInit and makes its call on the result, so
 * all requests share the timeouts set here. POST bodies are a HashMap serialized to a flat JSON
 * object, while GETs append the map as URL-encoded query parameters. The synchronous variants
 * return the raw Response and block the calling thread.
 */
package com.mk.lib.libcheckupdate.http

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.IOException
import java.net.URLConnection
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@NBSInstrumented
class OkHttpManager private constructor() {

    val JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
    val gson: Gson = Gson()

    /**
     * Connect and write time out after 300 seconds, reads after 30.
     */
    private val builder: OkHttpClient.Builder =
        OkHttpClient.Builder().connectTimeout(5 * 60, TimeUnit.SECONDS).writeTimeout( 5 * 60, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)


    private fun buildPostRequest(url: String, map: HashMap<String, String>,headers: Headers ?): Request {
        // A map {model=X} becomes the body {"model":"X"}; given headers replace the request
        // builder's headers wholesale.
        val body: RequestBody = gson.toJson(map).toRequestBody(JSON)
        val builder = Request.Builder().url(url)
        if (headers != null) {
            builder.headers(headers)
        }
        return builder.post(body)
            .build()
    }

    companion object {

        val instance: OkHttpManager by lazy {
            OkHttpManager()
        }

    }

    /**
     * Unknown extensions fall back to the generic binary type.
     */
    private fun guessMimeType(fileName: String): String { // 根据文件拓展名匹配对应的url type
        val fileNameMap = URLConnection.getFileNameMap()
        var contentTypeFor = fileNameMap.getContentTypeFor(fileName)
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream"
        }
        return contentTypeFor
    }


    @Throws(IOException::class)
    fun requstGet(url: String, map:  HashMap<String, String>?):Response{

        var parms = url
        if (map!=null){
            for (key in map.entries) {
                // Only values are encoded, with form encoding, so a space becomes '+': base "h/p"
                // with {a="x y"} gives "h/p?a=x+y". Keys go in as given, and HashMap iteration
                // decides parameter order.
                parms = if (!parms.contains("?")){
                    parms + "?" + key.key + "="  + URLEncoder.encode(key.value, "UTF-8")
                }else{
                    parms + "&" + key.key + "="  + URLEncoder.encode(key.value, "UTF-8")
                }
            }
        }
        val request = Request.Builder()
            .url(parms)
            .build()
        // The caller owns the returned Response and must close it; IOException propagates to the
        // caller.
        return NBSOkHttp3Instrumentation.builderInit(builder).newCall(request).execute() // 同步执行
    }

    fun requstPost(url: String,callback: Callback?,headers: Headers ?,param: HashMap<String, String>): Call{
         val request = buildPostRequest(url, param,headers)
        val call =  NBSOkHttp3Instrumentation.builderInit(builder).newCall(request)
        // callback must be non-null; the Call is returned so the caller can cancel it.
        call.enqueue(callback!!) // 异步执行
        return call
    }

    fun requstPost(url: String, param: HashMap<String, String>,headers: Headers ?):Response{
        val request = buildPostRequest(url, param,headers)
        // Blocks until the response arrives, so it must run off Android's main thread, as
        // UpdateCheckService's worker thread does.
        return NBSOkHttp3Instrumentation.builderInit(builder).newCall(request).execute() // 同步执行
    }

}
