package com.torderio.elearning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.user.ProfileBean

object AppSession {

    private val intLiveDataOne = MutableLiveData<Int>()

    val intLiveData = MutableLiveData<Int>()


    var flag:Boolean = false

    var firstString = ""

    var secondString = ""

    val application: Application
        get() {
            val app = BaseApplication.instance
            return app
        }

    /**
     * Each read goes back to BaseApplication, so profileBean2 and roles2 always reflect the
     * current profile.
     */
    val profileBean2: ProfileBean
        get() {
            val profileBean = BaseApplication.getInstance().profileBean
            return profileBean
        }

    val roles2: List<String>
        get() {
            val profileBean = this.profileBean2
            return profileBean.roles
        }
}
