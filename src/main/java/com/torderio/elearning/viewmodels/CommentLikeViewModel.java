/*
 * Drives a paged message list of one type, such as comments, favorites or content, and the actions
 * taken on its entries. loadMessages requests a page with the current page number and created-time
 * cursor and hands the response to MessageListObserver. The observer fills items, updates the
 * unread counters and LiveData, and either finishes loading or, for content messages, calls
 * loadContentStatus to attach a status to each new entry. finishLoad then refreshes the adapter
 * and the pull-to-refresh list bound through setLikeBinding. Taps and long presses mark the entry
 * read through markMessageRead, which reloads the first page, and open the lesson, series or
 * comment detail.
 */
package com.torderio.elearning.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.courses.listener.OnItemActionListener;

import api.CommentApi;
import api.CourseService;
import api.MessageApi;
import api.RxRequestRunner;

import com.hp.torderio.net.converter.RetrofitException;
import com.hp.torderio.ui.MKCPageDispatchManager;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.databinding.ActivityCommentLikeTabViewBinding;
import com.torderio.elearning.databinding.LikeFragmentBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.model.message.MessageCount;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageListStatusResponse;
import com.torderio.elearning.model.message.MessageResponse;
import com.torderio.elearning.model.message.MessageStatusRequest;
import com.torderio.elearning.model.message.MsgCommentResponse;
import com.torderio.elearning.model.message.UpdateMessageStatusRequest;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

/**
 * Uses the inherited navigator, context, reply dialog and dismiss for message entries; as
 * OnItemActionListener it receives list positions that index into items.
 */
public class CommentLikeViewModel extends ArticleCommentViewModel implements OnItemActionListener {

    private int defaultPageSize = 20;

    /**
     * Entries loaded since the last refresh, in page order; item callbacks index into it, and
     * loadContentStatus relies on it staying parallel to lessonIds.
     */
    public List<MessageListResponse.DataBean.ListBean> items = new ArrayList<>();
    /**
     * Type sent by the item callbacks when they mark an entry read; it is set only through
     * setAdapterAndData.
     */
    public String messageType;

    /**
     * 当前列表的 lesson id，用于查询状态
     */
    private List<String> lessonIds = new ArrayList<>();


    /**
     * 未读消息个数
     */
    public int unreadCount = 0;

    /**
     * 评论未读消息
     */
    public MutableLiveData<MessageListResponse.DataBean.ListBean> commentMessages = new MutableLiveData<>();

    /**
     * 收藏未读消息
     */
    public MutableLiveData<MessageListResponse.DataBean.ListBean> favoriteMessages = new MutableLiveData<>();

    /**
     * 评论tab 未读消息计数
     */
    public MutableLiveData<MessageCount> commentCount = new MutableLiveData<>();

    /**
     * 收藏tab 未读消息计数
     */
    public MutableLiveData<MessageCount> favoriteCount = new MutableLiveData<>();

    /**
     * May be null; updateListView then skips the change notification.
     */
    public RecyclerAdapterWithHF listAdapter;

    private ActivityCommentLikeTabViewBinding tabBinding;
    /**
     * Used without a null check whenever a load finishes, so setLikeBinding must be called before
     * the first loadMessages.
     */
    private LikeFragmentBinding likeBinding;

    /**
     * Page size sent with each request; a returned page shorter than this means there are no
     * further pages.
     */
    private int pageSize = 10;
    /**
     * One-based number of the next page to request; reset to 1 on refresh and advanced only after
     * a full page has been handled.
     */
    private int pageNumber = 1;
    /**
     * Created time of the last entry of the most recent full non-content page, sent as a paging
     * cursor; reset to 0 on refresh.
     */
    private long lastCreatedTime = 0;

    public CommentLikeViewModel(@NonNull Context appContext, @NonNull String id, String articleType) {
        super(appContext, id, articleType);
    }

    ActivityCommentLikeTabViewBinding getTabBinding() {
        return tabBinding;
    }

    List<String> getLessonIds() {
        return lessonIds;
    }

    LikeFragmentBinding getLikeBinding() {
        return likeBinding;
    }

    int getPageNumber() {
        return pageNumber;
    }

    int getPageSize() {
        return pageSize;
    }

    void setLastCreatedTime(long lastCreatedTime) {
        this.lastCreatedTime = lastCreatedTime;
    }

