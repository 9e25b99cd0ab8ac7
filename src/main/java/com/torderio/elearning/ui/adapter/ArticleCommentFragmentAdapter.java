/*
 * Shows a list of article comments in a RecyclerView, choosing a voice-comment row or a
 * text-comment row from the view model's target type rather than from the item. Each bind fills
 * likes, reply previews, avatar and a delete-or-report button. It also stores the comment bean or
 * its position as a view tag, so the one shared click listener can route taps to the view model,
 * the navigator or a popup dialog. Reply previews are built as clickable spans whose taps open a
 * bottom dialog for copy, reply, report or delete. Voice playback state lives in the
 * MessageManager singleton, and a row is reattached to it when it shows the comment that manager
 * is currently handling.
 */
package com.torderio.elearning.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.torderio.voice.NotifycationUIManager;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.DialogArticleCommentReplyBinding;
import com.torderio.elearning.databinding.ItemArticleCommentBinding;
import com.torderio.elearning.databinding.ItemArticleTxtCommentBinding;
import com.torderio.elearning.databinding.VoicePlayLayoutBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.ui.activity.article.LessonType;
import com.torderio.elearning.ui.dialog.PopBottomDialog;
import com.torderio.elearning.utils.SpanUtil;
import com.torderio.elearning.viewmodels.article.CommentViewModel;
import com.mk.dialog.PopupDialog;

