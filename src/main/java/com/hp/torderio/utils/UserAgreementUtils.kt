package com.hp.torderio.utils

import android.content.Context.MODE_PRIVATE
import com.hp.torderio.BaseApplication

class UserAgreementUtils {

    companion object {
        /**
         * 设置协议接受状态为true
         */
        fun setAgreementAccepted() {
            // The key is USER_AGREEMENT plus a privacy version derived from launchCount, but only
            // in the com.hp.torderio package. shouldShowAgreement must build the same key.
            val spLastId = BaseApplication.instance.getSharedPreferences("USER_AGREE", MODE_PRIVATE)
            val isTitleVariant = BaseApplication.instance.packageName == "com.hp.torderio"
            val titleVariant = "USER_AGREEMENT" + if (isTitleVariant) AppUtils2.getAppPrivacyVersionName(BaseApplication.instance.launchCount ) else ""
            spLastId.edit().let {
                it?.putBoolean(titleVariant, true)?.apply()
            }
        }

        /**
         * 保存用户协议
         */
        fun saveUserAgreement(userId: String, index: Int) {
            // Keeps a global comma-separated id list and one per index. An existing list gets the
            // current profile's contact_id appended only when it lacks userId. Ids are matched
            // whole: 12 does not count as present in "112,5".
            val spLastId = BaseApplication.instance.getSharedPreferences("USER_AGREE", MODE_PRIVATE)
            val lastId = spLastId.edit()
            var str = spLastId.getString("USER_AGREEMENT_LAST_ID", null)
            if (str != null) {
                if (!str.split(",").contains(userId)) {
                    str += "," + BaseApplication.instance.getProfile().contact_id
                    lastId?.putString("USER_AGREEMENT_LAST_ID", str)
                }
            } else {
                lastId?.putString("USER_AGREEMENT_LAST_ID", userId)
            }
            var last_id = spLastId.getString("USER_AGREEMENT_LAST_ID-$index", null)
            if (last_id != null) {
                if (!last_id.split(",").contains(userId)) {
                    last_id += "," + BaseApplication.instance.getProfile().contact_id
                    lastId?.putString("USER_AGREEMENT_LAST_ID-$index", last_id)
                }
            } else {
                lastId?.putString("USER_AGREEMENT_LAST_ID-$index", userId)
            }
            // Both lists are committed together in one asynchronous apply.
            lastId?.apply()
        }

        fun needsAgreementForUser(userId: String, index: Int): Boolean {
            val spLastId = BaseApplication.instance.getSharedPreferences("USER_AGREE", MODE_PRIVATE)
            // With no global list, the result is false. With a global list but no per-index list,
            // it is true. Otherwise it is true only when userId is absent from the per-index list.
            val str = spLastId.getString("USER_AGREEMENT_LAST_ID", null)
            return if (str != null) {
                val  title = spLastId.getString("USER_AGREEMENT_LAST_ID-$index", null)
                if (title!=null) {
                    !title.split(",").contains(userId)
                }else{
                    true
                }
            } else {
                false
            }
        }

        /**
         * 是否要弹出协议
         */
        fun shouldShowAgreement(): Boolean {
            val isTitleVariant = BaseApplication.instance.packageName == "com.hp.torderio"
            val titleVariant = "USER_AGREEMENT" + if (isTitleVariant) AppUtils2.getAppPrivacyVersionName(BaseApplication.instance.launchCount ) else ""
            // A missing key counts as not accepted until setAgreementAccepted writes it.
            return !BaseApplication.instance.getSharedPreferences("USER_AGREE", MODE_PRIVATE).getBoolean(titleVariant, false)
        }

        // The names other callers use: before the agreement is accepted the app runs restricted
        // (no clipboard reading, no online status), as in a test mode.
        fun isTestMode(): Boolean = shouldShowAgreement()

        fun shouldShowPrivacy(): Boolean = shouldShowAgreement()

        fun acceptAgreement() = setAgreementAccepted()
    }

}
