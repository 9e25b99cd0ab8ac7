/*
 * Shows one home-search result in an AlertDialog, picking the cover, labels and lock hints from
 * the response and building a navigation URL from its resource type. Builder drives everything:
 * create() inflates and binds the layout, shows the dialog, then calls initView(), which fills the
 * views and sets bean, url and isHasRole. onClick later reads those three fields to show the role
 * lock tip, dispatch url through MKCPageDispatchManager, or dismiss. The optional toDetails and
 * toClose callbacks run just before the dismiss, and the Builder state only has meaning once
 * create() has run.
 */
package com.hp.torderio.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseApplication
import com.hp.torderio.basemodule.databinding.DialogHomeSearchViewBinding
import com.hp.torderio.model.dashboard.ECollegeHomeSearchResponse.DataBean
import com.hp.torderio.model.dashboard.ECollegeHomeSearchResponse.DataBean.ListBean
import com.hp.torderio.ui.MKCPageDispatchManager
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.GlideUtil
import com.hp.torderio.utils.ToastUtils2
import com.hp.torderio.utils.UserRoleUtils
import resources.ImageOptions
import resources.LayoutIds
import resources.ViewIds
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * Dialog subclass whose body holds only the nested Builder; the dialog actually shown is the
 * AlertDialog that Builder creates.
 */
class HomeSearchViewDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * Keeps the caller's context and search data, and acts as the click listener itself, so a
     * single onClick handles every view it registers on.
     */
    class Builder(
        private val context: Context,
        data: DataBean
    ) :
        View.OnClickListener {
        /**
         * Set in create(); null before that, which is why closeDialog, isShowing and onClick check
         * it before use.
         */
        private var dialog: AlertDialog? = null
        /**
         * Bound to rootView in create() just before initView() runs; initView reads every view
         * through it with safe calls.
         */
        var mBinding: DialogHomeSearchViewBinding? = null
        var dataBean: DataBean? = null
        /**
         * First list item chosen by initView. It stays null on the shortcut-template path and when
         * the list is null or empty, so onClick's reads of resource_type and role_lock_tips then
         * see null.
         */
        var bean: ListBean? = null
        var rootView: View? = null
        var url: String? = ""
        /**
         * Stays false until initView sets it. It becomes true when roles is null, when the roles
         * string has at most 2 characters (e.g. "[]" is length 2 and counts as allowed without
         * parsing), or when the parsed list passes UserRoleUtils.isRoleAllowed. The shortcut path
         * never sets it.
         */
        var isHasRole: Boolean = false

        /**
         * Caller callbacks, read only at click time, so the setters work before or after create().
         */
        private var toDetails: View.OnClickListener? = null
        private var toClose: View.OnClickListener? = null

        /**
         * Keeps the constructor data; everything derived from it is computed later in initView.
         */
        init {
            this.dataBean = data
        }

        /**
         * Registers this Builder on seven views, then fills the layout along one of two paths: the
         * shortcut template, or the first list item by resource type. The layout-declared
         * visibility is the starting point, and each branch only changes the views it names.
         */
        private fun initView() {
            mBinding?.titleText?.setOnClickListener(this)
            mBinding?.backIcon?.setOnClickListener(this)
            mBinding?.scanIcon?.setOnClickListener(this)
            mBinding?.clearIcon?.setOnClickListener(this)
            mBinding?.cameraIcon?.setOnClickListener(this)
            mBinding?.searchIcon?.setOnClickListener(this)
            mBinding?.avatarBadge?.setOnClickListener(this)

            // Fallback cover for the script branch and the library "course" sub-branch when
            // cover_image_url is blank.
            var defaultImgUrl = "https://static-cdn.example/ecollege/resource/resourceManage/PROD/ZH/CN/d92f6eff-4f70-4d88-ab8f-3ff100272639.png"
            // Kotlin's nullable equals returns false for a null receiver, so a missing template
            // type falls through to the list path. Type "1" takes its url straight from
            // shortcut_ext_attr and reads the title and cover from that URL's query string.
            if(dataBean?.shortcut_template_type.equals("1")) {
                mBinding?.hintText?.visibility = View.GONE

                url = dataBean?.shortcut_ext_attr

                // Captures the first title value up to the next '&'. For example,
                // "...?a=1&title=Hello%20World&cover=x" yields "Hello%20World", which decodes to
                // "Hello World". With no match, the subtitle keeps its layout text.
                val pattern = Pattern.compile("[?&]title=([^&]*)")
                val matcher = pattern.matcher(url!!)
                if (matcher.find()) {
                    val title = URLDecoder.decode(matcher.group(1), "UTF-8")
                    mBinding?.subtitleText?.text = title
                }

                // 获取封面图链接
                val coverUrl = try {
                    // getQueryParameter throws for non-hierarchical URIs; the surrounding try
                    // turns any exception into a null cover.
                    val uri = Uri.parse(url)
                    uri.getQueryParameter("cover")
                } catch (e: Exception) {
                    null
                }
                // 默认图地址
                val defaultImgUrl =
                    "https://static-cdn.example/ecollege/resource/resourceManage/PROD/ZH/CN/d92f6eff-4f70-4d88-ab8f-3ff100272639.png"

                // A null or blank cover falls back to the default image.
                val loadUrl = if (!coverUrl.isNullOrBlank()) coverUrl else defaultImgUrl

                // The shortcut path shows its cover in scanIcon.
                GlideUtil.loadWithPlaceholder(context, mBinding?.scanIcon, loadUrl, ImageOptions.placeholderCover)

                // Returns before the list is read, so bean stays null and isHasRole stays false
                // for this path.
                return
            }

            // With no items, only the click listeners are set and url keeps its current value.
            if (dataBean?.list == null || dataBean?.list?.isEmpty() == true) {
                return
            }

            // Only the first item is shown, whatever the list size.
            bean = dataBean?.list!!.get(0)

            // roles is a string that is only parsed when it is longer than 2 characters; shorter
            // values count as allowed.
            if (bean?.roles != null) {
                if (bean?.roles!!.length > 2) {
                    val roleList: List<String> = AppUtils2.parseStringList(bean?.roles)
                    if (UserRoleUtils.isRoleAllowed(roleList.toList(), null)) {
                        isHasRole = true
                    }
                } else {
                    isHasRole = true
                }
            } else {
                isHasRole = true
            }

            // Default subtitle for every type; the article branch replaces it with the content
            // text.
            mBinding?.subtitleText?.text = bean?.title

            // Each branch picks the cover view, label, lock views and url for one resource type.
            // Anything unmatched, including null, ends in the topic branch.
            if (bean?.resource_type.equals("liveshow")) {
                //直播
                mBinding?.hintText?.text = "直播"

                // liveshow, course and topic show their cover in scanIcon and hide clearIcon;
                // script, library and article do the opposite.
                mBinding?.scanIcon?.visibility = View.VISIBLE
                mBinding?.clearIcon?.visibility = View.GONE
                mBinding?.historyLayout?.visibility = View.GONE
                mBinding?.tagsLayout?.visibility = View.GONE

                GlideUtil.loadWithPlaceholder(context, mBinding?.scanIcon, bean?.image , ImageOptions.placeholderCover)

                if (bean?.id != null) {
                    url =
                        "mk:///Native?module=liveshow_detail&videoId=${bean?.id}"
                } else {
                    url = null
                }
            } else if (bean?.resource_type.equals("course")) {
                //课程介绍
                mBinding?.hintText?.text = "课程"

                mBinding?.scanIcon?.visibility = View.VISIBLE
                mBinding?.clearIcon?.visibility = View.GONE
                mBinding?.historyLayout?.visibility = View.GONE
                mBinding?.tagsLayout?.visibility = View.GONE

                GlideUtil.loadWithPlaceholder(context, mBinding?.scanIcon, bean?.cover_url , ImageOptions.placeholderCover)
                // Lock views appear only when the user lacks the role and a tip text exists.
                // Course and topic use cameraIcon plus searchIcon; the other branches use
                // avatarBadge plus searchIcon.
                if(!isHasRole) {
                    if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                        mBinding?.cameraIcon?.visibility = View.VISIBLE
                        mBinding?.searchIcon?.visibility = View.VISIBLE
                    }
                }

                // "SERIES" lessons pass the id as seriesId and all others as lessonId; e.g. a
                // lesson_type of "SINGLE" and an id of "7" give ...lessonType=SINGLE&lessonId=7.
                if (bean?.id == null) {
                    url = null
                } else if(bean?.lesson_type == "SERIES") {
                    url =
                        "mk:///native?module=ecollege&lessonType=${bean?.lesson_type}&seriesId=${bean?.id ?: null}"
                } else {
                    url =
                        "mk:///native?module=ecollege&lessonType=${bean?.lesson_type}&lessonId=${bean?.id ?: null}"
                }
            } else if (bean?.resource_type.equals("script")) {
                //脚本
                mBinding?.hintText?.text = "素材"

                mBinding?.scanIcon?.visibility = View.GONE
                mBinding?.clearIcon?.visibility = View.VISIBLE
                mBinding?.tagsLayout?.visibility = View.GONE
                if(!isHasRole) {
                    if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                        mBinding?.avatarBadge?.visibility = View.VISIBLE
                        mBinding?.searchIcon?.visibility = View.VISIBLE
                    }
                }

                // A blank cover_image_url falls back to the default image.
                if(bean?.cover_image_url.isNullOrBlank()) {
                    GlideUtil.loadWithPlaceholder(context, mBinding?.clearIcon, defaultImgUrl , ImageOptions.placeholderCover)
                } else {
                    GlideUtil.loadWithPlaceholder(context, mBinding?.clearIcon, bean?.cover_image_url , ImageOptions.placeholderCover)
                }

                mBinding?.historyLayout?.visibility = View.GONE

                // The endpoint template holds a literal ${id} placeholder (escaped in Kotlin) that
                // is replaced by the item id; e.g. ".../${id}" with id "9" becomes ".../9". A null
                // endpoint or template leaves url null.
                val id = bean?.id
                if (id != null) {
                    val lessonAPI = AppConfig.getCollegeEndpoint()?.home_search_library_course
                    url = lessonAPI?.replace("\${id}", id)
                } else {
                    url = null
                }
            } else if (bean?.resource_type.equals("library")) {
                //资源库
                mBinding?.hintText?.text =  "素材"

                mBinding?.scanIcon?.visibility = View.GONE
                mBinding?.clearIcon?.visibility = View.VISIBLE
                mBinding?.tagsLayout?.visibility = View.GONE
                if(!isHasRole) {
                    if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                        mBinding?.avatarBadge?.visibility = View.VISIBLE
                        mBinding?.searchIcon?.visibility = View.VISIBLE
                    }
                }

                // Loaded before the content-type check; the course sub-branch below reloads the
                // default image over it when this is blank.
                GlideUtil.loadWithPlaceholder(context, mBinding?.clearIcon, bean?.cover_image_url , ImageOptions.placeholderCover)

                // Library items branch again on content_type. Image and video share one endpoint
                // template, article and course have their own, and any other value, including
                // null, uses the subject template.
                if (bean?.content_type.equals("image")) {
                    mBinding?.historyLayout?.visibility = View.GONE
                    val id = bean?.id
                    if (id != null) {
                        val lessonAPI =
                            AppConfig.getCollegeEndpoint()?.home_search_library_videoOrImage
                        url = lessonAPI?.replace("\${id}", id)
                    } else {
                        url = null
                    }
                } else if (bean?.content_type.equals("video")) {
                    // Video items show the history row with only micIcon, hiding the other three
                    // views in that row.
                    mBinding?.historyLayout?.visibility = View.VISIBLE
                    mBinding?.micIcon?.visibility = View.VISIBLE
                    mBinding?.moreIcon?.visibility = View.GONE
                    mBinding?.secondAvatar?.visibility = View.GONE
                    mBinding?.secondNameText?.visibility = View.GONE

                    val id = bean?.id
                    if (id != null) {
                        val lessonAPI =
                            AppConfig.getCollegeEndpoint()?.home_search_library_videoOrImage
                        url = lessonAPI?.replace("\${id}", id)
                    } else {
                        url = null
                    }
                } else if (bean?.content_type.equals("article")) {
                    mBinding?.historyLayout?.visibility = View.GONE
                    val id = bean?.id
                    if (id != null) {
                        val lessonAPI = AppConfig.getCollegeEndpoint()?.home_search_library_article
                        url = lessonAPI?.replace("\${id}", id)
                    } else {
                        url = null
                    }
                } else if (bean?.content_type.equals("course")) {
                    mBinding?.historyLayout?.visibility = View.GONE

                    // A second load into clearIcon, replacing the blank cover loaded above.
                    if(bean?.cover_image_url.isNullOrBlank()) {
                        GlideUtil.loadWithPlaceholder(context, mBinding?.clearIcon, defaultImgUrl , ImageOptions.placeholderCover)
                    }

                    val id = bean?.id
                    if (id != null) {
                        val lessonAPI = AppConfig.getCollegeEndpoint()?.home_search_library_course
                        url = lessonAPI?.replace("\${id}", id)
                    } else {
                        url = null
                    }
                } else {
                    // Fallback sub-branch for every content_type not matched above.
                    mBinding?.historyLayout?.visibility = View.GONE

                    //专题
                    val id = bean?.id
                    if (id != null) {
                        val lessonAPI = AppConfig.getCollegeEndpoint()?.home_search_library_subject
                        url = lessonAPI?.replace("\${id}", id)
                    } else {
                        url = null
                    }
                }
            } else if (bean?.resource_type.equals("article")) {
                //动态
                mBinding?.hintText?.text =  "动态"

                // Articles show their content instead of the title, limited to two lines with a
                // trailing ellipsis.
                mBinding?.subtitleText?.text = bean?.content
                mBinding?.subtitleText?.maxLines = 2
                mBinding?.subtitleText?.ellipsize = TextUtils.TruncateAt.END

                mBinding?.scanIcon?.visibility = View.GONE
                mBinding?.clearIcon?.visibility = View.VISIBLE
                mBinding?.tagsLayout?.visibility = View.GONE
                if(!isHasRole) {
                    if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                        mBinding?.avatarBadge?.visibility = View.VISIBLE
                        mBinding?.searchIcon?.visibility = View.VISIBLE
                    }
                }

                // A video wins over images. With neither, the card shows tagsLayout with the
                // author name and no cover.
                if (bean?.video != null) {
                    mBinding?.historyLayout?.visibility = View.VISIBLE
                    mBinding?.micIcon?.visibility = View.VISIBLE
                    mBinding?.moreIcon?.visibility = View.VISIBLE
                    mBinding?.secondAvatar?.visibility = View.VISIBLE
                    mBinding?.secondNameText?.visibility = View.VISIBLE

                    // This local url shadows the url property, so building the avatar address does
                    // not change the navigation target.
                    var url: String? = null
                    // Fills {user_id} and {size} in the avatar template. With no user_id the local
                    // url stays null and no suffix is added.
                    bean?.user_id?.let { userId ->
                        url = AppConfig.getCollegeEndpoint()!!
                            .avatar_url
                            .replace("{user_id}",  userId)
                            .replace("{size}",  "100x100")
                    }
                    // The r= suffix from lastCheckTime makes the avatar URL, and so its
                    // image-cache key, change when that value changes.
                    url = url?.plus("?r=" + BaseApplication.lastCheckTime)

                    GlideUtil.loadWithPlaceholder(context, mBinding!!.secondAvatar, url , ImageOptions.placeholderAvatar)
                    mBinding?.secondNameText?.text = bean?.user_name
                    GlideUtil.loadWithPlaceholder(context, mBinding?.clearIcon, bean?.video?.cover_url , ImageOptions.placeholderCover)
                } else if (bean?.images != null) {
                    mBinding?.historyLayout?.visibility = View.VISIBLE
                    mBinding?.micIcon?.visibility = View.GONE
                    mBinding?.moreIcon?.visibility = View.VISIBLE
                    mBinding?.secondAvatar?.visibility = View.VISIBLE
                    mBinding?.secondNameText?.visibility = View.VISIBLE

                    var url: String? = null
                    bean?.user_id?.let { userId ->
                        url = AppConfig.getCollegeEndpoint()!!
                            .avatar_url
                            .replace("{user_id}",  userId)
                            .replace("{size}",  "100x100")
                    }
                    url = url?.plus("?r=" + BaseApplication.lastCheckTime)

                    GlideUtil.loadWithPlaceholder(context, mBinding!!.secondAvatar, url, ImageOptions.placeholderAvatar)
                    mBinding?.secondNameText?.text = bean?.user_name
                    // Only the first image is used as the cover.
                    GlideUtil.loadWithPlaceholder(context, mBinding?.clearIcon, bean?.images?.firstOrNull()?.url , ImageOptions.placeholderCover)
                } else {
                    // Text-only article: the cover and history row are hidden and the author name
                    // goes to nameText.
                    mBinding?.clearIcon?.visibility = View.GONE
                    mBinding?.tagsLayout?.visibility = View.VISIBLE
                    mBinding?.historyLayout?.visibility = View.GONE

                    mBinding?.nameText?.text = bean?.user_name
                }

                // Every article variant, including text-only, navigates through the same
                // home_search_article template.
                val id = bean?.id
                if (id != null) {
                    val lessonAPI = AppConfig.getCollegeEndpoint()?.home_search_article
                    url = lessonAPI?.replace("\${id}", id)
                } else {
                    url = null
                }
            } else {
                //话题
                mBinding?.hintText?.text = "话题"

                // Topic branch, reached by any resource_type not matched above.
                mBinding?.scanIcon?.visibility = View.VISIBLE
                mBinding?.clearIcon?.visibility = View.GONE
                mBinding?.historyLayout?.visibility = View.GONE
                mBinding?.tagsLayout?.visibility = View.GONE
                if(!isHasRole) {
                    if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                        mBinding?.cameraIcon?.visibility = View.VISIBLE
                        mBinding?.searchIcon?.visibility = View.VISIBLE
                    }
                }

                // Topics use list_page_image as their cover.
                GlideUtil.loadWithPlaceholder(context, mBinding?.scanIcon, bean?.list_page_image , ImageOptions.placeholderCover)

                val id = bean?.id
                if (id != null) {
                    // Topic URL from the home_search_topic template, with the same ${id}
                    // substitution as the other endpoint templates.
                    val lessonAPI = AppConfig.getCollegeEndpoint()?.home_search_topic
                    url = lessonAPI?.replace("\${id}", id)
                } else {
                    url = null
                }
            }
        }

        /**
         * Order matters here. The layout is bound before initView needs mBinding, the dialog is
         * shown before setContentView replaces the content AlertDialog installs on first show, and
         * initView runs last, once the view is attached.
         */
        fun create(): AlertDialog? {
            val builder = AlertDialog.Builder(
                context
            )
            // LayoutInflater 对象
            val inflater = LayoutInflater.from(context)

            // Inflated with no parent, so the dialog window becomes its only container.
            rootView = inflater.inflate(LayoutIds.dialog_home_search_view, null)
            mBinding = DataBindingUtil.bind(
                rootView!!
            )
            dialog = builder.create()
            dialog?.show()
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.setCancelable(false) //按物理返回键不会关闭弹出框
            // Enabling cancel-on-touch-outside also makes the dialog cancelable again, so the back
            // key is blocked only by the key listener below.
            dialog?.setCanceledOnTouchOutside(true)
            // Returns true for KEYCODE_BACK, consuming both its down and up events; every other
            // key is passed on.
            dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            dialog?.setContentView(rootView!!)

            //跟着APP的语言走
            BaseApplication.getInstance().updateResourcesLocale(context)

            // initView
            initView()

            // The returned dialog is already showing and filled.
            return dialog
        }

        /**
         * Dismisses without calling toClose; safe to call before create().
         */
        fun closeDialog() {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        /**
         * False before create() and after any dismiss.
         */
        val isShowing: Boolean
            get() = dialog != null && dialog!!.isShowing

        fun setToDetailsClick(toDetails: View.OnClickListener?) {
            this.toDetails = toDetails
        }

        fun setToCloseClick(toClose: View.OnClickListener?) {
            this.toClose = toClose
        }

        /**
         * Dispatches on the clicked view's id. Only detailsButton checks the role before
         * navigating; the three lock views just repeat the tip and leave the dialog open.
         */
        override fun onClick(v: View) {
            when (v.id) {
                // When locked with a tip, it shows the tip and returns, so there is no navigation,
                // no callback and no dismiss. With no tip text it navigates even without the role.
                ViewIds.detailsButton -> {
                    if (!isHasRole) {
                        if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                            ToastUtils2.showLongMessages(context, bean?.role_lock_tips)
                            return
                        }
                    }

                    if(bean?.resource_type == "liveshow") {
                        // Set for live shows before dispatch, so it is already true when the live
                        // page opens.
                        BaseApplication.getInstance().isActivityVisible = true
                    }

                    // A null url skips dispatch, but the callback and dismiss below still run.
                    url?.let { MKCPageDispatchManager.dealNav(it) }
                    if (toDetails != null) {
                        toDetails!!.onClick(v)
                    }
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }

                ViewIds.lockIcon -> {
                    if (!isHasRole) {
                        if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                            ToastUtils2.showLongMessages(context, bean?.role_lock_tips)
                        }
                    }
                }

                ViewIds.lockTips -> {
                    if (!isHasRole) {
                        if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                            ToastUtils2.showLongMessages(context, bean?.role_lock_tips)
                        }
                    }
                }

                ViewIds.lockBadge -> {
                    if (!isHasRole) {
                        if (!TextUtils.isEmpty(bean?.role_lock_tips)) {
                            ToastUtils2.showLongMessages(context, bean?.role_lock_tips)
                        }
                    }
                }

                // Calls toClose, then dismisses, without navigating.
                ViewIds.closeButton -> {
                    if (toClose != null) {
                        toClose!!.onClick(v)
                    }
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }

                // Same steps as detailsButton but with no role check, so a locked item still
                // navigates from here.
                ViewIds.coverImage -> {
                    if(bean?.resource_type == "liveshow") {
                        BaseApplication.getInstance().isActivityVisible = true
                    }

                    url?.let { MKCPageDispatchManager.dealNav(it) }
                    if (toDetails != null) {
                        toDetails!!.onClick(v)
                    }
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }

                // Same steps as coverImage: no role check, then navigate, call toDetails and
                // dismiss.
                ViewIds.thumbnailImage -> {
                    if(bean?.resource_type == "liveshow") {
                        BaseApplication.getInstance().isActivityVisible = true
                    }

                    url?.let { MKCPageDispatchManager.dealNav(it) }
                    if (toDetails != null) {
                        toDetails!!.onClick(v)
                    }
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
            }
        }
    }
}
