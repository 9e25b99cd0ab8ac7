/*
 * Shows the replies of one comment as RecyclerView rows, each with author, time, a styled content
 * line, a like toggle and an avatar. fillData builds the content text with SpanUtil, passing
 * callBack to each piece so a tap on the text can open showPopupReplyDialog, a bottom sheet whose
 * copy, reply, report and delete actions go to ArticleCommentViewModel3. The context field is set
 * in onCreateViewHolder, and fillData and the dialog both read it, so they rely on a holder having
 * been created first. Report and profile taps are passed to the OnItemClickListener, which must be
 * set before those taps happen.
 */
package com.torderio.elearning.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.hp.torderio.BaseApplication;
import com.hp.torderio.AppConfig;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.ToastUtils2;
import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.databinding.DialogVideoArticleCommentReplyBinding;
import com.torderio.elearning.databinding.ItemVideoCommentDetailsShowBinding;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.AppSession;
import com.torderio.elearning.ui.dialog.PopBottomDialog;
import com.torderio.elearning.utils.SpanUtil;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel3;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论详情适配
 */
public class VideoCommentDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Read by getItemCount and fillData; callers change this list directly and then notify the
     * adapter.
     */
    public List<CommentSubItemBean> mItemList;

    /**
     * Null until setOnItemClickListener is called; the report, avatar and name handlers call it
     * without a null check.
     */
    private OnItemClickListener onItemClickListener;
    ArticleCommentViewModel3 mViewModel;
    /**
     * Count shown in the header of row 0; it is not derived from mItemList, so callers set it
     * themselves.
     */
    public int itemCount = 0;
    /**
     * Assigned from the parent in onCreateViewHolder, not from the constructor argument.
     */
    Context context;
    /**
     * Localized reply label loaded once in the constructor; fillData prefixes it only to replies
     * of replies.
     */
    String backLable = "";
    LifecycleOwner owner = null;


    /**
     * The context argument is used only to read resources here. Field initializers run before this
     * body, so the values set here for backLable and the colors are kept.
     */
    public VideoCommentDetailsAdapter(LifecycleOwner owner, Context context, ArticleCommentViewModel3 mViewModel) {
        this.owner = owner;
        mItemList = new ArrayList<>();
        this.backLable = context.getResources().getString(StringIds.reply_label);
        this.mViewModel = mViewModel;
        defaultColor = context.getResources().getColor(ColorRes.text_default);
        // Fixed hex color for the replied-to name, independent of the theme resources used for
        // defaultColor.
        replayColor = Color.parseColor("#E24585");
    }

    int defaultColor;
    int replayColor;

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // onCreateViewHolder only returns RecyclerItemViewHolder, so this cast holds for every
        // position.
        final RecyclerItemViewHolder holderView = (RecyclerItemViewHolder) holder;
        holderView.fillData(mItemList.get(i), i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overwritten each time a holder is created; showPopupReplyDialog later uses whichever
        // context was stored last.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(LayoutResourceIds.item_video_comment_details_show, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerItemViewHolder(itemView);
        return holder;
    }

    /**
     * Builds a new bottom dialog on every call and sets each button's visibility from the viewer's
     * role, authorship and the comment's audit status.
     */
    public void showPopupReplyDialog(CommentSubItemBean bean) {

        PopBottomDialog saveDialog = new PopBottomDialog(context);
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.dialog_video_article_comment_reply, null, false);
        DialogVideoArticleCommentReplyBinding ui = DataBindingUtil.bind(view);

        // Every tap first dismisses the dialog, then dispatches on the view id; tv_cancel needs no
        // branch body because dismissing is all it does.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveDialog != null) {
                    saveDialog.cancel();
                }
                if (v.getId() == ViewIds.tv_copy) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bean.getContent());
                    mViewModel.mToastPresenter.showMessage(StringIds.copy_success);
                } else if (v.getId() == ViewIds.tv_reply) {
                    mViewModel.replyComment(bean);
                } else if (v.getId() == ViewIds.tv_report) {

                    // Asks the view model whether this comment can be reported; status 0 builds
                    // the report URL by filling {{type}} with the literal 4 and {{id}} with the
                    // comment id, and any other status only shows a toast.
                    mViewModel.requestMessageStatus(String.valueOf(bean.getId()), new VideoCourseViewModel.ResultCallback() {
                        @Override
                        public void result(int status, String msg) {
                            if (status == 0) {
                                // 0 表示可以举报
                                String report = AppConfig.INSTANCE.getBaseEndpoint().report_h5_url_v2;
                                report = report.replace("{{type}}", "4");
                                report = report.replace("{{id}}", bean.getId() + "");

                                onItemClickListener.onItemReport(report);
                            } else {
                                ToastUtils2.showShortMessages(context, context.getResources().getString(StringIds.report_unavailable));
                            }
                        }
                    });
                } else if (v.getId() == ViewIds.tv_cancel) {

                } else if (v.getId() == ViewIds.tv_delete) {
                    // Passes true plus the comment id as a string; the view model performs the
                    // delete.
                    mViewModel.deleteComment(true, String.valueOf(bean.getId()));
                }
            }
        };

        // For a replied-to name N and content "hi" the dialog text becomes " N：hi"; with no name
        // it is just "hi".
        String replied_user_display_name = bean.getReplied_user_display_name();
        String replyString = "";
        if (!TextUtils.isEmpty(replied_user_display_name)) {
            replyString = " " + replied_user_display_name + "：";
        } else {
            replyString = "";
        }

        String contentString = bean.getContent();
        String mSpanContent = replyString + bean.getContent();

        ui.tvContent.setText(mSpanContent);

        // 管理员或作者本人可见
        AppSession session = AppSession.INSTANCE;
        // && binds tighter than ||, so delete shows when roles is non-null and contains ADMIN, or
        // when the profile contact_id, turned into a string, equals the author id.
        List roles = session.getRoles();
        if (null != roles && roles.contains("ADMIN") ||
                (session.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {

            ui.tvDelete.setVisibility(View.VISIBLE);
        }

        // 判断是否是当前用户的
        if ((session.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {

            // Authors cannot report their own comments.
            ui.tvReport.setVisibility(View.GONE);
        } else {
            ui.tvReport.setVisibility(View.VISIBLE);
        }

        // 审核状态为1或2时，隐藏操作按钮
        if (bean.getAudit_status() == 1 || bean.getAudit_status() == 2) {

            // Runs after the report rule, so for audit status 1 or 2 it overrides it; delete and
            // cancel keep the visibility set above.
            ui.tvReply.setVisibility(View.GONE);
            ui.tvCopy.setVisibility(View.GONE);
            ui.tvReport.setVisibility(View.GONE);
        }

        ui.tvReply.setOnClickListener(onClickListener);
        ui.tvCopy.setOnClickListener(onClickListener);
        ui.tvReport.setOnClickListener(onClickListener);
        ui.tvCancel.setOnClickListener(onClickListener);
        ui.tvCopy.setOnClickListener(onClickListener);
        ui.tvDelete.setOnClickListener(onClickListener);

        // The content view must be set before show so the dialog opens with these buttons.
        saveDialog.setContentView(view);
        saveDialog.show();
    }


    // 子view 点击事件
    ArticleCommentFragmentAdapter.SpanClickCallBack callBack = new ArticleCommentFragmentAdapter.SpanClickCallBack() {
        @Override
        public void onClick(CommentSubItemBean bean) {
            // Comments under audit status 1 or 2 open the dialog only for an admin or the author;
            // for other viewers the tap does nothing.
            if (bean.getAudit_status() == 1 || bean.getAudit_status() == 2) {
                // 仅管理员或作者本人可操作
                AppSession session = AppSession.INSTANCE;
                List roles = session.getRoles();
                if (null != roles && roles.contains("ADMIN") ||
                        (session.getProfileBean().getContact_id() + "").equals(bean.getAuthor_user_id())) {

                    showPopupReplyDialog(bean);
                }
            } else {
                showPopupReplyDialog(bean);
            }

        }
    };


    private void getNewText(TextView tv) {


    }

    /**
     * Holds the row binding and the content view's layout padding, read once when the holder is
     * created.
     */
    private class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

        ItemVideoCommentDetailsShowBinding mBinding;
        // Layout padding of the content view, restored for plain comments.
        int[] mContentPadding;

        public RecyclerItemViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
            // Captured before fillData ever calls setPadding, so these are the layout values;
            // holders are recycled, and a row that was highlighted keeps 8,3,8,3 until the plain
            // branch restores them.
            mContentPadding = new int[]{mBinding.tvContent.getPaddingLeft(), mBinding.tvContent.getPaddingTop(),
                    mBinding.tvContent.getPaddingRight(), mBinding.tvContent.getPaddingBottom()};

        }

        /**
         * Rebinds every view of a recycled row, so each visibility, padding, text and listener is
         * set on every branch.
         */
        void fillData(CommentSubItemBean item, int postion) {

            // 第一行展示回复数量
            if (postion == 0) {
                mBinding.tvReplyCount.setVisibility(View.VISIBLE);
                // Uses itemCount, not mItemList.size().
                String mReplayCount = context.getResources().getString(StringIds.reply_count, String.valueOf(itemCount));
                mBinding.tvReplyCount.setText(mReplayCount);
            } else {
                mBinding.tvReplyCount.setVisibility(View.GONE);
            }
            // 最后一个子元素展示
            if (postion == mItemList.size() - 1) {
                mBinding.viewBottomLine.setVisibility(View.VISIBLE);
                mBinding.viewBottomSpace.setVisibility(View.VISIBLE);
            } else {
                mBinding.viewBottomLine.setVisibility(View.GONE);
                mBinding.viewBottomSpace.setVisibility(View.GONE);
            }


            mBinding.tvAuthorName.setText(item.getAuthor_display_name());
            mBinding.tvTime.setText(DateFormatter.formatTime(item.getCreated_time()));

            String replied_user_display_name = item.getReplied_user_display_name();
            // 不等于 代表的是子评论
            String replyString = "";
            String backLable = "";
            // When the replied comment differs from the parent, the item answers another reply, so
            // the label and " @name" are shown before the content.
            if (item.getParent_comment_id() != item.getReplied_comment_id()) {
                replyString = " @" + replied_user_display_name;
                backLable = VideoCommentDetailsAdapter.this.backLable;

            } else {
                replyString = "";
                backLable = "";
            }

            SpanUtil.SpanBuilder b = SpanUtil.builder();

            // 回复标签，可点击
            b.append(backLable, defaultColor, callBack, item);

            // Offsets follow append order. If the label were 5 chars and replyString " @Li" (4),
            // nameEnd = 5 + 4 + 1 for the colon = 10.
            int nameEnd = backLable.length(); // 对应人名的结束位置，

            if (!TextUtils.isEmpty(replyString)) {
                //  粉色人名 需要回复
                b.append(replyString, replayColor, callBack, item);

                // 冒号
                String colon = "：";
                b.append(colon, defaultColor, callBack, item);
                nameEnd = nameEnd + replyString.length() + colon.length();
            }

            // 内容 需要回复
            String mTempStr = " " + item.getContent() + " ";
            // Continuing that example, content "ok" gives mTempStr " ok " of length 4 and
            // contentEnd 14, which spans exactly the padded content the highlighted branches
            // append.
            int contentEnd = nameEnd + mTempStr.length();

            // Compares the author with the BaseApplication profile, while the dialog checks
            // against AppSession.
            boolean isMySelf = ((BaseApplication.getInstance().getProfile2().contact_id + "").equals(item.getAuthor_user_id()));
            // 不是自己的评论，且审核状态为1或2，处理成带背景的实现
            if (!isMySelf) {
                // Other users' comments are highlighted for status 1 and 2; the author's own
                // comments are highlighted only for status 2, so authors see their own status 1
                // comments as plain text.
                if (item.getAudit_status() == 1) {
                    // Padding values are in pixels. They are set in the highlighted branches,
                    // and the plain ones restore the layout padding.
                    mBinding.tvContent.setPadding(8, 3, 8, 3);
                    b.append(" " + item.getContent() + " ", context.getColor(ColorRes.audit_pending_text), callBack, item);
                    // Applies the size value 30 and then the background only to the range
                    // [nameEnd, contentEnd), leaving the label and name untouched.
                    b.setSize(30, nameEnd, contentEnd);
                    b.setBackground(context.getColor(ColorRes.audit_pending_bg), nameEnd, contentEnd)
                            .into(mBinding.tvContent);

                } else if (item.getAudit_status() == 2) {

                    mBinding.tvContent.setPadding(8, 3, 8, 3);
                    b.append(" " + item.getContent() + " ", context.getColor(ColorRes.audit_rejected_text), callBack, item);
                    b.setSize(30, nameEnd, contentEnd);
                    b.setBackground(context.getColor(ColorRes.audit_rejected_bg), nameEnd, contentEnd)
                            .into(mBinding.tvContent);
                } else {
                    // Plain rows append the unpadded content, so the offsets are not used here;
                    // padding and text color are reset because a recycled view may still hold
                    // highlighted values.
                    mBinding.tvContent.setPadding(mContentPadding[0], mContentPadding[1], mContentPadding[2], mContentPadding[3]);
                    mBinding.tvContent.setTextColor(context.getColor(ColorRes.text_default));
                    b.append(item.getContent(), defaultColor, callBack, item).into(mBinding.tvContent);
                }
            } else {

                // 自己的评论，且审核状态为2，处理成带背景的实现
                if (item.getAudit_status() == 2) {

                    mBinding.tvContent.setPadding(8, 3, 8, 3);
                    b.append(" " + item.getContent() + " ", context.getColor(ColorRes.audit_rejected_text), callBack, item);
                    b.setSize(30, nameEnd, contentEnd);
                    b.setBackground(context.getColor(ColorRes.audit_rejected_bg), nameEnd, contentEnd)
                            .into(mBinding.tvContent);
                } else {
                    mBinding.tvContent.setPadding(mContentPadding[0], mContentPadding[1], mContentPadding[2], mContentPadding[3]);
                    mBinding.tvContent.setTextColor(context.getColor(ColorRes.text_default));
                    b.append(item.getContent(), defaultColor, callBack, item).into(mBinding.tvContent);
                }

            }


            // Without LinkMovementMethod the clickable spans in the content would not receive
            // taps.
            mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            //  评论的子回复
            mBinding.tvReply.setOnClickListener(mViewModel.commentClickListener);
            mBinding.tvReply.setTag(item);
            // One-element arrays let the anonymous listeners change these values. They start from
            // the server total and change only these locals and the view, not item, so rebinding
            // shows item's original like data again.
            final int[] likeCount = {0};
            int likeUnCount = 0;
            // 点赞数量
            if (item.getLikes().getTotal() > 0) {
                mBinding.tvLikeCount.setText(AppUtils2.formatNumber(item.getLikes().getTotal()));
                likeCount[0] = item.getLikes().getTotal();
            } else {
                mBinding.tvLikeCount.setText("0");
            }

            // 初始化已点赞图片
            Drawable drawableliked = context.getResources().getDrawable(StringResourceIds.ic_liked);
            // 这一步必须要做,否则不会显示.
            drawableliked.setBounds(0, 0, drawableliked.getMinimumWidth(), drawableliked.getMinimumHeight());

            // 初始化未点赞图片
            Drawable drawableunlike = context.getResources().getDrawable(StringResourceIds.ic_unlike);
            drawableunlike.setBounds(0, 0, drawableunlike.getMinimumWidth(), drawableunlike.getMinimumHeight());
            // Each flag flips on every tap, so the listener alternates between two actions; for a
            // liked comment with total 3, the first tap unlikes and shows 2, and the second likes
            // again and shows 3.
            final Boolean[] isClickLike = {false};
            final Boolean[] isClickUnlike = {false};

            // 初始化已点赞状态
            if (item.getLikes().isLiked()) {
                mBinding.tvLikeCount.setCompoundDrawables(drawableliked, null, null, null);
                mBinding.tvLikeCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已点赞状态，再次点击就是取消点赞
                        if (!isClickLike[0]) {
                            // The false flag is passed through to the view model unchanged; the UI
                            // updates immediately without waiting for a result.
                            mViewModel.unlikeComment(String.valueOf(item.getId()), false);

                            mBinding.tvLikeCount.setCompoundDrawables(drawableunlike, null, null, null);
                            if (likeCount[0] > 0) {
                                likeCount[0] = likeCount[0] - 1;
                            } else {
                                // The count never drops below 0, so a liked comment whose total
                                // was 0 still shows 0 after unliking.
                                likeCount[0] = 0;
                            }
                            isClickLike[0] = true;
                        } else {
                            // 再次点击就是点赞
                            mViewModel.likeComment(String.valueOf(item.getId()), false);
                            mBinding.tvLikeCount.setCompoundDrawables(drawableliked, null, null, null);
                            if (likeCount[0] > 0) {
                                likeCount[0] = likeCount[0] + 1;
                            } else {
                                // Liking from 0 goes straight to 1.
                                likeCount[0] = 1;
                            }
                            isClickLike[0] = false;
                        }
                        mBinding.tvLikeCount.setText(AppUtils2.formatNumber(likeCount[0]));
                    }
                });
            } else {
                // 初始化未点赞状态
                mBinding.tvLikeCount.setCompoundDrawables(drawableunlike, null, null, null);
                mBinding.tvLikeCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of the liked case: the first tap likes and the next tap unlikes,
                        // with the same floor at 0.
                        if (!isClickUnlike[0]) {
                            // 点赞
                            mViewModel.likeComment(String.valueOf(item.getId()), false);
                            mBinding.tvLikeCount.setCompoundDrawables(drawableliked, null, null, null);
                            if (likeCount[0] > 0) {
                                likeCount[0] = likeCount[0] + 1;
                            } else {
                                likeCount[0] = 1;
                            }
                            isClickUnlike[0] = true;
                        } else {
                            // 未点赞状态，再次点击就是取消点赞
                            mViewModel.unlikeComment(String.valueOf(item.getId()), false);
                            mBinding.tvLikeCount.setCompoundDrawables(drawableunlike, null, null, null);
                            if (likeCount[0] > 0) {
                                likeCount[0] = likeCount[0] - 1;
                            } else {
                                likeCount[0] = 0;
                            }
                            isClickUnlike[0] = false;
                        }

                        mBinding.tvLikeCount.setText(AppUtils2.formatNumber(likeCount[0]));
                    }
                });
            }


            // 头像
            String mHead = AppConfig.INSTANCE.getCollegeEndpoint().avatar_url;
            // Fills the avatar template with the author id and a 100x100 size; the appended r=
            // parameter changes whenever lastCheckTime changes, giving Glide a new URL and cache
            // key.
            mHead = mHead.replace("{user_id}", item.getAuthor_user_id());
            mHead = mHead.replace("{size}", "100x100");
            String mHeadUrl = mHead + "?r=" + BaseApplication.lastCheckTime;
            GlideUtil.loadWithPlaceholder(context, mBinding.ivAvatar, mHeadUrl, StringResourceIds.ic_avatar_default);

            // The avatar and the name (below) build the same profile URL from the template and
            // pass it on; the adapter does not open it itself.
            mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转作者主页
                    String mProfileUrl = AppConfig.INSTANCE.getCollegeEndpoint().user_home_page.replace("{contactid}", item.getAuthor_user_id());
                    onItemClickListener.onItemHeadClick(mProfileUrl);
                }
            });

            mBinding.tvAuthorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mProfileUrl = AppConfig.INSTANCE.getCollegeEndpoint().user_home_page.replace("{contactid}", item.getAuthor_user_id());
                    onItemClickListener.onItemHeadClick(mProfileUrl);
                }
            });
        }
    }

    /**
     * Receives fully built URLs from this adapter: a report page, or an author profile page.
     */
    public interface OnItemClickListener {
        void onItemReport(String url);

        void onItemHeadClick(String url);
    }

    /**
     * Call this before rows can be tapped, since the report, avatar and name handlers use it
     * without checking for null.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

}
