/*
 * Renders a RecyclerView list of video comments held in the public mItemList, inflating one layout
 * per row and filling it from a CommentBean. Each row is filled in a Runnable posted to its root
 * layout, which sets the author, time, avatar, text styled by hot flag and audit status, like
 * count and icon, and up to two latest replies built by getNewText. Avatar, name, text and
 * reply-list taps go to the OnItemClickListener the caller registers, while comment-count and
 * like-count taps go through the shared clickListener. That listener reads the row's CommentBean
 * from a view tag and calls ArticleCommentViewModel3. The context field is captured in
 * onCreateViewHolder and read by fillData and getNewText, so both depend on a view holder having
 * been created first.
 */
package com.torderio.elearning.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.hp.torderio.AppConfig;
import com.hp.torderio.BaseApplication;
import com.hp.torderio.utils.AppUtils2;
import com.hp.torderio.utils.GlideUtil;
import com.torderio.elearning.ColorRes;
import com.torderio.elearning.DrawableRes;
import com.torderio.elearning.LayoutResourceIds;
import com.torderio.elearning.StringIds;
import com.torderio.elearning.StringResourceIds;
import com.torderio.elearning.ViewIds;
import com.torderio.elearning.databinding.ItemVideoCommentDetailsBinding;
import com.torderio.elearning.model.article.CommentBean;
import com.torderio.elearning.model.article.CommentSubBean;
import com.torderio.elearning.model.article.CommentSubItemBean;
import com.torderio.elearning.utils.SpanUtil;
import com.torderio.elearning.viewmodels.VideoCourseViewModel;
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel3;
import com.mk.widget.refresh.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten on every bind with that row's like-count view, so it ends up holding the view of
     * whichever row was filled most recently.
     */
    TextView itemLike = null;
    private OnItemClickListener onItemClickListener;
    /**
     * Null until onCreateViewHolder runs; it is then replaced with the parent RecyclerView's
     * context on every holder creation.
     */
    Context context;
    VideoCourseViewModel mViewModel;

    MaterialRefreshLayout refreshLayout;

    ArticleCommentViewModel3 commentViewModel;
    /**
     * Stores only the refresh layout and the view model; the context field is filled later, from
     * the parent view, in onCreateViewHolder.
     */
    public VideoCommentsAdapter(MaterialRefreshLayout refreshLayout,Context context, ArticleCommentViewModel3 commentViewModel) {
        this.refreshLayout = refreshLayout;
        this.commentViewModel = commentViewModel;
    }
    /**
     * One listener shared by every row; it tells rows apart only through the CommentBean each bind
     * stores as a tag on the clicked view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id and then reads the bean stored under the tag key
            // with that same id, so the id and the tag key set in fillData have to agree.
            if (v.getId() == ViewIds.mentionTagId) {
                CommentBean bean = (CommentBean) v.getTag(ViewIds.mentionTagId);
                commentViewModel.replyComment(bean);

            } else if (v.getId() == ViewIds.likeTagId) {
                CommentBean bean = (CommentBean) v.getTag(ViewIds.likeTagId);
                // Toggles the like: a bean already marked liked is sent to unlikeCommentItem, any
                // other to likeCommentItem, both with the comment id as a string; getLikes() must
                // be non-null here.
                if(bean.getLikes().isLiked()){
                    commentViewModel.unlikeCommentItem(String.valueOf(bean.getId()), bean);
                }else {
                    commentViewModel.likeCommentItem(String.valueOf(bean.getId()), bean);
                }

            }
        }
    };

    @Override
    public int getItemCount() {
        // The count follows mItemList directly, so after callers change that list they need one of
        // RecyclerView's notify calls before the rows update.
        return mItemList.size();
    }

    /**
     * Item的点击回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(CommentBean item, String articleID, String content, int parent, boolean is_hot);
        void onItemHeadClick(String url);
        void onItemCommentClick(CommentBean item);
    }

    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Public and starts empty, so a new adapter reports zero items until callers add comments.
     */
    public List<CommentBean> mItemList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and the adapter
        // has a single view type.
        RecyclerItemViewHolder viewHolder = (RecyclerItemViewHolder) holder;
        viewHolder.fillData(mItemList.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because the constructor does not store its context argument.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.itemVideoCommentDetails, parent, false);
        RecyclerItemViewHolder holder = new RecyclerItemViewHolder(view);
        return holder;
    }


    private class RecyclerItemViewHolder extends RecyclerView.ViewHolder {
        ItemVideoCommentDetailsBinding mBinding;

        public RecyclerItemViewHolder(View rootView) {
            super(rootView);

            // Binds the generated data-binding class to the already inflated row view.
            mBinding = DataBindingUtil.bind(rootView);

        }

        public void fillData(CommentBean item, int position) {
            // The row is filled in a posted Runnable, so its views are set on a later pass of the
            // main thread's queue rather than during onBindViewHolder.
            if (mBinding.rootLayout != null) {
                mBinding.rootLayout.post(new Runnable() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void run() {
                        mBinding.nameText.setText(item.getAuthor_display_name());
                        mBinding.timeText.setText(DateFormatter.formatTime(item.getCreated_time()));
                        String url = AppConfig.INSTANCE.getCollegeEndpoint().avatar_url;
                        // Fills the endpoint's avatar template; for example a template
                        // "avatar/{user_id}/{size}" with author id "42" becomes
                        // "avatar/42/100x100".
                        String BaseAvatarUrl = url.replace("{user_id}",item.getAuthor_user_id()).replace("{size}","100x100");
                        // Appending lastCheckTime as a query value changes the request URL
                        // whenever that time changes, so a cache keyed by URL does not reuse an
                        // older avatar.
                        BaseAvatarUrl = BaseAvatarUrl +"?r=" + BaseApplication.lastCheckTime;
                        GlideUtil.loadWithPlaceholder(getOuterAdapter().context,mBinding.avatarImage,BaseAvatarUrl,StringResourceIds.defaultAvatar);

                        mBinding.avatarImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    // The user's home-page URL is built at tap time by putting the
                                    // author id into the {contactid} slot of the endpoint
                                    // template.
                                    String url = AppConfig.INSTANCE.getCollegeEndpoint().user_home_page;
                                    url = url.replace("{contactid}",item.getAuthor_user_id());
                                    onItemClickListener.onItemHeadClick(url);
                                }
                            }
                        });

                        // Tapping the name goes to the same place as tapping the avatar.
                        mBinding.nameText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    String url = AppConfig.INSTANCE.getCollegeEndpoint().user_home_page;
                                    url = url.replace("{contactid}",item.getAuthor_user_id());
                                    onItemClickListener.onItemHeadClick(url);
                                }
                            }
                        });

                        // Although taken from StringResourceIds, this id is loaded as a drawable
                        // below.
                        int hotIconRipple = StringResourceIds.hotCommentIcon;

                        SpannableString spanString;
                        String content = "";
                        // Hot comments get three leading spaces; the ImageSpan over index 0 to 1
                        // swaps the first space for the icon, and the other two spaces act as a
                        // gap before the text.
                        if (item.isIs_hot()) { //热评
                            content = "   "+item.getContent()+" ";
                            spanString = new SpannableString(content);
                            Drawable drawable= ContextCompat.getDrawable(context, hotIconRipple);
                            // ImageSpan sizes itself from the drawable's bounds, so without
                            // setBounds the icon would take no space.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ImageSpan span2 = new ImageSpan(drawable);
                            spanString.setSpan(span2, 0, 1, 1);
                        } else {
                            content = " "+item.getContent()+" ";
                            spanString = new SpannableString(content);
                        }

                        // The profile's contact id is turned into a string so it can be compared
                        // with the author id string.
                        String strID = ""+ BaseApplication.getInstance().getProfile().contact_id;
                        // Comments by others with status 1 or 2 show auditContentText styled with
                        // the approved or review resources; any other status shows plain
                        // contentText. The hot icon view appears only in the highlighted branches,
                        // since the plain text carries its own icon span.
                        if(!strID.equals(item.getAuthor_user_id())){  //不是自己的评论
                            if(item.getAudit_status() == 1){
                                if(item.isIs_hot()){
                                    mBinding.hotIcon.setVisibility(View.VISIBLE);
                                }else {
                                    mBinding.hotIcon.setVisibility(View.GONE);
                                }

                                mBinding.auditContentText.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE keeps contentText's space in the
                                // layout while auditContentText shows the text.
                                mBinding.contentText.setVisibility(View.INVISIBLE);

                                mBinding.auditContentText.setText(item.getContent());
                                mBinding.auditContentText.setBackground(getOuterAdapter().context.getDrawable(DrawableRes.approvedContentBackground));
                                mBinding.auditContentText.setTextColor(getOuterAdapter().context.getColor(ColorRes.approvedTextColor));
                            }
                            else if(item.getAudit_status() == 2){

                                if(item.isIs_hot()){
                                    mBinding.hotIcon.setVisibility(View.VISIBLE);
                                }else {
                                    mBinding.hotIcon.setVisibility(View.GONE);
                                }
                                mBinding.auditContentText.setVisibility(View.VISIBLE);
                                mBinding.contentText.setVisibility(View.INVISIBLE);
                                mBinding.auditContentText.setText(item.getContent());
                                mBinding.auditContentText.setBackground(getOuterAdapter().context.getDrawable(DrawableRes.reviewContentBackground));
                                mBinding.auditContentText.setTextColor(getOuterAdapter().context.getColor(ColorRes.reviewTextColor));
                            }
                            else{
                                mBinding.hotIcon.setVisibility(View.GONE);
                                mBinding.auditContentText.setVisibility(View.GONE);
                                mBinding.contentText.setVisibility(View.VISIBLE);
                                mBinding.contentText.setTextColor(getOuterAdapter().context.getColor(ColorRes.commentTextColor));
                                // The plain branches reset color and size because a recycled row
                                // may keep the styling of the comment it showed before.
                                mBinding.contentText.setTextSize(15.0f);
                            }
                        }else { //自己的评论
                            // For the user's own comments, only status 2 is highlighted; status 1
                            // and every other value fall through to the plain style.
                            if(item.getAudit_status() == 2){
                                if(item.isIs_hot()){
                                    mBinding.hotIcon.setVisibility(View.VISIBLE);
                                }else {
                                    mBinding.hotIcon.setVisibility(View.GONE);
                                }
                                mBinding.auditContentText.setVisibility(View.VISIBLE);
                                mBinding.contentText.setVisibility(View.INVISIBLE);
                                mBinding.auditContentText.setText(item.getContent());
                                mBinding.auditContentText.setBackground(getOuterAdapter().context.getDrawable(DrawableRes.reviewContentBackground));
                                mBinding.auditContentText.setTextColor(getOuterAdapter().context.getColor(ColorRes.reviewTextColor));
                            }
                            else {
                                mBinding.hotIcon.setVisibility(View.GONE);
                                mBinding.auditContentText.setVisibility(View.GONE);
                                mBinding.contentText.setVisibility(View.VISIBLE);
                                mBinding.contentText.setTextColor(getOuterAdapter().context.getColor(ColorRes.commentTextColor));
                                mBinding.contentText.setTextSize(15.0f);
                            }
                        }



                        // The spanned text is set on contentText in every case, including when
                        // that view is hidden.
                        mBinding.contentText.setText(spanString);

                        mBinding.contentText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    // The listener receives the author id in the articleID slot
                                    // and the comment id in the parent slot, together with the raw
                                    // content and the hot flag.
                                    onItemClickListener.onItemClick(item,item.getAuthor_user_id(), item.getContent(), item.getId(), item.isIs_hot());
                                }
                            }
                        });

                        mBinding.replyListLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemCommentClick(item);
                                }
                            }
                        });
                        getOuterAdapter().itemLike = mBinding.likeCountText;

                        int total = 0;
                        // A positive total is formatted by AppUtils2.formatNumber; zero or a
                        // negative total shows "0".
                        if (item.getLikes().getTotal() > 0) {
                            total = item.getLikes().getTotal();
                            String str = AppUtils2.formatNumber(total);
                            mBinding.likeCountText.setText(str);
                        }else {
                            mBinding.likeCountText.setText("0");
                        }

                        // setCompoundDrawables uses the drawables' existing bounds, so each one is
                        // sized to its minimum dimensions before it is used.
                        Drawable likedDrawable = context.getResources().getDrawable(StringResourceIds.likedIcon);
                        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());

                        Drawable noLikedDrawable = context.getResources().getDrawable(StringResourceIds.notLikedIcon);
                        noLikedDrawable.setBounds(0, 0, noLikedDrawable.getMinimumWidth(), noLikedDrawable.getMinimumHeight());
                /*
                  如果isLike 返回true 使用已喜欢样式UI，否则使用未喜欢样式UI
                 */
                        if (item.getLikes().isLiked()) {
                            mBinding.likeCountText.setCompoundDrawables(likedDrawable, null, null, null);
                        } else {
                            mBinding.likeCountText.setCompoundDrawables(noLikedDrawable, null, null, null);
                        }



                        // The params object is edited in place, so footerView's top constraint
                        // switches between commentsTopId and mentionTagId depending on whether
                        // replies exist.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.footerView.getLayoutParams();
                        // The reply block is shown only when both the comments object and its
                        // latest list are non-null; otherwise the reply views are hidden and the
                        // count shows "0".
                        if(item.getComments() != null && item.getComments().getLatest() != null){
                            getOuterAdapter().getNewText(mBinding.firstReplyText,mBinding.secondReplyText,item.getComments(),item.getId());
                            mBinding.replyListLayout.setVisibility(View.VISIBLE);
                            mBinding.footerView.setVisibility(View.VISIBLE);
                            mBinding.emptyReplySpace.setVisibility(View.GONE);
                            params.topToBottom = ViewIds.commentsTopId;
                            // total is reused here and now holds the reply count. For example 5
                            // shows both reply lines plus a "more" line formatted with 5, 2 shows
                            // both lines without "more", and 0 or 1 hides the second line.
                            total = item.getComments().getTotal();
                            String format = context.getString(StringIds.moreRepliesFormat);

                            if(total == 2){
                                mBinding.secondReplyText.setVisibility(View.VISIBLE);
                                mBinding.moreRepliesText.setVisibility(View.GONE);
                            }else if(total > 2){
                                mBinding.moreRepliesText.setText(String.format(format, total));
                                mBinding.secondReplyText.setVisibility(View.VISIBLE);
                                mBinding.moreRepliesText.setVisibility(View.VISIBLE);
                                // The bean is stored under a layout resource id used as a tag key,
                                // separate from the keys the shared clickListener reads.
                                mBinding.moreRepliesText.setTag(LayoutResourceIds.itemVideoCommentDetails, item);
                            }else {
                                mBinding.secondReplyText.setVisibility(View.GONE);
                                mBinding.moreRepliesText.setVisibility(View.GONE);
                            }
                            String strTmp = AppUtils2.formatNumber(total);
                            mBinding.commentCountText.setText(strTmp);
                        }else {
                            mBinding.replyListLayout.setVisibility(View.GONE);
                            mBinding.footerView.setVisibility(View.GONE);
                            mBinding.emptyReplySpace.setVisibility(View.VISIBLE);
                            mBinding.moreRepliesText.setVisibility(View.GONE);
                            params.topToBottom = ViewIds.mentionTagId;
                            mBinding.commentCountText.setText("0");
                        }
                        // The tags are set again on every bind so the shared clickListener reads
                        // the bean of the row now shown, not the bean a recycled view held before.
                        mBinding.commentCountText.setOnClickListener(getOuterAdapter().clickListener);
                        mBinding.commentCountText.setTag(ViewIds.mentionTagId, item);
                        mBinding.likeCountText.setOnClickListener(getOuterAdapter().clickListener);
                        mBinding.likeCountText.setTag(ViewIds.likeTagId, item);
                    }
                });
            }
        }


        final VideoCommentsAdapter getOuterAdapter() {
            return VideoCommentsAdapter.this;
        }
    }


    /**
     * These color fields and backLable are reloaded from resources on every getNewText call.
     */
    int replayColor;
    int commentColor;
    int userColor;
    String backLable = "";

    /**
     * Every reply span is given this callback, and its onClick does nothing, so taps on reply
     * spans lead to no action from this adapter.
     */
    ArticleCommentFragmentAdapter.SpanClickCallBack callBack = new ArticleCommentFragmentAdapter.SpanClickCallBack() {
        @Override
        public void onClick(CommentSubItemBean item) {

        }
    };


    /**
     * 把最新的回复写入两个文本框：第一条写入firstTv，其余写入secondTv
     */
    private void getNewText(final TextView firstTv, final TextView secondTv, CommentSubBean comment,final int parent_id) {
        //设置回复谁时的后缀文字，占位
        backLable = context.getResources().getString(StringIds.replyLabel);
        //回复人样式
        replayColor = context.getResources().getColor(ColorRes.replyNameColor);
        //评论文字样式
        commentColor = context.getResources().getColor(ColorRes.commentTextColor);
        //被回复人的样式
        userColor = context.getResources().getColor(ColorRes.replyNameColor);

        //回复评论的样式 “xxx回复yyy：评论”
        if (comment.getLatest() == null) return; //没有评论数据
        // Each entry gets a fresh builder applied to its target view, so with more than two latest
        // entries secondTv ends up showing the last one.
        for (int i = 0, size = comment.getLatest().size(); i < size; i++) {
            SpanUtil.SpanBuilder spanBuilder = SpanUtil.builder();
            CommentSubItemBean bean = comment.getLatest().get(i);

            String backName = bean.getReplied_user_display_name();

            String backUserName = "";
            String lable = "";
            // The " @name" and the reply label are added only when the reply targets a comment
            // other than the parent, that is, a reply to another reply.
            if (!TextUtils.isEmpty(backName) && bean.getReplied_comment_id() != parent_id) {
                backUserName = " @" + backName;
                lable = " " + backLable;
            }
            int len = 0;
            spanBuilder.append(bean.getAuthor_display_name(), replayColor, callBack, bean); //回复人
            spanBuilder.append(lable, commentColor, callBack, bean); //回复后缀
            // len counts the characters placed before the reply body. For example, author "Ann"
            // (3), a 2-character label padded to 3, " @Bo" (4) and the colon (1) give len 11.
            len = bean.getAuthor_display_name().length() + lable.length();
            if (!TextUtils.isEmpty(backUserName)) {
                spanBuilder.append(backUserName, userColor, callBack, bean); //被回复人
                len += backUserName.length();
            }
            String content = " " + bean.getContent() + " ";
            spanBuilder.append("\uff1a", commentColor, callBack, bean); //冒号：
            len += 1;

            int start = len;
            // end is start plus the padded body's length; with the example above, body "hi"
            // becomes " hi " (4), giving the range 11 to 15, which covers exactly the padded
            // content the highlighted branches append.
            int end = (" " +bean.getContent() + " ").length();
            end += start;
            // Recomputed on each pass so every reply's author can be compared with the current
            // user.
            String strID = ""+ BaseApplication.getInstance().getProfile().contact_id;
            // Only the first entry is written to firstTv; every later entry goes to secondTv, with
            // the same status rules.
            if(i == 0){
                if(!strID.equals(bean.getAuthor_user_id())){  //不是自己的回复
                    // Others' replies with status 1 or 2 get padded text and a colored background
                    // span; the user's own replies are highlighted only for status 2, and every
                    // other case appends the unpadded body in the plain comment color.
                    if(bean.getAudit_status() == 1 ){
                        // setPadding takes pixels. The highlighted branches set padding, and
                        // the plain branches reset it to the layout's zero padding.
                        firstTv.setPadding(8,3,8,3);
                        spanBuilder.append(content, context.getColor(ColorRes.approvedTextColor), callBack, bean);
                        spanBuilder.setBackgroundColor(context.getColor(ColorRes.approvedBackgroundColor),start,end);
                    }else if (bean.getAudit_status() == 2){
                        firstTv.setPadding(8,3,8,3);
                        spanBuilder.append(content, context.getColor(ColorRes.reviewTextColor), callBack, bean);
                        spanBuilder.setBackgroundColor(context.getColor(ColorRes.reviewBackgroundColor),start,end);
                    }else {
                        // Padding and base text color are reset in the plain branches because
                        // recycled rows may still carry the highlighted style.
                        firstTv.setPadding(0,0,0,0);
                        firstTv.setTextColor(context.getColor(ColorRes.commentTextColor));
                        spanBuilder.append(bean.getContent(), commentColor, callBack, bean); //评论
                    }
                }else { // 自己的回复
                    if(bean.getAudit_status() == 2){
                        firstTv.setPadding(8,3,8,3);
                        spanBuilder.append(content, context.getColor(ColorRes.reviewTextColor), callBack, bean);
                        spanBuilder.setBackgroundColor(context.getColor(ColorRes.reviewBackgroundColor),start,end);
                    }else {
                        firstTv.setPadding(0,0,0,0);
                        firstTv.setTextColor(context.getColor(ColorRes.commentTextColor));
                        spanBuilder.append(bean.getContent(), commentColor, callBack, bean); //评论
                    }
                }

                // applyTo writes the finished spanned text into the target view and replaces
                // whatever it showed before.
                spanBuilder.applyTo(firstTv);
            }else {
                if(!strID.equals(bean.getAuthor_user_id())){  //不是自己的回复
                    if(bean.getAudit_status() == 1 ){
                        // The second line follows the same rules as the first, using secondTv's
                        // padding and color.
                        secondTv.setPadding(8,3,8,3);
                        spanBuilder.append(content, context.getColor(ColorRes.approvedTextColor), callBack, bean);
                        spanBuilder.setBackgroundColor(context.getColor(ColorRes.approvedBackgroundColor),start,end);
                    }else if (bean.getAudit_status() == 2){
                        secondTv.setPadding(8,3,8,3);
                        spanBuilder.append(content, context.getColor(ColorRes.reviewTextColor), callBack, bean);
                        spanBuilder.setBackgroundColor(context.getColor(ColorRes.reviewBackgroundColor),start,end);
                    }else {
                        secondTv.setPadding(0,0,0,0);
                        secondTv.setTextColor(context.getColor(ColorRes.commentTextColor));
                        spanBuilder.append(bean.getContent(), commentColor, callBack, bean); //评论
                    }
                }else { // 自己的回复
                    if(bean.getAudit_status() == 2){
                        secondTv.setPadding(8,3,8,3);
                        spanBuilder.append(content, context.getColor(ColorRes.reviewTextColor), callBack, bean);
                        spanBuilder.setBackgroundColor(context.getColor(ColorRes.reviewBackgroundColor),start,end);
                    }else {
                        secondTv.setPadding(0,0,0,0);
                        secondTv.setTextColor(context.getColor(ColorRes.commentTextColor));
                        spanBuilder.append(bean.getContent(), commentColor, callBack, bean); //评论
                    }
                }

                // Each later entry overwrites the text set on secondTv by the one before it.
                spanBuilder.applyTo(secondTv);
            }

        }
    }

}