import app.date.DateFormatter;
import app.voice.MessageManager;
import app.voice.VoiceRecorder;
import app.speech.SpeechPlayer;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplies the target type and id, the cached avatar URLs, the navigator and the toast
     * presenter, and receives every like, reply and delete action.
     */
    CommentViewModel mViewModel;

    /**
     * Read by position in every bind and in the click listener. Nothing in this adapter notifies
     * RecyclerView of changes, so whatever replaces or edits this list must also call the matching
     * notify method.
     */
    public List<CommentBean> mItemList;

    /**
     * Formatted with the total reply count to label the "view all replies" link.
     */
    String toAllText;
    /**
     * Each drawable gets its bounds once in the constructor, because setCompoundDrawables uses the
     * bounds as given and draws nothing without them.
     */
    Drawable drawableliked;
    Drawable drawableunlike;
    Drawable drawableDelete;
    Drawable drawableInform;
    /**
     * Placed after a reply author's name when that reply answers another reply rather than the
     * parent comment.
     */
    String backLable = "";


    /**
     * replayColor and userColor are both read from the same color resource; commentColor is used
     * for the reply body text.
     */
    int replayColor, commentColor, userColor;


    /**
     * Fired by a clickable span in a reply preview, carrying the reply it belongs to.
     */
    public interface SpanClickCallBack {
        void onClick(CommentSubItemBean bean);
    }

    /**
     * Set from the parent in onCreateViewHolder, not from the constructor argument. It is null
     * until the first holder is created, and the popup dialogs and span styling depend on it.
     */
    Context context;

    /**
     * Loads every string, color and drawable once, so binds only reuse them.
     */
    public ArticleCommentFragmentAdapter(Context context, CommentViewModel viewModel) {
        this.drawableliked = context.getResources().getDrawable(StringResourceIds.likedIcon);
        drawableliked.setBounds(0, 0, drawableliked.getMinimumWidth(), drawableliked.getMinimumHeight());

        this.mViewModel = viewModel;

        this.drawableunlike = context.getResources().getDrawable(StringResourceIds.unlikeIcon);
        drawableunlike.setBounds(0, 0, drawableunlike.getMinimumWidth(), drawableunlike.getMinimumHeight());

        mItemList = new ArrayList<>();
        this.toAllText = context.getString(StringIds.viewAllReplies);
        this.backLable = context.getResources().getString(StringIds.replyLabel);
        this.replayColor = context.getResources().getColor(ColorRes.nameColor);
        this.commentColor = context.getResources().getColor(ColorRes.commentColor);
        this.userColor = context.getResources().getColor(ColorRes.nameColor);

        drawableInform = context.getResources().getDrawable(StringResourceIds.informIcon);
        drawableInform.setBounds(0, 0, drawableInform.getMinimumWidth(), drawableInform.getMinimumHeight());

        drawableDelete = context.getResources().getDrawable(StringResourceIds.deleteIcon);
        drawableDelete.setBounds(0, 0, drawableDelete.getMinimumWidth(), drawableDelete.getMinimumHeight());


    }

    /**
     * Every position gets the same type. It is 2 when the target type is FOLLOWING, otherwise the
     * default 0. valueOf throws if targetType names no LessonType constant.
     */
    @Override
    public int getItemViewType(int position) {
        if (LessonType.FOLLOWING == LessonType.valueOf(mViewModel.targetType)) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder class, which onCreateViewHolder already chose from the view type.
        if (holder instanceof RecyclerItemViewHolder) {
            ((RecyclerItemViewHolder) holder).fillData(mItemList.get(position), position);
        } else {
            ((RecyclerTextItemViewHolder) holder).fillData(mItemList.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the dialogs and spans, which have no view of their own to take a context from.
        context = parent.getContext();
        // Type 2 inflates the voice row with a playback layout; any other type inflates the text
        // row.
        if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(LayoutResourceIds.itemArticleComment, parent, false);
            return new RecyclerItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(LayoutResourceIds.itemArticleTxtComment, parent, false);
            return new RecyclerTextItemViewHolder(v);
        }

    }

    /**
     * Voice-comment row, with a play button and duration, and a delete or report button.
     */
    private class RecyclerItemViewHolder extends RecyclerView.ViewHolder {


        public ItemArticleCommentBinding itemBinding;

        public RecyclerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }

        public void fillData(CommentBean bean, int position) {

            itemBinding.authorName.setText(bean.getAuthor_display_name());
            itemBinding.createdTime.setText(DateFormatter.formatTime(bean.getCreated_time()));

            // A count of zero clears the label, so only the icon shows.
            if (bean.getLikes().getTotal() > 0) {
                itemBinding.likeButton.setText(String.valueOf(bean.getLikes().getTotal()));
            } else {
                itemBinding.likeButton.setText(null);
            }
            if (bean.getLikes().isLiked()) {
                itemBinding.likeButton.setCompoundDrawables(drawableliked, null, null, null);

            } else {
                itemBinding.likeButton.setCompoundDrawables(drawableunlike, null, null, null);
            }

            // The divider's top constraint is edited in place. It is anchored below the inform
            // button when there are no replies, and below the reply preview when there are.
            ConstraintLayout.LayoutParams lay = (ConstraintLayout.LayoutParams) itemBinding.divider.getLayoutParams();
            if (bean.getComments() == null || bean.getComments().getLatest() == null) {
                itemBinding.subCommentLayout.setVisibility(View.GONE);
                itemBinding.viewAllReplies.setVisibility(View.GONE);
                lay.topToBottom = ViewIds.commentInform;
                itemBinding.replyCount.setText("");
            } else {
                getNewText(itemBinding.subCommentText, bean.getComments(), bean.getId());
                itemBinding.subCommentLayout.setVisibility(View.VISIBLE);
                lay.topToBottom = ViewIds.subCommentLayout;
                int size = bean.getComments().getTotal();
                // The link appears only when the total exceeds 2. For example, a total of 5 shows
                // the link with 5, while a total of 2 shows only the previews.
                if (size > 2) {
                    itemBinding.viewAllReplies.setText(String.format(toAllText, size));
                    itemBinding.viewAllReplies.setVisibility(View.VISIBLE);
                    itemBinding.viewAllReplies.setOnClickListener(clickListener);
                    // This key is the last fallback in clickListener, which opens the comment
                    // details for this bean.
                    itemBinding.viewAllReplies.setTag(LayoutResourceIds.itemArticleComment, bean);
                } else {
                    itemBinding.viewAllReplies.setVisibility(View.GONE);
                }
                itemBinding.replyCount.setText(String.valueOf(size));
            }
            // Without LinkMovementMethod the clickable spans in the preview would not receive
            // taps.
            itemBinding.subCommentText.setMovementMethod(LinkMovementMethod.getInstance());
            itemBinding.voiceLayout.durationText.setText(formatAudioDuration(bean.getAudio_resource_duration()));
            itemBinding.voiceLayout.playButton.setOnClickListener(clickListener);

            MessageManager messageManager = MessageManager.getInstance();
            // The position stored here is how the click listener finds the comment in mItemList.
            itemBinding.voiceLayout.playButton.setTag(LayoutResourceIds.voicePlayLayout, position);

            // A recycled row may show the comment the manager is handling. In that case the pause
            // icon and current progress are restored, and the binding is handed back so later
            // progress updates reach this row. Any other row is reset to the play icon and zero
            // progress.
            if (messageManager.getCurrentId() == bean.getId()) {
                if (messageManager.isPlaying()) {
                    itemBinding.voiceLayout.playButton.setImageResource(StringResourceIds.voicePauseIcon);
                } else {
                    messageManager.setBinding(itemBinding.voiceLayout);
                }
                if (messageManager.getCurrentTask() != null) {
                    itemBinding.voiceLayout.progressBar.setProgress(messageManager.getCurrentTask().getProgress());
                }
                messageManager.setBinding(itemBinding.voiceLayout);
            } else {

                itemBinding.voiceLayout.playButton.setImageResource(StringResourceIds.voicePlayIcon);
                itemBinding.voiceLayout.progressBar.setProgress(0);
            }

            // Tags the voice layout root with the comment id.
            itemBinding.voiceLayout.getRoot().setTag(LayoutResourceIds.voicePlayLayout, bean.getId());
            itemBinding.replyCount.setOnClickListener(clickListener);
            itemBinding.replyCount.setTag(ViewIds.commentReplyCount, bean);

            itemBinding.likeButton.setOnClickListener(clickListener);
            itemBinding.likeButton.setTag(ViewIds.commentLike, bean);

            itemBinding.informButton.setOnClickListener(clickListener);
            itemBinding.informButton.setTag(ViewIds.commentInform, bean);

            // Admins and the comment's author see the delete icon, everyone else the report icon.
            // The contact id is turned into a string to compare with author_user_id, and
            // clickListener applies the same test.
            List<String> roleBeans = AppSession.INSTANCE.getRoles();
            if ((roleBeans != null && roleBeans.contains("ADMIN"))
                    || (AppSession.INSTANCE.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {
                itemBinding.informButton.setCompoundDrawables(drawableDelete, null, null, null);
            } else {
                itemBinding.informButton.setCompoundDrawables(drawableInform, null, null, null);
            }
            // The last row has no divider below it.
            if (position == mItemList.size() - 1) {
                itemBinding.divider.setVisibility(View.GONE);
            } else {
                itemBinding.divider.setVisibility(View.VISIBLE);
            }

            // When no URL is cached for the author, the avatar view is left as it was.
            String userUrl = mViewModel.avatarUrls.get(bean.getAuthor_user_id());
            if (userUrl != null) {
                itemBinding.avatar.setUrl(userUrl);
            }

        }
    }


    /**
     * Turns a duration in seconds into display text. 45 gives "45''". 75 gives "1:15''". Seconds
     * are not zero-padded, so 65 gives "1:5''".
     */
    public static String formatAudioDuration(int duration) {

        String text = duration + "''";
        if (duration >= 60) {
            int min = duration / 60;
            int second = duration % 60;
            text = min + ":" + second + "''";
        }
        return text;

    }


    /**
     * Text-comment row. It shows the content text, which opens the reply popup when tapped, and
     * has no voice player or report button.
     */
    private class RecyclerTextItemViewHolder extends RecyclerView.ViewHolder {


        public ItemArticleTxtCommentBinding itemBinding;

        public RecyclerTextItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }

        public void fillData(CommentBean bean, int postion) {

            itemBinding.authorName.setText(bean.getAuthor_display_name());
            itemBinding.createdTime.setText(DateFormatter.formatTime(bean.getCreated_time()));

            if (bean.getLikes().getTotal() > 0) {
                itemBinding.likeButton.setText(String.valueOf(bean.getLikes().getTotal()));
            } else {
                itemBinding.likeButton.setText(null);
            }
            if (bean.getLikes().isLiked()) {
                itemBinding.likeButton.setCompoundDrawables(drawableliked, null, null, null);

            } else {
                itemBinding.likeButton.setCompoundDrawables(drawableunlike, null, null, null);
            }

            ConstraintLayout.LayoutParams lay = (ConstraintLayout.LayoutParams) itemBinding.divider.getLayoutParams();
            if (bean.getComments() == null || bean.getComments().getLatest() == null) {
                itemBinding.subCommentLayout.setVisibility(View.GONE);
                itemBinding.viewAllReplies.setVisibility(View.GONE);
                // With no replies, the divider is anchored below the reply count instead.
                lay.topToBottom = ViewIds.commentReplyCount;
                itemBinding.replyCount.setText(null);
            } else {
                getNewText(itemBinding.subCommentText, bean.getComments(), bean.getId());
                itemBinding.subCommentLayout.setVisibility(View.VISIBLE);
                lay.topToBottom = ViewIds.subCommentLayout;
                int size = bean.getComments().getTotal();
                if (size > 2) {
                    itemBinding.viewAllReplies.setText(String.format(toAllText, size));
                    itemBinding.viewAllReplies.setVisibility(View.VISIBLE);
                    itemBinding.viewAllReplies.setOnClickListener(clickListener);
                    itemBinding.viewAllReplies.setTag(LayoutResourceIds.itemArticleComment, bean);
                } else {
                    itemBinding.viewAllReplies.setVisibility(View.GONE);
                }
                itemBinding.replyCount.setText(String.valueOf(size));
            }
            itemBinding.subCommentText.setMovementMethod(LinkMovementMethod.getInstance());
            itemBinding.contentText.setText(bean.getContent());
            itemBinding.contentText.setOnClickListener(clickListener);
            // The position tag lets the click listener fetch this comment for the reply popup.
            itemBinding.contentText.setTag(ViewIds.commentContent, postion);

            itemBinding.replyCount.setOnClickListener(clickListener);
            itemBinding.replyCount.setTag(ViewIds.commentReplyCount, bean);

            itemBinding.likeButton.setOnClickListener(clickListener);
            itemBinding.likeButton.setTag(ViewIds.commentLike, bean);
            if (postion == mItemList.size() - 1) {
                itemBinding.divider.setVisibility(View.GONE);
            } else {
                itemBinding.divider.setVisibility(View.VISIBLE);
            }

            String userUrl = mViewModel.avatarUrls.get(bean.getAuthor_user_id());
            if (userUrl != null) {
                itemBinding.avatar.setUrl(userUrl);
            }

        }
    }

    /**
     * 数据填充到话题区域
     */
    private void getNewText(TextView strtxt, CommentSubBean latestCommentBean, int commentId) {

        // Builds one spannable holding each reply in the latest list, one per line. Every segment
        // is clickable and passes that reply to callBack.
        SpanUtil.SpanBuilder tt = SpanUtil.builder()
                ;
        // Both fillData methods check latest before calling, so the TextView is only left
        // untouched for other callers.
        if (latestCommentBean.getLatest() == null) {
            return;
        }
        int subSize = latestCommentBean.getLatest().size();
        for (int i = 0; i < subSize; i++) {
            CommentSubItemBean itemBean = latestCommentBean.getLatest().get(i);
            String replienName = itemBean.getReplied_user_display_name();

            String replyCompent = "";
            String replyBlank = "：";
            // The longer form is used only when the reply names a replied user and answers
            // something other than this comment. For example, A answering B's reply gives "A" plus
            // a space and backLable, then " B：", then the content. A reply to the parent comment
            // gives "A：" and the content.
            if (!TextUtils.isEmpty(replienName) && itemBean.getReplied_comment_id() != commentId) {
                replyCompent = " " + replienName + "：";
                replyBlank = " " + backLable;
            }
            tt.appendClickable(itemBean.getAuthor_display_name() + replyBlank, replayColor, callBack, itemBean);

            if (!TextUtils.isEmpty(replyCompent)) {
                tt.appendClickable(replyCompent, userColor,callBack, itemBean);
            }
            tt.appendClickable(itemBean.getContent(), commentColor,callBack, itemBean);
            // A newline goes between entries, but not after the last one.
            if (i < subSize - 1) {
                tt.append("\n").applyStyle(context);

            }

        }
        // Replaces whatever text the recycled TextView held.
        tt.into(strtxt);
    }

    /**
     * Confirm-before-delete for a top-level comment. The dialog cannot be dismissed by back or an
     * outside tap, so one of the two buttons must be chosen.
     */
    public void showDeleteDialog(final Context context, final CommentBean item) {
        final PopupDialog.Builder normalDialog = new PopupDialog.Builder(context);
        normalDialog.setMessage(StringIds.deleteCommentMessage);

        normalDialog.setCancelButton(context.getResources().getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        normalDialog.setConfirmButton(context.getResources().getString(StringIds.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Passes false here, while both popup dialogs pass true.
                mViewModel.deleteComment(false, String.valueOf(item.getId()));
            }
        });
        normalDialog.setCancelable(false);

//设置显示
        try {
            // Text styles are applied after show(). Any exception from showing or styling is
            // caught and ignored, so the tap does nothing visible instead of crashing.
            normalDialog.create().show();
            normalDialog.setConfirmTextStyle(ColorRes.confirmColor, 15);
            normalDialog.setMessageTextStyle(ColorRes.nameColor, 14);
        } catch (Exception e) {

        }

    }

    // 点击
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Dispatches on the view id. Each branch reads the tag that fillData stored under the
            // matching key.
            int id = v.getId();

            if (id == ViewIds.voicePlay) {
                //播放
                if (VoiceRecorder.getInstance().isPlaying() || VoiceRecorder.getInstance().isRecording()) {
                    return;
                }

                // Other speech output is paused and audio focus is requested before any message
                // playback starts.
                SpeechPlayer.getInstance().pause();
                NotifycationUIManager.getInstance().requestAudioFocus();
                // The position comes from the tag set at bind time. If the list changed without a
                // rebind, it points at another comment.
                int adapter = (int) v.getTag(LayoutResourceIds.voicePlayLayout);
                CommentBean commentBean = mItemList.get(adapter);

                MessageManager message = MessageManager.getInstance();
                // Tapping the comment already held by the manager with type 0 toggles between
                // pause and resume. Play starts anew only if it is neither playing nor paused. A
                // different comment always starts playing, with the binding found from the
                // button's parent layout.
                if (message.getCurrentId() == commentBean.getId()
                        && message.getCurrentType() == 0) {
                    if (message.isPlaying()) {
                        message.pause();
                    } else if (message.isPaused()) {
                        message.resume();
                    } else {
                        // 获取对应的语音布局,根据音频id获取音频链接，对语音音频进行播放
                        VoicePlayLayoutBinding layout = DataBindingUtil.findBinding((View) v.getParent());
                        message.play(layout, commentBean.getId(), commentBean.getAudio_resource_url(), 0);
                    }
                } else {
                    // 获取对应的语音布局,根据音频id获取音频链接，对语音音频进行播放
                    VoicePlayLayoutBinding layout = DataBindingUtil.findBinding((View) v.getParent());
                    message.play(layout, commentBean.getId(), commentBean.getAudio_resource_url(), 0);
                }
            } else if (id == ViewIds.commentContent) {
                // The content text carries its position, and the comment is looked up again from
                // the list.
                int adapter = (int) v.getTag(ViewIds.commentContent);
                CommentBean commentBean = mItemList.get(adapter);
                showPopupReplyDialog(commentBean);
            } else if (id == ViewIds.commentReplyCount) {
                CommentBean item = (CommentBean) v.getTag(ViewIds.commentReplyCount);
                // Tapping the reply count hands the comment to the view model to start a reply.
                mViewModel.replyComment(item);
            } else if (id == ViewIds.commentLike) {
                CommentBean item = (CommentBean) v.getTag(ViewIds.commentLike);
                // The choice uses the bean's current liked flag. The flag is not changed here, so
                // the row updates only after the list is refreshed and rebound.
                if (item.getLikes().isLiked()) {
                    mViewModel.unlikeComment(String.valueOf(item.getId()));
                } else {
                    mViewModel.likeComment(String.valueOf(item.getId()));
                }
            } else if (id == ViewIds.commentInform) {
                CommentBean item = (CommentBean) v.getTag(ViewIds.commentInform);
                List<String> roleBeans = AppSession.INSTANCE.getRoles();
                // Same admin-or-author test as the icon choice in fillData, so the action always
                // matches the icon shown.
                if ((roleBeans != null && roleBeans.contains("ADMIN"))
                        || (AppSession.INSTANCE.getProfileBean().getContact_id() + "").equals(item.getAuthor_user_id())) {
                    showDeleteDialog(v.getContext(), item);
                } else {
                    mViewModel.mAppNavigator.openReport(String.valueOf(item.getId()));
                }

            } else if (v.getTag(LayoutResourceIds.itemArticleComment) instanceof CommentBean) {
                CommentBean item = (CommentBean) v.getTag(LayoutResourceIds.itemArticleComment);
                mViewModel.mAppNavigator.openCommentDetails(item, mViewModel.targetId, mViewModel.targetType);
            }


        }
    };

    /**
     * Shared by all reply-preview spans, so any tap on a reply opens its popup.
     */
    SpanClickCallBack callBack = new SpanClickCallBack() {
        @Override
        public void onClick(CommentSubItemBean bean) {
            showPopupReplyDialog(bean);
        }
    };

    // 回复操作弹出框
    public void showPopupReplyDialog(CommentSubItemBean bean) {
        // Uses the adapter's context field, so it needs a holder to have been created first.
        PopBottomDialog saveDialog = new PopBottomDialog(context);
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogArticleCommentReply, null, false);
        DialogArticleCommentReplyBinding binding = DataBindingUtil.bind(view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the dialog before acting; the cancel button does nothing
                // more.
                if (saveDialog != null) {
                    saveDialog.cancel();
                }
                int id = v.getId();
                if (id == ViewIds.dialogCopy) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.getContent());
                    mViewModel.mToastPresenter.showMessage(StringIds.copySuccess);
                } else if (id == ViewIds.dialogReply) {
                    mViewModel.replyComment(bean);
                } else if (id == ViewIds.dialogInform) {
                    mViewModel.mAppNavigator.openReport(String.valueOf(bean.getId()));
                } else if (id == ViewIds.dialogCancel) {

                } else if (id == ViewIds.dialogDelete) {
                    // Deletion of a reply passes true, unlike the confirm dialog for top-level
                    // comments.
                    mViewModel.deleteComment(true, String.valueOf(bean.getId()));
                }
            }
        };

        // The popup text is prefixed with the replied user's name when there is one. For example,
        // name "Lee" and content "ok" show " Lee：ok".
        String replienName = bean.getReplied_user_display_name();
        String replyCompent = "";
        if (!TextUtils.isEmpty(replienName)) {
            replyCompent = " " + replienName + "：";
            String replyBlank = " " + backLable;
        }

        String thecontent = bean.getContent();

        String showText = replyCompent + bean.getContent();
        binding.contentText.setText(showText);


        // Admins and the author get a delete button in place of report; for others the dialog
        // keeps its layout's default buttons.
        List<String> roleBeans = AppSession.INSTANCE.getRoles();
        if ((roleBeans != null && roleBeans.contains("ADMIN"))
                || (AppSession.INSTANCE.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {
            binding.informButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
        binding.copyButton.setOnClickListener(listener);
        binding.replyButton.setOnClickListener(listener);
        binding.informButton.setOnClickListener(listener);
        binding.cancelButton.setOnClickListener(listener);
        binding.replyButton.setOnClickListener(listener);
        binding.deleteButton.setOnClickListener(listener);
        saveDialog.setContentView(view);
        saveDialog.show();
    }

    /**
     * Same popup for a top-level comment. The prefix is the comment's own author, and reply goes
     * to the CommentBean overload of replyComment.
     */
    public void showPopupReplyDialog(CommentBean bean) {
        PopBottomDialog saveDialog = new PopBottomDialog(context);
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.dialogArticleCommentReply, null, false);
        DialogArticleCommentReplyBinding binding = DataBindingUtil.bind(view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveDialog != null) {
                    saveDialog.cancel();
                }
                int id = v.getId();
                if (id == ViewIds.dialogCopy) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.getContent());
                    mViewModel.mToastPresenter.showMessage(StringIds.copySuccess);
                } else if (id == ViewIds.dialogReply) {
                    mViewModel.replyComment(bean);
                } else if (id == ViewIds.dialogInform) {
                    mViewModel.mAppNavigator.openReport(String.valueOf(bean.getId()));
                } else if (id == ViewIds.dialogCancel) {

                } else if (id == ViewIds.dialogDelete) {
                    mViewModel.deleteComment(true, String.valueOf(bean.getId()));
                }
            }
        };

        String replienName = bean.getAuthor_display_name();
        String replyCompent = "";
        if (!TextUtils.isEmpty(replienName)) {
            replyCompent = " " + replienName + "：";
            String replyBlank = " " + backLable;
        }

        String thecontent = bean.getContent();

        String showText = replyCompent + bean.getContent();
        binding.contentText.setText(showText);


        List<String> roleBeans = AppSession.INSTANCE.getRoles();
        if ((roleBeans != null && roleBeans.contains("ADMIN"))
                || (AppSession.INSTANCE.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {
            binding.informButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
        binding.copyButton.setOnClickListener(listener);
        binding.replyButton.setOnClickListener(listener);
        binding.informButton.setOnClickListener(listener);
        binding.cancelButton.setOnClickListener(listener);
        binding.replyButton.setOnClickListener(listener);
        binding.deleteButton.setOnClickListener(listener);
        saveDialog.setContentView(view);
        saveDialog.show();
    }
}
