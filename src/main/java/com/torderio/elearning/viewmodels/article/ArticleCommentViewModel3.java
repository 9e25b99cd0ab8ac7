/*
 * Loads, pages and edits the comments shown on article and video screens. Pages of top-level
 * comments, or of replies under one parent comment, come from CommentApi and are merged into lists
 * the caller's adapters already hold. The same responses drive the pull-refresh, load-more and
 * empty-state views of whichever layout binding is bound. The bind methods must run before any
 * load, because the response handlers use the lists, adapters and header binding directly.
 * Creating, deleting, liking and hot-marking each send one request, then reload a list or report
 * the outcome through LiveData fields, toasts or a callback.
 */
package com.torderio.elearning.viewmodels.article;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ScreenUtils;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.model.live.MessageStatusResponse;
import com.hp.torderio.service.CObserver;
import com.hp.torderio.service.RequestManagerKt;
import com.hp.torderio.ui.dialog.LoadingDialog;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ToastUtils2;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ActivityVideoCourseViewBinding;
import com.torderio.elearning.databinding.CourseCommentViewBinding;
import com.torderio.elearning.databinding.ItemVideoCommentDetailsHeaderBinding;
import com.torderio.elearning.databinding.SeriesVideoCommentDetailsBinding;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.model.article.CommentSubListResponse;
import com.torderio.elearning.model.article.CommentsResponse;
import com.torderio.elearning.model.article.CreateCommentRequest;
import com.torderio.elearning.model.article.CreateCommentsResponse;
import com.torderio.elearning.model.article.HotCommentsResponse;
import com.torderio.elearning.model.article.SetHotCommentRequest;
import com.torderio.elearning.ui.adapter.VideoCommentDetailsAdapter;
import com.torderio.elearning.ui.adapter.VideoCommentsAdapter;
import com.torderio.elearning.ui.play.BaseVideoVerticalScreenViewActivity;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import api.CommentApi;
import api.RxRequestRunner;
import com.hp.torderio.utils.DensityUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Extends ArticleCommentViewModel, which supplies fields used here but not declared here, such as
 * adapter, targetId, targetType, replyPrefix, mContext and mToastPresenter.
 */
public class ArticleCommentViewModel3 extends ArticleCommentViewModel {
    /**
     * One page counter is shared by loadComments and loadCommentsWithTotal, and loadSubComments
     * keeps its own in subPage. A pull refresh resets a counter to 1, and each load-more moves it
     * on by one.
     */
    int page = 1;
    private int subPage = 1;
    /**
     * When set, this binding takes priority: finishCommentsLoad and finishSubCommentsLoad use it
     * instead of the comment or series binding.
     */
    ActivityVideoCourseViewBinding courseBinding;
    /**
     * Inner adapter behind the header/footer wrapper; finishCommentsLoad notifies both so that the
     * wrapper and the inner list redraw together.
     */
    VideoCommentsAdapter commentsAdapter;

    /**
     * Its itemCount is overwritten with the server's reply total on every sub-list response, not
     * with the number of loaded rows.
     */
    public VideoCommentDetailsAdapter subCommentsAdapter;
    /**
     * Raw list of CommentBean elements, each cast on read. It is the caller's own list from
     * bindCommentsAdapter, so clearing or adding here changes what the adapter shows.
     */
    List comments;

    /**
     * Reply list shared with the caller through bindSubCommentsAdapter; loadSubComments clears it
     * on refresh and appends each page.
     */
    public List<CommentSubItemBean> subComments;

    /**
     * Holds the reply-count label, rewritten on every successful sub-list response; set by
     * bindCourseBindings or bindSeriesBinding.
     */
    ItemVideoCommentDetailsHeaderBinding headerBinding;
    /**
     * Used by finishSubCommentsLoad only when courseBinding is null.
     */
    SeriesVideoCommentDetailsBinding seriesBinding;
    CourseCommentViewBinding commentBinding;
    /**
     * Null-checked before notifying, so replies can load before a wrapper is bound.
     */
    RecyclerAdapterWithHF subCommentsWrapper;
    /**
     * Target used by createComment, toggleLike and setCommentHot to send and reload comments; the
     * constructor sets targetId instead, so callers assign this field themselves.
     */
    public String targetId2;

