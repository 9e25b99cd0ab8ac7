package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.course.SpeechResponse;

import io.reactivex.Observable;

/**
 * speech service
 */
public class SpeechService extends BaseApi {

    private SpeechApi api;
    private static SpeechService instance;

    public static SpeechService getInstance() {
        if (instance == null) {
            instance = new SpeechService();
        }
        return instance;
    }

    public SpeechService() {
        // Uses the same base URL as CourseService, with "/" appended. SpeechApi supplies a fixed
        // relative path after it.
        api = getRetrofitBuilder(AppConfig.INSTANCE.getEndpoints().course_base_url + "/", null).build().create(SpeechApi.class);

    }

    /**
     * Get speech details
     *
     * @param pageSize The page size.
     * @param pageNum  The page number.
     * @param keyword  Keywords in the search.
     * @return Observable
     */
    public Observable<SpeechResponse> getSpeechLessons(String couserId, int pageSize, int pageNum, String keyword) {
        // The argument order matches SpeechApi: course id, pageSize, pageNum, keyword. Both page
        // values are ints, so a swap compiles silently.
        return api.getSpeechLessons(couserId, pageSize, pageNum, keyword);
    }
}
