/*
 * Shows the replies in one comment thread as a RecyclerView list, and opens a bottom dialog of
 * actions when a reply's text is tapped. Each row builds one styled span string: an optional reply
 * prefix and replied-to name, then the content, which is padded and highlighted depending on its
 * audit status and on whether the current user wrote it. Every span carries a click callback that
 * leads to showPopupReplyDialog, whose buttons call the shared ArticleCommentViewModel2 to reply,
 * report, delete or show a toast. Rows are read from the public mItemList, which this class never
 * fills itself.
 */
package com.torderio.elearning.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.hp.torderio.BaseApplication;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.DialogArticleCommentReplyBinding;
import com.torderio.elearning.databinding.ItemCommentDetailsBinding;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.ui.dialog.PopBottomDialog;
import com.torderio.elearning.utils.SpanUtil;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel2;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onCreateViewHolder, not in the constructor, so the color lookups in fillData and the
     * dialog in showPopupReplyDialog need at least one view holder to have been created first.
     */
    Context context;
    ArticleCommentViewModel2 mViewModel;

    int defaultColor;
    int replayColor;

    /**
     * Attached to every span a row appends, so tapping any part of a row's text opens the action
     * dialog for that row's item.
     */
    ArticleCommentFragmentAdapter.SpanClickCallBack callBack = new ArticleCommentFragmentAdapter.SpanClickCallBack() {
        @Override
        public void onClick(CommentSubItemBean bean) {
            showPopupReplyDialog(bean);
        }
    };

    /**
     * Reply prefix shown before the replied-to name; read once from resources in the constructor.
     */
    String backLable = "";

    public CommentDetailsAdapter(Context context, ArticleCommentViewModel2 viewModel) {
        backLable = context.getResources().getString(StringIds.reply_prefix);
        this.mViewModel = viewModel;
        // defaultColor is used for the prefix, the colon and unhighlighted content, while
        // replayColor is used only for the replied-to name.
        defaultColor = context.getResources().getColor(ColorRes.comment_text);
        replayColor = Color.parseColor("#E24585");
    }

    public List<CommentSubItemBean> mItemList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerItemViewHolder) holder).fillData(mItemList.get(position), position);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for later resource lookups and for the dialog.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(LayoutResourceIds.item_comment_details, parent, false);
        RecyclerItemViewHolder vh = new RecyclerItemViewHolder(v);
        return vh;
    }

    private void getNewText(TextView text) {

    }

    private class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

        ItemCommentDetailsBinding mBinding;
        /**
         * Padding of firstText as inflated, captured once so fillData can restore it after a
         * recycled holder was given the tighter highlight padding.
         */
        int padLeft, padTop, padRight, padBottom;

        public RecyclerItemViewHolder(View v) {
            super(v);
            mBinding = DataBindingUtil.bind(v);
            padLeft = mBinding.firstText.getPaddingLeft();
            padTop = mBinding.firstText.getPaddingTop();
            padRight = mBinding.firstText.getPaddingRight();
            padBottom = mBinding.firstText.getPaddingBottom();
        }

        public void fillData(CommentSubItemBean item, int position) {
            mBinding.thirdText.setText(item.getAuthor_display_name());
            mBinding.secondText.setText(DateFormatter.formatCommentTime(item.getCreated_time()));

            String author = "";
            String replied = "";
            // Only a reply aimed at another reply, not at the thread's parent comment, gets the
            // prefix and the replied-to name; otherwise both stay empty and add no characters.
            if (item.getParent_comment_id() != item.getReplied_comment_id()) {
                replied = " " + item.getReplied_user_display_name();
                author = backLable;
            }


            SpanUtil.SpanBuilder builder = SpanUtil.builder();


            // start counts the characters before the content, so the size and background spans
            // cover only the padded content.
            int start = 0;


            builder.append(author, defaultColor, callBack, item);
            start += author.length();

            // Once the branch above has run, replied always starts with a space and so is never
            // empty; the name and the full-width colon are appended exactly when the prefix was.
            if (!TextUtils.isEmpty(replied)) {
                builder.append(replied, replayColor, callBack, item);
                start += replied.length();

                builder.append("：", defaultColor, callBack, item);
                start += 1;
            }

            // Example: a 2-character prefix and the name "Bob" give start = 2 + 4 (" Bob") + 1 =
            // 7, and content "hi" padded to "  hi  " gives end = 13. Without a prefix, start stays
            // 0 and end is 6.
            int end = ("  " + item.getContent() + "  ").length() + start;


            // Concatenating with an empty string turns the profile's contact id into a String so
            // it can be compared with the author's user id.
            String currendUserId = "" + BaseApplication.getInstance().getProfile().contact_id;

            // the padded content gets its own text and background color depending on the audit status
            if (!currendUserId.equals(item.getAuthor_user_id())) {

                // Other users' comments get the padded, colored and resized span for audit status
                // 1 or 2; any other status falls through to plain content.
                if (item.getAudit_status() == 1) {
                    // View.setPadding takes pixels, so these values are not scaled by screen
                    // density.
                    mBinding.firstText.setPadding(8, 3, 8, 3);
                    builder.append("  " + item.getContent() + "  ", context.getColor(ColorRes.audit_flagged_text), callBack, item);
                    // The size and background apply to the range from start to end, which matches
                    // the padded content just appended.
                    builder.setSize(35, start, end);
                    builder.setBackgroundColor(context.getColor(ColorRes.audit_flagged_background), start, end).into(mBinding.firstText);

                } else if (item.getAudit_status() == 2) {
                    mBinding.firstText.setPadding(8, 3, 8, 3);
                    builder.append("  " + item.getContent() + "  ", context.getColor(ColorRes.audit_pending_text), callBack, item);

                    builder.setSize(35, start, end);
                    builder.setBackgroundColor(context.getColor(ColorRes.audit_pending_background), start, end).into(mBinding.firstText);

                } else {
                    // Restoring the captured padding and the text color clears highlight styling
                    // that a recycled view kept from an earlier item.
                    mBinding.firstText.setPadding(padLeft, padTop, padRight, padBottom);
                    mBinding.firstText.setTextColor(context.getColor(ColorRes.comment_content_text));
                    builder.append(item.getContent(), defaultColor, callBack, item).into(mBinding.firstText);
                }

            } else {

                // For the current user's own comments, only status 2 is highlighted; status 1
                // renders like an ordinary comment.
                if (item.getAudit_status() == 2) {
                    mBinding.firstText.setPadding(8, 3, 8, 3);
                    builder.append("  " + item.getContent() + "  ", context.getColor(ColorRes.audit_pending_text), callBack, item);

                    builder.setSize(35, start, end);
                    builder.setBackgroundColor(context.getColor(ColorRes.audit_pending_background), start, end).into(mBinding.firstText);

                } else {

                    mBinding.firstText.setPadding(padLeft, padTop, padRight, padBottom);
                    mBinding.firstText.setTextColor(context.getColor(ColorRes.comment_content_text));
                    builder.append(item.getContent(), defaultColor, callBack, item).into(mBinding.firstText);
                }
            }


            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans,
            // and the action dialog would never open.
            mBinding.firstText.setMovementMethod(LinkMovementMethod.getInstance());

            // The tag carries the bound item, so the view model's shared listener can tell which
            // reply was clicked.
            mBinding.fourthText.setOnClickListener(CommentDetailsAdapter.this.mViewModel.itemClickListener);
            mBinding.fourthText.setTag(item);

            String useLinkKey = item.getAuthor_user_id();
            // The avatar URL is looked up in the view model's avatarUrls by author user id.
            String iconUrl = mViewModel.avatarUrls.get(useLinkKey);
            mBinding.avatarView.setUrl(iconUrl);


        }
    }


    /**
     * Builds a bottom dialog for one reply and wires its buttons to a single listener that
     * dispatches on view id. It uses the context field, so it relies on onCreateViewHolder having
     * run.
     */
    public void showPopupReplyDialog(CommentSubItemBean bean) {

        PopBottomDialog saveDialog = new PopBottomDialog(context);
        View mView = LayoutInflater.from(context).inflate(LayoutResourceIds.dialog_article_comment_reply, null, false);

        DialogArticleCommentReplyBinding binding = DataBindingUtil.bind(mView);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button closes the dialog before its action runs, so the cancel branch
                // needs no action of its own.
                if (saveDialog != null) {
                    saveDialog.cancel();
                }

                int id = view.getId();
                if (id == ViewIds.copy) {

                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the raw content, without the replied-to name that the dialog
                    // title shows.
                    clipboardManager.setText(bean.getContent());
                    mViewModel.mToastPresenter.showMessage(StringIds.copy_success);
                } else if (id == ViewIds.reply) {
                    mViewModel.replyComment(bean);
                } else if (id == ViewIds.report) {
                    mViewModel.mAppNavigator.openReport(bean.getId() + "");
                } else if (id == ViewIds.cancel) {
                    // only closes the dialog
                } else if (id == ViewIds.delete) {
                    mViewModel.deleteComment(true, bean.getId() + "");
                }
            }
        };

        String replied_user_display_name = bean.getReplied_user_display_name();
        String title = "";
        // Example: replied name "Bob" and content "hi" give the title " Bob：hi"; with no replied
        // name, the title is just the content.
        if (!TextUtils.isEmpty(replied_user_display_name)) {
            title = " " + replied_user_display_name + "：";
        }

        title = title + bean.getContent();

        binding.contentText.setText(title);

        // admins and the comment's author get a different option than other users
        List<String> roles = AppSession.INSTANCE.getRoles();
        // An admin or the comment's author sees delete in place of report; for anyone else the
        // visibilities stay as inflated.
        if ((roles != null && roles.contains("ADMIN"))
                || (AppSession.INSTANCE.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {
            binding.reportView.setVisibility(View.GONE);
            binding.deleteView.setVisibility(View.VISIBLE);
        }

        binding.copyView.setOnClickListener(listener);
        binding.replyView.setOnClickListener(listener);
        binding.reportView.setOnClickListener(listener);
        binding.cancelView.setOnClickListener(listener);
        binding.replyView.setOnClickListener(listener);
        binding.deleteView.setOnClickListener(listener);

        saveDialog.setContentView(mView);
        saveDialog.show();
    }

}
