/*
 * Runs one background thread that posts device details to a version-check endpoint and hands the
 * parsed reply to a callback. The thread wakes about hourly, or sooner when checkUpdate wakes it.
 * checkUpdate and the thread coordinate through the instance monitor and the pending flag, so a
 * request made while a pass is running is not lost. A pass sends only when the throttle window
 * since the last successful check has passed, keepaliveCallBack supplies the parameters, and those
 * parameters hold an access token. A one-shot callBack set by checkUpdate takes the result ahead
 * of keepaliveCallBack.
 */
package com.mk.lib.libcheckupdate.service

import android.os.Build
import com.google.gson.Gson
import com.mk.lib.libcheckupdate.http.OkHttpManager
import com.mk.lib.libcheckupdate.model.MobileUpdateResponse
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import okhttp3.Headers.Companion.toHeaders

class UpdateCheckService  {

    /**
     * Updated only after a 200 reply; zero makes the first eligible pass send.
     */
    private var last_check_time :Long =  0
    /**
     * Throttle window in milliseconds: 30 minutes, or 30 seconds once the thread sees isDebug.
     */
    private var Limit = 30 * 60 * 1000
    /**
     * Idle wait between passes: one hour, or one minute in debug.
     */
    private var wait_check_time : Long = 60 * 60 * 1000
    private val  URL : String = "https://mobileapp-api.{{env}}.updates.example/v1/apps/version/check"

    /**
     * getParam's map becomes the whole POST body after device fields are added, and its env and
     * access_token entries choose the URL and headers.
     */
    abstract class CheckUpdateCallBack(){
        abstract fun  onUpdate(response:  MobileUpdateResponse?)
        open  fun  getParam() : HashMap<String,String>{
            return  HashMap()
        }
    }

    private var isStart = false
    private var isStop = false
    private var pending = false
    var isDebug = false
    var callBack : CheckUpdateCallBack ?  = null
    var keepaliveCallBack : CheckUpdateCallBack? = null


    private val thread  = Thread( object :Runnable{
        var nbsHandler: NBSRunnableInspect? = NBSRunnableInspect()

         override fun run() {
            nbsHandler?.preRunMethod()
            while (true) {
                if (isStop) {
                    break
                }
                synchronized(this@UpdateCheckService) {
                    // Skipping the wait when pending is set keeps a checkUpdate that arrived
                    // during the previous pass from waiting a full interval.
                    if (!pending) {
                        (this@UpdateCheckService as java.lang.Object).wait(wait_check_time)
                    }
                    pending = false
                }
                if (isStop) {
                    break
                }
                if (isDebug){
                    Limit = 30  * 1000
                    wait_check_time =  60  * 1000
                }
                isStart = true
                // Example: if the last success was 10 minutes ago and Limit is 30 minutes, nothing
                // is sent, and the callBack set for this wake is cleared below without a result.
                if (System.currentTimeMillis() -last_check_time > Limit){
                    // Parameters come only from keepaliveCallBack; if it is null, no request is
                    // made even when callBack is set.
                    keepaliveCallBack?.getParam()?.apply {
                        try {
                            if (isDebug){
                                put("manufacturer","test")
                            }else{
                                put("manufacturer",Build.MANUFACTURER)
                             }
                            put("model",Build.MODEL)
                            put("os_name","ANDROID")
                            put("os_version",Build.VERSION.RELEASE)
                            // An env entry replaces the {{env}} placeholder in the host; without
                            // one, prod is used.
                            val request_url = if (get("env")!=null){
                                URL.replace("{{env}}",get("env")!!, false)
                            }else{
                                URL.replace("{{env}}","prod", false)
                            }
                            if (isDebug){
                                toString()
                            }
                            val header = HashMap<String,String>()
                            // Without an access_token the pass sends nothing. The token goes into
                            // both headers and, as part of the map, into the body too.
                            if (get("access_token")!= null){
                                header.put("access_token",get("access_token")!!)
                                header.put("Authorization","Bearer " + get("access_token")!!)
                                val response = OkHttpManager.instance.requstPost(request_url,this,header.toHeaders())
                                val response_data =  response?.body?.string()
                                // Only a 200 resets the throttle; the callback runs on this worker
                                // thread, not the main thread.
                                if (response.code == 200){
                                    last_check_time = System.currentTimeMillis()
                                    response_data?.let {
                                        if (callBack!= null){
                                            callBack?.onUpdate(Gson().fromJson(it, MobileUpdateResponse::class.java))
                                        }else{
                                            keepaliveCallBack?.onUpdate(Gson().fromJson(it, MobileUpdateResponse::class.java))
                                        }
                                    }
                                }
                            }
                        }catch (e:Exception){
                            // Any failure here, whether a network error or a JSON parse error, is
                            // printed, and the loop goes on to the next wait.
                            e.printStackTrace()
                        }
                    }
                }

                // Cleared after a pass unless a newer checkUpdate is pending, so callBack gets at
                // most one result, and none if that pass sent nothing.
                synchronized(this@UpdateCheckService) {
                    if (!pending) {
                        callBack  = null
                    }
                }

            }
             nbsHandler?.sufRunMethod()
        }
    })

    /**
     * The thread starts as soon as the lazy instance is first used.
     */
    init {
        thread.start()
    }

    /**
     * Seeding a recent time delays the next send until Limit has passed since that time.
     */
    fun setLastCheckTime(last_check_time: Long) {
        this.last_check_time = last_check_time
    }

    /**
     * Passing null clears any waiting one-shot callback without waking the thread.
     */
    fun checkUpdate(callBack  : CheckUpdateCallBack?){
        synchronized(this) {
            this.callBack = callBack
            if (callBack != null){
                pending = true
                (this as java.lang.Object).notifyAll()
            }
        }
    }

    /**
     * The thread checks isStop before and after each wait, and no code here starts it again.
     */
    fun stop(){
        isStop = true
        callBack = null
    }

    companion object {

        val instance: UpdateCheckService by lazy {
            UpdateCheckService()
        }

    }
}
