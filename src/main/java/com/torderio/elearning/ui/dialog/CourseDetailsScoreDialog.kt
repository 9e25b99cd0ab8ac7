/*
 * Shows a bottom-anchored rating sheet for a course or article, with a cover and title, five
 * stars, tags that depend on the star level, and a comment field with a character counter. The
 * nested Builder builds an AlertDialog from an inflated data-binding layout, then requests the tag
 * sets from the server. Only when that reply carries data does initView wire the stars, tags,
 * counter and keyboard listener. Picking a star sets rating and swaps in that level's tags,
 * clearing any already chosen. Submit builds a CoursesScoreRequest from rating, selected tags, id,
 * type and comment, shows a loading dialog, and on reply notifies the listeners and dismisses.
 */
package com.torderio.elearning.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import api.CourseService
import app.courses.listener.ClickThrottle
import com.hp.torderio.BaseApplication
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.ui.dialog.LoadingDialog
import com.hp.torderio.utils.GlideUtil
import com.torderio.elearning.ColorRes
import com.torderio.elearning.DrawableRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.StringResourceIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.CourseScoreDialogBinding
import com.torderio.elearning.model.article.ArticleBean
import com.torderio.elearning.model.course.CoursesScoreRequest
import com.torderio.elearning.model.course.CoursesScoreResponse
import com.torderio.elearning.model.user.BaseResponseDto

/**
 * The outer Dialog subclass only passes its arguments to Dialog; the shown flow uses Builder,
 * which produces a plain AlertDialog instead.
 */
class CourseDetailsScoreDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * Holds the inputs and the current choice (rating, tagList) for one dialog. The click
     * listeners are read only when a click happens, so they may be set at any point before that
     * click.
     */
    class Builder(
        owner: LifecycleOwner,
        private val context: Context?,
        var coverUrl: String?,
        var title: String?,
        var id: String?,
        var info: ArticleBean?
    ) : View.OnClickListener {
        /**
         * If null, create skips the tag request and submit sends nothing, although the loading
         * dialog is still requested first.
         */
        var owner: LifecycleOwner? = owner
        private var dialog: AlertDialog? = null
        var rootView: View? = null
        var mBinding: CourseScoreDialogBinding? = null
        /**
         * Filled by initView with the five star views in order, so index i is star i+1; it is
         * declared as List but cast to ArrayList to add to it.
         */
        var list: List<ImageView?> = ArrayList()
        private var mProgressDialog: Dialog? = null
        /**
         * Starts at 5 to match the initial tags, which initView takes from the fifth level.
         */
        var rating = 5
        /**
         * Text of the currently selected tags, one entry per selection; cleared whenever a star is
         * picked, because initTag then rebuilds the tag views unselected.
         */
        var tagList = ArrayList<String>()
        private var closeClick: View.OnClickListener? = null
        private var submitClick: View.OnClickListener? = null
        /**
         * Called with true only after a successful submit, never on error.
         */
        private var submitClickRating: SubmitListener? = null

        fun setCloseClick(closeClick: View.OnClickListener?) {
            this.closeClick = closeClick
        }

        fun setSubmitClick(submitClick: View.OnClickListener?) {
            this.submitClick = submitClick
        }

        fun setSubmitClickRating(click: SubmitListener) {
            submitClickRating = click
        }

        /**
         * Returns null without building anything when the Activity is finishing. The cast requires
         * context to be an Activity or null; any other Context throws ClassCastException.
         */
        fun create(): AlertDialog? {
            val act: Activity? = context as Activity?
            if (act != null && act.isFinishing) {
                return null
            }
            val builder = AlertDialog.Builder(context)
            rootView =
                LayoutInflater.from(context).inflate(LayoutResourceIds.courseScoreDialog, null)
            // show runs before the window is styled and the content view set; dialog is non-null
            // from here on, which the later !! calls rely on.
            dialog = builder.create()
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The transparent window fills the screen and the content sits at the bottom.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            rootView?.let {
                // Binds the inflated view so mBinding exposes its children; the same view then
                // becomes the dialog's content.
                mBinding = DataBindingUtil.bind(it)
                dialog?.setContentView(it)
            }

            // Clearing these flags lets the window take focus and input-method focus, so the
            // comment field can raise the keyboard; the soft input starts hidden and ADJUST_RESIZE
            // resizes the window when it appears.
            dialog!!.window!!.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            dialog!!.window!!.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            // Close and submit get their listeners here. Stars and tags are set up in initView,
            // after the tag request succeeds; without an owner, or if it fails, stars stay inert.
            mBinding?.closeButton?.setOnClickListener(this)
            mBinding?.submitButton?.setOnClickListener(this)
            owner?.let { getTag(it, context) }
            return dialog
        }

        /**
         * Closes the loading dialog first, then the rating dialog only if it is showing, so a
         * second call or a call before create does nothing more.
         */
        fun dismiss() {
            hideDialog()
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        /**
         * Runs once per successful tag reply, with bean holding one tag list per star level; it
         * re-registers close and submit, loads cover and title, and wires the stars and tags.
         */
        private fun initView(bean: CoursesScoreResponse.DataBean?){

            // On each layout pass, heightDifference is the decor root height minus the bottom of
            // the visible frame, and any positive gap is treated as the keyboard covering the
            // bottom. With a 2000 px root and a visible bottom of 1200 the gap is 800, so
            // bottomBar shows; at a bottom of 2000 it hides.
            mBinding?.commentEdit?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    dialog?.window?.decorView?.getWindowVisibleDisplayFrame(r)
                    val screenHeight: Int =
                        dialog?.window?.decorView?.rootView?.height!!
                    val heightDifference = screenHeight - (r.bottom)
                    if (heightDifference > 0) {
                        mBinding?.bottomBar?.visibility = View.VISIBLE
                    } else {
                        mBinding?.bottomBar?.visibility = View.GONE
                    }
                }
            })

            mBinding?.commentEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Shows the current length over 200, so 37 characters give "37/200"; this only
                    // displays the count and does not cut the text.
                    mBinding?.countText?.text = mBinding?.commentEdit?.length().toString()+"/200"
                }
            })

            mBinding?.closeButton?.setOnClickListener(this)

            mBinding?.submitButton?.setOnClickListener(this)

            GlideUtil.loadDefault(context, mBinding?.coverImage, coverUrl)
            mBinding?.titleText?.text = title
            //  初始化
            (list as ArrayList<ImageView?>).add(mBinding?.starBinding?.star1)
            (list as ArrayList<ImageView?>).add(mBinding?.starBinding?.star2)
            (list as ArrayList<ImageView?>).add(mBinding?.starBinding?.star3)
            (list as ArrayList<ImageView?>).add(mBinding?.starBinding?.star4)
            (list as ArrayList<ImageView?>).add(mBinding?.starBinding?.star5)

            //初始化标签数据
            initTag(bean?.fifth)
            // Each star click fills the stars up to it, shows that level's label and reloads that
            // level's tags. Clicking the third star (i = 2) selects stars 1 to 3, shows
            // ratingLevel3, sets rating to 3 and loads bean.third.
            for (i in list.indices) {
                list[i]?.let {
                    it.setOnClickListener { view ->
                        setStarBg(i)

                        when (i) {
                            0 -> mBinding?.ratingText?.text = context?.resources?.getString(StringIds.ratingLevel1)
                            1 -> mBinding?.ratingText?.text = context?.resources?.getString(StringIds.ratingLevel2)
                            2 -> mBinding?.ratingText?.text = context?.resources?.getString(StringIds.ratingLevel3)
                            3 -> mBinding?.ratingText?.text = context?.resources?.getString(StringIds.ratingLevel4)
                            else -> mBinding?.ratingText?.text = context?.resources?.getString(StringIds.ratingLevel5)
                        }
                        // Clears chosen tags before initTag rebuilds the views, keeping tagList in
                        // step with the new, unselected views.
                        tagList.clear()
                        rating = i + 1
//                        标签数据由1 2 3 4 5五个等级确定

                        when (i) {
                            0 -> initTag(bean?.first)
                            1 -> initTag(bean?.second)
                            2 -> initTag(bean?.third)
                            3 -> initTag(bean?.fourth)
                            else -> initTag(bean?.fifth)
                        }

                    }
                }
            }

        }
        /*
          获取动态标签
         */
        fun getTag(owner: LifecycleOwner, context: Context?){
            // The request is tied to owner's lifecycle; a reply whose data is null leaves the
            // stars and tags unwired.
            try {
                val observable = CourseService.getInstance().getScoreTags()
                request(observable, object : CObserver<CoursesScoreResponse>() {
                    override fun onNext(response: CoursesScoreResponse) {
                        response.data?.let { initView(it) }

                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                }, owner)
            } catch (e: Exception) {
                // Exceptions are only logged, so the dialog stays shown without tags or star listeners.
                e.printStackTrace()
            }
        }

        /*
                隐藏弹窗
                */
        fun hideDialog() {
            // Dismisses only a progress dialog that exists and is showing; it does nothing when
            // showDialog was never called.
            if (mProgressDialog != null) {
                if (mProgressDialog?.isShowing == true) {
                    mProgressDialog?.dismiss()
                }
            }
        }
        /*
        动态渲染tag
         */
        fun initTag(list: List<String>?) {
            // Replaces rather than appends: old tag views are removed first, and a null list
            // leaves the container empty.
            mBinding?.tagContainer?.removeAllViews()
            val layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                list?.let {
                    for (i in list.indices) {
                        val inflater = LayoutInflater.from(context)
                        val convertView = inflater.inflate(LayoutResourceIds.scoreTagItem, mBinding?.tagContainer, false)
                        val txt = convertView.findViewById<TextView>(ViewIds.tagText)
                        // Stores the tag's index on its item view under the tagText id key.
                        convertView.setTag(ViewIds.tagText, i)
                        txt.text = list[i]
                        convertView.layoutParams = layoutParams
                        mBinding?.tagContainer?.addView(convertView, layoutParams)
                        // Selection state lives in this captured flag, one per tag view, so each
                        // tag toggles on its own; rebuilding the views resets all of them to
                        // unselected.
                        var clickTag = false
                        txt.setOnClickListener {
                            if (!clickTag) {
                                txt.background = context?.getDrawable(DrawableRes.tagSelectedBg)
                                context?.resources?.let {
                                    txt.setTextColor(it.getColor(ColorRes.tagSelectedText))
                                }
                                clickTag = true
                                // Each selected tag is kept as its own item; deselecting removes
                                // that tag alone. They are sent joined with commas.
                                tagList.add(list[i])
                            } else {
                                txt.background = context?.getDrawable(DrawableRes.tagNormalBg)
                                context?.resources?.let {
                                    txt.setTextColor(it.getColor(ColorRes.tagNormalText))
                                }
                                clickTag = false
                                // remove drops the first equal string, so two tags with the same
                                // text share entries by value.
                                tagList.remove(list[i])
                            }
                        }
                    }
                }


        }

        /**
         * Dispatches by view id; both buttons get this listener in create and again in initView.
         */
        override fun onClick(v: View) {

            // Close runs the caller's closeClick before dismissing, and leaves the loading dialog
            // as it is.
            if (v.id == ViewIds.closeButton) {
                closeClick?.onClick(v)
                dialog?.dismiss()
            } else if(v.id == ViewIds.submitButton){
                //评分
                if (!ClickThrottle.canClick()){
                    return
                }
                // An already rated item is not sent again: a toast shows, closeClick runs as for a
                // close, and the dialog closes.
                if(info?.isIs_rating() == true){
                    Toast.makeText(context, context?.resources?.getString(StringIds.alreadyRated), Toast.LENGTH_LONG).show()
                    closeClick?.onClick(v)
                    dialog?.dismiss()
                    return
                }


               // A second gate on the shared BaseApplication.lastClickTime: if the last recorded
               // click was at 10000 ms, a click at 10600 only moves it to 10600 and sends nothing,
               // while a click at 11700 sends.
               if (System.currentTimeMillis() - BaseApplication.lastClickTime < 1000) {
                    BaseApplication.lastClickTime = System.currentTimeMillis()
                } else {
                    BaseApplication.lastClickTime = System.currentTimeMillis()
                    showDialog()
                   val request = CoursesScoreRequest()
                   request.rating = rating
                   // Tags are joined in selection order, so ["clear", "useful"] gives
                   // "clear,useful" and no selection gives an empty string; type falls back to 2
                   // when info or its type is null.
                   request.ratingTag = tagList.joinToString(",")
                   request.resourceId = id
                   request.type = info?.type?:2
                   request.comment = submitInfo
                   owner?.let { submitScore(it, request, v) }
                }
            }
        }
        /**
         * Reads the comment field's text fresh on every access.
         */
        val submitInfo:String
            get(){
            return mBinding?.commentEdit?.text.toString()
        }
        /*
        显示进度条
        */
        fun showDialog() {
            // Keeps one loading dialog across calls; a later call shows it again only when it is
            // hidden.
            if (mProgressDialog == null) {
                mProgressDialog = context?.let { LoadingDialog.Builder(it).create() }
                mProgressDialog?.setCanceledOnTouchOutside(false)
            } else {
                if (!mProgressDialog?.isShowing!!) {
                    mProgressDialog?.show();
                }
            }
        }

        /**
         * Fills every star whose index is at most i and clears the rest, so setStarBg(3) shows
         * four filled stars and one empty.
         */
        fun setStarBg(i:Int){
            list.let {
                var size = list.size
                for(index in 0 until size){
                    if(index <=i){
                        list[index]?.setImageDrawable(context?.getDrawable(StringResourceIds.starSelected))
                    }else{
                        list[index]?.setImageDrawable(context?.getDrawable(StringResourceIds.starNormal))
                    }
                }

            }

        }
/*
            评分
        */
        fun submitScore(
            owner: LifecycleOwner,
            request: CoursesScoreRequest,
            v: View
        ) {
            // On success the loading dialog closes, info is marked rated so a later submit takes
            // the already-rated branch, submitClickRating gets true, submitClick runs and the
            // dialog closes. On error submitClick still runs and the dialog closes, but info stays
            // unrated. If starting the request throws, only the loading dialog closes.
            try {
                val observable = CourseService.getInstance().submitScore(request)
                request(observable, object : CObserver<BaseResponseDto>() {
                    override fun onNext(response: BaseResponseDto) {
                        hideDialog()
                        info?.setIs_rating(true)
                        submitClickRating?.onClickView(true)
                        submitClick?.onClick(v)
                        dialog?.dismiss()
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideDialog()
                        submitClick?.onClick(v)
                        dialog?.dismiss()
                    }

                }, owner)
            } catch (e: Exception) {
                hideDialog()
                e.printStackTrace()
            }
        }
    }
    /**
     * Receives the outcome of a submit; Builder only ever passes true.
     */
    interface SubmitListener {
         fun onClickView(state:Boolean)
    }
}
