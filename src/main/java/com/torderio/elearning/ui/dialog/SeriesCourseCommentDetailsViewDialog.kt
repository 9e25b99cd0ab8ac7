/*
 * Shows one comment and its replies in a full-screen dialog anchored to the bottom of the screen,
 * with the comment as a list header above a paging list of replies. Builder holds the comment, the
 * view model and the lifecycle owner. create() inflates and shows the dialog, binds the layout,
 * then calls setupCommentRecyclerView, which wires the adapter and pull listener, starts the first
 * reply load and calls fillHeader to draw the comment. Taps that open another page pass a URL to
 * the listener given to setSubmitClick, and closing through the close button resets the view
 * model's like and unlike values.
 */
package com.torderio.elearning.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

import app.date.DateFormatter

import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.GlideUtil
import com.torderio.elearning.ColorRes
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.ItemVideoCommentDetailsHeaderBinding
import com.torderio.elearning.databinding.SeriesVideoCommentDetailsBinding
import com.torderio.elearning.model.article.CommentBean
import com.torderio.elearning.ui.activity.article.ArticleType
import com.torderio.elearning.ui.adapter.VideoCommentDetailsAdapter
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel3
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF

/**
 * Holds the nested listener and builder; the dialog that Builder shows is a plain AlertDialog, not
 * an instance of this class.
 */