    /**
     * Updates the local list without a reload: finds the top-level comment whose id matches
     * commentBean and puts the new reply into its preview of latest replies, raising the reply
     * total by one.
     */
    @Override
    public void onCommentReplyCreated(String content, int id, CommentBean commentBean) {
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            CommentBean c = (CommentBean) comments.get(i);
            if (c.getId() == commentBean.getId()) {
                // With two or more preview entries, the list keeps its length: the reply takes
                // slot 0 and the old first entry moves to slot 1, so [A, B] becomes [R, A]. The
                // reply in this branch carries only its content and the author name.
                if (c.getComments() != null && c.getComments().getLatest().size() > 1) {
                    CommentSubItemBean sub = c.getComments().getLatest().get(0);
                    CommentSubItemBean reply = new CommentSubItemBean();
                    reply.setContent(content);
                    reply.setAuthor_display_name(BaseApplication.getInstance().getProfile2().getDisplay_name());
                    c.getComments().setTotal(c.getComments().getTotal() + 1);
                    c.getComments().getLatest().set(0, reply);
                    c.getComments().getLatest().set(1, sub);
                } else {
                    List<CommentSubItemBean> latest = new ArrayList<>();
                    CommentSubItemBean reply = new CommentSubItemBean();
                    reply.setId(id);
                    reply.setContent(content);
                    reply.setReplied_user_display_name(commentBean.getAuthor_display_name());
                    reply.setReplied_comment_id(commentBean.getId());
                    reply.setAuthor_display_name(BaseApplication.getInstance().getProfile2().getDisplay_name());
                    latest.add(reply);
                    // An existing reply block gets the reply inserted at the front, so [A] becomes
                    // [R, A] and the total goes up by one.
                    if (c.getComments() != null) {
                        c.getComments().setTotal(c.getComments().getTotal() + 1);
                        c.getComments().getLatest().add(0, reply);

                    } else {
                        // Without a reply block, a new one is created with a total of 1 and the
                        // single-entry list.
                        CommentSubBean sub = new CommentSubBean();
                        sub.setTotal(1);
                        sub.setLatest(latest);
                        c.setComments(sub);
                    }
                }
                // The row is redrawn at index i whether the comment layout or the course layout is
                // bound; the loop stops at the first match.
                if (commentBinding != null) adapter.notifyItemChangedHF(i);
                if (courseBinding != null) adapter.notifyItemChangedHF(i);
                break;
            }
        }
    }

    @Override
    public void onCommentCreated(CommentBean comment) {
        // A new reply under the open comment is not inserted locally; the reply list is reloaded
        // from page one of parentCommentId.
        loadSubComments(parentCommentId, true);
    }



    /**
     * Click handler for reply rows. The clicked view's tag must hold its CommentSubItemBean. A
     * like tap picks like or unlike from the item's current state, with isComment false, so the
     * result arrives through likeResults or unlikeResults keyed by selectedCommentId.
     */
    public View.OnClickListener subCommentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.comment_like) {
                CommentSubItemBean item = (CommentSubItemBean) v.getTag();
                // Stored before the request because the response handler reads this field to key
                // the result map, not the id passed in.
                selectedCommentId = item.getId();
                if (item.getLikes().isLiked())
                    unlikeComment(String.valueOf(item.getId()), false);
                else likeComment(String.valueOf(item.getId()), false);
            }
            if (id == ViewIds.comment_reply) {
                CommentSubItemBean item = (CommentSubItemBean) v.getTag();
                showSubItemReplyToParent(item);
            }
        }
    };

    /**
     * Click handler for top-level rows. The tag must hold the CommentBean. Like results go through
     * likeEvent or unlikeEvent, which carry no id, so selectedCommentId is left unchanged here.
     */
    public View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.comment_like) {
                CommentBean item = (CommentBean) v.getTag();

                if (item.getLikes().isLiked())
                    unlikeComment(String.valueOf(item.getId()), true);
                else likeComment(String.valueOf(item.getId()), true);
            } else if (id == ViewIds.comment_reply) {
                CommentBean item = (CommentBean) v.getTag();
                showMentionReplyDialog(item);
            }
        }
    };

    @Override
    public void onSubItemReplyCreated(String content, int replyId, CommentSubItemBean subItem) {
        // As with new comments, a reply to a reply triggers a full reload of the reply list from
        // page one.
        loadSubComments(parentCommentId, true);
    }

    /**
     * Reads the reply prefix from string resources and stores the target. It does not set
     * targetId2, which the create, delete and hot-marking paths rely on.
     */
    public ArticleCommentViewModel3(Context context, String targetId, String targetType) {
        super(context);
        replyPrefix = context.getResources().getString(StringIds.reply_prefix);
        this.targetId = targetId;
        this.targetType = targetType;

    }


    /**
     * Requests ten replies per page for parentCommentId. The id is kept so that later reloads
     * after create, delete or like can reuse it. A refresh asks for page 1, and each load-more
     * asks for the next page after the last one requested.
     */
    public void loadSubComments(final String parentCommentId, final boolean pullRefresh) {
        this.parentCommentId = parentCommentId;
        if (pullRefresh) {
            subPage = 1;
        } else {
            subPage++;
        }

        // With a total of 25 replies, a refresh loads 10 and leaves load-more on. A second call
        // loads 20, and a third loads 25, after which load-more turns off.
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().queryCommentSubList(this.parentCommentId, subPage, 10),
                new Observer<CommentSubListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentSubListResponse data) {
                        if (data.getData() != null) {
                            subCommentsAdapter.itemCount = data.getData().getTotal();
                            List<CommentSubItemBean> list = data.getData().getList();
                            // The list is cleared only once the response arrives, so old replies
                            // stay on screen while a refresh is in flight.
                            if (pullRefresh) {

                                subComments.clear();
                            }
                            boolean loadMoreEnabled = false;
                            if (list != null && list.size() > 0) {
                                // Collects each author id once, in first-seen order, so [u1, u2,
                                // u1] becomes [u1, u2], and passes them to loadAvatars.
                                List<String> authors = new ArrayList<>();
                                for (CommentSubItemBean s : list) {
                                    if (!authors.contains(s.getAuthor_user_id())) {
                                        authors.add(s.getAuthor_user_id());
                                    }

                                }
                                subComments.addAll(list);
                                // Load-more stays on while the server total exceeds the rows held;
                                // 25 against 20 keeps it on, and 25 against 25 turns it off.
                                if (data.getData().getTotal() > subComments.size()) {
                                    loadMoreEnabled = true;
                                }
                                loadAvatars(authors);
                            }
                            // headerBinding must be bound by this point. The label shows the full
                            // reply total formatted by AppUtils2, not the number loaded.
                            headerBinding.replyCount.setText(AppUtils2.formatNumber(data.getData().getTotal()));
                            finishSubCommentsLoad(pullRefresh, loadMoreEnabled);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page turns load-more off for this request; the page counter has
                        // already moved on.
                        Log.e("TAG", "requestUGCMessageCount onError", e);
                        finishSubCommentsLoad(pullRefresh, false);
                    }

                    @Override
                    public void onComplete() {
                        // The request ends by calling dismiss(). Errors finish the refresh and
                        // load-more indicators with load-more turned off.
                        dismiss();
                    }
                });

    }

    /**
     * The second argument is the load-more flag from the caller, passed to setLoadMoreCompleted. A
     * refresh also ends the refresh indicator. The course layout's reply list is used when bound;
     * otherwise seriesBinding must be bound.
     */
    void finishSubCommentsLoad(boolean pullRefresh, boolean success) {
        if (subCommentsWrapper != null)
            subCommentsWrapper.notifyDataSetChanged();

        if (pullRefresh) {
            if (courseBinding != null) {
                courseBinding.commentDetails.replyList.setRefreshCompleted();
                courseBinding.commentDetails.replyList.setLoadMoreCompleted(success);
            } else {
                seriesBinding.replyList.setRefreshCompleted();
                seriesBinding.replyList.setLoadMoreCompleted(success);
            }
        } else {
            if (courseBinding != null)
                courseBinding.commentDetails.replyList.setLoadMoreCompleted(success);
            else seriesBinding.replyList.setLoadMoreCompleted(success);
        }
    }

    @Override
    public void onLikeStateChanged(boolean changed) {
        // Any like-state change reloads the reply list from page one, whatever the value of
        // changed.
        loadSubComments(parentCommentId, true);
    }

    /**
     * Shows the loading dialog and asks the server for a comment's report status. The callback,
     * which may be null, gets the status and message from the response. After an error it gets
     * status 1 and an empty message.
     */
    public void requestMessageStatus(String commentId, VideoCourseViewModel.ResultCallback callback) {
        showLoading();
        RequestManagerKt.request(CommentApi.getInstance().checkReportStatus(commentId), new CObserver<MessageStatusResponse>() {
            @Override
            public void onNext(@NonNull MessageStatusResponse value) {
                dismissLoading();
                if (value != null) {
                    if (callback != null)
                        callback.result(value.getData().status, value.getMessage());
                } else {
                    if (callback != null)
                        callback.result(1, value.getMessage());
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
                dismissLoading();
                throwable.printStackTrace();
                if (callback != null)
                    callback.result(1, "");
            }
        });
    }

    /**
     * Sends deleteArticleComments for commentId. On code 200 it shows the delete-success toast on
     * the current activity and reloads the top-level list for targetId2 from page one.
     */
    @Override
    public void toggleLike(boolean like, String commentId) {
        showLoading();
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().deleteArticleComments(commentId),
                new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmptyResponse data) {


                        dismissLoading();
                        if (data.getCode() == 200) {
                            ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(), BaseApplication.getInstance().getCurrentActivity().getString(StringIds.delete_success));
                            loadComments(targetId2, true);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills in targetId2 and type on the request before sending it. On code 200 it reloads through
     * loadCommentsWithTotal, so that commentCount shows the new total, and shows a success toast
     * if a presenter is set.
     */
    public void createComment(TextView commentCount, CreateCommentRequest request, String type) {
        request.setTarget_id(targetId2);
        request.setTarget_type(type);
        showLoading();
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().createArticleComments(request),
                new Observer<CreateCommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CreateCommentsResponse data) {
                        dismissLoading();
                        if (data.getCode() == 200) {
                            loadCommentsWithTotal(commentCount, targetId2, true);
                            if (mToastPresenter != null) {
                                mToastPresenter.show(StringResourceIds.toast_success, mContext.getResources().getString(StringIds.comment_success));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // The failure toast is shown only when the course layout is bound;
                        // otherwise the error ends after the dialog closes.
                        if (courseBinding == null) {
                            return;
                        }
                        if (mToastPresenter != null) {
                            mToastPresenter.show(StringResourceIds.toast_error, mContext.getResources().getString(StringIds.comment_failed));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes one comment and, on code 200, shows the delete toast and reloads the replies of the
     * current parentCommentId from page one.
     */
    public void deleteComment(boolean isReply, String commentId) {
        showLoading();
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().deleteArticleComments(commentId),
                new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmptyResponse data) {
                        dismissLoading();
                        if (data.getCode() == 200) {
                            ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(), BaseApplication.getInstance().getCurrentActivity().getString(StringIds.delete_success));
                            loadSubComments(parentCommentId, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The second argument is the load-more flag from the caller. The course layout is used when
     * bound; otherwise commentBinding must be bound. On a refresh, it also switches between the
     * list and its empty state.
     */
    void finishCommentsLoad(boolean pullRefresh, boolean success) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            commentsAdapter.notifyDataSetChanged();
        }
        if (courseBinding != null) {
            // The course list height is set to the screen height minus 80 dp. On a 1920 px screen
            // at density 3 that is 1920 - 240 = 1680 px. An empty list after a refresh shrinks it
            // to 300 dp, which is 900 px at the same density.
            ViewGroup.LayoutParams params = courseBinding.commentList.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(BaseApplication.getInstance(), 80);


            if (pullRefresh) {
                if (comments == null | comments.size() == 0) {
                    params.height = DensityUtils.dp2px(mContext, 300);
                    // A vertical-screen video activity shows its own empty state through
                    // onCommentListEmptyChanged. Other hosts swap the list and emptyView
                    // visibility here.
                    if (mContext instanceof BaseVideoVerticalScreenViewActivity) {
                        ((BaseVideoVerticalScreenViewActivity) mContext).onCommentListEmptyChanged(true);
                    } else {
                        courseBinding.commentList.setVisibility(View.INVISIBLE);
                        courseBinding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mContext instanceof BaseVideoVerticalScreenViewActivity) {
                        ((BaseVideoVerticalScreenViewActivity) mContext).onCommentListEmptyChanged(false);
                    } else {
                        courseBinding.commentList.setVisibility(View.VISIBLE);
                        courseBinding.emptyView.setVisibility(View.GONE);
                    }
                }

                courseBinding.commentList.setRefreshCompleted();
                courseBinding.commentList.setLoadMoreCompleted(success);
            } else {
                courseBinding.commentList.setLoadMoreCompleted(success);
            }
            // The height is applied after every branch, including load-more, so each load resets
            // it to the full-screen value unless a refresh found no comments.
            courseBinding.commentList.setLayoutParams(params);

        } else {
            if (pullRefresh) {
                if (comments == null | comments.size() == 0) {
                    // In the comment layout the list stays visible either way; only the empty text
                    // is shown or hidden.
                    commentBinding.commentList.setVisibility(View.VISIBLE);
                    commentBinding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    commentBinding.commentList.setVisibility(View.VISIBLE);
                    commentBinding.emptyText.setVisibility(View.GONE);
                }

                commentBinding.commentList.setRefreshCompleted();
                commentBinding.commentList.setLoadMoreCompleted(success);
            } else {
                commentBinding.commentList.setLoadMoreCompleted(success);
            }
        }
    }

    /**
     * Requests ten top-level comments per page for targetId. A refresh restarts at page 1, and a
     * load-more asks for the next page. The page counter is shared with loadCommentsWithTotal, so
     * the two must not page the same list at once.
     */
    public void loadComments(String targetId, final boolean pullRefresh) {
        if (pullRefresh) {
            page = 1;
        } else {
            page++;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().getPagedComments(targetId, page, 10),
                new Observer<CommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentsResponse data) {
                        // The comment layout's refresh spinner is stopped before the response is
                        // checked, so it stops even when the response has no data.
                        if (commentBinding != null)
                            commentBinding.refreshLayout.finishRefresh();
                        if (data.getData() != null) {
                            List<CommentBean> list = data.getData().getList();
                            if (pullRefresh) {
                                // Clearing waits for a refreshed page, so the old rows stay
                                // visible until the replacement arrives.
                                comments.clear();
                            }
                            boolean loadMoreEnabled = false;
                            if (list != null && list.size() > 0) {
                                comments.addAll(list);
                                // Load-more stays on while the server total exceeds the rows held;
                                // for a total of 25 that holds after pages 1 and 2 but not after
                                // page 3.
                                if (data.getData().getTotal() > comments.size()) {
                                    loadMoreEnabled = true;
                                }
                            }

                            finishCommentsLoad(pullRefresh, loadMoreEnabled);
                            // The course count label is rewritten with every total; a total of
                            // zero clears it.
                            if (courseBinding != null)
                                courseBinding.commentCount.setText(data.getData().getTotal() > 0 ? "(" + String.valueOf(data.getData().getTotal()) + ")" : "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishCommentsLoad(pullRefresh, false);
                        if (commentBinding != null)
                            commentBinding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same paging as loadComments, with ten per page, but calls getPagedCommentsWithTotal with
     * true. It also shows the target's overall comment count in commentCount, which must not be
     * null.
     */
    public void loadCommentsWithTotal(TextView commentCount, String targetId, final boolean pullRefresh) {
        if (pullRefresh) {
            page = 1;
        } else {
            page++;
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().getPagedCommentsWithTotal(targetId, page, 10, true),
                new Observer<CommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommentsResponse data) {
                        if (commentBinding != null)
                            commentBinding.refreshLayout.finishRefresh();

                        if (data.getData() != null) {
                            List<CommentBean> list = data.getData().getList();
                            if (pullRefresh) {
                                comments.clear();
                            }
                            //设置评论数   评论追加后刷新
                            if (data.getData().getTarget_comment_total() > 0) {
                                // View.post runs the label change on the view's UI thread. A count
                                // of 1200 shows as the AppUtils2 form of 1200 in parentheses, and
                                // a count of 0 hides the label.
                                commentCount.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentCount.setVisibility(View.VISIBLE);
                                        commentCount.setText("(" + AppUtils2.formatNumber(data.getData().getTarget_comment_total()) + ")");
                                    }
                                });
                            } else {
                                commentCount.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentCount.setVisibility(View.GONE);
                                    }
                                });
                            }
                            boolean loadMoreEnabled = false;
                            if (list != null && list.size() > 0) {
                                comments.addAll(list);
                                if (data.getData().getTotal() > comments.size()) {
                                    loadMoreEnabled = true;
                                }
                            }
                            finishCommentsLoad(pullRefresh, loadMoreEnabled);
                            // Unlike loadComments, a page total of zero leaves the course count
                            // label as it was.
                            if (data.getData().getTotal() > 0) {
                                if (courseBinding != null)
                                    courseBinding.commentCount.setText("(" + String.valueOf(data.getData().getTotal()) + ")");

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishCommentsLoad(pullRefresh, false);
                        if (commentBinding != null)
                            commentBinding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Closes the shared dialog only when it exists and is showing, so it can be called after any
     * request, including one that never opened it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is built once, cannot be dismissed by touching outside it, and is reused for
     * create, delete, status and toggle requests.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(mContext).create();
            loadingDialog.setCanceledOnTouchOutside(false);
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * One in-flight guard shared by likeComment, likeCommentItem, unlikeComment and
     * unlikeCommentItem. While any of them waits for a response, calls to any of the four return
     * without sending a request. onNext and onError clear it.
     */
    boolean requesting = false;

    /**
     * Reports the outcome as a string, likeSuccess or likeFail. Top-level comments use likeEvent.
     * Replies use likeResults, whose map holds a single entry from selectedCommentId to the
     * outcome. postValue delivers the value on the main thread from any calling thread.
     */
    public void likeComment(String commentId, boolean isComment) {
        if (requesting) return;
        requesting = true;
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().likeArticleComment(commentId),
                new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmptyResponse data) {
                        if (data.getCode() == 200) {
                            if (isComment) {
                                likeEvent.postValue("likeSuccess");
                            } else {
                                // A new map each time means observers receive a fresh object,
                                // holding only the latest comment's result.
                                Map<Integer, String> result = new HashMap<>();
                                result.put(selectedCommentId, "likeSuccess");
                                likeResults.postValue(result);
                            }
                        } else {
                            if (isComment) {
                                likeEvent.postValue("likeFail");
                            } else {
                                Map<Integer, String> result = new HashMap<>();
                                result.put(selectedCommentId, "likeFail");
                                likeResults.postValue(result);
                            }
                        }
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        requesting = false;
                        if (isComment) {
                            likeEvent.postValue("likeFail");
                        } else {
                            Map<Integer, String> result = new HashMap<>();
                            result.put(selectedCommentId, "likeFail");
                            likeResults.postValue(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Likes a top-level comment and updates the matching CommentBean in place instead of
     * reloading. commentId must be a decimal integer, because it is parsed to match getId.
     */
    public void likeCommentItem(String commentId, CommentBean item) {
        if (requesting) return;
        requesting = true;
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().likeArticleComment(commentId),
                new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmptyResponse data) {
                        if (data.getCode() == 200) {
                            int size = comments.size();
                            int id = Integer.parseInt(commentId);
                            for (int i = 0; i < size; i++) {
                                CommentBean c = (CommentBean) comments.get(i);
                                if (c.getId() == id) {
                                    c.getLikes().setLiked(true);
                                    // A total of 5 becomes 6; a negative total is left as it is.
                                    if (c.getLikes().getTotal() >= 0) {
                                        c.getLikes().setTotal(c.getLikes().getTotal() + 1);
                                    }
                                    if (commentBinding != null) {
                                        adapter.notifyItemChangedHF(i);
                                    }
                                    if (courseBinding != null) {
                                        adapter.notifyItemChangedHF(i);
                                    }
                                    break;
                                }
                            }

                        }
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        requesting = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }






    /**
     * Mirror of likeComment, posting unlikeSuccess or unlikeFail to unlikeEvent for top-level
     * comments, or to unlikeResults keyed by selectedCommentId for replies.
     */
    public void unlikeComment(String commentId, boolean isComment) {
        if (requesting) return;
        requesting = true;
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().cancelLikeArticleComment(commentId),
                new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmptyResponse data) {
                        if (data.getCode() == 200) {
                            if (isComment) {
                                unlikeEvent.postValue("unlikeSuccess");
                            } else {
                                Map<Integer, String> result = new HashMap<>();
                                result.put(selectedCommentId, "unlikeSuccess");
                                unlikeResults.postValue(result);
                            }
                        } else {
                            if (isComment) {
                                unlikeEvent.postValue("unlikeFail");
                            } else {
                                Map<Integer, String> result = new HashMap<>();
                                result.put(selectedCommentId, "unlikeFail");
                                unlikeResults.postValue(result);
                            }
                        }
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        requesting = false;
                        if (isComment) {
                            unlikeEvent.postValue("unlikeFail");
                        } else {
                            Map<Integer, String> result = new HashMap<>();
                            result.put(selectedCommentId, "unlikeFail");
                            unlikeResults.postValue(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirror of likeCommentItem: clears the liked flag on the matching comment and redraws its
     * row.
     */
    public void unlikeCommentItem(String commentId, CommentBean item) {
        if (requesting) return;
        requesting = true;
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().cancelLikeArticleComment(commentId),
                new Observer<EmptyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EmptyResponse data) {
                        if (data.getCode() == 200) {
                            int size = comments.size();
                            int id = Integer.parseInt(commentId);
                            for (int i = 0; i < size; i++) {
                                CommentBean c = (CommentBean) comments.get(i);
                                if (c.getId() == id) {
                                    c.getLikes().setLiked(false);
                                    // The total never goes below zero: 3 becomes 2, and 0 stays 0.
                                    if (c.getLikes().getTotal() > 0) {
                                        c.getLikes().setTotal(c.getLikes().getTotal() - 1);
                                    }
                                    if (commentBinding != null) {
                                        adapter.notifyItemChangedHF(i);
                                    }
                                    if (courseBinding != null) {
                                        adapter.notifyItemChangedHF(i);
                                    }
                                    break;
                                }
                            }

                        }
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        requesting = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps the caller's list object rather than a copy, so the appends and clears in
     * loadSubComments are what the reply adapter shows.
     */
    public void bindSubCommentsAdapter(RecyclerAdapterWithHF adapter, List msgList, VideoCommentDetailsAdapter subCommentsAdapter) {
        this.subComments = msgList;
        this.subCommentsWrapper = adapter;
        this.subCommentsAdapter = subCommentsAdapter;
    }

    /**
     * Also sets the inherited adapter field, which the like and reply handlers use for
     * notifyItemChangedHF.
     */
    public void bindCommentsAdapter(RecyclerAdapterWithHF adapter, List msgList, VideoCommentsAdapter commentsAdapter) {
        this.comments = msgList;
        this.adapter = adapter;
        this.commentsAdapter = commentsAdapter;
    }

    /**
     * Binds only the course layout. Loading replies also needs headerBinding, which
     * bindCourseBindings or bindSeriesBinding sets.
     */
    public void bindCourseBinding(ActivityVideoCourseViewBinding binding) {
        this.courseBinding = binding;
    }

    public void bindCourseBindings(ActivityVideoCourseViewBinding binding, ItemVideoCommentDetailsHeaderBinding headerBinding) {
        this.courseBinding = binding;
        this.headerBinding = headerBinding;
    }

    public void bindCommentBinding(CourseCommentViewBinding binding) {
        this.commentBinding = binding;
    }

    /**
     * The series layout is used for reply loading only while courseBinding is null.
     */
    public void bindSeriesBinding(SeriesVideoCommentDetailsBinding seriesBinding, ItemVideoCommentDetailsHeaderBinding headerBinding) {
        this.seriesBinding = seriesBinding;
        this.headerBinding = headerBinding;
    }

    private Dialog loadingDialog;
    /**
     * Id of the last reply whose like button was tapped; used as the key in likeResults and
     * unlikeResults when the response comes back.
     */
    public int selectedCommentId = 0;
    /**
     * Per-reply like outcomes, each posted map holding one entry from reply id to likeSuccess or
     * likeFail.
     */
    public MutableLiveData<Map<Integer, String>> likeResults = new MutableLiveData<>();
    public MutableLiveData<Map<Integer, String>> unlikeResults = new MutableLiveData<>();
    /**
     * Top-level like outcome with no id; the observer must know which comment was tapped.
     */
    public MutableLiveData<String> likeEvent = new MutableLiveData<>();
    public MutableLiveData<String> unlikeEvent = new MutableLiveData<>();
    /**
     * Parent of the reply list on screen, rewritten by each loadSubComments call and reused by
     * every reload after a change.
     */
    String parentCommentId;

    /**
     * Asks the server for the opposite of isHot. If isHot is true, the request sends is_hot false.
     * On code 200 it shows cancel_hot_success, relabels textView with set_hot, and reloads the
     * list from page one. If isHot is false, it sends true, shows set_hot_success and relabels
     * with cancel_hot.
     */
    public void setCommentHot(TextView textView, int id, boolean isHot) {
        SetHotCommentRequest requet = new SetHotCommentRequest();
        requet.setId(id);

        if (isHot) {
            requet.setIs_hot(false);
        } else {
            requet.setIs_hot(true);
        }
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().setHotComment(requet),
                new Observer<HotCommentsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HotCommentsResponse hotCommentsResponse) {
                        // A null response, any code other than 200, or an error leaves the label
                        // and list unchanged, with no message shown.
                        if (hotCommentsResponse != null) {
                            if (hotCommentsResponse.getCode() == 200) {
                                if (!isHot) {
                                    ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(), BaseApplication.getInstance().getCurrentActivity().getResources().getString(StringIds.set_hot_success));
                                    textView.setText(BaseApplication.getInstance().getCurrentActivity().getString(StringIds.cancel_hot));
                                    loadComments(targetId2, true);
                                }
                            }
                            if (hotCommentsResponse.getCode() == 200) {
                                if (isHot) {
                                    ToastUtils2.showShortMessages(BaseApplication.getInstance().getCurrentActivity(), BaseApplication.getInstance().getCurrentActivity().getResources().getString(StringIds.cancel_hot_success));
                                    textView.setText(BaseApplication.getInstance().getCurrentActivity().getString(StringIds.set_hot));
                                    loadComments(targetId2, true);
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
}
