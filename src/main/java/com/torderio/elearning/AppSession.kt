/*
 * Holds process-wide session state in one singleton: two integer LiveData holders, a boolean flag
 * and two status strings that any caller may read or overwrite, plus getters that go back to
 * BaseApplication on each read.
 */
package com.torderio.elearning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.user.ProfileBean

object AppSession {

    private val intLiveDataOne = MutableLiveData<Int>()

    val intLiveData = MutableLiveData<Int>()


    var flag:Boolean = false

    var studyStatus = ""

    var loadedStatus = ""

    /**
     * Read afresh on every access rather than cached, so it follows whatever
     * BaseApplication.instance holds at the time.
     */
    val application: Application
        get() {
            return BaseApplication.instance
        }

    /**
     * Each read goes back to BaseApplication, so profileBean and roles always reflect the
     * current profile.
     */
    val profileBean: ProfileBean
        get() {
            return BaseApplication.getInstance().profileBean
        }

    val roles: List<String>
        get() {
            return this.profileBean.roles
        }
}
