/*
 * Shows one article comment, the entry at index 0 of comments2, with its likes, latest replies,
 * voice clip and action menus, and acts on it through the inherited likeComment, unlikeComment,
 * deleteComment and replyComment. createViewHolder inflates the item and keeps the holder, so the
 * like callbacks can redraw it through fillData and then refresh the host ArticleDetailViewModel's
 * comment fragment. fillData tags each clickable view with the comment or its position, and
 * itemClickListener dispatches on view id using those tags. Clickable reply spans open
 * showSubCommentActions instead. Drawables, colors and label strings are loaded once in the
 * constructor.
 */
package com.torderio.elearning.viewmodels.article;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;
import app.speech.SpeechPlayer;
import app.voice.MessageManager;
import app.voice.VoiceRecorder;

import com.hp.torderio.voice.NotifycationUIManager;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.DialogArticleCommentReplyBinding;
import com.torderio.elearning.databinding.ItemArticleCommentBinding;
import com.torderio.elearning.databinding.VoicePlayLayoutBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.ui.adapter.ArticleCommentFragmentAdapter;
import com.torderio.elearning.ui.dialog.PopBottomDialog;
import com.torderio.elearning.utils.SpanUtil;
import com.mk.dialog.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class ArticleSelfCommentViewModel extends CommentViewModel {
    /**
     * Host whose comment list and fragment are reloaded or refreshed after like changes;
     * null-checked before each use.
     */
    ArticleDetailViewModel commentHost;
    Context context;
    /**
     * Like callbacks use index 0, the click listener indexes it by the position tag, and fillData
     * hides the divider for its last index.
     */
    public List<CommentBean> comments2;
    /**
     * Set by createViewHolder; until then the like callbacks change the data but redraw nothing.
     */
    public RecyclerItemViewHolder itemViewHolder;
    Drawable likedDrawable;
    Drawable unlikedDrawable;
    Drawable commentIcon;
    Drawable moreIcon;
    String replyLabel = "";
    String repliesFormat;

    int authorColor;
    int replyUserColor;
    int contentColor;

    public ArticleSelfCommentViewModel(Context context, String targetId, String type, ArticleDetailViewModel commentHost) {
        super(context, targetId, type);
        // Bounds are set because setCompoundDrawables draws a drawable at its own bounds, unlike
        // the WithIntrinsicBounds variant; without them the icons would have zero size.
        likedDrawable = context.getResources().getDrawable(StringResourceIds.likedIcon);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
        unlikedDrawable = context.getResources().getDrawable(StringResourceIds.unlikedIcon);
        unlikedDrawable.setBounds(0, 0, unlikedDrawable.getMinimumWidth(), unlikedDrawable.getMinimumHeight());
        comments2 = new ArrayList<>();
        this.commentHost = commentHost;
        this.context = context;
        // Format string filled with the total reply count when a comment has more than two
        // replies.
        repliesFormat = context.getString(StringIds.repliesCountFormat);
        this.replyLabel = context.getResources().getString(StringIds.replyLabel);

        authorColor = context.getResources().getColor(ColorRes.commentName);
        contentColor = context.getResources().getColor(ColorRes.commentContent);
        replyUserColor = context.getResources().getColor(ColorRes.commentName);
        commentIcon = context.getResources().getDrawable(StringResourceIds.commentIcon);
        commentIcon.setBounds(0, 0, commentIcon.getMinimumWidth(), commentIcon.getMinimumHeight());
        moreIcon = context.getResources().getDrawable(StringResourceIds.moreIcon);
        moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());


    }


    @Override
    public void notifyListener() {
        if (null != comments2 && comments2.size() > 0) {
            CommentBean comment = comments2.get(0);
            // Updates the like flag locally instead of reloading, then redraws the held item and
            // refreshes the host list.
            comment.getLikes().setLiked(true);
            if (null != itemViewHolder) {
                itemViewHolder.fillData(comment, 0);
            }
            if (null != commentHost) {
                if (null != commentHost.commentFragment) {
                    commentHost.commentFragment.refresh();
                }

            }
        }
    }

    @Override
    public void notifyListenerAfterUnlike() {
        if (null != comments2 && comments2.size() > 0) {
            CommentBean comment = comments2.get(0);
            // Same as notifyListener, but clears the like flag.
            comment.getLikes().setLiked(false);
            if (null != itemViewHolder) {
                itemViewHolder.fillData(comment, 0);
            }
            if (null != commentHost) {
                if (null != commentHost.commentFragment) {
                    commentHost.commentFragment.refresh();
                }


            }
        }
    }

    public RecyclerView.ViewHolder createViewHolder() {
        // Inflated with no parent, so the XML root's layout params are not applied here; the
        // RecyclerView supplies them when the view is attached.
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.itemArticleComment, null, false);
        itemViewHolder = new RecyclerItemViewHolder(view);
        return itemViewHolder;
    }

    public void showDeleteConfirm(Context context, CommentBean comment) {
        PopupDialog.Builder dialogBuilder = new PopupDialog.Builder(context);
        dialogBuilder.setMessage(StringIds.deleteCommentMessage);
        dialogBuilder.setCancelButton(context.getResources().getString(StringIds.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogBuilder.setConfirmButton(context.getResources().getString(StringIds.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Passes false as the first argument, where the action menus pass true for
                        // the same operation.
                        deleteComment(false, String.valueOf(comment.getId()));
                    }
                });
        dialogBuilder.setCancelable(false);
        // Styles are applied after show; any exception from showing or styling is swallowed, so
        // the dialog can fail to appear without a crash.
        try {
            dialogBuilder.create().show();
            dialogBuilder.setConfirmTextStyle(ColorRes.dialogConfirm, 15f);
            dialogBuilder.setMessageTextStyle(ColorRes.commentName, 14f);
        } catch (Exception e) {

        }
    }

    public void showCommentActions(CommentBean comment) {
        PopBottomDialog bottomDialog = new PopBottomDialog(context);
        View contentView = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogArticleCommentReply, null, false);
        DialogArticleCommentReplyBinding dialogBinding = DataBindingUtil.bind(contentView);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before any action runs, including cancel.
                if (null != bottomDialog) {
                    bottomDialog.cancel();
                }
                int id = v.getId();
                if (id == ViewIds.actionCopy) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(comment.getContent());
                    mToastPresenter.showMessage(StringIds.copySuccess);

                } else if (id == ViewIds.actionReply) {
                    replyComment(comment);
                } else if (id == ViewIds.actionReport) {
                    mAppNavigator.openReport(String.valueOf(comment.getId()));

                } else if (id == ViewIds.actionCancel) {
                } else if (id == ViewIds.actionDelete) {
                    deleteComment(true, String.valueOf(comment.getId()));
                }
            }
        };

        // The sheet shows " name：content" when the author name is present, otherwise only the
        // content.
        String replyText = "";
        String parentCommentUser = comment.getAuthor_display_name();
        if (!TextUtils.isEmpty(parentCommentUser)) {
            replyText = " " + parentCommentUser + "：";
            String labelText = " " + replyLabel;
        }
        replyText += comment.getContent();
        dialogBinding.contentText.setText(replyText);
        // add delete button if needed.
        AppSession session = AppSession.INSTANCE;
        List<String> roles = session.getRoles();
        // Admins and the comment's own author get a delete button in place of report; the profile
        // contact id is turned into text by concatenation so it can be compared with the author
        // id.
        if ((null != roles && roles.contains("ADMIN"))
                || (session.getProfileBean().getContact_id() + "")
                .equals(comment.getAuthor_user_id())) {
            dialogBinding.reportButton.setVisibility(View.GONE);
            dialogBinding.deleteButton.setVisibility(View.VISIBLE);
        }

        dialogBinding.copyButton.setOnClickListener(clickListener);
        dialogBinding.replyButton.setOnClickListener(clickListener);
        dialogBinding.reportButton.setOnClickListener(clickListener);
        dialogBinding.cancelButton.setOnClickListener(clickListener);
        dialogBinding.replyButton.setOnClickListener(clickListener);
        dialogBinding.deleteButton.setOnClickListener(clickListener);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Same menu as showCommentActions, but for a reply item, and the prefix uses the replied-to
     * user's name instead of the author's.
     */
    public void showSubCommentActions(CommentSubItemBean subItem) {
        PopBottomDialog bottomDialog = new PopBottomDialog(context);
        View contentView = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogArticleCommentReply, null, false);
        DialogArticleCommentReplyBinding dialogBinding = DataBindingUtil.bind(contentView);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != bottomDialog) {
                    bottomDialog.cancel();
                }
                int id = v.getId();
                if (id == ViewIds.actionCopy) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(subItem.getContent());
                    mToastPresenter.showMessage(StringIds.copySuccess);

                } else if (id == ViewIds.actionReply) {
                    replyComment(subItem);
                } else if (id == ViewIds.actionReport) {
                    mAppNavigator.openReport(String.valueOf(subItem.getId()));

                } else if (id == ViewIds.actionCancel) {

                } else if (id == ViewIds.actionDelete) {
                    deleteComment(true, String.valueOf(subItem.getId()));
                }
            }
        };

        String replyText = "";
        String parentCommentUser = subItem.getReplied_user_display_name();
        if (!TextUtils.isEmpty(parentCommentUser)) {
            replyText = " " + parentCommentUser + "：";
            String labelText = " " + replyLabel;
        }
        replyText += subItem.getContent();
        dialogBinding.contentText.setText(replyText);
        // add delete button if needed.
        AppSession session = AppSession.INSTANCE;
        List<String> roles = session.getRoles();
        if ((null != roles && roles.contains("ADMIN"))
                || (session.getProfileBean().getContact_id() + "").equals(subItem.getAuthor_user_id())) {
            dialogBinding.reportButton.setVisibility(View.GONE);
            dialogBinding.deleteButton.setVisibility(View.VISIBLE);
        }

        dialogBinding.copyButton.setOnClickListener(clickListener);
        dialogBinding.replyButton.setOnClickListener(clickListener);
        dialogBinding.reportButton.setOnClickListener(clickListener);
        dialogBinding.cancelButton.setOnClickListener(clickListener);
        dialogBinding.replyButton.setOnClickListener(clickListener);
        dialogBinding.deleteButton.setOnClickListener(clickListener);
        bottomDialog.setContentView(contentView);
        bottomDialog.show();
    }

    /**
     * Called when a reply span is tapped; opens the action menu for that reply.
     */
    ArticleCommentFragmentAdapter.SpanClickCallBack spanClickCallback = new ArticleCommentFragmentAdapter.SpanClickCallBack() {
        @Override
        public void onClick(CommentSubItemBean commentSubBean) {

            showSubCommentActions(commentSubBean);
        }
    };

    /**
     * Builds one multi-line text from the latest replies. Each line is the author name plus "：",
     * then the content. When the reply answers another reply rather than the parent, for example
     * author A answering B, the line is A + " " + replyLabel + " B：" + content. Every part is a
     * clickable span carrying the item.
     */
    private void appendSubComments(TextView textView, CommentSubBean comments, int parentCommentId) {
        SpanUtil.SpanBuilder builder = SpanUtil.builder();
        // Returns before into, so a null latest list leaves the text view's previous content
        // unchanged.
        if (comments.getLatest() == null) {
            return;
        }
        int count = comments.getLatest().size();
        for (int i = 0; i < count; i++) {
            CommentSubItemBean item = comments.getLatest().get(i);
            // 作者名：回复：内容
            String separator = "：";
            String replyToUserName = "";
            String parentCommentUserName = item.getReplied_user_display_name();
            if (!TextUtils.isEmpty(parentCommentUserName)
                    && !(item.getReplied_comment_id() == parentCommentId)) {
                replyToUserName = " " + parentCommentUserName + "：";
                separator = " " + replyLabel;
            }
            // <-author name->
            builder.appendClickable(item.getAuthor_display_name() + separator,
                    authorColor,
                    spanClickCallback,
                    item);

            // <-reply label->, optional
            if (!TextUtils.isEmpty(replyToUserName)) {
                builder.appendClickable(replyToUserName, replyUserColor, spanClickCallback, item);
            }
            // <-content->
            builder.appendClickable(item.getContent(),
                    contentColor,
                    spanClickCallback,
                    item
            );
            // <-newline->
            if (i < count - 1) {
                // A newline goes only between items, so three replies give two newlines and none
                // after the last.
                builder.append("\n").applyStyle(context);
            }
        }

        builder.into(textView);
    }

    @Override
    public void onLikeStateChanged(boolean liked) {
        if (null != commentHost) {
            commentHost.loadComments(targetId);
            if (null != commentHost.commentFragment) {
                commentHost.commentFragment.refresh();
            }

        }
    }

    public class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        public ItemArticleCommentBinding binding;

        public RecyclerItemViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Binds every part of the item and sets the click listener and tags that itemClickListener
         * reads back.
         */
        public void fillData(CommentBean comment, int position) {
            binding.nameText.setText(comment.getAuthor_display_name());
            binding.timeText.setText(DateFormatter.formatTime(comment.getCreated_time()));
            // A like count of zero sets null text, so only the icon shows.
            binding.likeText.setText(comment.getLikes().getTotal() > 0 ? String.valueOf(comment.getLikes().getTotal()) : null);
            if (comment.getLikes().isLiked()) {
                binding.likeText.setCompoundDrawables(likedDrawable, null, null, null);
            } else {
                binding.likeText.setCompoundDrawables(unlikedDrawable, null, null, null);
            }
            // The divider's top constraint is changed in place to sit below the reply block or
            // below the delete view.
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) binding.divider.getLayoutParams();

            //add reviews if have
            if (null != comment.getComments() && null != comment.getComments().getLatest()) {
                appendSubComments(binding.subCommentText, comment.getComments(), comment.getId());
                binding.subCommentLayout.setVisibility(View.VISIBLE);
                p.topToBottom = ViewIds.subCommentLayout;
                int repliesTotal = comment.getComments().getTotal();
                // The "more replies" link appears only above two replies; with a total of 5 it
                // shows repliesFormat filled with 5. The comment is tagged under the item layout
                // key, which the last branch of itemClickListener uses to open comment details.
                if (repliesTotal > 2) {
                    binding.moreRepliesText.setText(String.format(repliesFormat, repliesTotal));
                    binding.moreRepliesText.setVisibility(View.VISIBLE);
                    binding.moreRepliesText.setOnClickListener(itemClickListener);
                    binding.moreRepliesText.setTag(LayoutResourceIds.itemArticleComment, comment);
                } else {
                    binding.moreRepliesText.setVisibility(View.GONE);
                }
                binding.replyText.setText(String.valueOf(repliesTotal));
            } else {
                binding.subCommentLayout.setVisibility(View.GONE);
                binding.moreRepliesText.setVisibility(View.GONE);
                p.topToBottom = ViewIds.commentDelete;
                binding.replyText.setText("");
            }
            binding.subCommentText.setMovementMethod(LinkMovementMethod.getInstance());
            //add audio info
            binding.voicePlay.durationText.setText(ArticleCommentFragmentAdapter.formatAudioDuration(comment.getAudio_resource_duration()));
            binding.voicePlay.playIcon.setOnClickListener(itemClickListener);
            MessageManager manager = MessageManager.getInstance();
            // The position tag is what itemClickListener uses to look the comment up in comments2.
            binding.voicePlay.playIcon.setTag(LayoutResourceIds.voicePlayLayout, position);
            // When this comment is the clip MessageManager is handling, the holder shows pause
            // while playing, restores the seek bar progress and rebinds, so playback updates this
            // view. Otherwise it shows play and a reset seek bar.
            if (manager.getCurrentId() == comment.getId()) {
                if (manager.isPlaying()) {
                    binding.voicePlay.playIcon.setImageResource(StringResourceIds.pauseIcon);
                } else {
                    manager.setBinding(binding.voicePlay);
                }
                if (manager.getCurrentTask() != null) {
                    binding.voicePlay.seekBar.setProgress(manager.getCurrentTask().getProgress());
                }
                manager.setBinding(binding.voicePlay);
            } else {
                binding.voicePlay.playIcon.setImageResource(StringResourceIds.playIcon);
                binding.voicePlay.seekBar.setProgress(0);
            }
            // The clip's root view is tagged with the comment id.
            binding.voicePlay.getRoot().setTag(LayoutResourceIds.voicePlayLayout, comment.getId());

            binding.replyText.setOnClickListener(itemClickListener);
            binding.replyText.setTag(ViewIds.commentReply, comment);

            binding.likeText.setOnClickListener(itemClickListener);
            binding.likeText.setTag(ViewIds.commentLike, comment);

            binding.deleteText.setOnClickListener(itemClickListener);
            binding.deleteText.setTag(ViewIds.commentDelete, comment);
            // The delete view shows the more icon and opens the delete confirmation.
            binding.deleteText.setCompoundDrawables(moreIcon, null, null, null);

            // The last entry of comments2 has no divider below it.
            if (position == comments2.size() - 1) {
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
            binding.avatarView.setCustomerID(comment.getAuthor_user_id());
        }
    }

    /**
     * Dispatches on the clicked view's id and reads the tags fillData stored under matching keys;
     * a tag missing or of the wrong type here throws on unboxing or cast.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemId = v.getId();
            // Nothing plays while the recorder is playing or recording; otherwise the speech
            // player is paused and audio focus is requested first.
            if (itemId == ViewIds.voicePlay) {
                //播放
                if (VoiceRecorder.getInstance().isPlaying()) {
                    return;
                }
                if (VoiceRecorder.getInstance().isRecording()) {
                    return;
                }
                SpeechPlayer.getInstance().pause();
                NotifycationUIManager.getInstance().requestAudioFocus();
                // The position tag from fillData selects the comment in comments2.
                int position = (int) v.getTag(LayoutResourceIds.voicePlayLayout);
                CommentBean bean = comments2.get(position);
                // A second tap on the same type 1 clip pauses it, resumes it from pause, or
                // restarts it when stopped. A different clip starts playing using the binding
                // found on the clicked view's parent.
                if (MessageManager.getInstance().getCurrentId() == bean.getId() && MessageManager.getInstance().getCurrentType() == 1) {
                    if (MessageManager.getInstance().isPlaying()) {
                        MessageManager.getInstance().pause();
                    } else if (MessageManager.getInstance().isPaused()) {
                        MessageManager.getInstance().resume();
                    } else {
                        VoicePlayLayoutBinding binding = DataBindingUtil.findBinding((View) v.getParent());
                        MessageManager.getInstance().play(binding, bean.getId(), bean.getAudio_resource_url(), 1);
                    }
                } else {
                    VoicePlayLayoutBinding binding = DataBindingUtil.findBinding((View) v.getParent());
                    MessageManager.getInstance().play(binding, bean.getId(), bean.getAudio_resource_url(), 1);
                }
            } else if (itemId == ViewIds.commentLayout) {
                // Reads an int position tag stored under the commentLayout key.
                int position = (int) v.getTag(ViewIds.commentLayout);
                CommentBean comment = comments2.get(position);
                showCommentActions(comment);
            } else if (itemId == ViewIds.commentReply) {
                CommentBean comment = (CommentBean) v.getTag(ViewIds.commentReply);
                replyComment(comment);
            } else if (itemId == ViewIds.commentLike) {
                CommentBean comment = (CommentBean) v.getTag(ViewIds.commentLike);
                // Toggles the like based on the comment's current flag; the result comes back
                // through notifyListener or notifyListenerAfterUnlike.
                if (comment.getLikes().isLiked()) {

                    unlikeComment(String.valueOf(comment.getId()));
                } else {
                    likeComment(String.valueOf(comment.getId()));
                }
            } else if (itemId == ViewIds.commentDelete) {
                CommentBean comment = (CommentBean) v.getTag(ViewIds.commentDelete);
                showDeleteConfirm(v.getContext(), comment);
            } else if (null != v.getTag(LayoutResourceIds.itemArticleComment) && v.getTag(LayoutResourceIds.itemArticleComment) instanceof CommentBean) {
                CommentBean comment = (CommentBean) v.getTag(LayoutResourceIds.itemArticleComment);
                mAppNavigator.openCommentDetails(comment, targetId, targetType);
            }
        }
    };
}