    void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }


    @Override
    public void setInitialState() {
        super.setInitialState();
    }

    /**
     * Fetches the comment with the given id and, if the response carries data, copies its fields
     * into a new CommentBean and opens the comment detail screen with no parent and the given
     * type; a response without data opens nothing.
     */
    public void openCommentDetail(String mArticleId, final String type) {
        Observable<MsgCommentResponse> observable = CommentApi.getInstance().getArticleComments(mArticleId);
        RxRequestRunner.getInstance().subscribeWithScheduler(observable, new Observer<MsgCommentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MsgCommentResponse responseBody) {
                if (responseBody.getData() != null) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setId(responseBody.getData().getId());
                    commentBean.setAudio_resource_url(responseBody.getData().getAudio_resource_url());
                    commentBean.setAuthor_display_name(responseBody.getData().getAuthor_display_name());
                    commentBean.setCreated_time(responseBody.getData().getCreated_time());
                    commentBean.setAudio_resource_duration(responseBody.getData().getAudio_resource_duration());
                    commentBean.setAudio_resource_url(responseBody.getData().getAudio_resource_url());
                    commentBean.setContent(responseBody.getData().getContent());
                    commentBean.setAuthor_user_id(responseBody.getData().getAuthor_user_id());
                    mAppNavigator.openCommentDetails(commentBean, null,type);

                }
            }

            @Override
            public void onError(Throwable e) {

                // Only an HTTP failure wrapped in a RetrofitException is inspected, and the 404
                // check matches the exception's text, so any other status or error type shows no
                // toast and just dismisses.
                if (e instanceof RetrofitException && e.getCause() instanceof HttpException) {
                    RetrofitException httpError = (RetrofitException) e;
                    HttpException exception = (HttpException) httpError.getCause();
                    try {
                        if (exception.toString().contains("404")) {
                            Toast.makeText(mContext, mContext.getResources().getString(StringIds.commentNotFound), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                dismiss();
            }

            // RxJava never calls onComplete after onError, so onError dismisses too.
            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }


    /**
     * A refresh resets the page number and cursor before the request, matching the observer's
     * clearing of items; a load-more sends the values left by the previous page.
     */
    public void loadMessages(final boolean isRefresh, final String type) {
        if (isRefresh) {
            pageNumber = 1;
            lastCreatedTime = 0;
        }

        RxRequestRunner.getInstance().subscribeWithScheduler(
                MessageApi.getInstance().getMessageList(type, pageSize, pageNumber, lastCreatedTime),
                new MessageListObserver(this, isRefresh, type));
    }

    /**
     * used to get the lesson status
     */
    public void loadContentStatus(final boolean isRefresh, final MessageStatusRequest query, final boolean canPageMore) {
        // Asks for the status of every id in query, which is the whole lessonIds list since the
        // last refresh, but writes statuses only onto the entries of the page just loaded.
        RxRequestRunner.getInstance().subscribeWithScheduler(CourseService.getInstance().getMessageListStatus(query), new Observer<MessageListStatusResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageListStatusResponse messageListStatusResponse) {
                if (messageListStatusResponse != null && messageListStatusResponse.getData() != null) {
                    // pageNumber still names the page just loaded because it is advanced below;
                    // with pageNumber 2 and pageSize 10, entries 10 to the end of items are
                    // updated. Index i reads the i-th id of query, which lines up with items
                    // because both lists are cleared together on refresh and get one element per
                    // entry.
                    int beginIndex = (pageNumber - 1) * pageSize;
                    for (int i = beginIndex; i < items.size();
                         i++) {
                        items.get(i).getContent().setStatus((messageListStatusResponse.getData().getList().get(
                                query.getIds().get(i))));
                    }

                    // For content messages the page number advances only here, after statuses are
                    // applied; the cursor is left as it was.
                    if (canPageMore) {
                        pageNumber++;
                    }
                    finishLoad(isRefresh, canPageMore);

                } else {
                    // A null response or null data keeps the entries without new statuses and
                    // reports no further pages.
                    finishLoad(isRefresh, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed status request still advances paging and reports the list result, so
                // the new entries simply keep their previous status.
                if (canPageMore) {
                    pageNumber++;
                }
                finishLoad(isRefresh, canPageMore);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Called by MessageListObserver and by the status callbacks once a page is done.
     */
    void finishLoad(boolean isRefresh, boolean canPageMore) {
        updateListView(isRefresh, canPageMore);
    }

    private void updateListView(boolean isRefresh, boolean canPageMore) {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // A refresh also ends the pull-down indicator and switches between the list and the empty
        // layout depending on whether any entry is loaded; a load-more only updates the footer's
        // more-to-load state.
        if (isRefresh) {
            likeBinding.recyclerView.setRefreshCompleted();
            likeBinding.recyclerView.setLoadMoreCompleted(canPageMore);
            if(items.size() == 0){
                likeBinding.recyclerView.setVisibility(View.GONE);
                likeBinding.emptyLayout.container.setVisibility(View.VISIBLE);
            }else{
                likeBinding.emptyLayout.container.setVisibility(View.GONE);
                likeBinding.recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            likeBinding.recyclerView.setLoadMoreCompleted(canPageMore);
        }

    }

    /**
     * Keeps the caller's list by reference, so the observer's clear and addAll change that same
     * list; type becomes the one sent when entries are marked read.
     */
    public synchronized void setAdapterAndData(RecyclerAdapterWithHF adapter, List<MessageListResponse.DataBean.ListBean> items, String type) {
        this.listAdapter = adapter;
        this.items = items;
        this.messageType = type;
    }

    public void setTabBinding(ActivityCommentLikeTabViewBinding tabBinding) {
        this.tabBinding = tabBinding;
    }

    public void setLikeBinding(LikeFragmentBinding likeBinding) {

        this.likeBinding = likeBinding;
    }

    /**
     * mark message as read
     */
    public void markMessageRead(final boolean cleanAll, final String type, String messageId, long createdTime) {
        // Builds a request naming a single message by id and created time; cleanAll is sent
        // alongside as the clean-all flag for the type.
        UpdateMessageStatusRequest request = new UpdateMessageStatusRequest();
        request.setClean_all(cleanAll);
        request.setType(type);

        List<UpdateMessageStatusRequest.MessagesBean> list = new ArrayList<>();
        UpdateMessageStatusRequest.MessagesBean messagesBean = new UpdateMessageStatusRequest.MessagesBean();
        messagesBean.setCreated_time(createdTime);
        messagesBean.setId(messageId);

        list.add(messagesBean);
        request.setMessages(list);

        RxRequestRunner.getInstance().subscribeWithScheduler(MessageApi.getInstance().updateMessageStatus(request), new Observer<MessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessageResponse messageResponse) {

                // On any non-null response, a clean-all of COMMENT or FAVORITE zeroes that tab's
                // counter at once, then the first page is reloaded so the list reflects the new
                // read state. Errors are ignored and leave the list unchanged.
                if (messageResponse != null) {
                    if(type.equals("COMMENT")&&cleanAll){
                        CommentLikeViewModel.this.commentCount.setValue(new MessageCount(0));
                    }
                    if(type.equals("FAVORITE")&&cleanAll){
                        CommentLikeViewModel.this.favoriteCount.setValue(new MessageCount(0));
                    }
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

    @Override
    public void onItemSelected(int position) {
        // Turns the entry into a reply target made of the sender's name, the parent comment id and
        // the comment id, then opens the inherited reply dialog for it.
        MessageListResponse.DataBean.ListBean.ContentBean contentBean = items.get(position).getContent();
        CommentSubItemBean item = new CommentSubItemBean();
        item.setAuthor_display_name(contentBean.getUser_name());
        item.setParent_comment_id(contentBean.getParent_comment_id());
        item.setId(contentBean.getComment_id());
        showSubItemReplyDialog(item);
    }

    @Override
    public void onItemLongClick(int position) {
        // An unread entry is marked read first; that request reloads the first page when it
        // succeeds, separately from the detail request below.
        if (!"READ".equals(items.get(position).getRead_status())) {
            markMessageRead(false, messageType, "" + items.get(position).getId(), items.get(position).getCreated_time());
        }
        MessageListResponse.DataBean.ListBean.ContentBean contentBean = items.get(position).getContent();
        // Opens the parent comment's detail, fetched by id, passing the entry's content type
        // through.
        openCommentDetail(contentBean.getParent_comment_id() + "", contentBean.getType());
    }

    @Override
    public void onItemClick(int position) {
        MessageListResponse.DataBean.ListBean.ContentBean contentBean = items.get(position).getContent();
        /**
         * 标记已读
         */
        if (!"READ".equals(items.get(position).getRead_status())) {
            markMessageRead(false, messageType, "" + items.get(position).getId(), items.get(position).getCreated_time());

        }
        // Series entries go through the page dispatcher as a native deep link built from the
        // series and course ids; every other type is routed as a lesson with its title and ids.
        if (contentBean.getType().equals("SERIES")) {
            HashMap map = new HashMap();
            map.put("lessonType", "SERIES");
            map.put("seriesId", contentBean.getSeries_id());
            map.put("courseId", contentBean.getCourse_id());
            String url = "mk:///Native?module=ecollege&lessonType=SERIES&seriesId=" + contentBean.getSeries_id()
                    + "&courseId=" + contentBean.getCourse_id();
          MKCPageDispatchManager.INSTANCE.dealNav(url,null);
        } else {
            mAppNavigator.routeHomeLesson(contentBean.getType(), contentBean.getTitle(), contentBean.getLesson_id(), contentBean.getCourse_id(), contentBean.getSeries_id());
        }


    }
}