class SeriesCourseCommentDetailsViewDialog(context: Context, themeId: Int) :
    Dialog(context, themeId) {

    /**
     * Receives the address to open for report, avatar, author-name and row-head taps.
     */
    interface SubmitListener {
        fun onClickView(navigationURL: String)
    }

    /**
     * Keeps the comment, context, view model and owner passed in, and acts as the click listener
     * for the close button and the comment image.
     */
    class Builder(
        owner: LifecycleOwner,
        context: Context?, data: CommentBean,
        viewModel: ArticleCommentViewModel3
    ) : View.OnClickListener {

        /**
         * Assigned by create(); until then hideDialog and showDialog do nothing.
         */
        private var dialog: AlertDialog? = null
        var item: CommentBean
        private val context: Context?
        var mBinding: SeriesVideoCommentDetailsBinding? = null
        /**
         * Read at tap time, so it may be set before or after create(); taps while it is null are
         * ignored.
         */
        private var submitClick: SubmitListener? = null

        /**
         * Called before the dialog is dismissed when the close button is tapped.
         */
        private var closeClick: View.OnClickListener? = null
        var rootView: View? = null
        private var submitClickRating: SubmitListener? = null
        var rating: Int = 5
        var tagList = ""
        var viewModel: ArticleCommentViewModel3
        var owner: LifecycleOwner? = null
        /**
         * Comment whose replies are listed; the pull listener reads it again on each refresh or
         * load-more.
         */
        var mBean: CommentBean? = null
        /**
         * Binding of the list header view; fillHeader writes the comment's author, text, counts
         * and like state into it.
         */
        var headerBinding: ItemVideoCommentDetailsHeaderBinding? = null

        init {
            this.item = data
            this.context = context
            this.viewModel = viewModel
            this.owner = owner
        }

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setSubmitClick(submitClick: SubmitListener?) {
            this.submitClick = submitClick
        }

        fun setSubmitClickRating(click: SubmitListener) {
            submitClickRating = click
        }

        /**
         * Returns null without building anything when context is an Activity that is finishing; a
         * non-null context must be an Activity or the cast fails. Otherwise it returns the shown
         * dialog, already filled and loading replies.
         */
        fun create(): AlertDialog? {
            // 先得到构造器
            if (null != context && (context as Activity).isFinishing()) {
                return null
            }
            val builder = AlertDialog.Builder(context)
            // 加载布局文件
            rootView = LayoutInflater.from(context)
                .inflate(LayoutResourceIds.seriesVideoCommentDetails, null)
            // The dialog cannot be closed by back or outside taps, so it is closed only through
            // hideDialog or the close button.
            dialog = builder.create()
            if (null != dialog) {
                dialog?.setCanceledOnTouchOutside(false)
            }
            if (null != dialog) {
                dialog?.setCancelable(false)
            }
            if (null != dialog) {
                // Shown here, so the window settings and content below are applied to a dialog
                // that is already on screen.
                dialog?.show()
            }

            if (null != dialog) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
            if (null != dialog) {
                // Filling the screen with bottom gravity keeps the layout against the lower edge.
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (null != dialog) {
                dialog?.window?.setGravity(Gravity.BOTTOM)
            }
            if (null != rootView) {
                // The binding must exist before setupCommentRecyclerView, which reads mBinding for
                // every view it wires.
                mBinding = DataBindingUtil.bind(rootView as View)
                //添加布局文件到 Dialog
                dialog?.setContentView(rootView as View)
            }
            // Clearing these flags lets views in the dialog take focus and open the soft keyboard;
            // STATE_HIDDEN keeps it closed at first and ADJUST_RESIZE shrinks the window when it
            // opens.
            dialog?.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setupCommentRecyclerView(item)
            return dialog
        }

        fun hideDialog() {
            if (null != dialog) {
                dialog?.dismiss()
            }

        }

        fun showDialog() {
            if (null != dialog) {
                dialog?.show()
            }
        }

        /**
         * Reacts only to a view whose id is closeButton: it calls the close listener, dismisses
         * the dialog, then resets the view model's like state.
         */
        override fun onClick(v: View) {
            if (v.id == ViewIds.closeButton) { //closeButton
                if (closeClick != null) {
                    closeClick?.onClick(v)
                }
                if (null != dialog) {
                    dialog?.dismiss()
                }
                // The event values are set to the marker strings and both result values are
                // cleared, so whatever observes them sees a fresh state after closing.
                viewModel?.likeEvent?.value = "like"
                viewModel?.unlikeEvent?.value = "unlike"
                viewModel?.unlikeResults?.value = null
                viewModel?.likeResults?.value = null
            }
        }

        /**
         * Records the comment, wires the reply input, list, header and paging, starts the first
         * page load and fills the header.
         */
        private fun setupCommentRecyclerView(mBean: CommentBean) {
            this.mBean = mBean
            // The hint names the comment's author, so a reply reads as addressed to them.
            mBinding?.chatInput?.sendButton?.setHint("回复 @" + mBean.author_display_name + ":")
            // Tapping the input opens the view model's mention reply dialog for this comment.
            mBinding?.chatInput?.sendButton?.setOnClickListener { viewModel?.apply {
                showMentionReplyDialog(mBean)
            } }
            mBinding?.rootLayout?.visibility = View.VISIBLE

            mBinding?.commentImage?.setOnClickListener(this)
            mBinding?.recyclerView?.setLinearLayout()
            // The inner adapter draws reply rows; RecyclerAdapterWithHF wraps it so the comment
            // header can sit above them.
            val mAdapter = VideoCommentDetailsAdapter(owner, context, viewModel)
            val mRecyclerAdapterWithHF = RecyclerAdapterWithHF(mAdapter)
            val headerView = LayoutInflater.from(context).inflate(LayoutResourceIds.itemVideoCommentDetailsHeader, null)
            headerBinding = DataBindingUtil.bind(headerView)
            // The view model gets both bindings so it can update the dialog and the header itself.
            viewModel?.bindSeriesBinding(mBinding, headerBinding)
            // Report and row-head taps go to submitClick only when the row supplies a non-null
            // URL.
            mAdapter.setOnItemClickListener(object : VideoCommentDetailsAdapter.OnItemClickListener {
                override fun onItemReport(navigationURL: String?) {
                    if (null != navigationURL) {
                        submitClick?.onClickView(navigationURL)
                    }
                }

                override fun onItemHeadClick(navigationURL: String?) {
                    if (null != navigationURL) {
                        submitClick?.onClickView(navigationURL)
                    }
                }
            })
            // The header is added before the adapter is handed to the view model and the list, so
            // it is in place when the first replies arrive.
            mRecyclerAdapterWithHF.addHeader(headerView)
            // The view model receives the wrapper, the adapter's item list and the adapter, so
            // loaded replies go into that list.
            viewModel?.bindSubCommentsAdapter(mRecyclerAdapterWithHF, mAdapter.mItemList, mAdapter)
            mBinding?.recyclerView?.setAdapter(mRecyclerAdapterWithHF)
            // Pull-to-refresh is off and paging is on, so new replies arrive only by scrolling to
            // the end, which loads the next page by itself.
            mBinding?.recyclerView?.setRefreshEnable(false)
            mBinding?.recyclerView?.setLoadMoreEnable(true)
            mBinding?.recyclerView?.setAutoLoadMoreEnable(true)
            // Both callbacks load replies of mBean; true is passed on refresh and on the initial
            // load, false when loading the next page.
            mBinding?.recyclerView?.setOnPullListener(object : PullLoadMoreRecyclerView.PullListener {
                override fun onRefresh() {
                    if (null != viewModel) {
                        viewModel!!.loadSubComments(this@Builder.mBean?.id.toString(), true)
                    }
                }

                override fun onLoadMore() {
                    if (null != viewModel) {
                        viewModel!!.loadSubComments(this@Builder.mBean?.id.toString(), false)
                    }
                }

                override fun onNoMore() {

                }
            })
            // First page of replies, requested as soon as the list is wired.
            if (null != viewModel) {
                viewModel!!.loadSubComments(mBean?.id.toString(), true)
            }
            if (null != mBean) {
                fillHeader(mBean, headerBinding)
            }
        }

        /**
         * Fills the header from bean: name, formatted time, text with audit styling, avatar, reply
         * count and a like toggle.
         */
        fun fillHeader(bean: CommentBean, binding: ItemVideoCommentDetailsHeaderBinding?) {
            binding?.authorName?.let { it.text = bean.author_display_name }
            binding?.timeText?.let { it.text = DateFormatter.format(bean.created_time) }
            // valueOf throws if targetType is not an ArticleType name; for FOLLOWING the comment
            // text is hidden altogether.
            if (ArticleType.FOLLOWING != ArticleType.valueOf(viewModel!!.targetType)) {
                binding?.contentText?.visibility = View.VISIBLE
                var mSpannableString: SpannableString
                if (bean.isIs_hot) {// 说明是热点评论
                    // For a hot comment the text gets three leading spaces and the first is
                    // covered by the icon span; other text gets one leading space.
                    mSpannableString = SpannableString("   " + bean.content + " ") // 多加了一部分使得span整体可见
                    val drawable = ContextCompat.getDrawable(context!!, StringResourceIds.hotCommentIcon)
                    drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 这里设置图片的大小
                    val imageSpan = ImageSpan(drawable)
                    // The image span covers only index 0, so the icon takes the place of the first
                    // space.
                    mSpannableString.setSpan(imageSpan, 0, 1, 1)
                } else { // 非热点评论
                    mSpannableString = SpannableString(" " + bean.content + " ")
                }


                // The string concatenation turns contact_id into a string so it can be compared
                // with author_user_id. For another user's comment, status 1 shows a pass tag and
                // status 2 a fail tag.
                if ("" + BaseApplication.getInstance().profile2.contact_id != bean.author_user_id) {
                    // 展示审核页面
                    if (bean.audit_status == 1) {// 审核通过
                        if (bean.isIs_hot) {// 说明是热点评论
                            binding?.hotIcon?.visibility = View.VISIBLE
                        } else { // 非热点评论
                            binding?.hotIcon?.visibility = View.GONE
                        }
                        binding?.statusTag?.visibility = View.VISIBLE
                        // INVISIBLE rather than GONE keeps the text's space, so the tag shows the
                        // content where the text would be.
                        binding?.contentText?.visibility = View.INVISIBLE
                        binding?.statusTag?.text = bean.content
                        binding?.statusTag?.background = context?.getDrawable(DrawableRes.drawableStatusPass)
                        context?.let {
                            val lmnp = it.getColor(ColorRes.colorStatusPass)
                            binding?.statusTag?.setTextColor(lmnp)
                        }
                    } else if (bean.audit_status == 2) {// 未通过
                        if (bean.isIs_hot) {// 说明是热点评论
                            binding?.hotIcon?.visibility = View.VISIBLE
                        } else { // 非热点评论
                            binding?.hotIcon?.visibility = View.GONE
                        }
                        binding?.statusTag?.visibility = View.VISIBLE
                        binding?.contentText?.visibility = View.INVISIBLE
                        binding?.statusTag?.text = bean.content
                        binding?.statusTag?.background = context?.getDrawable(DrawableRes.drawableStatusFail)
                        context?.let {
                            val lmnp = it.getColor(ColorRes.colorStatusFail)
                            binding?.statusTag?.setTextColor(lmnp)
                        }
                    } else {
                        // For any other status the plain gray text at 15 sp is shown and both tag
                        // and hot icon are hidden.
                        binding?.hotIcon?.visibility = View.GONE
                        binding?.statusTag?.visibility = View.GONE
                        binding?.contentText?.visibility = View.VISIBLE
                        binding?.contentText?.setTextColor(context!!.getColor(ColorRes.colorTextGray))
                        binding?.contentText?.textSize = 15F
                    }

                } else {
                    // For the user's own comment only status 2 shows the fail tag; any other
                    // status shows the plain text.
                    if (bean.audit_status == 2) {// 未通过
                        if (bean.isIs_hot) {// 说明是热点评论
                            binding?.hotIcon?.visibility = View.VISIBLE
                        } else { // 非热点评论
                            binding?.hotIcon?.visibility = View.GONE
                        }
                        binding?.statusTag?.visibility = View.VISIBLE
                        binding?.contentText?.visibility = View.INVISIBLE
                        binding?.statusTag?.text = bean.content
                        binding?.statusTag?.background = context?.getDrawable(DrawableRes.drawableStatusFail)
                        context?.let {
                            val lmnp = it.getColor(ColorRes.colorStatusFail)
                            binding?.statusTag?.setTextColor(lmnp)
                        }
                    } else {
                        binding?.hotIcon?.visibility = View.GONE
                        binding?.statusTag?.visibility = View.GONE
                        binding?.contentText?.visibility = View.VISIBLE
                        binding?.contentText?.setTextColor(context!!.getColor(ColorRes.colorTextGray))
                        binding?.contentText?.textSize = 15F
                    }
                }
                // The spanned text is set on every non-FOLLOWING path, even when the view was just
                // made invisible.
                binding?.contentText?.text = mSpannableString

            } else {
                binding?.contentText?.visibility = View.GONE
            }
            // The avatar URL fills {user_id} with the author and {size} with 100x100, then appends
            // ?r= and lastCheckTime, so a new lastCheckTime gives a different URL for the same
            // avatar.
            val url = AppConfig.getCollegeEndpoint()!!.avatar_url.replace(
                "{user_id}",
                bean.author_user_id
            ).replace("{size}", "100x100") + "?r=" + BaseApplication.lastCheckTime
            // The default avatar shows while the image loads or if it fails.
            GlideUtil.loadWithPlaceholder(context, binding?.avatarImage, url, StringResourceIds.defaultAvatar)

            // Avatar and author name both open the author's home page, built by putting the author
            // id in place of {contactid}.
            binding?.avatarImage?.setOnClickListener(View.OnClickListener {
                val contactId: String? = AppConfig.getCollegeEndpoint()!!.user_home_page.replace(
                    "{contactid}",
                    bean.author_user_id
                )
                if (null != contactId) {
                    submitClick?.onClickView(contactId)
                }
            })
            binding?.authorName?.setOnClickListener(View.OnClickListener {
                val contactId: String? = AppConfig.getCollegeEndpoint()!!.user_home_page.replace(
                    "{contactid}",
                    bean.author_user_id
                )
                if (null != contactId) {
                    submitClick?.onClickView(contactId)
                }
            })
            // The comment is stored in the tag, and the view model's shared listener is set on the
            // reply count.
            binding?.commentCount?.setOnClickListener(viewModel?.commentClickListener)
            binding?.commentCount?.tag = bean
            binding?.commentCount?.text = AppUtils2.formatNumber(bean.comments.total)
            // A total of zero or below is shown as "0".
            if (bean.likes.total > 0) {
                binding?.likeText?.text = AppUtils2.formatNumber(bean.likes.total)
            } else {
                binding?.likeText?.text = "0"
            }
            // Both icons get explicit bounds because setCompoundDrawables draws nothing without
            // them.
            val drawableBlue = context!!.resources.getDrawable(StringResourceIds.likedIcon)
            drawableBlue.setBounds(0, 0, drawableBlue.minimumWidth, drawableBlue.minimumHeight) // 这里设置图片的大小
            val drawableGray = context!!.resources.getDrawable(StringResourceIds.unlikedIcon)
            drawableGray.setBounds(0, 0, drawableGray.minimumWidth, drawableGray.minimumHeight) // 这里设置图片的大小
            // These flags are captured by the click lambdas below and start over each time
            // fillHeader runs; the count shown is always derived from the unchanged
            // bean.likes.total.
            var isClickLike = false
            var isClickUnlike = false
            // Already liked with total 12: the first tap unlikes and shows 11 with the gray icon,
            // the next tap likes again and shows 12 with the blue icon, and so on.
            if (bean.likes.isLiked) {// 已点赞
                binding?.likeText?.setCompoundDrawables(drawableBlue, null, null, null)
                binding?.likeText?.apply {
                    setOnClickListener {
                        //取消点赞
                        if (!isClickLike) {
                            viewModel?.unlikeComment(bean.id.toString(), true)
                            binding?.likeText?.setCompoundDrawables(drawableGray, null, null, null)
                            if (bean.likes.total > 0) {
                                binding?.likeText?.text = AppUtils2.formatNumber(bean.likes.total.minus(1))
                            } else {
                                binding?.likeText?.text = "0"
                            }
                            isClickLike = true
                        } else {
                            //点赞
                            viewModel?.likeComment(bean.id.toString(), true)
                            binding?.likeText?.setCompoundDrawables(drawableBlue, null, null, null)
                            if (bean.likes.total > 0) {
                                binding?.likeText?.text = AppUtils2.formatNumber(bean.likes.total)
                            } else {
                                binding?.likeText?.text = "1"
                            }
                            isClickLike = false
                        }
                    }
                }

            } else {// 未点赞
                // Not liked with total 12: the first tap likes and shows 13 in blue, the next
                // unlikes and shows 12 in gray; with total 0 the taps alternate between "1" and
                // "0".
                binding?.likeText?.setCompoundDrawables(drawableGray, null, null, null)
                binding?.likeText?.apply {
                    setOnClickListener {
                        //点赞
                        if (!isClickUnlike) {
                            viewModel?.likeComment(bean.id.toString(), true)
                            binding?.likeText?.setCompoundDrawables(drawableBlue, null, null, null)
                            if (bean.likes.total > 0) {
                                binding?.likeText?.text = AppUtils2.formatNumber(bean.likes.total.plus(1))
                            } else {
                                binding?.likeText?.text = "1"
                            }
                            isClickUnlike = true
                        } else {
                            //取消点赞
                            viewModel?.unlikeComment(bean.id.toString(), true)
                            binding?.likeText?.setCompoundDrawables(drawableGray, null, null, null)
                            if (bean.likes.total > 0) {
                                binding?.likeText?.text = AppUtils2.formatNumber(bean.likes.total)
                            } else {
                                binding?.likeText?.text = "0"
                            }
                            isClickUnlike = false
                        }
                    }
                }
            }
        }

    }

}
