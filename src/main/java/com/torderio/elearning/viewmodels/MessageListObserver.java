/*
 * Handles one page of the message list response for either a CommentLikeViewModel or a
 * MessageListViewModel2, depending on which constructor built it. For either owner, a refresh
 * clears the entries, the id list and the unread count before the page is appended, and the page
 * is judged full or short against the owner's page size. Content messages then collect one lesson,
 * series or course id per entry and hand them to the owner's status request. Other types advance
 * the page number and created-time cursor here and report the result. Errors end loading, show the
 * network error view with a retry listener and hide the header icon.
 */
package com.torderio.elearning.viewmodels;

import android.text.TextUtils;
import android.view.View;

import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.model.message.MessageCount;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageStatusRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Each constructor sets exactly one owner and leaves the other null, so every callback checks
 * contentViewModel before it touches viewModel.
 */
class MessageListObserver implements Observer<MessageListResponse> {
    final CommentLikeViewModel viewModel;
    /** Set instead of viewModel when the message content screen loads the list. */
    final MessageListViewModel2 contentViewModel;
    /**
     * Whether this response answers a first-page load, which decides whether the owner's lists are
     * cleared before appending.
     */
    final boolean isRefresh;
    /**
     * Compared with COMMENT, FAVORITE and CONTENT below; the COMMENT and FAVORITE checks call
     * equals on it, so it must not be null.
     */
    final String messageType;

    MessageListObserver(CommentLikeViewModel commentLikeViewModel, boolean isRefresh, String type) {
        this.viewModel = commentLikeViewModel;
        this.contentViewModel = null;
        this.isRefresh = isRefresh;
        this.messageType = type;
    }

