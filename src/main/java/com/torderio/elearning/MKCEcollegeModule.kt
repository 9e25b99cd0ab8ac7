/*
 * Registers named native page handlers with MKCPageDispatchManager, so the handlers take effect
 * only after setupDispatchModules has run. Each handler receives a url, a parameter map and a
 * context, and returns true. Most handlers open a fixed screen through CourseRouter bound to the
 * current activity. The ecollege handler instead branches on its parameters: it navigates to a
 * category list url, shows a series fragment, or routes to a lesson.
 */
package com.torderio.elearning

import android.text.TextUtils
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.ui.fragment.SeriesCourseFragment
import app.courses.listener.SoftInputHelper

object MKCEcollegeModule {

    fun setupDispatchModules() {
        // Each key missing from param becomes an empty string, so the comparisons below never see
        // null.
        MKCPageDispatchManager.setNativeHandler("ecollege") { url, param, context ->
            val status = if (param.containsKey("status")) param["status"].toString() else ""
            val lessonType = if (param.containsKey("lessonType")) param["lessonType"].toString() else ""
            val lessonId = if (param.containsKey("lessonId")) param["lessonId"].toString() else ""
            val courseId = if (param.containsKey("courseId")) param["courseId"].toString() else ""
            val seriesId = if (param.containsKey("seriesId")) param["seriesId"].toString() else ""
            val courseType = if (param.containsKey("courseType")) param["courseType"].toString() else ""
            val categoryId = if (param.containsKey("categoryId")) param["categoryId"].toString() else ""
            val childrenId = if (param.containsKey("childrenId")) param["childrenId"].toString() else ""
            // A category or subject without a lesson type opens the category list page
            if ((courseType == "CATEGORY" || "SUBJECT" == courseType) && TextUtils.isEmpty(lessonType)) {
                // For courseType SUBJECT with courseId 12, the {categoryId} placeholder becomes
                // 12; for CATEGORY, categoryId is used instead. If no endpoint or category_list is
                // configured, url is null and nothing navigates.
                var url = AppConfig.getCollegeEndpoint()?.category_list?.replace("{categoryId}",
                        if (courseType == "SUBJECT") courseId else categoryId)
                if (url != null && !TextUtils.isEmpty(childrenId)) {
                    // The child id is appended with "&", so the category_list template is expected
                    // to already carry a query string.
                    url += "&childrenId=$childrenId"
                }
                url?.let {
                    MKCPageDispatchManager.dealNav(it)
                }
            } else {
                if (lessonType == "SERIES") {
                    // The soft keyboard is hidden first, then the series fragment receives the
                    // whole original param map.
                    SoftInputHelper.setSoftInputVisible(BaseApplication.getInstance().currentActivity, false)
                    MKCPageDispatchManager.showNative(SeriesCourseFragment::class.java, param, context)
                } else {
                    // Every lesson type other than SERIES lands here, including an empty one when
                    // courseType is not CATEGORY or SUBJECT. Two arguments are always passed as
                    // empty strings.
                    CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).routeLessonWithStatus(status, lessonType, "", "", lessonId, courseId, seriesId)
                }
            }
            // The handler reports true even when no url could be built and nothing was opened.
            true
        }

        // This handler and those after it ignore url and param, and act on whatever activity is
        // current at call time.
        MKCPageDispatchManager.setNativeHandler("feedback") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).checkFeedBackList()
            true
        }

        // This handler and groupList open the same remind screen, and differ only in the "follow"
        // or "sharon" argument.
        MKCPageDispatchManager.setNativeHandler("trackingRemind") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).openRemindLearning("follow")
            true
        }

        MKCPageDispatchManager.setNativeHandler("groupList") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).openRemindLearning("sharon")
            true
        }

        MKCPageDispatchManager.setNativeHandler("myDownload") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).openDownloads()
            true
        }

        MKCPageDispatchManager.setNativeHandler("reminderList") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).openMessageContent()
            true
        }

        MKCPageDispatchManager.setNativeHandler("commentList") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).openCommentList()
            true
        }

        MKCPageDispatchManager.setNativeHandler("likeList") { url, param, context ->
            CourseRouter.getInstance(BaseApplication.getInstance().currentActivity).openLikeList()
            true
        }

        MKCPageDispatchManager.setNativeHandler("search") { url, param, context ->
            val url = AppConfig.getCollegeEndpoint()?.search_tab_page_url
            url?.let {
                if (!it.isEmpty()) {
                    MKCPageDispatchManager.dealNav(it)
                }
            }
            true
        }
    }
}
