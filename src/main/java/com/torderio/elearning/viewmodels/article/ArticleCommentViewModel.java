/*
 * Runs the comment area of one target. Reply dialogs collect text and build a
 * CreateCommentRequest, then hand it to one of four post methods. Each post method stamps the
 * request with targetId and targetType and sends it through RxRequestRunner. On success a post
 * method calls an overridable no-op hook and shows a toast; on error it only shows a toast. One
 * ArticleCommentDialog is created lazily and shared by every show method, and replyPrefix, read in
 * the constructors, starts every dialog title. Avatar URLs fetched in batches accumulate in
 * avatarUrls, and adapter is refreshed after each successful batch.
 */
package com.torderio.elearning.viewmodels.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.model.EmptyResponse;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.model.article.CreateCommentRequest;
import com.torderio.elearning.model.article.CreateCommentsResponse;
import com.torderio.elearning.model.user.UserAvatarBatchRequest;
import com.torderio.elearning.model.user.UserAvatarBatchResponse;
import com.torderio.elearning.ui.dialog.ArticleCommentDialog;
import com.torderio.elearning.viewmodels.BaseViewModel2;
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.CommentApi;
import api.RxRequestRunner;
import api.UserApi;

/**
 * Declared abstract although every method has a body; subclasses add behavior by overriding the
 * on* hooks, which do nothing here.
 */
public abstract class ArticleCommentViewModel extends BaseViewModel2 {
    /**
     * Null until the first show call, then reused, so all five show methods share one dialog and
     * one edit field.
     */
    ArticleCommentDialog commentDialog;
    String replyPrefix;

    /**
     * Keyed by the ids in the avatar batch response. Entries are only added or overwritten, never
     * removed, so an id returned in two batches keeps the later URL.
     */
    public Map<String, String> avatarUrls = new HashMap<>();
    public RecyclerAdapterWithHF adapter;

    /**
     * Copied into every request by the four post methods, overwriting any target the caller set on
     * the request.
     */
    public String targetId;
    public String targetType;

    public ArticleCommentViewModel(Context context,String targetId,String targetType) {
        super(context);
        // The reply prefix is read once here. The single-argument constructor leaves targetId
        // and targetType null, so its posts send null targets unless they are set afterwards.
        this.replyPrefix = context.getResources().getString(StringIds.reply);
        this.targetId = targetId;
        this.targetType = targetType;
    }
    /**
     * Hook run by postComment after a response with non-null data; it receives the caller's
     * CommentBean, not anything built from the response.
     */
    public void onCommentCreated(CommentBean comment) {

    }

    /**
     * Hook run by postCommentReply; content is the text that was sent and commentId is the id of
     * the newly created comment taken from the response.
     */
    public void onCommentReplyCreated(String content, int commentId, CommentBean commentBean) {

    }

    /**
     * Hook run by postSubItemReply with the sent text, the new comment's id and the sub item that
     * was replied to.
     */
    public void onSubItemReplyCreated(String content, int commentId, CommentSubItemBean subItem) {

    }

    /**
     * Hook run by postCommentAndNotify and toggleLike; like is the flag their callers passed in,
     * not a value read from the server.
     */
    public void onLikeStateChanged(boolean like) {

    }

