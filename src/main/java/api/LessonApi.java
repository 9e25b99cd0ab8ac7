/*
 * Lesson requests: starting and finishing a study session, adding and removing favorites, lesson
 * details, download status and the favorites list. The only instance comes from getInstance, since
 * the constructor is private; it builds LessonService against course_base_url plus a slash. Each
 * method reads its path from the college endpoint config and fills in ids before calling the
 * service.
 */
package api;

import com.hp.torderio.AppConfig;
import com.hp.torderio.net.BaseApi;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.BeginStudyRequest;
import com.torderio.elearning.model.article.BeginStudyResponse;
import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.article.CollectsResponse;
import com.torderio.elearning.model.article.CourseDetailsResponse;
import com.torderio.elearning.model.article.FinishStudyRequest;
import com.torderio.elearning.model.article.FinishStudyResponse;
import com.torderio.elearning.model.my.ExportAbleRequest;
import com.torderio.elearning.model.my.ExportAbleResponse;

import io.reactivex.Observable;

public class LessonApi extends BaseApi {

    /**
     * Read once, when the class is initialized, so later config changes do not reach it.
     */
    public static final String endLearningUrl = AppConfig.INSTANCE.getCollegeEndpoint().end_learning;

    private static LessonApi instance;
    /**
     * Private, so getInstance is the only way in. The constructor stores itself in instance, and
     * getInstance then stores the same object again.
     */
    private LessonApi() {
        instance = this;
        service = getRetrofitBuilder(AppConfig.INSTANCE.getCollegeEndpoint().course_base_url + "/", null).build().create(LessonService.class);
    }

    public static LessonApi getInstance() {
        if (instance == null) {
            instance = new LessonApi();
        }
        return instance;
    }

    /**
     * Package-private and set only by the constructor.
     */
    LessonService service;

    public Observable<BeginStudyResponse> startLearning(String lessonId,BeginStudyRequest request) {
        // Replaces the braced placeholder "{lessonId}". If start_learning_v3 were
        // "lessons/{lessonId}/start" and lessonId "7", the URL is "lessons/7/start".
        String url = AppConfig.INSTANCE.getCollegeEndpoint().start_learning_v3.replace("{lessonId}",lessonId);
        return service.beginStudy(url,request);
    }

    public Observable<EmptyResponse> cancelCollect(CollectRequest request) {
        // Removing and adding a favorite share add_favorites: PUT here, POST in collect, with the
        // same request type.
        return service.cancleCollect(AppConfig.INSTANCE.getCollegeEndpoint().add_favorites,request);
    }

    public Observable<EmptyResponse> collect(CollectRequest request) {
        return service.collect(AppConfig.INSTANCE.getCollegeEndpoint().add_favorites,request);
    }

    public Observable<FinishStudyResponse> finishStudy(String lessonId,FinishStudyRequest request) {
        // Same "{lessonId}" substitution, on end_learning_v3.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().end_learning_v3.replace("{lessonId}",lessonId);
        return service.finishStudy(url,request);
    }


    public Observable<CourseDetailsResponse> getCourseDetails(String id){


        // The id is appended after a slash as the last path segment.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().lesson_detail + "/" + id;

        return service.getCourseDetails(url);

    }


    public Observable<ExportAbleResponse> getExportAble(ExportAbleRequest request){

        // The fixed suffix "/downloadable/status" follows lesson_detail. The request is a POST
        // whose body is the ExportAbleRequest.
        String url = AppConfig.INSTANCE.getCollegeEndpoint().lesson_detail + "/downloadable/status";

        return service.getExportAble(url,request);
    }

    /**
     * pageNum and pageSize are passed on unchanged as page_num and page_size.
     */
    public Observable<CollectsResponse> queryCollects(int pageNum, int pageSize) {
        return service.queryCollect(AppConfig.INSTANCE.getCollegeEndpoint().add_favorites, pageNum, pageSize);
    }

}
