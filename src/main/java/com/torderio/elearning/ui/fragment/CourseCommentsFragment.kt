/*
 * Shows a series' comments in a tab, loads and pages them through ArticleCommentViewModel3, and
 * drives a comment input bar whose views the host page passes in. onCreateView builds the view and
 * view model once, then setupRecyclerView connects the adapter, refresh and load-more listeners
 * and item clicks to that view model, which holds the list and makes the requests. initListener
 * switches the host's input bar between a collapsed bar and an expanded editor, and a keyboard
 * listener keeps that state in step. Item clicks open either a detail dialog or a bottom action
 * sheet whose buttons depend on admin role, authorship and audit_status. On each return to the
 * front, onFront may reopen the detail dialog and shows the outcome of a report stored in
 * ShareValueService.
 */
package com.torderio.elearning.ui.fragment

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.courses.listener.SoftInputHelper
import com.google.gson.Gson
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.service.ShareValueService
import com.hp.torderio.ui.BasePage
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.SoftKeyBoardListener2
import com.hp.torderio.utils.ToastUtils2
import com.torderio.elearning.AppSession
import com.torderio.elearning.DimenRes
import com.torderio.elearning.LayoutResourceIds
import com.torderio.elearning.StringIds
import com.torderio.elearning.ViewIds
import com.torderio.elearning.databinding.CourseCommentViewBinding
import com.torderio.elearning.databinding.CourseViewChatInputBinding
import com.torderio.elearning.databinding.DialogVideoCommentViewBinding
import com.torderio.elearning.model.article.CommentBean
import com.torderio.elearning.model.article.CreateCommentRequest
import com.torderio.elearning.ui.adapter.VideoCommentsAdapter
import com.torderio.elearning.ui.dialog.PopBottomDialog
import com.torderio.elearning.ui.dialog.SeriesCourseCommentDetailsViewDialog
import com.torderio.elearning.ui.widget.pulltorefresh.PullLoadMoreRecyclerView
import com.torderio.elearning.viewmodels.article.ArticleCommentViewModel3
import com.mk.widget.refresh.MaterialRefreshLayout
import com.mk.widget.refresh.MaterialRefreshListener
import com.teltator.pulltorefresh.recyclerview.RecyclerAdapterWithHF
import java.util.HashMap
import java.util.UUID

class CourseCommentsFragment : BaseFragment(), BasePage {

