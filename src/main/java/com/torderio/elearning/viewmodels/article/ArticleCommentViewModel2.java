/*
 * Loads paged replies under one parent comment into a list shared with the adapter, and routes
 * reply clicks to dialogs. bindAdapter and bindViews must run before loadComments, whose callback
 * writes into the bound list and header. A like change reloads from page one with the last parent
 * ID.
 */
package com.torderio.elearning.viewmodels.article;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivitySingleListBinding;
import com.torderio.elearning.databinding.ItemCommentDetailsHeaderBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.model.article.CommentSubListResponse;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import api.CommentApi;
import api.RxRequestRunner;


import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentViewModel2 extends ArticleCommentViewModel {
    String parentCommentId;


    /**
     * 1-based index of the last requested page: refresh resets it, load-more advances it, and a
     * failed load-more rolls it back.
     */
    int page = 1;

    /**
     * Owned by the caller; onNext clears and appends to it directly.
     */
    List comments;
    ActivitySingleListBinding listBinding;

    ItemCommentDetailsHeaderBinding headerBinding;

    public ArticleCommentViewModel2(Context context, String targetId, String targetType) {
        super(context);
        replyPrefix = context.getResources().getString(StringIds.comment_reply_prefix);
        this.targetId = targetId;
        this.targetType = targetType;
    }

    /**
     * Refresh fetches page 1 and replaces the list, otherwise the next page is appended. Example:
     * after a refresh page is 1, a load-more requests page 2, and if that fails onError sets it
     * back to 1 so the next load-more asks for page 2 again.
     */
    public void loadComments(String parentCommentId, final boolean refresh) {
        this.parentCommentId = parentCommentId;
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().queryCommentSubList(parentCommentId, page, 10), new Observer<CommentSubListResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentSubListResponse commentListResponse) {
                // A response with null data leaves the list, count and indicators untouched.
                if (commentListResponse.getData() != null) {
                    List<CommentSubItemBean> commentBeans = commentListResponse.getData().getList();
                    if (refresh) {
                        comments.clear();
                    }
                    boolean loadMoreStatus = false;
                    if (commentBeans != null && commentBeans.size() > 0) {
                        // Collects each distinct author ID once, in first-seen order, for
                        // loadAvatars.
                        List<String> authorIds = new ArrayList<>();
                        for (CommentSubItemBean commentSubItemBean : commentBeans) {
                            if (!authorIds.contains(commentSubItemBean.getAuthor_user_id())) {
                                authorIds.add(commentSubItemBean.getAuthor_user_id());
                            }
                        }
                        comments.addAll(commentBeans);
                        // More pages remain while the server total exceeds what is held: with
                        // total 25 and ten per page this is true after 10 and 20 items and false
                        // at 25.
                        if (commentListResponse.getData().getTotal() > comments.size()) {
                            loadMoreStatus = true;
                        }
                        loadAvatars(authorIds);
                    }
                    // Shows the server total, not the list size, even for an empty page.
                    headerBinding.commentCount.setText(String.valueOf(commentListResponse.getData().getTotal()));
                    updateListViews(refresh, loadMoreStatus);
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "requestUGCMessageCount onError", e);
                if (refresh) {
                    listBinding.recyclerView.setRefreshCompleted();
                } else {
                    page--;
                    listBinding.recyclerView.setLoadMoreCompleted(true);
                }
                dismiss();
            }

            @Override
            public void onComplete() {
                // RxJava does not call onComplete after onError, so onError dismisses on its
                // own.
                dismiss();
            }
        });
    }

    /**
     * Refresh stops the pull indicator and also sets whether load-more stays available; load-more
     * only sets the latter.
     */
    private void updateListViews(boolean refresh, boolean loadMore) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refresh) {
            listBinding.recyclerView.setRefreshCompleted();
            listBinding.recyclerView.setLoadMoreCompleted(loadMore);
        } else {
            listBinding.recyclerView.setLoadMoreCompleted(loadMore);
        }

    }


    public void bindAdapter(RecyclerAdapterWithHF adapter, List comments) {
        this.comments = comments;
        this.adapter = adapter;
    }

    /**
     * Any like change, added or removed, reloads the current parent's replies from page 1.
     */
    @Override
    public void onLikeStateChanged(boolean isDelete) {
        loadComments(parentCommentId, true);
    }

    public void bindViews(ActivitySingleListBinding listBinding, ItemCommentDetailsHeaderBinding headerBinding) {
        this.listBinding = listBinding;
        this.headerBinding = headerBinding;
    }

    /**
     * The top comment's reply view carries a CommentBean tag, a sub-comment's a CommentSubItemBean
     * tag; other IDs are ignored.
     */
    public View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.comment_reply){
                CommentBean commentBean = (CommentBean) v.getTag();
                showReplyDialog(commentBean);
            }else if (v.getId() == ViewIds.sub_comment_reply){
                CommentSubItemBean commentBean = (CommentSubItemBean) v.getTag();
                showSubItemReplyDialog(commentBean);
            }

        }
    };
}
