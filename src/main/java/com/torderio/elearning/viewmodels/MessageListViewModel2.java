/*
 * Drives a paged message list and the actions on its items. loadMessages fetches a page from
 * MessageApi using the page, pageSize and cursor held here, and hands the result to
 * MessageListObserver; loadStatus fills in statuses for the current page and advances the page. A
 * click marks an unread message read, which reloads the list from page 1, and routes to the
 * content the message refers to. A long click opens the parent comment, and selection opens a
 * reply dialog. setBinding and setAdapterData must be called before any load returns, because the
 * update path uses both.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.courses.listener.AnalyticsTracker;
import app.courses.listener.OnItemActionListener;

import com.hp.torderio.ui.MKCPageDispatchManager;
import com.torderio.elearning.databinding.ActivityMessageContentBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageListStatusResponse;
import com.torderio.elearning.model.message.MessageResponse;
import com.torderio.elearning.model.message.MessageStatusRequest;
import com.torderio.elearning.model.message.MsgCommentResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;
import com.torderio.elearning.ui.activity.message.MessageContentActivity;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.CommentApi;
import api.CourseService;
import api.MessageApi;
import api.RxRequestRunner;

public class MessageListViewModel2 extends ArticleCommentViewModel implements OnItemActionListener {

    public RecyclerAdapterWithHF listAdapter;
    private ActivityMessageContentBinding binding;
    public List<MessageListResponse.DataBean.ListBean> messages = new ArrayList<>();
    /**
     * Exposed only through getIds.
     */
    private List<String > ids = new ArrayList<>();
    private int defaultLimit = 20;
    public int unreadCount = 0;
    public String messageType;
    private int pageSize = 10;
    private int page = 1;
    /**
     * Paging cursor sent with each list request; reset to 0 on refresh and updated through
     * setCursor.
     */
    private long cursor = 0;

    /**
     * Set once a series deep link has been dispatched from onItemClick; nothing in this class
     * resets it.
     */
    public boolean seriesOpened = false;

    MessageContentActivity activity;
    /**
     * The article id and type go straight to ArticleCommentViewModel; the message type used for
     * routing is set separately by setAdapterData.
     */
    public MessageListViewModel2(Context context, String articleID, String type) {
        super(context, articleID, type);
    }

    // Package accessors used by MessageListObserver.
    static List<String> getIds(MessageListViewModel2 viewModel) {
        return viewModel.ids;
    }

    static ActivityMessageContentBinding getBinding(MessageListViewModel2 viewModel) {
        return viewModel.binding;
    }

    static int getPage(MessageListViewModel2 viewModel) {
        return viewModel.page;
    }

    static int getPageSize(MessageListViewModel2 viewModel) {
        return viewModel.pageSize;
    }

    static void setCursor(MessageListViewModel2 viewModel, long cursor) {
        viewModel.cursor = cursor;
    }

    static void setPage(MessageListViewModel2 viewModel, int page) {
        viewModel.page = page;
    }

    /**
     * Gives MessageListObserver access to the private updateListView.
     */
    static void onListUpdated(MessageListViewModel2 viewModel, boolean refresh, boolean hasMore) {
        viewModel.updateListView(refresh, hasMore);
    }

    /**
     * Fetches the comment by id and, when data comes back, copies its fields into a CommentBean
     * and opens the comment details screen with the given type; null data leaves the screen
     * unchanged.
     */
    public void openComment(String commentId, String type) {


        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().getArticleComments(commentId),
                new Observer<MsgCommentResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgCommentResponse response) {
                        if (response.getData() != null) {
                            CommentBean bean = new CommentBean();
                            bean.setId(response.getData().getId());
                            bean.setAudio_resource_url(response.getData().getAudio_resource_url());
                            bean.setAuthor_display_name(response.getData().getAuthor_display_name());
                            bean.setCreated_time(response.getData().getCreated_time());
                            bean.setAudio_resource_duration(response.getData().getAudio_resource_duration());
                            bean.setAudio_resource_url(response.getData().getAudio_resource_url());
                            bean.setContent(response.getData().getContent());
                            bean.setAuthor_user_id(response.getData().getAuthor_user_id());

                            mAppNavigator.openCommentDetails(bean,null,type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // The loading indicator is dismissed from onComplete and onError.
                        dismiss();
                    }
                });
    }

    /**
     * A refresh restarts at page 1 with no cursor. MessageListObserver then either replaces or extends the list,
     * depending on refresh.
     */
    public void loadMessages(boolean refresh,String type) {

        if(refresh){
            page = 1;
            cursor = 0;
        }


        RxRequestRunner.getInstance().subscribeWithScheduler(
                MessageApi.getInstance().getMessageList(type,pageSize,page,cursor), new MessageListObserver(this, refresh,type));
    }

    /**
     * Applies the statuses returned for request to the current page's messages, then finishes the
     * list update; hasMore decides whether page advances.
     */
    public void loadStatus(boolean refresh, MessageStatusRequest request,boolean hasMore) {

        RxRequestRunner.getInstance().subscribeWithScheduler(CourseService.getInstance().getMessageListStatus(request),
                new Observer<MessageListStatusResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(MessageListStatusResponse response) {

                        if ( response != null  && response.getData() != null) {

                            // With pageSize 10 and page 2, pos is 10, so only messages from index
                            // 10 onward get a status. The message at index i takes the status
                            // returned for the request's i-th id, so the request's ids must line
                            // up with messages by absolute index.
                            int pos = (page-1) * pageSize ;
                            for (int i = pos; i < messages.size() ; i++) {
                                messages.get(i).getContent().setStatus(response.getData().getList().get(request.getIds().get(i)));

                            }

                            // page moves on only while more pages exist, so the next load-more
                            // asks for the following page.
                            if(hasMore){
                                page++;
                            }
                            updateListView(refresh,hasMore);

                        } else {
                            updateListView(refresh,false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed status lookup still advances page and keeps hasMore, so the
                        // messages stay in place and load-more remains possible without their
                        // statuses.
                        if(hasMore){
                            page++;
                        }
                        updateListView(refresh,hasMore);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setActivity(MessageContentActivity activity){
        this.activity = activity;
    }

    /**
     * Keeps the caller's list object, so updates to messages act on the list given here.
     * messageType set here decides the routing in onItemClick and is used by the read marks.
     */
    public void setAdapterData(RecyclerAdapterWithHF adapter, List<MessageListResponse.DataBean.ListBean> data, String messageType) {
        this.listAdapter = adapter;
        this.messages = data;
        this.messageType = messageType;
    }

    /**
     * On refresh it also switches between the list and the empty view: zero messages hides the
     * list and shows emptyView. A load-more only updates the load-more state.
     */
    private void updateListView(boolean refresh,boolean hasMore) {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);

            if (messages.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.commentLikeLayoutEmpty.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.commentLikeLayoutEmpty.emptyView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }


        }else{
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

    public void setBinding(ActivityMessageContentBinding binding) {
        this.binding = binding;
    }

    /**
     * Sends one message entry with the given id and created time, plus the clean-all flag and
     * type. Any non-null reply reloads the list from page 1; errors are ignored, which leaves the
     * list as it is.
     */
    public void markMessageRead(boolean isClearAll, String type,String ids,long time){
        UpdateMessageStatusRequest request = new UpdateMessageStatusRequest();
        request.setClean_all(isClearAll);
        request.setType(type);
        List<UpdateMessageStatusRequest.MessagesBean> list = new ArrayList<>();
        UpdateMessageStatusRequest.MessagesBean messages = new UpdateMessageStatusRequest.MessagesBean();
        messages.setCreated_time(time);
        messages.setId(ids);
        list.add(messages);
        request.setMessages(list);

        RxRequestRunner.getInstance().subscribeWithScheduler(MessageApi.getInstance().updateMessageStatus(request),
                new Observer<MessageResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageResponse response) {
                        if(response!=null){
                            loadMessages(true,type);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a reply target from the message's comment (author name, parent comment id and comment
     * id), then opens the inherited sub-item reply dialog.
     */
    @Override
    public void onItemSelected(int position) {

        MessageListResponse.DataBean.ListBean.ContentBean contentBean = messages.get(position).getContent();
        CommentSubItemBean commentSubItemBean = new CommentSubItemBean();
        commentSubItemBean.setAuthor_display_name(contentBean.getUser_name());
        commentSubItemBean.setParent_comment_id(contentBean.getParent_comment_id());
        commentSubItemBean.setId(contentBean.getComment_id());

        showSubItemReplyDialog(commentSubItemBean);
    }

    /**
     * An unread message is marked read first, and that request reloads the list on success; the
     * parent comment of the clicked message is opened right away.
     */
    @Override
    public void onItemLongClick(int position) {
        if(!"READ".equals(messages.get(position).getRead_status())){
            markMessageRead(false,messageType, messages.get(position).getId() + "",messages.get(position).getCreated_time());
        }
        MessageListResponse.DataBean.ListBean.ContentBean contentBean = messages.get(position).getContent();
        openComment(String.valueOf(contentBean.getParent_comment_id()), contentBean.getType());
    }

    /**
     * Routing depends first on messageType from setAdapterData, then on the content's course type.
     * For example, type CONTENT with course type SUBJECT and empty lesson and series ids opens the
     * special courses screen, while a SUBJECT item that has a lesson id skips those branches and
     * is routed by its content type instead.
     */
    @Override
    public void onItemClick(int position) {
        MessageListResponse.DataBean.ListBean.ContentBean contentBean = messages.get(position).getContent();

        // Navigation below does not depend on the result of this read-mark request.
        if(!"READ".equals(messages.get(position).getRead_status())){
            markMessageRead(false,messageType, messages.get(position).getId() + "",messages.get(position).getCreated_time());
        }
        if("CONTENT".equals(messageType)){
            // BEAUTY items store the course id under currentId before opening the beauty course,
            // and their lesson and series ids are ignored.
            if("BEAUTY".equals(contentBean.getCourse_type())){
                AnalyticsTracker.save(mContext, "currentId", contentBean.getCourse_id());
                mAppNavigator.openBeautyCourse(1);
            }else if("SUBJECT".equals(contentBean.getCourse_type()) && TextUtils.isEmpty(contentBean.getLesson_id()) && TextUtils.isEmpty(contentBean.getSeries_id())){
                mAppNavigator.openSpecialCourses(contentBean.getCourse_id());
            }else if("LEVEL".equals(contentBean.getCourse_type()) && TextUtils.isEmpty(contentBean.getLesson_id()) && TextUtils.isEmpty(contentBean.getSeries_id())){
                mAppNavigator.openLearnTaskLevel(contentBean.getCourse_id());
            }else if("SCRIPT".equals(contentBean.getCourse_type()) && TextUtils.isEmpty(contentBean.getLesson_id()) && TextUtils.isEmpty(contentBean.getSeries_id())){
                mAppNavigator.openSpeechExercise(contentBean.getCourse_id());
            }else if(contentBean.getType().equals("SERIES")){
                mAppNavigator.openSeriesCourseDetails(contentBean.getTitle(),contentBean.getSeries_id(),contentBean.getCourse_id());
            }else{
                mAppNavigator.routeHomeLesson(contentBean.getType(),contentBean.getTitle(),contentBean.getLesson_id(), contentBean.getCourse_id(), contentBean.getSeries_id());
            }
        }else if("FAVORITE".equals(messageType)){
            // FAVORITE and COMMENT messages go through the same routeAfterQuizCheck call with the
            // lesson, course and series ids.
            mAppNavigator.routeAfterQuizCheck("HomePage", "", contentBean.getLesson_id(), contentBean.getCourse_id(), contentBean.getSeries_id());
        }else if("COMMENT".equals(messageType)){
            mAppNavigator.routeAfterQuizCheck("HomePage", "", contentBean.getLesson_id(), contentBean.getCourse_id(), contentBean.getSeries_id());
        }else{

            // Any other message type repeats the CONTENT checks but differs in the last two cases.
            if("BEAUTY".equals(contentBean.getCourse_type())){
                AnalyticsTracker.save(mContext, "currentId", contentBean.getCourse_id());
                mAppNavigator.openBeautyCourse(1);
            }else if("SUBJECT".equals(contentBean.getCourse_type()) && TextUtils.isEmpty(contentBean.getLesson_id()) && TextUtils.isEmpty(contentBean.getSeries_id())){
                mAppNavigator.openSpecialCourses(contentBean.getCourse_id());
            }else if("LEVEL".equals(contentBean.getCourse_type()) && TextUtils.isEmpty(contentBean.getLesson_id()) && TextUtils.isEmpty(contentBean.getSeries_id())){
                mAppNavigator.openLearnTaskLevel(contentBean.getCourse_id());
            }else if("SCRIPT".equals(contentBean.getCourse_type()) && TextUtils.isEmpty(contentBean.getLesson_id()) && TextUtils.isEmpty(contentBean.getSeries_id())){
                mAppNavigator.openSpeechExercise(contentBean.getCourse_id());
            }else if(contentBean.getType().equals("SERIES")){
                HashMap<String, String> map = new HashMap<>();
                map.put("lessonType", "SERIES");
                map.put("seriesId", contentBean.getSeries_id());
                map.put("courseId", contentBean.getCourse_id());

                // Series content is opened through a deep-link URI dispatched by
                // MKCPageDispatchManager rather than through the navigator, and seriesOpened
                // records that this happened.
                String uri ="mk:///Native?module=ecollege&lessonType=SERIES" + "&seriesId=" + contentBean.getSeries_id() + "&courseId=" + contentBean.getCourse_id();

                MKCPageDispatchManager.INSTANCE.dealNav(uri, null);
                seriesOpened = true;

            }else{
                // Unlike the CONTENT branch, this route also passes the content's status and
                // content URL.
                mAppNavigator.routeLessonWithStatus(contentBean.getStatus(), contentBean.getType(),contentBean.getTitle(),contentBean.getContent_url(), contentBean.getLesson_id(), contentBean.getCourse_id(), contentBean.getSeries_id());
            }
        }

    }


    @Override
    public void setInitialState() {
        super.setInitialState();

    }

}