    private var tip = ""
    /**
     * Series whose comments are shown; it must be set before onCreateView, because the view model
     * is built there with this id as its target.
     */
    private var seriesId = ""
    private var viewModel: ArticleCommentViewModel3? = null
    /**
     * Binding of the input bar owned by the host page; it stays null on instances not built by
     * newInstance, so every use goes through safe calls.
     */
    private var viewBtm: CourseViewChatInputBinding? = null
    private var conBg: View? = null
    private var root: View? = null
    /**
     * Count label handed in by notifyDataChange; refresh and comment creation pass it to the view
     * model, which receives it along with the total.
     */
    private var tabCount: TextView? = null
    /**
     * The inflated view is cached so a second onCreateView reuses it instead of building a new
     * list and view model.
     */
    private var rootView: View? = null
    var rootViews: View? = null
    var saveDialog: Dialog? = null
    /**
     * Set when a link in the comment detail dialog navigates away, so onFront can show that dialog
     * again on return.
     */
    var isClickItem = false
    private var mBinding: CourseCommentViewBinding? = null
    var commentDetailsViewDialog: SeriesCourseCommentDetailsViewDialog.Builder? = null
    /**
     * Comment most recently clicked; the action sheet's like, mention and audit checks read it,
     * not the list.
     */
    var mBean: CommentBean? = null
    /**
     * Random per instance, so an instance recreated by the system never shares an id with the one
     * it replaces.
     */
    var uuid = UUID.randomUUID().toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates; later calls detach the cached view from its old parent,
        // since a view with a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(
                LayoutResourceIds.course_comment_view,
                container,
                false
            )
            mBinding = DataBindingUtil.bind(
                rootView!!
            )
            // The view model must exist before setupRecyclerView, which binds the adapter to it
            // and asks it for the first page.
            viewModel = ArticleCommentViewModel3(activity, seriesId, "SERIES")
            viewModel!!.targetId2 = seriesId
            viewModel!!.bindCommentBinding(mBinding)
            setupRecyclerView()
            initListener()
        } else {
            val parent = rootView?.parent as? ViewGroup
            parent?.removeView(rootView)
        }
        return rootView
    }

    override fun setBackend() {}
    override fun getStackFlag(): String {
        return "comments"
    }


    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        try {
            // The outer refresh layout's pull-down reloads the first page with the total into
            // tabCount; its load-more only closes the spinner after 1000 ms, as paging is left to
            // the list's own pull listener.
            mBinding?.refreshLayout?.setMaterialRefreshListener(object : MaterialRefreshListener() {
                override fun onfinish() {
                }

                override fun onRefreshLoadMore(refreshLayout: MaterialRefreshLayout?) {
                    println("course materialRefreshLayout = [$refreshLayout]")
                    refreshLayout?.postDelayed({
                        refreshLayout.finishRefreshLoadMore()
                    }, 1000)
                }

                override fun onRefresh(refreshLayout: MaterialRefreshLayout?) {
                    viewModel?.loadCommentsWithTotal(
                        tabCount,
                        viewModel?.targetId2,
                        true
                    )
                }
            })
            mBinding!!.commentList.setLinearLayout()
            mBinding!!.commentList.recyclerView?.apply {
                // Bottom padding with clipToPadding off lets rows draw into the padding while the
                // last row can still scroll fully above it.
                val bottom = this@CourseCommentsFragment.resources.getDimensionPixelSize(DimenRes.comment_list_padding_bottom)
                clipToPadding = false
                setPadding(paddingLeft, paddingTop, paddingRight, bottom)
            }
            val myAdapter =
                VideoCommentsAdapter(mBinding?.refreshLayout, activity, viewModel)
            // The wrapper adds header and footer support; the view model gets the wrapper, the
            // inner item list and the inner adapter so it can change items and refresh the
            // display.
            val adapterWithHF = RecyclerAdapterWithHF(myAdapter)
            viewModel?.bindCommentsAdapter(adapterWithHF, myAdapter.mItemList, myAdapter)
            myAdapter.setOnItemClickListener(object : VideoCommentsAdapter.OnItemClickListener {
                override fun onItemClick(
                    item: CommentBean,
                    contactId: String?,
                    fullname: String?,
                    commentId: Int,
                    pinTop: Boolean
                ) {
                    mBean = item
                    // Clicks without a contact id or name open nothing, though mBean has already
                    // been replaced.
                    if (contactId == null || fullname == null) {
                        return
                    }
                    val roles = AppSession.roles
                    // For audit_status 1 or 2 the action sheet opens only for an admin or the
                    // comment's author, compared as strings; any other status opens it for
                    // everyone.
                    if ((mBean?.audit_status == 1) || (mBean?.audit_status == 2)) {
                        if ((roles != null && roles.contains("ADMIN")) || ("" + AppSession.profileBean.contact_id) == contactId) {
                            showPopupReplyDialog(contactId, fullname, commentId, pinTop)
                        }
                    } else {
                        showPopupReplyDialog(contactId, fullname, commentId, pinTop)
                    }
                }

                override fun onItemCommentClick(item: CommentBean) {
                    mBean = item
                    // No dialog is built if the view model is null; clicking a URL inside it sets
                    // isClickItem, hides the dialog and navigates, and onFront shows it again
                    // later.
                    commentDetailsViewDialog =
                        viewModel?.let {
                            SeriesCourseCommentDetailsViewDialog.Builder(this@CourseCommentsFragment,
                                context,
                                item,
                                it
                            )
                        }

                    commentDetailsViewDialog?.setSubmitClick(object :
                        SeriesCourseCommentDetailsViewDialog.SubmitListener {
                        override fun onClickView(url: String) {
                            isClickItem = true
                            commentDetailsViewDialog?.hideDialog()
                            MKCPageDispatchManager.dealNav(url)
                        }
                    })
                    commentDetailsViewDialog?.create()
                }

                override fun onItemHeadClick(nav: String?) {
                    if (nav != null)
                        MKCPageDispatchManager.dealNav(nav)
                }
            })
            mBinding!!.commentList.setAdapter(adapterWithHF)
            // The list's own pull-down refresh is off, because the outer refresh layout handles
            // it; the list only loads more, starting by itself near the end.
            mBinding!!.commentList.setRefreshEnable(false)
            mBinding!!.commentList.setLoadMoreEnable(true)
            mBinding!!.commentList.setAutoLoadMoreEnable(true)//自动加载更多
            mBinding!!.commentList.setOnPullListener(object :
                PullLoadMoreRecyclerView.PullListener {
                override fun onLoadMore() {
                    // false asks for the next page; true in onRefresh starts again from the first
                    // page.
                    viewModel?.loadComments(
                        viewModel?.targetId2,
                        false
                    )
                }

                override fun onNoMore() {}
                override fun onRefresh() {
                    viewModel?.loadComments(
                        viewModel?.targetId2,
                        true
                    )
                }
            })
            mBinding!!.commentList.setOnScrollListener(object :
                PullLoadMoreRecyclerView.OnScrollListener {
                override fun onStatusChanged(status: Int) {}
                override fun onScroll(verticaloffset: Int, dy: Int) {
                    val materialRefreshLayout = mBinding?.refreshLayout
                    // The outer layout's pull-down works only near the top: an offset of 40
                    // enables it, an offset of 59 disables it and allows horizontal movement.
                    if (verticaloffset > 58) {
                        materialRefreshLayout?.setMDisableWhenHorizontalMove(false)
                        materialRefreshLayout?.setRefreshModel(false)
                    } else {
                        materialRefreshLayout?.setMDisableWhenHorizontalMove(true)
                        materialRefreshLayout?.setRefreshModel(true)
                    }
                    println("pullRefresh == ds = [$verticaloffset], dy = [$dy]")
                }
            })
            // Only the first page is requested here, once per built view; later pages come from
            // onLoadMore.
            viewModel?.loadComments(viewModel?.targetId2, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initListener() {

        // Expanding hides the collapsed bar and divider, shows the background overlay and editor,
        // then focuses the editor and opens the keyboard; nothing happens in picture-in-picture or
        // landscape.
        viewBtm?.sendButton?.setOnClickListener {
            if (shouldSkipCommentOverlay()) {
                return@setOnClickListener
            }
            viewBtm?.container?.visibility = View.GONE
            conBg?.visibility = View.VISIBLE
            viewBtm?.divider?.visibility = View.GONE
            viewBtm?.chatInput?.visibility = View.VISIBLE

            viewBtm?.chatInput?.getInputEdit()?.requestFocus()
            (viewBtm?.chatInput?.getInputEdit()?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                viewBtm?.chatInput?.getInputEdit(),
                0
            )
        }
        // Finishing collapses the bar first, so an empty field only closes the editor; non-empty
        // text is posted as a SERIES comment together with tabCount, then the keyboard is hidden
        // and the field cleared.
        viewBtm?.chatInput?.getCompelteTextView()?.setOnClickListener {
            viewBtm?.divider?.visibility = View.VISIBLE
            viewBtm?.container?.visibility = View.VISIBLE
            conBg?.visibility = View.GONE
            viewBtm?.chatInput?.visibility = View.GONE
            val content = viewBtm?.chatInput?.getInputEdit()?.text?.toString()
            if (!TextUtils.isEmpty(content)) {
                val request = CreateCommentRequest()
                request.setContent(content)
                viewModel?.createComment(tabCount, request, "SERIES")
            }
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                viewBtm?.chatInput?.getCompelteTextView()?.windowToken,
                0
            )
            viewBtm?.chatInput?.getInputEdit()?.setText(null)
        }

        // Installed on the activity, this keeps the bar in step when the keyboard opens or closes
        // by other means; on hide, root is made focusable in touch mode so requestFocus can take
        // focus from the editor.
        SoftKeyBoardListener2.install(
            activity,
            object : SoftKeyBoardListener2.SoftKeyBoardChangeListener {
                override fun keyBoardShow() {
                    if (shouldSkipCommentOverlay()) {
                        return
                    }
                    viewBtm?.container?.visibility = View.GONE
                    viewBtm?.divider?.visibility = View.GONE
                    conBg?.visibility = View.VISIBLE
                    viewBtm?.chatInput?.visibility = View.VISIBLE
                }

                override fun keyBoardHide() {
                    viewBtm?.container?.visibility = View.VISIBLE
                    viewBtm?.divider?.visibility = View.VISIBLE
                    conBg?.visibility = View.GONE
                    viewBtm?.chatInput?.visibility = View.GONE
                    root?.isFocusableInTouchMode = true
                    root?.requestFocus()
                }

            })
    }

    private var softHeight = 0
    var onGlobalLayoutShow = 0;
    var visibleHeight: Int = 0;
    var softVisibleHeight: Int = 0;
    var keyboardHeight: Int = 0
    /**
     * The first layout pass records the visible window height as a baseline, later passes
     * overwrite softVisibleHeight: a frame from 0 to 2000 gives visibleHeight 2000, and a later
     * frame to 1200 gives softVisibleHeight 1200.
     */
    var listener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {

            val r = Rect()
            rootView!!.getWindowVisibleDisplayFrame(r)
            if (onGlobalLayoutShow == 0) {
                visibleHeight = r.bottom - r.top
            } else {
                softVisibleHeight = r.bottom - r.top;
            }
            onGlobalLayoutShow++
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back by the system from saved state, the tab lacks the series id and input views
        // newInstance hands it; the series page's pager adds a new tab in its place once the series
        // is loaded.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Only stores the label; it takes effect on the next refresh or posted comment, not on the
     * first page load.
     */
    fun notifyDataChange(tabCount: TextView?) {
        this.tabCount = tabCount
    }


    companion object {
        /**
         * Values are kept in fields, not in the arguments bundle, so they exist only on the
         * instance built here. The Android framework recreates a fragment with its no-argument
         * constructor, which leaves these fields at their defaults; onCreate removes such a
         * fragment.
         */
        fun newInstance(
            root: View,
            conBg: View,
            viewBtm: CourseViewChatInputBinding,
            tip: String,
            seriesId: String
        ): CourseCommentsFragment {
            // The fragment itself is configured here; the name does not refer to an arguments
            // bundle.
            val args = CourseCommentsFragment()
            args.tip = tip
            args.seriesId = seriesId
            args.viewBtm = viewBtm
            args.conBg = conBg
            args.root = root
            return args
        }
    }


    /**
     * The copy button copies content; the list's item click passes its fullname argument here.
     */
    fun showPopupReplyDialog(
        userId: String,
        content: String,
        commentId: Int,
        pinTop: Boolean
    ) {
        // Each call builds a new sheet and overwrites saveDialog, so only the latest sheet is
        // held.
        saveDialog = PopBottomDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(
            LayoutResourceIds.dialog_video_comment_view,
            null,
            false
        )
        val mBinding: DialogVideoCommentViewBinding? =
            DataBindingUtil.bind(view)
        // Every button closes the sheet first, then acts according to its view id.
        val listener =
            View.OnClickListener { v ->
                saveDialog?.cancel()
                if (v.id == ViewIds.mention_button) {
                    viewModel?.showMentionDialog(mBean)
                } else if (v.id == ViewIds.copy_button) {
                    val cmb =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setText(content)
                    ToastUtils2.showShortMessages(
                        activity, getString(
                            StringIds.copy_success)
                    )
                } else if (v.id == ViewIds.report_button) {
                    // The status callback posts to the main thread before touching UI; on response
                    // 0 the report URL has {{type}} replaced by 4 and {{id}} by the comment id, so
                    // comment 57 yields an id segment of 57.
                    viewModel?.requestMessageStatus(commentId.toString()) { response, data ->
                        BaseApplication.getInstance().postToMain {
                            if (response == 0) {
                                var url = AppConfig.baseEndpoint.report_h5_url_v2
                                url = url.replace("{{type}}", "4")
                                url = url.replace("{{id}}", commentId.toString())
                                SoftInputHelper.setSoftInputVisible(activity, false)
                                MKCPageDispatchManager.dealNav(url, null)

                            } else {
                                ToastUtils2.showShortMessages(
                                    activity, getString(
                                        StringIds.report_unavailable)
                                )
                            }
                        }
                    }
                } else if (v.id == ViewIds.like_button) {
                    // Like or unlike is chosen from mBean's current liked state, not from the
                    // sheet.
                    if (mBean?.likes?.isLiked == true) viewModel?.unlikeCommentItem(commentId.toString(), mBean)
                    else viewModel?.likeCommentItem(commentId.toString(), mBean)
                } else if (v.id == ViewIds.hot_button) {
                   // The current pin state and the button are passed so the view model can flip
                   // the pin and relabel the button.
                   viewModel?.setCommentHot(mBinding?.hotButton,commentId, pinTop)
                } else if (v.id == ViewIds.delete_button) {
                    // The view model's toggleLike is this list's delete: it deletes the comment and reloads the list.
                    viewModel?.toggleLike(true,commentId.toString())
                }
            }
        // Delete shows for admins or the author, pin only for admins, and report for everyone but
        // the author: an admin on their own comment sees delete and pin but no report.
        val roles = AppSession.roles
        if ((roles != null && roles.contains("ADMIN")) || ("" + AppSession.profileBean.contact_id) == userId) {
            mBinding?.deleteButton?.visibility = View.VISIBLE
        } else {
            mBinding?.deleteButton?.visibility = View.GONE
        }
        if (roles != null && roles.contains("ADMIN")) {
            mBinding?.hotButton?.visibility = View.VISIBLE
        } else {
            mBinding?.hotButton?.visibility = View.GONE
        }
        if (("" + AppSession.profileBean.contact_id) == userId) {
            mBinding?.reportButton?.visibility = View.GONE
        } else {
            mBinding?.reportButton?.visibility = View.VISIBLE
        }


        // The label shows the opposite of the current pin state, as pressing the button toggles
        // it.
        if (pinTop) {
            mBinding?.hotButton?.text = resources.getString(StringIds.cancel_pin_top)
        } else {
            mBinding?.hotButton?.text = resources.getString(StringIds.pin_top)
        }
        // This runs after the role rules and overrides them: for audit_status 1 or 2, pin, report,
        // like and mention are hidden, while copy and delete keep their earlier visibility.
        if ((mBean?.audit_status == 1) || (mBean?.audit_status == 2)) {
            mBinding?.hotButton?.visibility = View.GONE
            mBinding?.reportButton?.visibility = View.GONE
            mBinding?.likeButton?.visibility = View.GONE
            mBinding?.mentionButton?.visibility = View.GONE
        }

        mBinding?.likeButton?.setOnClickListener(listener)

        mBinding?.mentionButton?.setOnClickListener(listener)

        mBinding?.hotButton?.setOnClickListener(listener)

        mBinding?.reportButton?.setOnClickListener(listener)
        mBinding?.copyButton?.setOnClickListener(listener)
        mBinding?.deleteButton?.setOnClickListener(listener)
        // saveDialog was assigned at the top of this method, and the view is attached before show
        // so the sheet opens with its buttons.
        saveDialog!!.setContentView(view)
        saveDialog!!.show()
    }

    /**
     * Constant page id for BasePage; it differs from the stack flag "comments".
     */
    override fun getPageId(): String {
        return "comment"
    }

    override fun setPageId(pageId: String?) {

    }

    override fun canResume(): Boolean {
        return true
    }

    /**
     * Returning after a detail-dialog link reopens that dialog once and then clears the flag.
     */
    override fun onFront() {
        if (isClickItem) {
            isClickItem = false
            commentDetailsViewDialog?.showDialog()
        }
        // The report result is read from the shared value under category liveshow and key
        // report_status; a Boolean value selects a success or failure toast, and no value shows
        // nothing.
        var queryMap = HashMap<String, Any>()
        queryMap.put("category", "liveshow")
        queryMap.put("key", "report_status")
        var resultMap = ShareValueService.getInstance().getSharedValue(queryMap)
        if (resultMap != null) {
            if (resultMap.get("value") != null) {
                if (resultMap.get("value") as Boolean) {
                    ToastUtils2.showShortMessages(
                        context, resources.getString(
                            StringIds.report_success)
                    )
                } else {
                    ToastUtils2.showShortMessages(
                        context, resources.getString(
                            StringIds.report_failure)
                    )
                }
                println("gson.toJson(ShareValueService.getInstance().getSharedValue(map)=" + Gson().toJson(
                    ShareValueService.getInstance().getSharedValue(resultMap as Map<String, Any>)
                ))
            }

        }
        // The map, holding only category and key, is written back on every return, whatever was
        // read.
        ShareValueService.getInstance().setSharedValue(queryMap)

    }




    /**
     * Returns true in picture-in-picture mode, when the parent SeriesCourseFragment reports
     * landscape, or when the device is in landscape; with no activity it returns false, so the
     * overlay logic runs.
     */
    private fun shouldSkipCommentOverlay(): Boolean {
        val activity = activity ?: return false
        if (activity.isInPictureInPictureMode) {
            return true
        }
        if ((parentFragment as? SeriesCourseFragment)?.isLandscape() == true) {
            return true
        }
        return activity.resources.configuration.orientation ==
            android.content.res.Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Returns the id made when this instance was constructed.
     */
    override fun getFragmentUUID(): String {
        return uuid
    }
}
