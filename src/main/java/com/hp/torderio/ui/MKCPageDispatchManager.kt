/*
 * Turns navigation URLs into screen openings by parsing each URL into a page type and looking up a
 * registered handler for that type. dealNav is the fire-and-forget entry point, and
 * dealNavObservable does the parsing and returns a cold Observable that runs the handler on the
 * main thread. The NATIVE and ACTION handlers registered in init add a second lookup level, keyed
 * by the "module" or "actionType" query value, in maps filled through setNativeHandler and
 * setActionHandler. The show* helpers are building blocks that such handlers can call to add a
 * fragment to the current activity. Unknown or malformed URLs go to onUnhandledPush, which logs
 * the URL and opens PageNotFoundActivity.
 */
package com.hp.torderio.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.BaseFragment
import com.hp.torderio.ui.activity.PageNotFoundActivity
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.umeng.umcrash.customlog.UAPMCustomLog
import io.reactivex.Observable
import java.io.Serializable
import java.util.HashMap
import java.util.Locale
import res.AnimRes
import res.ViewIds

object MKCPageDispatchManager {
    /**
     * Handler tables. Registering a key again replaces the earlier handler. Each handler gets the
     * raw URL, the parsed query map and the caller's extra serializable map.
     */
    private val dispatchHandlerMap = HashMap<JumpPageType, (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean>()
    private val nativeHandlerMap = HashMap<String, (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean>()
    private val actionHandlerMap = HashMap<String, (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean>()
    /**
     * Runs only when a NATIVE URL finds a module handler, just before that handler is invoked.
     */
    var onNativeDispatchBefore: (() -> Unit)? = null
    enum class JumpPageType {
        WEBVIEW, // H5
        REACTNATIVE, // React Native
        INTOUCH,
        LUA, // Lua
        NATIVE,
        ACTION
    }

    /**
     * Shared debounce state for dealNavObservable. It is updated only when a URL passes the
     * debounce check.
     */
    var lastUrl = ""
    var lastUrlTimestamp = System.currentTimeMillis()

    fun dealNav(url: String,  map: HashMap<String, Serializable>? = null){
        // Video playback is stopped on every call, even if the URL is later dropped as a
        // duplicate.
        BaseApplication.instance.stopVideoPlayback()
        // Only inside the com.hp.torderio package are these prefixes handed off to other apps;
        // elsewhere every URL goes through normal dispatch.
        if("com.hp.torderio" == BaseApplication.getAppContext().currentActivity.packageName) {
            // A matching prefix sends the whole URL to another app through AppUtils2 and skips
            // dispatch entirely, so no handler runs and no debounce state changes.
            if (url.startsWith("mkcnskin")) {
                AppUtils2.openAppOrDownload(
                    AppUtils2.xiaofuPackageName,
                    url,
                    BaseApplication.instance.currentActivity
                )
            } else if (url.startsWith("mkcrc") || url.startsWith("mkerc")) {
                AppUtils2.openAppOrDownload(
                    AppUtils2.rcappPackageName,
                    url,
                    BaseApplication.instance.currentActivity
                )
            } else if (url.startsWith("mkcecollegecn")) {
                AppUtils2.openAppOrDownload(
                    AppUtils2.ecollegePackageName,
                    url,
                    BaseApplication.instance.currentActivity
                )
            } else {
                // Subscribing starts the cold Observable, and the emitted Boolean is ignored.
                dealNavObservable(url,map).subscribe()
            }
        }else{
            dealNavObservable(url,map).subscribe()
        }
    }

    fun dealNavObservable(url: String, map: HashMap<String, Serializable>? = null): Observable<Boolean>{
        // The same URL repeated within 1000 ms emits false without stopping live playback or
        // opening anything, for example a double tap on the same link.
        if (url == lastUrl && System.currentTimeMillis() - lastUrlTimestamp < 1000) {
            return Observable.just(false)
        }
        BaseApplication.instance.stopLivePlayback()
        lastUrl = url
        lastUrlTimestamp = System.currentTimeMillis()

        val uri = Uri.parse(url)
        // Opaque URIs such as "scheme:rest" have no path or query that can be parsed, so they go
        // straight to the not-found page.
        if (uri.isOpaque) {
            BaseApplication.instance.postToMain {
                onUnhandledPush(uri)
            }
            return Observable.just(false)
        }
        val param = getParam(uri)
        var path: String?
        val scheme = uri.scheme
        // Any scheme starting with "http" (http or https) goes to the WEBVIEW handler, with the
        // full URL placed in the "url" param.
        if (scheme != null && scheme.startsWith("http")) {
            param["url"] = url
            path = "webview"
        } else {
            path = uri.path
            if (path == null) {
                UAPMCustomLog.e("NativePageNotExist", uri.toString())
                return Observable.just(false)
            } else {
                if (path.isEmpty()) {
                    val host = uri.host
                    if (host == null) {
                        UAPMCustomLog.e("NativePageNotExist", uri.toString())
                        return Observable.just(false)
                    } else {
                        if (host.isEmpty()) {
                            UAPMCustomLog.e("NativePageNotExist", uri.toString())
                            return Observable.just(false)
                        } else {
                            path = host
                        }
                    }
                } else {
                    if (path.substring(1).isEmpty()) {
                        UAPMCustomLog.e("NativePageNotExist", uri.toString())
                        return Observable.just(false)
                    } else {
                        path = path.substring(1)
                    }
                }
            }
        }
        var jumpPageType: JumpPageType? = null
        path?.let {
            jumpPageType = try {
                // Locale.ROOT keeps uppercasing independent of the device language, so "webview"
                // always becomes WEBVIEW. A name with no matching enum constant becomes null.
                JumpPageType.valueOf(it.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            }
        }

        // The handler runs only when the Observable is subscribed, posted to the main thread. Its
        // Boolean result is emitted once, then the stream completes.
        val dispatchObservable = jumpPageType?.run {
            getHandler(this)?.let { handler ->
                Observable.create<Boolean> { emitter ->
                    BaseApplication.instance.postToMain {
                        val b = handler(url, param, map)
                        emitter.onNext(b)
                        emitter.onComplete()
                    }
                }
            }
        }
        // An unrecognised page type, or a type with no registered handler, leads to the not-found
        // page and emits false.
        return if(dispatchObservable != null){
            dispatchObservable
        }else{
            BaseApplication.instance.postToMain {
                onUnhandledPush(uri)
            }
            return Observable.just(false)
        }
    }

    init {

        // A missing "module" param or an unregistered module returns false. This false does not
        // open the not-found page, because a handler was found and ran.
        setHandler(JumpPageType.NATIVE) { url, param, map ->
            param["module"]?.let {
                getNativeHandler(it)?.let { func ->
                    onNativeDispatchBefore?.let { fnc -> fnc() }
                    return@setHandler func(url, param,map)
                }
            }
            false
        }
        // Routes by the "actionType" query value in the same way as NATIVE, but without calling
        // onNativeDispatchBefore.
        setHandler(JumpPageType.ACTION) { url, param,map ->
            param["actionType"]?.let {
                getActionHandler(it)?.let {  func ->
                    return@setHandler func(url,param,map)
                }
            }
            false
        }
    }
    fun setHandler(type: JumpPageType, handler: (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean){
        dispatchHandlerMap[type] = handler
    }
    fun setNativeHandler(name: String, handler: (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean){
        nativeHandlerMap[name] = handler
    }
    fun setActionHandler(name: String, handler: (String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean){
        actionHandlerMap[name] = handler
    }
    fun getHandler(type: JumpPageType): ((String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean)?{
        return dispatchHandlerMap[type]
    }
    fun getNativeHandler(name: String): ((String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean)?{
        return nativeHandlerMap[name]
    }
    fun getActionHandler(name: String): ((String, HashMap<String, String>, HashMap<String, Serializable>?) -> Boolean)?{
        return actionHandlerMap[name]
    }

    /**
     * Assumes the current activity is a FragmentActivity and that the class has a public no-arg
     * constructor. The fragment is added to the container above whatever is already shown, not in
     * place of it.
     */
    fun <T : BaseNativeFragment> showNative(
        cls: Class<T>,
        param: HashMap<String,String>,
        map: HashMap<String, Serializable>?
    ):Boolean{
        val activity = BaseApplication.instance.currentActivity as FragmentActivity
        val fm = activity.supportFragmentManager
        val fragment = cls.newInstance()
        val transaction = fm.beginTransaction()
        // Animation is on by default. Any "animated" value other than "true", such as "false",
        // turns it off.
        if(!param.containsKey("animated") || "true" == param["animated"]) {
            transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit)
        }
        activity.sendBroadcast(Intent("top_web_fragment_call_back_end"))
        val bundle = Bundle()
        // Tagging by hashCode gives each instance its own tag, so repeated calls can stack several
        // copies of the same page.
        val fragmentTag = "top_" + fragment.hashCode()

        param.entries.forEach{
            bundle.putString(it.key!!, it.value!!)
        }
        // The serializable extras are put after the strings, so a key present in both maps ends up
        // with the serializable value.
        map?.entries?.forEach{
            bundle.putSerializable(it.key!!, it.value!!)
        }
        fragment.arguments = bundle
        // Failures from add or commit are only printed, and the method still returns true.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        try {
            transaction.add(ViewIds.fragmentContainer, fragment, fragmentTag)
            transaction.commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Works the same as showNative but accepts any BaseFragment subclass, not only
     * BaseNativeFragment.
     */
    fun <T : BaseFragment> showTabNative(
        cls: Class<T>,
        param: HashMap<String, String>,
        map: HashMap<String, Serializable>?
    ):Boolean{
        val activity = BaseApplication.instance.currentActivity as FragmentActivity
        val fm = activity.supportFragmentManager
        val fragment = cls.newInstance()
        val transaction = fm.beginTransaction()
        if(!param.containsKey("animated") || "true" == param["animated"]) {
            transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit)
        }
        activity.sendBroadcast(Intent("top_web_fragment_call_back_end"))
        val bundle = Bundle()
        val fragmentTag = "top_" + fragment.hashCode()

        param.entries.forEach{
            bundle.putString(it.key!!, it.value!!)
        }
        map?.entries?.forEach{
            bundle.putSerializable(it.key!!, it.value!!)
        }
        fragment.arguments = bundle
        try {
            transaction.add(ViewIds.fragmentContainer, fragment, fragmentTag)
            transaction.commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : BaseNativeFragment> showChatNative(
        cls: Class<T>,
        param: HashMap<String, String>,
        map: HashMap<String, Serializable>?
    ):Boolean{
        val activity = BaseApplication.instance.currentActivity as FragmentActivity
        val fm = activity.supportFragmentManager
        // The earlier chat fragment, if present, is removed in its own transaction first, so at
        // most one fragment carries the fixed chat tag.
        var fragment = fm.findFragmentByTag("chat_detail_fragment")
        val removeTransaction = fm.beginTransaction()
        if (fragment != null){
            removeTransaction.remove(fragment)
            removeTransaction.commitAllowingStateLoss()
        }
        val transaction = fm.beginTransaction()
        fragment = cls.newInstance()
        if(!param.containsKey("animated") || "true" == param["animated"]) {
            transaction.setCustomAnimations(AnimRes.enter, AnimRes.exit)
        }
        activity.sendBroadcast(Intent("top_web_fragment_call_back_end"))
        val bundle = Bundle()

        param.entries.forEach{
            bundle.putString(it.key!!, it.value!!)
        }
        map?.entries?.forEach{
            bundle.putSerializable(it.key!!, it.value!!)
        }

        try{
            fragment.arguments = bundle
            transaction.add(ViewIds.fragmentContainer,fragment!!,"chat_detail_fragment")
            transaction.commitAllowingStateLoss()
        }catch (e: Throwable){
            e.printStackTrace()
        }
        return true
    }

    /**
     * Builds a map of each query name to its first value, with "" when the value is absent.
     */
    fun getParam(uri: Uri): HashMap<String, String> {
        val result = HashMap<String,String>()

        var fragent = ""

        // The fragment part is kept from the first "#" onward, including the "#" itself.
        if(!TextUtils.isEmpty(uri.toString()) && uri.toString().contains("#")){
            val index = uri.toString().indexOf("#", 0, false)
            fragent = uri.toString().substring(index)
        }

        uri.queryParameterNames.forEach {
            result[it] = uri.getQueryParameter(it) ?: ""
            if (result[it]!!.contains("http") && !TextUtils.isEmpty(fragent)) {
                result[it] = result[it] + fragent
            }
        }
        return result
    }
    fun onUnhandledPush(uri: Uri) {
        UAPMCustomLog.e("NativePageNotExist", uri.toString())
        // When there is no current activity, the URL is logged but no page is opened.
        val activity = BaseApplication.getAppContext().currentActivity
        activity?.startActivity(Intent(activity, PageNotFoundActivity::class.java))
    }
}
