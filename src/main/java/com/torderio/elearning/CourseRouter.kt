/*
 * Turns lesson, course, feedback and message actions into page launches, each method filling an
 * Intent or Bundle with string keys that the target activity reads back. The routeCourse,
 * routeLessonWithStatus and routeHomeLesson methods choose a page from course and lesson type
 * strings, and the quiz and feedback paths first ask the server, through RxRequestRunner, before
 * choosing where to go. Every launch goes through the one Context given to the constructor, and
 * several methods cast it to Activity or BaseActivity, so those need an activity context. The
 * player launches first close any picture-in-picture player still open.
 */
package com.torderio.elearning

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import api.FeedbackApi
import api.LessonApi
import api.RxRequestRunner
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.ui.MKCPageDispatchManager
import com.torderio.elearning.model.article.CommentBean
import com.torderio.elearning.model.article.CourseDetailsResponse
import com.torderio.elearning.model.course.CoursesScheduleResponse
import com.torderio.elearning.model.my.FeedBackResponse
import com.torderio.elearning.ui.activity.AnswerDetailsActivity
import com.torderio.elearning.ui.activity.PreviewPostPhotoFeedBackActivity
import com.torderio.elearning.ui.activity.ReviewActivity
import com.torderio.elearning.ui.activity.SpeechExerciseActivity
import com.torderio.elearning.ui.activity.WebInfoActivity
import com.torderio.elearning.ui.activity.WebInfoSceneActivity
import com.torderio.elearning.ui.activity.article.ArticleDetailsActivity
import com.torderio.elearning.ui.activity.article.CommentDetailsActivity
import com.torderio.elearning.ui.activity.article.CourseType
import com.torderio.elearning.ui.activity.article.LessonType
import com.torderio.elearning.ui.activity.article.PreviewPostPhotoActivity
import com.torderio.elearning.ui.activity.article.ReportActivity
import com.torderio.elearning.ui.activity.course.LearnTaskLevelActivity
import com.torderio.elearning.ui.activity.course.SeriesCourseDetailsActivity
import com.torderio.elearning.ui.activity.course.SpecialCoursesActivity
import com.torderio.elearning.ui.activity.message.CommentLikeActivity
import com.torderio.elearning.ui.activity.message.MessageContentActivity
import com.torderio.elearning.ui.activity.my.DownloadActivity
import com.torderio.elearning.ui.activity.my.FeedBackActivity
import com.torderio.elearning.ui.activity.my.FeedBackDetailsActivity
import com.torderio.elearning.ui.activity.my.MyRemindLearningActivity
import com.torderio.elearning.ui.activity.my.SubmitFeedBackActivity
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity
import com.torderio.elearning.ui.play.BaseVideoViewActivity
import com.teltator.photoselector.ui.ImageSelectorActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CourseRouter constructor(mContext: Context) {

    /**
     * The single Context every launch in this class uses; openPreviewPostPhoto,
     * openPreviewPostPhotoFeedBack and goBack need it to be an Activity, and openImageSelector
     * needs a BaseActivity.
     */
    private val context: Context = mContext
    /**
     * Together with pageNum, sets the feedback page that checkFeedBackList requests: page 1 with
     * up to 10 items.
     */
    private val pageSize = 10
    private var pageNum = 1

    companion object {
        private const val TAG = "CourseRouter"

        /**
         * Builds a new router on every call rather than returning a shared one, so each caller
         * gets its own context and page fields.
         */
        @JvmStatic
        fun getInstance(context: Context): CourseRouter {

            return CourseRouter(context)
        }
    }


    fun showLoadingDialog(message: String?) {
        // Back cancels the dialog, touches outside it do not, and the text always comes from the
        // loadingMessage string resource.
        val pd = ProgressDialog(context)
        pd.setCancelable(true)
        pd.setCanceledOnTouchOutside(false)
        // Callers pass the course id as message, so it is not shown.
        pd.setMessage(context.resources.getString(StringIds.loadingMessage))

        pd.show()
    }

    /**
     * The bundle must not be null, since the !! throws on null, and the context must be an
     * Activity for the transition call to work; the transition is set after startActivity so it
     * applies to the page just started.
     */
    fun openPreviewPostPhoto(bundle: Bundle?) {
        val intent: Intent = Intent(context, PreviewPostPhotoActivity::class.java)
        intent.putExtras(bundle!!)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
    }

    /**
     * Same launch as openPreviewPostPhoto, but to the feedback variant of the photo preview page.
     */
    fun openPreviewPostPhotoFeedBack(bundle: Bundle?) {
        val intent: Intent = Intent(context, PreviewPostPhotoFeedBackActivity::class.java)
        intent.putExtras(bundle!!)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim)
    }

    /**
     * The selected images come back to the BaseActivity's onActivityResult under request code 1;
     * maxSelectedSize caps how many can be picked.
     */
    fun openImageSelector(maxSelectedSize: Int) {
        val intent = Intent(context, ImageSelectorActivity::class.java)
        intent.putExtra(
            "KEY_MAX_SELECTED_SIZE",
            maxSelectedSize
        )
        intent.putExtra(
            "IS_NEED_CLIP",
            false
        )

        intent.putExtra("SELECT_TYPE", 1)
        (context as BaseActivity).startActivityForResult(
            intent,
            1
        )
    }

    /**
     * Fills the configured PDF URL template and passes it to MKCPageDispatchManager; only lessonId
     * and seriesId go into the URL. For a template "a/${lessonId}/b/${seriesId}" with lessonId
     * "L1" and seriesId null the result is "a/L1/b/". If the endpoint or its template is null, or
     * the template is empty, nothing opens.
     */
    fun openPdfLesson(module:String?,area:String?,lessonId:String?,courseId:String?,seriesId:String?) {
        val pdfLessonUrl: String? = AppConfig.getCollegeEndpoint()?.pdf_lesson_url
        var url = pdfLessonUrl?.replace("\${lessonId}", lessonId ?: "");
        url = url?.replace("\${seriesId}", seriesId ?: "");
        if (!url.isNullOrEmpty()) {
            MKCPageDispatchManager.dealNav(url)
        }
    }

    /**
     * Opens the vertical-screen player; the two calls below first close a picture-in-picture
     * instance of either player, so an earlier player does not stay open beside the new one.
     */
    fun openVideoLesson(
        module: String?,
        area: String?,
        url: String?,
        lesson_id: String?,
        course_id: String?,
        series_id: String?,
        process: Int,
        title: String?
    ) {
        BaseVideoVerticalScreenViewActivity.finishActivePictureInPictureIfNeeded()
        BaseVideoViewActivity.finishActivePictureInPictureIfNeeded()
        val intent = Intent()
        val extras = Bundle()
        extras.putString("module", module)
        extras.putString("area", area)
        extras.putString("title", title)
        extras.putString("url", url)
        extras.putInt("process", process)
        extras.putString("lesson_id_key", lesson_id)
        extras.putString("course_id_key", course_id)
        extras.putString("series_id_key", series_id)
        intent.putExtras(extras)
        intent.setClass(context, BaseVideoVerticalScreenViewActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Opens the standard player and, unlike openVideoLesson, tells it through
     * need_save_process_key whether to save the watch position; process is the position handed to
     * the player.
     */
    fun openVideoPlayer(
        module: String?,
        area: String?,
        url: String?,
        lesson_id: String?,
        course_id: String?,
        series_id: String?,
        process: Int,
        title: String?,
        needSaveHistory: Boolean
    ) {
        BaseVideoVerticalScreenViewActivity.finishActivePictureInPictureIfNeeded()
        BaseVideoViewActivity.finishActivePictureInPictureIfNeeded()
        val intent = Intent()
        val extras = Bundle()
        extras.putString("module", module)
        extras.putString("area", area)
        extras.putString("title", title)
        extras.putBoolean("need_save_process_key", needSaveHistory)
        extras.putString("url", url)
        extras.putInt("process", process)
        extras.putString("lesson_id_key", lesson_id)
        extras.putString("course_id_key", course_id)
        extras.putString("series_id_key", series_id)

        intent.putExtras(extras)
        intent.setClass(context, BaseVideoViewActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Same player as openVideoPlayer, but has_downloaded is always true and no save flag is set.
     */
    fun openDownloadedVideo(
        module: String?,
        area: String?,
        url: String?,
        lesson_id: String?,
        course_id: String?,
        series_id: String?,
        process: Int,
        title: String?
    ) {
        BaseVideoVerticalScreenViewActivity.finishActivePictureInPictureIfNeeded()
        BaseVideoViewActivity.finishActivePictureInPictureIfNeeded()
        val intent = Intent()
        val extras = Bundle()
        extras.putString("module", module)
        extras.putString("area", area)
        extras.putString("title", title)
        extras.putString("url", url)
        extras.putInt("process", process)
        extras.putBoolean("has_downloaded", true)
        extras.putString("lesson_id_key", lesson_id)
        extras.putString("course_id_key", course_id)
        extras.putString("series_id_key", series_id)

        intent.putExtras(extras)
        intent.setClass(context, BaseVideoViewActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The id is the course id from routeCourse when the course type is LEVEL.
     */
    fun openLearnTaskLevel(id: String?) {
        val intent = Intent()
        val extras = Bundle()
        extras.putString("id", id)
        intent.putExtras(extras)
        intent.setClass(context, LearnTaskLevelActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * seriesId arrives as the course's course_or_lesson_id and id as its own id when routeCourse
     * handles a series course.
     */
    fun openSeriesCourseDetails(title: String?, seriesId: String?, id: String?) {
        val intent = Intent()
        val extras = Bundle()
        extras.putString("title", title)
        extras.putString("series_id", seriesId)
        extras.putString("id", id)
        intent.putExtras(extras)

        intent.setClass(context, SeriesCourseDetailsActivity::class.java)
        context.startActivity(intent)
    }



    fun openRemindLearning(fragmentType: String?) {
        val intent = Intent()
        intent.setClass(context, MyRemindLearningActivity::class.java)
        intent.putExtra("FRAGMENT_TYPE_KEY", fragmentType)
        context.startActivity(intent)
    }

    fun openSpecialCourses(subjectId: String?) {
        val intent = Intent()
        intent.putExtra("subjectId", subjectId)

        intent.setClass(context, SpecialCoursesActivity::class.java)
        context.startActivity(intent)
    }


    fun openDownloads() {
        val intent = Intent()
        intent.setClass(context, DownloadActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * MessageContentActivity gets the int 1 under "title"; openCommentList and openLikeList share
     * CommentLikeActivity and differ only in passing 2 or 3 under the same key.
     */
    fun openMessageContent() {
        val intent = Intent(context, MessageContentActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("title", 1)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun openCommentList() {
        val intent = Intent(context, CommentLikeActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("title", 2)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun openLikeList() {
        val intent = Intent(context, CommentLikeActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("title", 3)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * lType is passed through as given; routeHomeLesson and routeLessonWithStatus hand over
     * FOLLOWING or READING here.
     */
    fun openArticleDetails(
        module: String?,
        area: String?,
        lesson_Id: String?,
        course_id: String?,
        series_id: String?,
        lType:String?
    ) {
        val intent = Intent()
        intent.setClass(context, ArticleDetailsActivity::class.java)
        intent.putExtra("module", module)
        intent.putExtra("area", area)
        intent.putExtra("lesson_id_key", lesson_Id)
        intent.putExtra("course_id_key", course_id)
        intent.putExtra("series_id_key", series_id)
        intent.putExtra("l_Type", lType)

        context.startActivity(intent)
    }

    /**
     * The same launch as openArticleDetails with l_Type fixed to READING's string.
     */
    fun openArticleDetailsReading(
        module: String?,
        area: String?,
        lesson_Id: String?,
        course_id: String?,
        series_id: String?
    ) {
        val intent = Intent()
        intent.setClass(context, ArticleDetailsActivity::class.java)
        intent.putExtra("module", module)
        intent.putExtra("area", area)
        intent.putExtra("lesson_id_key", lesson_Id)
        intent.putExtra("course_id_key", course_id)
        intent.putExtra("series_id_key", series_id)
        intent.putExtra(
            "l_Type",
            LessonType.READING.toString()
        )

        context.startActivity(intent)
    }

    /**
     * Passing bean through putExtra requires CommentBean to be Parcelable or Serializable for this
     * overload to resolve.
     */
    fun openCommentDetails(bean: CommentBean?, articleId: String?, articleType: String?) {
        val intent = Intent()
        intent.setClass(context, CommentDetailsActivity::class.java)
        intent.putExtra("item", bean)
        intent.putExtra("articleId", articleId)
        intent.putExtra("articleType", articleType)
        context.startActivity(intent)
    }

    fun openReport(targetId: String?) {
        val intent = Intent()
        intent.setClass(context, ReportActivity::class.java)
        intent.putExtra("target_id", targetId)
        context.startActivity(intent)
    }

    /**
     * Fallback page for lesson types that the route methods do not match.
     */
    fun openWebInfoScene(
        module: String?,
        area: String?,
        lesson_Id: String?,
        course_id: String?,
        series_id: String?
    ) {
        val intent = Intent()
        intent.putExtra("module", module)
        intent.putExtra("area", area)
        intent.putExtra("lesson_id_key", lesson_Id)
        intent.putExtra("course_id_key", course_id)
        intent.putExtra("series_id_key", series_id)

        intent.setClass(context, WebInfoSceneActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Asks for page pageNum of size pageSize and opens the feedback list if it has items; null
     * data or an empty list opens the submit form instead. onError and onComplete do nothing, so a
     * failed request opens no page.
     */
    @SuppressLint("CheckResult")
    fun checkFeedBackList() {
        RxRequestRunner.getInstance().subscribeWithScheduler(FeedbackApi.getInstance().getFeedbacksInfo(pageNum,pageSize,""),object : Observer<FeedBackResponse>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            @SuppressLint("CheckResult")
            override fun onNext(t: FeedBackResponse) {
                if (t.data != null) {
                    if (t.data.list.isNotEmpty()) {
                        openFeedBackList()
                    } else {
                        openSubmitFeedBack()
                    }
                }
                else {
                    openSubmitFeedBack()
                }
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    fun openSubmitFeedBack() {
        val intent = Intent()
        intent.setClass(context, SubmitFeedBackActivity::class.java)
        context.startActivity(intent)
    }

    fun openFeedBackList() {
        val intent = Intent()
        intent.setClass(context, FeedBackActivity::class.java)
        context.startActivity(intent)
    }

    fun openFeedBackDetails(id: String?) {
        val intent = Intent()
        intent.setClass(context, FeedBackDetailsActivity::class.java)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

    /**
     * WebInfoActivity here takes the lesson ids; openWebPage opens the same activity with a url
     * and title instead.
     */
    fun openWebInfoModule(
        module: String?,
        area: String?,
        lesson_Id: String?,
        course_id: String?,
        series_id: String?
    ) {
        val intent = Intent()
        intent.putExtra("module", module)
        intent.putExtra("area", area)
        intent.putExtra("lesson_id_key", lesson_Id)
        intent.putExtra("course_id_key", course_id)
        intent.putExtra("series_id_key", series_id)

        intent.setClass(context, WebInfoActivity::class.java)
        context.startActivity(intent)
    }

    fun openAnswerDetails(id: String?) {
        val intent = Intent()
        intent.setClass(context, AnswerDetailsActivity::class.java)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

    /**
     * Loads the lesson's details with retries before choosing a page: a QUIZ lesson already taken
     * goes to openReview with the survey flag and answer id from the response; anything else opens
     * WebInfoActivity with the given module and area.
     */
    @SuppressLint("CheckResult")
    fun routeAfterQuizCheck(module: String?, area: String?, lesson_Id: String?, course_id: String?, series_id: String?) {
        RxRequestRunner.getInstance().subscribeWithRetry(LessonApi.getInstance().getCourseDetails(lesson_Id), object : Observer<CourseDetailsResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(response: CourseDetailsResponse) {
                if (response.data.lesson_type == "QUIZ" && response.data.isIs_quizzed){
                    openReview(lesson_Id, course_id, series_id, response.data.isIs_quiz_survey, response.data.quiz_answer_id)
                }else{
                    openWebInfoModule(module, area, lesson_Id, course_id, series_id)
                }
            }

            // On failure the quiz page still opens, but with module "HomePage" and an empty area
            // whatever the caller passed.
            override fun onError(e: Throwable) {
                openWebInfoModule("HomePage", "", lesson_Id, course_id, series_id)
            }

        })


    }
    fun openSpeechExercise(scriptId: String?) {
        val intent = Intent()
        intent.setClass(context, SpeechExerciseActivity::class.java)
        intent.putExtra("scriptId", scriptId)
        context.startActivity(intent)
    }

    /**
     * Survey quizzes show the stored answer via quizAnswerId; other quizzes open ReviewActivity
     * keyed by lesson, course and series ids.
     */
    fun openReview(lesson_Id: String?, course_id: String?, series_id: String?, isQuizSurvey: Boolean, quizAnswerId: String?) {
        if (isQuizSurvey){
            openAnswerDetails(quizAnswerId)
        }else{
            val intent = Intent()
            intent.putExtra("lesson_id_key", lesson_Id)
            intent.putExtra("course_id_key", course_id)
            intent.putExtra("series_id_key", series_id)
            intent.setClass(context, ReviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Chooses a page by comparing lessonType with the LessonType names, always with module
     * "HomePage" and an empty area; QUIZ is matched as a literal string. For "PDF" it calls
     * openPdfLesson, and any type matched by no branch ends in openWebInfoScene. Video opens with
     * an empty url and position 0.
     */
    fun routeHomeLesson(lessonType: String, title: String?, lesson_Id: String?,
                        course_id: String?,
                        series_id: String?) {
        if (LessonType.VIDEO.toString() == lessonType) {
            openVideoLesson("HomePage","","",lesson_Id,course_id,series_id, 0,title)
        } else if (LessonType.FOLLOWING.toString() == lessonType || LessonType.READING.toString() == lessonType) {
            openArticleDetails("HomePage","",lesson_Id,course_id,series_id,lessonType)
        } else if (LessonType.PDF.toString() == lessonType) {
            openPdfLesson("HomePage","",lesson_Id,course_id,series_id)
        } else if ("QUIZ" == lessonType) {
            openWebInfoModule("HomePage", "", lesson_Id, course_id, series_id)
        } else {
            openWebInfoScene("HomePage", "", lesson_Id, course_id, series_id)

        }
    }

    /**
     * Same dispatch as routeHomeLesson except for QUIZ: status "PENDING" opens the quiz page at
     * once, and any other status goes through routeAfterQuizCheck, which asks the server whether
     * the quiz was taken.
     */
    fun routeLessonWithStatus(status: String, lessonType: String, title: String?, contentUrl: String?, lesson_Id: String?,
                              course_id: String?,
                              series_id: String?) {
        if (LessonType.VIDEO.toString() == lessonType) {
            openVideoLesson("HomePage","","",lesson_Id,course_id,series_id, 0,title)
        } else if (LessonType.FOLLOWING.toString() == lessonType || LessonType.READING.toString() == lessonType) {
            openArticleDetails("HomePage","",lesson_Id,course_id,series_id,lessonType)
        } else if (LessonType.PDF.toString() == lessonType) {
            openPdfLesson("HomePage","",lesson_Id,course_id,series_id)
        } else if ("QUIZ" == lessonType) {
            if ("PENDING" == status){
                openWebInfoModule("HomePage", "", lesson_Id, course_id, series_id)
            }else{
                routeAfterQuizCheck("HomePage", "", lesson_Id, course_id, series_id)
            }
        } else {
            openWebInfoScene("HomePage", "", lesson_Id, course_id, series_id)

        }
    }

    fun openWebPage(url: String?, learningID: String?, lesson_id_key: String?, title: String?) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("learningID", learningID)
        intent.putExtra("lesson_id_key", lesson_id_key)
        intent.putExtra("title", title)
        intent.setClass(context, WebInfoActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Routes a schedule entry by course_type. A HEAT series opens its series page; LEVEL opens the
     * task level page with bean.id; a HEAT single lesson or any other type goes to
     * routeLessonWithStatus with course_or_lesson_id as the lesson id and bean.id as the course
     * id. For course_type LEVEL and id "42", LearnTaskLevelActivity gets extra id "42".
     */
    fun routeCourse(bean: CoursesScheduleResponse.DataBean.CourseBean, series_id: String?) {
        if (CourseType.HEAT.toString() == bean.course_type) {
            if (bean.isIs_series) {
                openSeriesCourseDetails(bean.title,bean.course_or_lesson_id,bean.id)
            } else {
                routeLessonWithStatus(
                    bean.status,
                    bean.lesson_type,
                    bean.title,
                    bean.content_url,
                    bean.course_or_lesson_id,
                    bean.id,
                    series_id
                )
            }
        } else if (CourseType.LEVEL.toString() == bean.course_type) {
            openLearnTaskLevel(bean.id)
        }else{
            routeLessonWithStatus(
                bean.status,
                bean.lesson_type,
                bean.title,
                bean.content_url,
                bean.course_or_lesson_id,
                bean.id,
                series_id
            )
        }
    }

    fun handleIndex(index:Int) {

    }
    fun handleBundle(bundle: Bundle?) {

    }

    /** Beauty courses have no page of their own here: the tab index goes to handleIndex. */
    fun openBeautyCourse(index: Int) {
        handleIndex(index)
    }

    /** Closes the page the router was made for (the feedback form's "done" button). */
    fun goBack() {
        (context as? Activity)?.finish()
    }
}
