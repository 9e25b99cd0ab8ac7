/*
 * Loads paged message lists of a given type (COMMENT, FAVORITE or CONTENT), keeps them in a list
 * shared with the bound adapter, and handles taps on the items. loadMessages requests a page by
 * page number and a created-time cursor. MessagesObserver appends the items and posts unread
 * counts through LiveData. For CONTENT it first fetches per-item status through loadMessageStatus,
 * and only then does the paging cursor move on. updateViewState then refreshes the adapter and
 * switches between the pull-to-refresh list and the empty view. bindData, setLikeTabBinding and
 * setCommentBinding must be called before any load or click, because the callbacks use those
 * fields without null checks.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import api.CommentApi;
import api.CourseService;
import api.MessageApi;
import api.RxRequestRunner;

import app.courses.listener.OnItemActionListener;

import com.hp.torderio.net.converter.RetrofitException;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.hp.torderio.utils.ToastUtils2;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.databinding.ActivityCommentLikeTabViewBinding;
import com.torderio.elearning.databinding.CommentFragmentBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.model.message.MessageCount;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageListStatusResponse;
import com.torderio.elearning.model.message.MessageResponse;
import com.torderio.elearning.model.message.MessageStatusRequest;
import com.torderio.elearning.model.message.MsgCommentResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class MessageListViewModel extends ArticleCommentViewModel implements OnItemActionListener {
    /**
     * May be null, and updateViewState only notifies it when it is set.
     */
    public RecyclerAdapterWithHF listAdapter;
    private ActivityCommentLikeTabViewBinding likeTabBinding;
    private CommentFragmentBinding commentBinding;
    /**
     * Used only by loadUnreadCounts. It is separate from pageSize, which drives paging.
     */
    private int defaultPageSize = 20;
    public String messageType;
    /**
     * bindData replaces this with the list passed in, so appends made here change the adapter's
     * data directly.
     */
    public List<MessageListResponse.DataBean.ListBean> messages = new ArrayList<>();
    /**
     * Holds one id for each CONTENT item, in the same order as messages, so that index i in both
     * refers to the same item. It is cleared only on refresh.
     */
    private List<String> lessonIds = new ArrayList<>();
    public int unreadCount = 0;
    public MutableLiveData<MessageListResponse.DataBean.ListBean> commentMessage = new MutableLiveData<>();
    public MutableLiveData<MessageListResponse.DataBean.ListBean> favoriteMessage = new MutableLiveData<>();

    public MutableLiveData<MessageCount> commentCount = new MutableLiveData<>();
    public MutableLiveData<MessageCount> favoriteCount = new MutableLiveData<>();

    /**
     * pageNum and lastCreatedTime form the paging cursor. Both go back to 1 and 0 on refresh and
     * advance only when a full page arrives.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private long lastCreatedTime = 0;

    public MessageListViewModel(Context context, String parentCommentsId, String replyCommentsId) {
        super(context, parentCommentsId, replyCommentsId);
    }


    /**
     * Fetches the first page (20 items, cursor 0) and, for each unread item, posts the count for
     * COMMENT or FAVORITE. For example, a page of 20 with 3 unread posts 20 three times. A page
     * with none unread posts nothing. Errors are ignored.
     */
    public void loadUnreadCounts(String type) {
        RxRequestRunner.getInstance().subscribeWithScheduler(MessageApi.getInstance().getMessageList(type, defaultPageSize, 1, 0), new Observer<MessageListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageListResponse value) {
                if (value != null && value.getData() != null) {
                    for (int i = 0; i < value.getData().getList().size(); i++) {
                        if (!"READ".equals(value.getData().getList().get(i).getRead_status())) {

                            if (type.equals("COMMENT")) {

                                commentCount.setValue(new MessageCount(value.getData().getList().size()));
                            }

                            if (type.equals("FAVORITE")) {

                                favoriteCount.setValue(new MessageCount(value.getData().getList().size()));
                            }

                        }


                    }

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

    public void openCommentDetail(String parentCommentId, String type) {

        // Fetches the parent comment, copies its fields into a CommentBean and opens the comment
        // details screen with the given type.
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().getArticleComments(parentCommentId), new Observer<MsgCommentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgCommentResponse value) {

                if (value.getData() != null) {
                    CommentBean bean = new CommentBean();
                    bean.setId(value.getData().getId());
                    bean.setAudio_resource_url(value.getData().getAudio_resource_url());
                    bean.setAuthor_display_name(value.getData().getAuthor_display_name());
                    bean.setCreated_time(value.getData().getCreated_time());
                    bean.setAudio_resource_duration(value.getData().getAudio_resource_duration());
                    bean.setAudio_resource_url(value.getData().getAudio_resource_url());
                    bean.setContent(value.getData().getContent());
                    bean.setAuthor_user_id(value.getData().getAuthor_user_id());
                    bean.setAudit_status(value.getData().getAudit_status());
                    bean.setIs_hot(value.getData().isIs_hot());
                    mAppNavigator.openCommentDetails(bean, null, type);
                }
            }

            @Override
            public void onError(Throwable throwable) {

                if (throwable instanceof RetrofitException && throwable.getCause() instanceof HttpException) {
                    // Only a RetrofitException caused by an HttpException is handled. A "404" in the cause's text shows the
                    // comment-not-found toast, and other errors are ignored.
                    HttpException exe = (HttpException) throwable.getCause();

                    try {

                        if (exe.toString().contains("404")) {
                            ToastUtils2.showShortMessages(mContext, mContext.getResources().getString(StringIds.commentNotFound));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                // Both error and completion close any progress dialog a caller may have shown.
                dismiss();
            }

            @Override
            public void onComplete() {
                dismiss();


            }
        });


    }

    /**
     * Handles one page response. On refresh it first resets the counts and lists. It then counts
     * unread items, appends the page, decides whether more pages exist and moves the cursor
     * forward, for CONTENT only after the status lookup.
     */
    class MessagesObserver implements Observer<MessageListResponse> {
        private MessageListViewModel viewModel;
        private boolean refresh;
        String type;

        public MessagesObserver(MessageListViewModel viewModel, boolean refresh, String type) {
            this.viewModel = viewModel;
            this.refresh = refresh;
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(MessageListResponse value) {
            if (value != null && value.getData() != null) {
                // Hidden again in onError.
                likeTabBinding.rightIcon.setVisibility(View.VISIBLE);
                // On a refresh the counts are reset to 0 first and set again below only if some item is unread.
                if (refresh && type.equals("COMMENT")) {
                    commentCount.setValue(new MessageCount(0));
                }

                if (refresh && type.equals("FAVORITE")) {
                    favoriteCount.setValue(new MessageCount(0));
                }

                if (refresh) {
                    viewModel.messages.clear();
                    viewModel.lessonIds.clear();
                    unreadCount = 0;
                }
                for (int i = 0; i < value.getData().getList().size(); i++) {
                    if (!"READ".equals(value.getData().getList().get(i).getRead_status())) {
                        unreadCount++;

                        if (type.equals("COMMENT")) {
                            // Posts a ListBean built only from the unread item's read status, once
                            // per unread item.
                            commentMessage.setValue(new MessageListResponse.DataBean.ListBean(value.getData().getList().get(i).getRead_status()));
                        }

                        if (type.equals("FAVORITE")) {
                            favoriteMessage.setValue(new MessageListResponse.DataBean.ListBean(value.getData().getList().get(i).getRead_status()));
                        }

                        if (type.equals("COMMENT")) {
                            // Posts the page's full size, not unreadCount. For example, 10 items
                            // with 2 unread posts 10 twice.
                            commentCount.setValue(new MessageCount(value.getData().getList().size()));
                        }

                        if (type.equals("FAVORITE")) {
                            favoriteCount.setValue(new MessageCount(value.getData().getList().size()));
                        }
                    }
                }

                // Items are appended even on refresh, after the clear above, so a refresh leaves
                // exactly the new page.
                viewModel.messages.addAll(value.getData().getList());
                // A page counts as full when it holds at least pageSize (10) items. For example,
                // 10 items gives hasMore true and 7 gives false.
                boolean hasMore = value.getData().getList().size() >= viewModel.pageSize;
                if ("CONTENT".equals(type)) {
                    MessageStatusRequest messageStatusRequest = new MessageStatusRequest();
                    for (int i = 0; i < value.getData().getList().size(); i++) {
                        MessageListResponse.DataBean.ListBean.ContentBean contentBean = value.getData().getList().get(i).getContent();
                        // Picks the lesson id if there is one, otherwise the series id for a
                        // SERIES item with a non-empty series id, otherwise the course id. One id
                        // is always added per item, which keeps lessonIds aligned with messages.
                        if (!TextUtils.isEmpty(contentBean.getLesson_id())) {
                            lessonIds.add(contentBean.getLesson_id());
                        } else {
                            if ("SERIES".equals(contentBean.getType()) && !TextUtils.isEmpty(contentBean.getSeries_id())) {
                                lessonIds.add(contentBean.getSeries_id());
                            } else {
                                lessonIds.add(contentBean.getCourse_id());
                            }

                        }
                    }
                    if (lessonIds != null && lessonIds.size() > 0) {
                        messageStatusRequest.setIds(lessonIds);
                        // Paging does not advance here. loadMessageStatus advances it once the
                        // status has been filled in.
                        loadMessageStatus(refresh, messageStatusRequest, hasMore);

                    } else {
                        if (hasMore) {
                            viewModel.pageNum++;
                            // The cursor becomes the created time of the last item on this page.
                            viewModel.lastCreatedTime = value.getData().getList().get(value.getData().getList().size() - 1).getCreated_time();
                        }
                        viewModel.updateViewState(refresh, hasMore);

                    }
                } else {
                    if (hasMore) {
                        viewModel.pageNum++;
                        viewModel.lastCreatedTime = value.getData().getList().get(value.getData().getList().size() - 1).getCreated_time();
                    }
                    viewModel.updateViewState(refresh, hasMore);
                }


            } else {
                // A null response ends loading as if no more pages exist.
                viewModel.updateViewState(refresh, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Ends loading with no more pages, shows the network error view with a retry, and
            // hides the right icon.
            viewModel.updateViewState(refresh, false);

            commentBinding.commentList.setNetworkErrorViewContent(StringResourceIds.networkError, StringIds.networkErrorMessage);
            commentBinding.commentList.setOnReTryListener(new RetryListener(this));

            likeTabBinding.rightIcon.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onComplete() {

        }

        class RetryListener implements PullLoadMoreRecyclerView.onReTryListener {

            MessagesObserver observer;

            public RetryListener(MessagesObserver observer) {
                this.observer = observer;
            }

            @Override
            public void onTry() {
                // Retry always reloads from the first page, using this observer's type.
                observer.viewModel.loadMessages(true, type);
            }
        }
    }

    /**
     * A refresh resets the cursor to page 1 and time 0 before the request. A load-more reuses
     * whatever the last full page left.
     */
    public void loadMessages(boolean isRefresh, String type) {
        if (isRefresh) {
            pageNum = 1;
            lastCreatedTime = 0;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(MessageApi.getInstance().getMessageList(type, pageSize, pageNum, lastCreatedTime), new MessagesObserver(this, isRefresh, type));
    }

    /**
     * Looks up a status for each id in the request and stores it on the matching message. It then
     * advances paging the same way the observer does for other types.
     */
    public void loadMessageStatus(boolean refresh, MessageStatusRequest request, boolean hasMore) {
        RxRequestRunner.getInstance().subscribeWithScheduler(CourseService.getInstance().getMessageListStatus(request), new Observer<MessageListStatusResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageListStatusResponse value) {
                if (value != null && value.getData() != null) {
                    // pageNum has not advanced yet, so the loop starts at the first item of the
                    // page just loaded. For example, pageNum 2 and pageSize 10 gives i from 10 to
                    // messages.size() - 1. The status for item i is read with key
                    // request.getIds().get(i), which relies on lessonIds matching messages index
                    // for index.
                    for (int i = (pageNum - 1) * pageSize; i < messages.size(); i++) {
                        messages.get(i).getContent().setStatus(value.getData().getList().get(request.getIds().get(i)));
                    }

                    if (hasMore) {
                        pageNum++;
                        // The cursor is taken from the last item in the whole list, which is the
                        // last item of the new page.
                        lastCreatedTime = messages.get(messages.size() - 1).getCreated_time();
                    }

                    updateViewState(refresh, hasMore);

                } else {
                    updateViewState(refresh, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                updateViewState(refresh, false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Always notifies the adapter. On refresh it also ends both the refresh and load-more
     * indicators and shows the empty view when messages is empty. A load-more only updates whether
     * more can be loaded.
     */
    private void updateViewState(boolean refresh, boolean hasMore) {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

        if (refresh) {
            commentBinding.commentList.setRefreshCompleted();
            commentBinding.commentList.setLoadMoreCompleted(hasMore);

            if (messages.size() == 0) {
                commentBinding.commentList.setVisibility(View.GONE);
                commentBinding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            } else {
                commentBinding.emptyLayout.emptyView.setVisibility(View.GONE);
                commentBinding.commentList.setVisibility(View.VISIBLE);
            }
        } else {
            // Passing hasMore false here stops further load-more attempts.
            commentBinding.commentList.setLoadMoreCompleted(hasMore);
        }
    }

    /**
     * 绑定数据
     */
    public synchronized void bindData(RecyclerAdapterWithHF adapter, List<MessageListResponse.DataBean.ListBean> messages, String type) {
        // Keeps the caller's list instead of copying it, so this view model and the adapter share
        // one list. messageType set here is used by the click handlers when marking items read.
        this.listAdapter = adapter;
        this.messages = messages;
        this.messageType = type;
    }

    public void setLikeTabBinding(ActivityCommentLikeTabViewBinding likeTabBinding) {
        this.likeTabBinding = likeTabBinding;
    }

    public void setCommentBinding(CommentFragmentBinding commentBinding) {
        this.commentBinding = commentBinding;
    }

    @Override
    public void setInitialState() {
        // Adds nothing beyond the base behaviour.
        super.setInitialState();
    }

    @Override
    public void onItemSelected(int position) {
        // Builds a reply target from the item's author name, parent comment id and comment id, and
        // opens the reply dialog.
        MessageListResponse.DataBean.ListBean.ContentBean bean = messages.get(position).getContent();
        CommentSubItemBean subItemBean = new CommentSubItemBean();
        subItemBean.setAuthor_display_name(bean.getUser_name());
        subItemBean.setParent_comment_id(bean.getParent_comment_id());
        subItemBean.setId(bean.getComment_id());
        showSubItemReplyDialog(subItemBean);
    }

    @Override
    public void onItemLongClick(int position) {
        if (!"READ".equals(messages.get(position).getRead_status())) {
            // The id is sent as text, and the created time goes with it to identify the message.
            markMessagesRead(false, messageType, messages.get(position).getId() + "", messages.get(position).getCreated_time());
        }

        MessageListResponse.DataBean.ListBean.ContentBean bean = messages.get(position).getContent();
        // Opens the parent comment of the tapped item, passing the item's content type.
        openCommentDetail(String.valueOf(bean.getParent_comment_id()), bean.getType());


    }

    /**
     * item点击  跳转课程页面
     */
    @Override
    public void onItemClick(int position) {
        MessageListResponse.DataBean.ListBean.ContentBean bean = messages.get(position).getContent();

        if (!"READ".equals(messages.get(position).getRead_status())) {
            markMessagesRead(false, messageType, messages.get(position).getId() + "", messages.get(position).getCreated_time());
        }

        // SERIES items go through the page dispatcher with a route string. All other types go
        // through routeHomeLesson with lesson, course and series ids.
        if(bean.getType().equals("SERIES")) {
            Map<String, String> map = new HashMap<>();
            map.put("lessonType", "SERIES");
            map.put("seriesId", bean.getSeries_id());
            map.put("courseId", bean.getCourse_id());
            String  route = "mk:///Native?module=ecollege&lessonType=SERIES&seriesId="+bean.getSeries_id()+"&courseId="+bean.getCourse_id();
            MKCPageDispatchManager.INSTANCE.dealNav(route, null);
        }else {
            mAppNavigator.routeHomeLesson(bean.getType(), bean.getTitle(), bean.getLesson_id(), bean.getCourse_id(),
                    bean.getSeries_id());
        }

    }

    /**
     * Sends a status update for one message. When clean_all is true, a success also resets the
     * count for COMMENT or FAVORITE to 0. Failures are ignored.
     */
    public void markMessagesRead(boolean clean_all, String type, String id, long createdTime) {
        UpdateMessageStatusRequest request = new UpdateMessageStatusRequest();
        request.setClean_all(clean_all);
        request.setType(type);

        List<UpdateMessageStatusRequest.MessagesBean> messagesBeans = new ArrayList<>();
        UpdateMessageStatusRequest.MessagesBean bean = new UpdateMessageStatusRequest.MessagesBean();
        bean.setCreated_time(createdTime);
        bean.setId(id);
        messagesBeans.add(bean);
        request.setMessages(messagesBeans);
        RxRequestRunner.getInstance().subscribeWithScheduler(MessageApi.getInstance().updateMessageStatus(request), new Observer<MessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageResponse value) {
                if (value != null) {

                    if (type.equals("COMMENT") && clean_all == true) {
                        commentCount.setValue(new MessageCount(0));
                    }

                    if (type.equals("FAVORITE") && clean_all == true) {
                        favoriteCount.setValue(new MessageCount(0));
                    }

                    // Any non-null response reloads the list from the first page, which brings the
                    // new read state into messages.
                    loadMessages(true, type);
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
}
