/*
 * Fetches the learner's achievement summary, certificates, learning-day counts and marks, per-day
 * summary and course or lesson history. Each method appends a fixed path to the college endpoint's
 * course base URL. It hands that full URL, plus any paging or time arguments, to one shared
 * service built when the object initialises, and returns that service's Observable unchanged. No
 * method keeps state, so calls can be made in any order.
 */
package api

import com.hp.torderio.AppConfig
import com.hp.torderio.net.BaseApi
import com.torderio.elearning.model.my.MyCerResponse
import com.torderio.elearning.model.my.MyHistoryCourseResponse
import com.torderio.elearning.model.my.MyHistoryLearnCountResponse
import com.torderio.elearning.model.my.MyHistoryLessonResponse
import com.torderio.elearning.model.my.MyLearnAchievementResponse
import com.torderio.elearning.model.my.MyLearnDaySummaryResponse
import com.torderio.elearning.model.my.MyLearnDaysResponse

import io.reactivex.Observable

object MyLearningApi : BaseApi() {
    /**
     * Exposes the singleton as a static field, so Java callers can write MyLearningApi.instance
     * instead of MyLearningApi.INSTANCE.
     */
    @JvmField val instance = this

    /**
     * Built once, when the object is first accessed, from the builder given the jwt_track
     * endpoint; each call below still passes a complete URL.
     */
    private val service = getRetrofitBuilder(AppConfig.baseEndpoint.jwt_track, null).build()
        .create(LearnHistoryService::class.java)

    fun getAchievementSummary(): Observable<MyLearnAchievementResponse> {
        return service.achievementSummary(
                AppConfig.collegeEndpoint?.course_base_url + "/external/courses/achievement/summary")
    }

    fun getMyCer(page: Int, pageSize: Int): Observable<MyCerResponse> {
        return service.myCer(
            AppConfig.collegeEndpoint?.course_base_url + "/external/courses/histories/certificates",
            page,
            pageSize
        )
    }

    fun getHistoryLearnCountDays(): Observable<MyHistoryLearnCountResponse> {
        return service.historyLearnCountDays(
            AppConfig.collegeEndpoint?.course_base_url + "/external/courses/histories/totaldays"
        )
    }

    fun getHistoryLearnDays(startTime: Long, endTime: Long): Observable<MyLearnDaysResponse> {
        return service.historyLearnDays(
            AppConfig.collegeEndpoint?.course_base_url + "/external/courses/histories/days/marks",
            startTime,
            endTime
        )
    }

    /**
     * The date fills the {date} segment of the path.
     */
    fun getHistoryLearnDaySummary(date: String?): Observable<MyLearnDaySummaryResponse> {
        // A null date becomes an empty string, so the path then reads histories//summary.
        return service.historyLearnDaySummary(
            AppConfig.collegeEndpoint?.course_base_url + "/external/courses/histories/{date}/summary".replace("{date}", date.orEmpty())
        )
    }

    fun getHistoryCourse(
        isArticle: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<MyHistoryCourseResponse> {
        // Uses the same path as getHistoryLesson; only the service method and the response type
        // differ.
        return service.historyCourse(
            AppConfig.collegeEndpoint?.course_base_url + "/external/courses/histories/lessons",
            isArticle,
            page,
            pageSize
        )
    }

    fun getHistoryLesson(
        isArticle: Boolean,
        page: Int,
        pageSize: Int
    ): Observable<MyHistoryLessonResponse> {
        return service.historyLesson(
            AppConfig.collegeEndpoint?.course_base_url + "/external/courses/histories/lessons",
            isArticle,
            page,
            pageSize
        )
    }
}
