package com.torderio.elearning.viewmodels;

import android.text.TextUtils;
import android.view.View;

import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.model.message.MessageListResponse;
import com.torderio.elearning.model.message.MessageStatusRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles one message list response. refresh and messageType are fixed when the request is made.
 */
class MessageListObserver implements Observer<MessageListResponse> {
   final MessageListViewModel2 viewModel;
   final boolean refresh;
   final String messageType;

    MessageListObserver(MessageListViewModel2 viewModel, boolean refresh, String messageType) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.messageType = messageType;
    }

    @Override
    public void onSubscribe(Disposable d) {


    }

    @Override
    public void onNext(MessageListResponse response) {


        // A null response or null data leaves the list and the loading indicators untouched.
        if (response != null  && response.getData() != null) {
            MessageListViewModel2.getBinding(viewModel).courseActionBar.actionIcon.setVisibility(View.VISIBLE);
            // A refresh starts from an empty list, empty ids and a zero unread count, so these
            // reflect only pages loaded since then.
            if(refresh) {
                viewModel.messages.clear();
                MessageListViewModel2.getIds(viewModel).clear();
                viewModel.unreadCount = 0;
            }

            for (int i = 0 ; i < response.getData().getList().size(); i ++) {
                // Anything other than exactly "READ", including a null status, counts as unread.
                if(!"READ".equals(response.getData().getList().get(i).getRead_status())){
                    viewModel.unreadCount += 1;
                }
            }

            viewModel.messages.addAll(response.getData().getList());

            boolean hasMore = true;
            // A short page is the last one. With pageSize 10, 7 items means no more pages, while
            // exactly 10 allows another request, which may come back empty.
            if(response.getData().getList().size() < MessageListViewModel2.getPageSize(viewModel)) {
                //没有更多数据
                hasMore = false;
            }

            if("CONTENT".equals(messageType)){

                MessageStatusRequest request = new MessageStatusRequest();
                // Exactly one id is added per message: the lesson id, else the series id for
                // SERIES, else the course id. This keeps ids aligned with messages by index.
                for (int i = 0 ; i < response.getData().getList().size(); i ++) {
                    MessageListResponse.DataBean.ListBean.ContentBean contentBean = response.getData().getList().get(i).getContent();
                    if (!TextUtils.isEmpty(contentBean.getLesson_id())) {
                        MessageListViewModel2.getIds(viewModel).add(contentBean.getLesson_id());
                    } else if ("SERIES".equals(contentBean.getType()) && !TextUtils.isEmpty(contentBean.getSeries_id())) {
                        MessageListViewModel2.getIds(viewModel).add(contentBean.getSeries_id());
                    } else {
                        MessageListViewModel2.getIds(viewModel).add(contentBean.getCourse_id());
                    }

                }

                // ids holds every page loaded since the last refresh, so it is empty only when
                // nothing has been loaded.
                if( MessageListViewModel2.getIds(viewModel) != null && MessageListViewModel2.getIds(viewModel).size() > 0) {
                    request.setIds(MessageListViewModel2.getIds(viewModel));
                    viewModel.loadStatus(refresh,request,hasMore);
                } else {
                    //当前页没有练习信息
                    if(hasMore){
                        MessageListViewModel2.setPage(viewModel, MessageListViewModel2.getPage(viewModel) + 1);
                        // hasMore means the page held pageSize items, so the last index exists.
                        MessageListViewModel2.setCursor(viewModel,response.getData().getList().get(response.getData().getList().size()-1).getCreated_time());
                    }
                    MessageListViewModel2.onListUpdated(viewModel,refresh,hasMore);
                }

            } else {
                if(hasMore){
                    MessageListViewModel2.setPage(viewModel, MessageListViewModel2.getPage(viewModel) + 1);
                    MessageListViewModel2.setCursor(viewModel,response.getData().getList().get(response.getData().getList().size()-1).getCreated_time());
                }
                MessageListViewModel2.onListUpdated(viewModel,refresh,hasMore);
            }



        }

    }

    @Override
    public void onError(Throwable e) {

        // Ends refresh or load-more with no further pages and shows the network error view, whose
        // retry reloads from page 1. The action icon stays hidden until a later response arrives.
        MessageListViewModel2.onListUpdated(viewModel,refresh,false);
        MessageListViewModel2.getBinding(viewModel).recyclerView.setNetworkErrorViewContent(StringResourceIds.networkError, StringIds.networkErrorTip);
        MessageListViewModel2.getBinding(viewModel).recyclerView.setOnReTryListener(new MessageListRetryListener(this));
        MessageListViewModel2.getBinding(viewModel).courseActionBar.actionIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onComplete() {

    }
}