    MessageListObserver(MessageListViewModel2 viewModel, boolean refresh, String messageType) {
        this.viewModel = null;
        this.contentViewModel = viewModel;
        this.isRefresh = refresh;
        this.messageType = messageType;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(MessageListResponse messageListResponse) {
        if (contentViewModel != null) {
            onContentList(messageListResponse);
            return;
        }

        if (messageListResponse != null && messageListResponse.getData() != null) {
            // On a refresh both tab counters start at zero here. If the page holds any unread
            // entry, the counter is then set to the page's total size, not to the unread count.
            viewModel.getTabBinding().rightIcon.setVisibility(View.VISIBLE);
            if(isRefresh && messageType.equals("COMMENT")){
                viewModel.commentCount.setValue(new MessageCount(0));
            }
            if(isRefresh && messageType.equals("FAVORITE")){
                viewModel.favoriteCount.setValue(new MessageCount(0));
            }


            if (isRefresh) {

                // Clearing items and lessonIds together keeps them the same length, which
                // loadContentStatus relies on when it pairs ids with entries.
                viewModel.items.clear();
                viewModel.getLessonIds().clear();
                viewModel.unreadCount = 0;
            }

            // For each unread entry the unread total grows by one and the type's LiveData gets a
            // new ListBean built from that entry's read status; each setValue replaces the
            // previous value.
            for (int i = 0; i < messageListResponse.getData().getList().size(); i++) {
                if(!"READ".equals(messageListResponse.getData().getList().get(i).getRead_status())){
                    viewModel.unreadCount++;
                    if(messageType.equals("COMMENT")){
                        viewModel.commentMessages.setValue(new MessageListResponse.DataBean.ListBean(messageListResponse.getData().getList().get(i).getRead_status()));
                    }

                    if(messageType.equals("FAVORITE")){
                        viewModel.favoriteMessages.setValue(new MessageListResponse.DataBean.ListBean(messageListResponse.getData().getList().get(i).getRead_status()));
                    }


                    if(messageType.equals("COMMENT")){
                        viewModel.commentCount.setValue(new MessageCount(messageListResponse.getData().getList().size()));
                    }
                    if(messageType.equals("FAVORITE")){
                        viewModel.favoriteCount.setValue(new MessageCount(messageListResponse.getData().getList().size()));
                    }
                }

            }
            viewModel.items.addAll(messageListResponse.getData().getList());

            // A full page means more may follow: with pageSize 10, a page of 10 entries allows
            // paging, while a page of 7, or an empty page, ends it.
            boolean canPageMore = messageListResponse.getData().getList().size()<viewModel.getPageSize()?false:true;

            if ("CONTENT".equals(messageType)) {
                MessageStatusRequest query = new MessageStatusRequest();

                // Each entry adds exactly one id: its lesson id, else its series id for a SERIES
                // entry that has one, else its course id even if that is empty, so lessonIds stays
                // parallel to items.
                for (int i = 0; i < messageListResponse.getData().getList().size(); i++) {
                    MessageListResponse.DataBean.ListBean.ContentBean item = messageListResponse.getData().getList().get(i).getContent();
                    if (!TextUtils.isEmpty(item.getLesson_id())) {
                        viewModel.getLessonIds().add(item.getLesson_id());
                    } else if ("SERIES".equals(item.getType()) && !TextUtils.isEmpty(item.getSeries_id())) {
                        viewModel.getLessonIds().add(item.getSeries_id());
                    } else {
                        viewModel.getLessonIds().add(item.getCourse_id());
                    }
                }

                // Because every entry adds an id, the list is empty only when no entry has arrived
                // since the last refresh; ids from earlier pages are kept, so the status request
                // covers all of them.
                if (viewModel.getLessonIds() != null && viewModel.getLessonIds().size() > 0) {
                    query.setIds(viewModel.getLessonIds());
                    viewModel.loadContentStatus(isRefresh, query, canPageMore);

                } else {
                    // Paging is advanced here only when no status request is made; otherwise
                    // loadContentStatus advances the page number after its response.
                    if (canPageMore) {
                        viewModel.setPageNumber(viewModel.getPageNumber() + 1);
                        viewModel.setLastCreatedTime(messageListResponse.getData().getList().get(messageListResponse.getData().getList().size() - 1).getCreated_time());
                    }
                    viewModel.finishLoad(isRefresh, canPageMore);
                }
            } else {

                // For other types the next request starts after this page: the page number goes up
                // by one and the cursor takes the created time of the page's last entry.
                if (canPageMore) {
                    viewModel.setPageNumber(viewModel.getPageNumber() + 1);
                    viewModel.setLastCreatedTime(messageListResponse.getData().getList().get(messageListResponse.getData().getList().size() - 1).getCreated_time());
                }
                viewModel.finishLoad(isRefresh, canPageMore);
            }


        } else {
            // A null response or null data keeps the current entries and reports no further pages.
            viewModel.finishLoad(isRefresh, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (contentViewModel != null) {
            onContentError();
            return;
        }
        //隐藏刷新控件
        viewModel.finishLoad(isRefresh, false);
        // After loading ends with no further pages, the list shows the network error view with a
        // retry that reloads the first page of this type, and the header icon shown on success is
        // hidden.
        viewModel.getLikeBinding().recyclerView.setNetworkErrorViewContent(StringResourceIds.networkErrorImage, StringIds.networkErrorMessage);
        viewModel.getLikeBinding().recyclerView.setOnReTryListener(new RetryListener(this));
        viewModel.getTabBinding().rightIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onComplete() {

    }

    /** One page of the message content screen's list. */
    private void onContentList(MessageListResponse response) {
        // A null response or null data leaves the list untouched and ends loading with no more
        // pages.
        if (response != null  && response.getData() != null) {
            // Follows the CommentLikeViewModel path but updates only the unread total, with no tab
            // counters or LiveData, and reads page size, page and cursor through
            // MessageListViewModel2's static accessors.
            MessageListViewModel2.getBinding(contentViewModel).courseActionBar.actionIcon.setVisibility(View.VISIBLE);
            if(isRefresh) {
                contentViewModel.messages.clear();
                MessageListViewModel2.getIds(contentViewModel).clear();
                contentViewModel.unreadCount = 0;
            }

            for (int i = 0 ; i < response.getData().getList().size(); i ++) {
                if(!"READ".equals(response.getData().getList().get(i).getRead_status())){
                    contentViewModel.unreadCount += 1;
                }
            }

            contentViewModel.messages.addAll(response.getData().getList());

            // Same rule as the other path: a page shorter than the owner's page size ends paging.
            boolean hasMore = true;
            if(response.getData().getList().size() < MessageListViewModel2.getPageSize(contentViewModel)) {
                //没有更多数据
                hasMore = false;
            }

            if("CONTENT".equals(messageType)){

                MessageStatusRequest request = new MessageStatusRequest();
                // Same one-id-per-entry rule as the other path, which keeps the id list parallel
                // to messages.
                for (int i = 0 ; i < response.getData().getList().size(); i ++) {
                    MessageListResponse.DataBean.ListBean.ContentBean contentBean = response.getData().getList().get(i).getContent();
                    if (!TextUtils.isEmpty(contentBean.getLesson_id())) {
                        MessageListViewModel2.getIds(contentViewModel).add(contentBean.getLesson_id());
                    } else if ("SERIES".equals(contentBean.getType()) && !TextUtils.isEmpty(contentBean.getSeries_id())) {
                        MessageListViewModel2.getIds(contentViewModel).add(contentBean.getSeries_id());
                    } else {
                        MessageListViewModel2.getIds(contentViewModel).add(contentBean.getCourse_id());
                    }

                }

                if( MessageListViewModel2.getIds(contentViewModel) != null && MessageListViewModel2.getIds(contentViewModel).size() > 0) {
                    request.setIds(MessageListViewModel2.getIds(contentViewModel));
                    // When ids are present, loadStatus takes over paging and reporting the list
                    // result.
                    contentViewModel.loadStatus(isRefresh,request,hasMore);
                } else {
                    //当前页没有练习信息
                    if(hasMore){
                        MessageListViewModel2.setPage(contentViewModel, MessageListViewModel2.getPage(contentViewModel) + 1);
                        MessageListViewModel2.setCursor(contentViewModel,response.getData().getList().get(response.getData().getList().size()-1).getCreated_time());
                    }
                    MessageListViewModel2.onListUpdated(contentViewModel,isRefresh,hasMore);
                }

            } else {
                if(hasMore){
                    MessageListViewModel2.setPage(contentViewModel, MessageListViewModel2.getPage(contentViewModel) + 1);
                    MessageListViewModel2.setCursor(contentViewModel,response.getData().getList().get(response.getData().getList().size()-1).getCreated_time());
                }
                MessageListViewModel2.onListUpdated(contentViewModel,isRefresh,hasMore);
            }



        } else {
            MessageListViewModel2.onListUpdated(contentViewModel,isRefresh,false);
        }

    }

    /**
     * Ends loading with no further pages, shows the network error view, installs a
     * MessageListRetryListener for this observer and hides the action bar icon.
     */
    private void onContentError() {
        MessageListViewModel2.onListUpdated(contentViewModel,isRefresh,false);
        MessageListViewModel2.getBinding(contentViewModel).recyclerView.setNetworkErrorViewContent(StringResourceIds.networkError, StringIds.networkErrorTip);
        MessageListViewModel2.getBinding(contentViewModel).recyclerView.setOnReTryListener(new MessageListRetryListener(this));
        MessageListViewModel2.getBinding(contentViewModel).courseActionBar.actionIcon.setVisibility(View.INVISIBLE);

    }
}
