/*
 * Declares the learning history requests: counts, achievements, day summaries, date ranges, course
 * and lesson history, and certificates. Every method takes its full path through @Url, so each
 * caller must build it, with any id or date in it, before the call. Paged methods send page_num
 * and page_size; the history methods also send is_article to pick articles or not.
 */
package api;

import com.torderio.elearning.model.my.MyCerResponse;
import com.torderio.elearning.model.my.MyHistoryCourseResponse;
import com.torderio.elearning.model.my.MyHistoryLearnCountResponse;
import com.torderio.elearning.model.my.MyHistoryLessonResponse;
import com.torderio.elearning.model.my.MyLearnAchievementResponse;
import com.torderio.elearning.model.my.MyLearnDaySummaryResponse;
import com.torderio.elearning.model.my.MyLearnDaysResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LearnHistoryService {

    /**
     * Only the URL is sent; there are no queries or body.
     */
    @GET
    Observable<MyHistoryLearnCountResponse> historyLearnCountDays(@Url String url);


    /**
     * Only the URL is sent, with no queries.
     */
    @GET
    Observable<MyLearnAchievementResponse> achievementSummary(
            @Url String url
    );


    /**
     * The date is already in the url: Retrofit takes no Path parameter beside a Url one.
     */
    @GET
    Observable<MyLearnDaySummaryResponse> historyLearnDaySummary(
            @Url String url
    );


    /**
     * Both bounds are longs, written as plain decimal digits in start_date and end_date; their
     * unit is whatever the caller passes.
     */
    @GET
    Observable<MyLearnDaysResponse> historyLearnDays(
            @Url String url,
            @Query("start_date") long start_date,
            @Query("end_date") long end_date
    );


    /**
     * is_article goes out as "true" or "false" before the paging parameters.
     */
    @GET
    Observable<MyHistoryCourseResponse> historyCourse(
            @Url String url,
            @Query("is_article") boolean is_article,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );


    /**
     * Same query set as historyCourse, but the result is mapped to MyHistoryLessonResponse.
     */
    @GET
    Observable<MyHistoryLessonResponse> historyLesson(
            @Url String url,
            @Query("is_article") boolean is_article,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

    /**
     * Paging only, with no is_article flag.
     */
    @GET
    Observable<MyCerResponse> myCer(
            @Url String url,
            @Query("page_num") int page_num,
            @Query("page_size") int page_size
    );

}
