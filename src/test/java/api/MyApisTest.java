/*
 * Exercises the message, feedback, learning-record, follow and lesson-collection APIs against the
 * stub server. Each test makes a call and then reads its effect back through another call. Every
 * call blocks on blockingFirst, so the assertions run on answered data, and the expected counts
 * are those of the stub's data.
 */
package api;

import static org.junit.Assert.assertEquals;

import com.torderio.elearning.model.article.CollectRequest;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;
import com.torderio.elearning.model.my.FeedBackDetailResponse;
import com.torderio.elearning.model.my.FeedBackRequest;
import com.torderio.elearning.model.my.FeedBackResponse;
import com.torderio.elearning.model.my.FollowPushMesageRequest;
import com.torderio.elearning.model.my.FollowUserBean;
import com.torderio.elearning.model.my.MyLearnAchievementResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;

/** The message and feedback calls as the screens make them, answered by the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyApisTest {

    /**
     * The first page of two CONTENT messages is full, so the stub holds three. Page two, using the
     * second item's created_time as the cursor, has one left, and it is still unread.
     */
    @Test
    public void messagesPageByCursorAndAMarkedMessageComesBackRead() {
        // The screens pass (type, pageSize, page, cursor); the API hands them on positionally.
        List<MessageListResponse.DataBean.ListBean> first =
                MessageApi.getInstance().getMessageList("CONTENT", 2, 1, 0).blockingFirst().getData().getList();
        assertEquals(2, first.size());
        long cursor = first.get(1).getCreated_time();
        List<MessageListResponse.DataBean.ListBean> second =
                MessageApi.getInstance().getMessageList("CONTENT", 2, 2, cursor).blockingFirst().getData().getList();
        assertEquals(1, second.size());
        assertEquals("UNREAD", second.get(0).getRead_status());

        // clean_all with a type marks that type's messages read without naming any; the same
        // page-two query then shows its message read.
        UpdateMessageStatusRequest request = new UpdateMessageStatusRequest();
        request.setType("CONTENT");
        request.setClean_all(true);
        MessageApi.getInstance().updateMessageStatus(request).blockingFirst();
        assertEquals("READ", MessageApi.getInstance().getMessageList("CONTENT", 2, 2, cursor)
                .blockingFirst().getData().getList().get(0).getRead_status());
    }

    /**
     * The totals rely on the feedback list starting empty: DevApplication clears the stub's
     * my.feedbacks state on each app start.
     */
    @Test
    public void submittedFeedbackIsListedByStatusAndOpens() {
        FeedBackRequest request = new FeedBackRequest();
        request.setType("BUG");
        request.setContent("The video stops");
        FeedBackRequest.Pictures picture = new FeedBackRequest.Pictures();
        picture.setResource_url("http://127.0.0.1:18080/media/p1.png");
        request.setPictures(Collections.singletonList(picture));
        FeedbackApi.getInstance().createFeedback(request).blockingFirst();

        FeedBackResponse list = FeedbackApi.getInstance().getFeedbacksInfo(1, 10, "CREATED").blockingFirst();
        assertEquals(1, list.getData().getTotal());
        // A new feedback is CREATED, so the COMPLETED filter finds none.
        assertEquals(0, FeedbackApi.getInstance().getFeedbacksInfo(1, 10, "COMPLETED").blockingFirst().getData().getTotal());

        FeedBackDetailResponse detail = FeedbackApi.getInstance()
                .fetchFeedbacks(list.getData().getList().get(0).getId()).blockingFirst();
        assertEquals("The video stops", detail.getData().getContent());
        assertEquals("http://127.0.0.1:18080/media/p1.png", detail.getData().getPictures().get(0).getResource_url());
    }

    @Test
    public void learningRecordCountsMarksTheCalendarAndSummarisesADay() {
        MyLearnAchievementResponse.DataBean achievement = MyLearningApi.instance.getAchievementSummary().blockingFirst().getData();
        assertEquals(3, achievement.getLesson_num());
        assertEquals(1, achievement.getArticle_num());
        assertEquals(3, MyLearningApi.instance.getHistoryLearnCountDays().blockingFirst().getData().getLearnDayCount());
        // Both days are local midnights in the JVM's default zone, as epoch milliseconds. The
        // range from the first to the second returns only the first day's start.
        long december = LocalDate.of(2026, 12, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long secondDay = LocalDate.of(2026, 12, 2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(Collections.singletonList(december),
                MyLearningApi.instance.getHistoryLearnDays(december, secondDay).blockingFirst().getData().getList());
        // The summary takes the day's milliseconds as a string; its second entry carries the
        // checked message.
        assertEquals("Cleansing", MyLearningApi.instance.getHistoryLearnDaySummary(String.valueOf(december))
                .blockingFirst().getData().getList().get(1).getMessage());
    }

    @Test
    public void followersListByStatusAndARemindCountsOnTheUser() {
        // The first series' id scopes both learner queries, and one learner has COMPLETED it.
        String series = FollowApi.getInstance().getSeries().blockingFirst().getData().getList().get(0).getId();
        List<FollowUserBean> completed = FollowApi.getInstance().getLearnStatus(series, "COMPLETED", 1, 10).blockingFirst().getData().getList();
        assertEquals(1, completed.size());
        FollowPushMesageRequest push = new FollowPushMesageRequest();
        push.setUser_ids(Collections.singletonList(completed.get(0).getUser_id()));
        // Pushing to that learner raises their message_num to 1, read back through the same query.
        FollowApi.getInstance().pushMessage(push).blockingFirst();
        assertEquals(1, FollowApi.getInstance().getLearnStatus(series, "COMPLETED", 1, 10).blockingFirst()
                .getData().getList().get(0).getMessage_num());
        assertEquals(3, FollowApi.getInstance().getLearnData(series, "sharon", 1, 10).blockingFirst().getData().getTotal());
    }

    @Test
    public void aCollectedLessonIsListedUntilItIsRemoved() {
        CollectRequest request = new CollectRequest();
        request.setLesson_id("l1");
        // Collect and cancel take the same request, so the lesson id alone names what is removed;
        // afterwards the total drops to 0.
        LessonApi.getInstance().collect(request).blockingFirst();
        assertEquals("l1", LessonApi.getInstance().queryCollects(1, 10).blockingFirst().getData().getList().get(0).getLesson_id());
        LessonApi.getInstance().cancelCollect(request).blockingFirst();
        assertEquals(0, LessonApi.getInstance().queryCollects(1, 10).blockingFirst().getData().getTotal());
    }
}
