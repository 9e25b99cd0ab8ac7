package api;

import com.torderio.elearning.model.my.MyCerResponse;
import com.torderio.elearning.model.my.MyHistoryCourseResponse;
import com.torderio.elearning.model.my.MyHistoryLearnCountResponse;
import com.torderio.elearning.model.my.MyHistoryLessonResponse;
import com.torderio.elearning.model.my.MyLearnAchievementResponse;
import com.torderio.elearning.model.my.MyLearnDaySummaryResponse;
import com.torderio.elearning.model.my.MyLearnDaysResponse;

import io.reactivex.Observable;

import mk.download.annotation.f_2;
import mk.download.annotation.s_2;
import mk.download.annotation.t_2;
import mk.download.annotation.y_2;

/**
 * Every method takes its complete URL as the first argument.
 */
public interface LearnHistoryService {

    @f_2
    Observable<MyHistoryLearnCountResponse> historyLearnCountDays(@y_2 String url);


    @f_2
    Observable<MyLearnAchievementResponse> achievementSummary(
            @y_2 String url
    );


    /**
     * date is bound with s_2 under the name "date", unlike the t_2 parameters in the other
     * methods.
     */
    @f_2
    Observable<MyLearnDaySummaryResponse> historyLearnDaySummary(
            @y_2 String url,
            @s_2("date") String date
    );


    /**
     * Both bounds are sent as long values under the names start_date and end_date.
     */
    @f_2
    Observable<MyLearnDaysResponse> historyLearnDays(
            @y_2 String url,
            @t_2("start_date") long start_date,
            @t_2("end_date") long end_date
    );


    /**
     * historyCourse and historyLesson take identical parameters. Only the response type differs,
     * so the url decides what is returned.
     */
    @f_2
    Observable<MyHistoryCourseResponse> historyCourse(
            @y_2 String url,
            @t_2("is_article") boolean is_article,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );


    @f_2
    Observable<MyHistoryLessonResponse> historyLesson(
            @y_2 String url,
            @t_2("is_article") boolean is_article,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );

    /**
     * Takes paging parameters only, with no is_article flag.
     */
    @f_2
    Observable<MyCerResponse> myCer(
            @y_2 String url,
            @t_2("page_num") int page_num,
            @t_2("page_size") int page_size
    );

}