    /**
     * A response with null data counts as neither success nor failure, so no hook runs and no
     * toast appears. Only onError shows the failure toast. Every toast is skipped while
     * mToastPresenter is null.
     */
    public void postComment(CreateCommentRequest request, CommentBean comment) {
        request.setTarget_id(targetId);
        request.setTarget_type(targetType);
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().createArticleComments(request), new Observer<CreateCommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateCommentsResponse createCommentsResponse) {
                if (createCommentsResponse.getData() != null) {
                    onCommentCreated(comment);
                    if (mToastPresenter != null) {
                        mToastPresenter.showToast(StringResourceIds.toastSuccess, mContext.getResources().getString(StringIds.commentSuccess));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mToastPresenter != null) {
                    mToastPresenter.showToast(StringResourceIds.toastFailed, mContext.getResources().getString(StringIds.commentFailed));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request flow as postComment, but success passes the sent content and the new id to
     * onCommentReplyCreated. Example: replying "ok" to comment 7, stored by the server as 15,
     * calls onCommentReplyCreated("ok", 15, comment).
     */
    public void postCommentReply(CreateCommentRequest request, CommentBean comment) {
        request.setTarget_id(this.targetId);
        request.setTarget_type(this.targetType);
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().createArticleComments(request), new Observer<CreateCommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateCommentsResponse createCommentsResponse) {
                if (createCommentsResponse.getData() != null) {
                    onCommentReplyCreated(request.getContent(), createCommentsResponse.getData().getId(), comment);
                    if (mToastPresenter != null) {
                        mToastPresenter.showToast(StringResourceIds.toastSuccess, mContext.getResources().getString(StringIds.commentSuccess));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mToastPresenter != null) {
                    mToastPresenter.showToast(StringResourceIds.toastFailed, mContext.getResources().getString(StringIds.commentFailed));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow again, ending in onSubItemReplyCreated with the replied-to sub item.
     */
    public void postSubItemReply(CreateCommentRequest request, CommentSubItemBean subItem) {
        request.setTarget_id(this.targetId);
        request.setTarget_type(this.targetType);
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().createArticleComments(request), new Observer<CreateCommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateCommentsResponse createCommentsResponse) {
                if (createCommentsResponse.getData() != null) {
                    onSubItemReplyCreated(request.getContent(), createCommentsResponse.getData().getId(), subItem);
                    if (mToastPresenter != null) {
                        mToastPresenter.showToast(StringResourceIds.toastSuccess, mContext.getResources().getString(StringIds.commentSuccess));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mToastPresenter != null) {
                    mToastPresenter.showToast(StringResourceIds.toastFailed, mContext.getResources().getString(StringIds.commentFailed));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * On success, passes the like flag unchanged to onLikeStateChanged. showReplyDialog calls this
     * with false and showSubItemReplyDialog calls it with true.
     */
    public void postCommentAndNotify(CreateCommentRequest request, boolean like) {
        request.setTarget_id(targetId);
        request.setTarget_type(this.targetType);
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().createArticleComments(request), new Observer<CreateCommentsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateCommentsResponse createCommentsResponse) {
                if (createCommentsResponse.getData() != null) {
                    onLikeStateChanged(like);
                    if (mToastPresenter != null) {
                        mToastPresenter.showToast(StringResourceIds.toastSuccess, mContext.getResources().getString(StringIds.commentSuccess));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mToastPresenter != null) {
                    mToastPresenter.showToast(StringResourceIds.toastFailed, mContext.getResources().getString(StringIds.commentFailed));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends deleteArticleComments for commentId. Only a response code of exactly 200 calls
     * onLikeStateChanged with the given flag. Errors are dropped with no toast.
     */
    public void toggleLike(boolean like, String commentId) {
        RxRequestRunner.getInstance().subscribeWithScheduler(CommentApi.getInstance().deleteArticleComments(commentId), new Observer<EmptyResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EmptyResponse emptyResponse) {
                if (emptyResponse.getCode() == 200) {
                    onLikeStateChanged(like);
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

    /** The comment lists' delete: toggleLike sends the delete and reports it through onLikeStateChanged. */
    public void deleteComment(boolean isReply, String commentId) {
        toggleLike(isReply, commentId);
    }

    /**
     * Overload chosen by argument type: a top-level CommentBean opens showReplyDialog.
     */
    public void replyComment(CommentBean comment) {
        showReplyDialog(comment);
    }

    /**
     * A CommentSubItemBean opens showSubItemReplyDialog instead.
     */
    public void replyComment(CommentSubItemBean subItem) {
        showSubItemReplyDialog(subItem);
    }

    /**
     * Requests the avatars for all ids in a single call and merges the returned id-to-URL map into
     * avatarUrls. A non-200 code or an error leaves the map and the list as they were.
     */
    public void loadAvatars(List<String> ids) {
        UserAvatarBatchRequest avatarBatchRequest = new UserAvatarBatchRequest();
        avatarBatchRequest.setId(ids);
        RxRequestRunner.getInstance().subscribeWithScheduler(UserApi.getInstance().getBatchAvatar("99x99", avatarBatchRequest), new Observer<UserAvatarBatchResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserAvatarBatchResponse userAvatarBatchResponse) {
                if (userAvatarBatchResponse.getCode() == 200) {
                    for (Map.Entry<String, String> entry : userAvatarBatchResponse.getData().entrySet()) {
                        avatarUrls.put(entry.getKey(), entry.getValue());
                    }
                    // Redraws the list so rows can pick up the new URLs; adapter must be assigned
                    // before the response arrives.
                    adapter.notifyDataSetChangedHF();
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
     * Opens the shared dialog with the title replyPrefix, a space, then the author name. Tapping
     * send with empty text returns early and leaves the dialog open with nothing posted.
     */
    public void showReplyDialog(CommentBean commentBean) {
        if (commentDialog == null) {
            commentDialog = new ArticleCommentDialog(mContext);
        }
        commentDialog.show(replyPrefix + " " + commentBean.getAuthor_display_name(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the dialog's binding at click time, so the check sees
                // whatever is typed when send is tapped.
                EditText editText = commentDialog.mDialogArticleEditCommentBinding.editComment;
                String commentContent = editText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    return;
                }

                // The keyboard is hidden with the edit field's window token while the dialog is
                // still showing, and only then is the dialog dismissed.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                commentDialog.dismiss();

                CreateCommentRequest request = new CreateCommentRequest();
                request.setContent(commentContent);
                // A top-level comment is both parent and replied-to comment, so both ids are its
                // own id.
                request.setParent_comment_id(String.valueOf(commentBean.getId()));
                request.setReplied_comment_id(String.valueOf(commentBean.getId()));
                postCommentAndNotify(request, false);
            }
        });
    }

    /**
     * For a sub item, the parent is the sub item's parent comment and the replied-to id is the sub
     * item itself. Example: sub item 42 under comment 7 sends parent "7" and replied "42".
     */
    public void showSubItemReplyDialog(CommentSubItemBean subItem) {
        if (commentDialog == null) {
            commentDialog = new ArticleCommentDialog(mContext);
        }
        commentDialog.show(replyPrefix + " " + subItem.getAuthor_display_name(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = commentDialog.mDialogArticleEditCommentBinding.editComment;
                String commentContent = editText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                commentDialog.dismiss();

                CreateCommentRequest request = new CreateCommentRequest();
                request.setContent(commentContent);
                request.setParent_comment_id(String.valueOf(subItem.getParent_comment_id()));
                request.setReplied_comment_id(String.valueOf(subItem.getId()));
                postCommentAndNotify(request, true);
            }
        });
    }

    /**
     * Builds the same ids as showSubItemReplyDialog but posts through postSubItemReply, so success
     * reaches onSubItemReplyCreated instead of onLikeStateChanged.
     */
    public void showSubItemReplyToParent(CommentSubItemBean subItem) {
        if (commentDialog == null) {
            commentDialog = new ArticleCommentDialog(mContext);
        }
        commentDialog.show(replyPrefix + " " + subItem.getAuthor_display_name(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = commentDialog.mDialogArticleEditCommentBinding.editComment;
                String commentContent = editText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                commentDialog.dismiss();

                CreateCommentRequest request = new CreateCommentRequest();
                request.setContent(commentContent);
                request.setParent_comment_id(String.valueOf(subItem.getParent_comment_id()));
                request.setReplied_comment_id(String.valueOf(subItem.getId()));
                postSubItemReply(request, subItem);
            }
        });
    }

    public void showMentionReplyDialog(CommentBean comment) {
        if (commentDialog == null) {
            commentDialog = new ArticleCommentDialog(mContext);
        }
        commentDialog.show(replyPrefix + " @" + comment.getAuthor_display_name() + ":", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = commentDialog.mDialogArticleEditCommentBinding.editComment;
                String commentContent = editText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                commentDialog.dismiss();

                CreateCommentRequest request = new CreateCommentRequest();
                request.setContent(commentContent);
                request.setParent_comment_id(String.valueOf(comment.getId()));
                request.setReplied_comment_id(String.valueOf(comment.getId()));
                postComment(request, comment);
            }
        });
    }

    /**
     * 点击"回复@xxx"
     */
    public void showMentionDialog(CommentBean comment) {
        if (commentDialog == null) {
            commentDialog = new ArticleCommentDialog(mContext);
        }
        // Same title as showMentionReplyDialog without the colon, "P @Ann". Send posts through
        // postCommentReply, so onCommentReplyCreated receives the new comment's id.
        commentDialog.show(replyPrefix + " @" + comment.getAuthor_display_name(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = commentDialog.mDialogArticleEditCommentBinding.editComment;
                String commentContent = editText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    return;
                }

                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                commentDialog.dismiss();

                CreateCommentRequest request = new CreateCommentRequest();
                request.setContent(commentContent);
                request.setParent_comment_id(String.valueOf(comment.getId()));
                request.setReplied_comment_id(String.valueOf(comment.getId()));
                postCommentReply(request, comment);
            }
        });
    }

    public ArticleCommentViewModel(Context context) {
        super(context);
        this.replyPrefix = context.getResources().getString(StringIds.reply);
    }
}
