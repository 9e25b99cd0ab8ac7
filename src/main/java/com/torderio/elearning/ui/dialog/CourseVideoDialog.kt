/*
 * Builds and shows a full-screen AlertDialog of actions for a course video, anchored to the
 * bottom. It picks icons and visible rows from the article, its download record and the collected
 * flag, then routes taps back to listeners the caller supplies. create() must run first: it builds
 * the window, binds mBinding and then calls initView, which fills the bound views. Every tap goes
 * through onClick, which calls the matching listener and closes the dialog. The score row may
 * instead open a rating dialog, whose builder is kept so dismiss() can close both.
 */
package com.torderio.elearning.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.courses.listener.ClickThrottle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.torderio.elearning.databinding.DialogVideoViewBinding
import com.torderio.elearning.ViewIds
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.AppSession
import com.torderio.elearning.model.article.ArticleBean
import com.torderio.elearning.model.my.DownloadInfo
import com.torderio.elearning.ui.activity.InitDownloadInfo
import com.torderio.elearning.ui.fragment.home.TaskState

class CourseVideoDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * The builder does not use the enclosing Dialog subclass; it creates its own
     * android.app.AlertDialog and is the click listener for every action view it wires.
     */
    class Builder(
        var icCollect: Boolean?,
        var owner: LifecycleOwner,
        private val context: Context?,
        var info: ArticleBean?,
        var downloadInfo: DownloadInfo?
    ) : View.OnClickListener {

        var mContext: Context? = null
        var speedClick: View.OnClickListener? = null
        var closeClick: View.OnClickListener? = null
        var downloadClick: View.OnClickListener? = null
        var collectionClick: View.OnClickListener? = null
        var shareClick: View.OnClickListener? = null
        var scoreClick: View.OnClickListener? = null
        var rootView: View? = null
        /**
         * Set by create() and null until then, so dismiss() or onClick before create() skip the
         * dialog calls.
         */
        private var dialog: android.app.AlertDialog? = null
        var mBinding: DialogVideoViewBinding? = null
        /**
         * Holds the rating dialog opened from a score tap so dismiss() can close it too; a new
         * score tap replaces it.
         */
        private var scoreBuilder: CourseDetailsScoreDialog.Builder? = null

        /**
         * Must run after mBinding is bound, since every view write goes through mBinding?.;
         * context must be non-null because Glide.with uses context!!.
         */
        private fun initView(info: ArticleBean?) {
            val consultantId = if (AppSession.profileBean != null) AppSession.profileBean?.consultant_id else ""
            // A null icCollect counts as not collected; the same drawable goes on both collection
            // rows because create() shows only one of them.
            var drawable = if (icCollect == true) {
                context?.getResources()?.getDrawable(StringResourceIds.ic_collected)
            } else {
                context?.getResources()?.getDrawable(StringResourceIds.ic_uncollected)
            }
            // setCompoundDrawables draws by the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drawable?.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            mBinding?.scoreCollectionText?.setCompoundDrawables(null, drawable, null, null)
            mBinding?.collectionText?.setCompoundDrawables(null, drawable, null, null)

            val initDownloadInfo = InitDownloadInfo()
            // The downloaded icon is used only when getDownloadInfoPath returns a non-null path
            // for this url and consultant id.
            drawable = if (initDownloadInfo.getDownloadInfoPath(downloadInfo?.url,
                    consultantId
                ) == null
            ) {
                context?.getResources()?.getDrawable(StringResourceIds.ic_download)
            } else {
                context?.getResources()?.getDrawable(StringResourceIds.ic_downloaded)
            }

            mBinding?.downloadText?.text = context?.getResources()?.getString(StringIds.download)
            drawable?.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            mBinding?.downloadText?.setCompoundDrawables(null, drawable, null, null)
            mBinding?.downloadText?.setOnClickListener(this)
            mBinding?.shareText?.setOnClickListener(this)
            mBinding?.scoreText?.setOnClickListener(this)
            mBinding?.closeButton?.setOnClickListener(this)
            mBinding?.speedText?.setOnClickListener(this)

            // The cover arrives asynchronously in the callback, so it may appear after the dialog
            // is already showing.
            Glide.with(context!!).asBitmap().load(info?.cover_url)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        mBinding?.coverImage?.setImageBitmap(resource)
                    }
                })
            mBinding?.titleText?.setText(info?.title)
            mBinding?.sizeText?.setText(info?.size.toString() + "MB")
        }

        /**
         * The dialog is shown before its window is set to full width and height, a transparent
         * background and bottom gravity. The content is inflated and bound after that, and
         * initView runs last because it writes through mBinding.
         */
        fun create(): android.app.AlertDialog? {
            val builder = android.app.AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            mContext = context
            dialog = builder.create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            val inflate = inflater.inflate(LayoutResourceIds.dialog_video_view, null)
            rootView = inflate
            if (rootView != null) {
                dialog?.setContentView(inflate)
                mBinding = DataBindingUtil.bind(inflate)
                // False when info or its status is null, so a missing article always hides the
                // score row.
                val completed = info?.status?.equals(TaskState.COMPLETED.toString()) ?: false
                // true when the rating entry must stay hidden
                val hideScore = info != null && !info!!.isIs_score || !completed
                if (hideScore) {
                    mBinding?.scoreText?.visibility = View.GONE
                }
                // Only the icon changes here; shareText still gets the click listener in initView.
                if (info != null && !info!!.isIs_share) {
                    val drawableTop = context?.resources?.getDrawable(StringResourceIds.ic_share_disabled)
                    drawableTop?.setBounds(
                        0,
                        0,
                        drawableTop.minimumWidth,
                        drawableTop.minimumHeight
                    )
                    mBinding?.shareText?.setCompoundDrawables(null, drawableTop, null, null)
                }
                // Example: isIs_score true and a status equal to COMPLETED give hideScore false.
                // The score row then stays, and the combined score-and-collect layout replaces the
                // single collection row. Only the visible collection view gets this builder as its
                // listener.
                if (!hideScore) {
                    mBinding?.collectionText?.visibility = View.GONE
                    mBinding?.scoreCollectLayout?.visibility = View.VISIBLE
                    mBinding?.scoreCollectionText?.setOnClickListener(this)
                } else {
                    mBinding?.collectionText?.visibility = View.VISIBLE
                    mBinding?.scoreCollectLayout?.visibility = View.GONE
                    mBinding?.collectionText?.setOnClickListener(this)
                }
                initView(info)
            }
            return dialog
        }

        fun dismiss() {
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
            scoreBuilder?.let {
                scoreBuilder?.dismiss()
            }
        }

        /**
         * Each action first calls its optional listener with the tapped view, then closes this
         * dialog; an id not listed here is ignored.
         */
        override fun onClick(v: View) {
            val id = v.id
            if (id == ViewIds.collection || id == ViewIds.collection_score) {
                collectionClick?.onClick(v)
                dialog?.dismiss()
            } else if (id == ViewIds.close) {
                closeClick?.onClick(v)
                dialog?.dismiss()
            } else if (id == ViewIds.speed) {
                speedClick?.onClick(v)
                dialog?.dismiss()
            } else if (id == ViewIds.download) {
                downloadClick?.onClick(v)
                dialog?.dismiss()
            } else if (id == ViewIds.score) {

                // Score taps rejected by ClickThrottle return without closing the dialog.
                if (!ClickThrottle.canClick()) {
                    return
                }
                // An already-rated article only shows a toast and closes; otherwise a rating
                // dialog is built from the article's cover, title and id.
                if (info?.isIs_rating == true) {
                    val rating = context?.resources?.getString(StringIds.already_rated)
                    Toast.makeText(context, rating, Toast.LENGTH_SHORT).show()
                    dialog?.dismiss()
                } else {
                    scoreBuilder = CourseDetailsScoreDialog.Builder(
                        owner,
                        context,
                        info?.cover_url,
                        info?.title,
                        info?.id,
                        info
                    )
                    scoreBuilder?.setSubmitClickRating(object :
                        CourseDetailsScoreDialog.SubmitListener {
                        // The submit result is written back to info, so a later score tap on this
                        // builder takes the already-rated branch.
                        override fun onClickView(isIs_rating: Boolean) {
                            scoreClick?.onClick(v)
                            info?.isIs_rating = isIs_rating
                        }
                    })
                    scoreBuilder?.create()
                    dialog?.dismiss()
                }
            } else if (id == ViewIds.share) {
                shareClick?.onClick(v)
                dialog?.dismiss()
            }
        }
    }
}
