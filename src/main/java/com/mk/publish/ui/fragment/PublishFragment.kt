/*
 * A publish screen that builds a post from up to nine images, a single video, or text alone, with
 * an optional topic tag. Picker results reach onActivityResult, become SelectNode entries in
 * selectList, and then follow one of two paths: images go through changeImageData into the grid
 * adapter, and videos are length-checked, compressed and passed to showCovers for cover frames.
 * selectList, selectItem, clickTag and tag_id are shared by every handler and decide both what
 * setPublishBtn enables and what the send click submits. Each setup routine opens a picker at once
 * and sets needClose, so that onResume can close the screen when the user comes back without
 * picking anything. Media posts go to UploadService, while text-only posts go through the view
 * model's publish call.
 */
package com.mk.publish.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.model.upload.PublishRequest.VideoBean
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.utils.ImageFileUtils
import com.hp.torderio.widget.CommonDialog
import com.hp.torderio.widget.CustomLinearLayoutManager
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishNewBinding
import com.mk.publish.model.CoverItem
import com.mk.publish.service.UploadService
import com.mk.publish.ui.adapter.PublishImageAdapter
import com.mk.publish.ui.adapter.VideoCoversItemAdapter
import com.mk.publish.utils.VideoCoverUtil
import com.mk.publish.viewmodel.PublishFragmentViewModel
import com.mk.publish.viewmodel.PublishFragmentViewModel.SelectNode
import com.mk.publish.viewmodel.PublishFragmentViewModel.TopicTagBean
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.entity.PSPhotoEntity
import com.teltator.photoselector.ui.ImageSelectorActivity
import com.teltator.photoselector.util.CompressVideoUtil
import com.teltator.photoselector.util.ImageUtil
import kotlin.jvm.internal.Ref
import java.io.File

class PublishFragment : BaseNativeFragment() {


    /**
     * Root view, inflated only on the first onCreateView; later calls return this same view, so
     * the picked media and the typed text survive view recreation.
     */
    var container: View? = null
    lateinit var mContext: Context

    /**
     * The binding and the view model are created together with container and are null until then,
     * which is why every access uses safe calls.
     */
    var mBinding: FragmentPublishNewBinding? = null
    var mViewModel: PublishFragmentViewModel? = null

    var flag: Boolean = false
    /**
     * A copy of selectList as PSPhotoEntity, used by the preview screen and rebuilt in
     * changeImageData; the fields cross over (node.imagesPath goes to entity.uri and node.uri to
     * entity.path) to undo the swap made when the nodes were built.
     */
    var preList:MutableList<PSPhotoEntity>? = null
    var license:String? = null
    /**
     * Set to true right after setup opens a picker, and reset to false whenever a picker returns
     * RESULT_OK; onResume closes the screen if it is still true on any resume after the first.
     */
    var needClose:Boolean = false

    /**
     * Stays false until the first onResume ends, so the first resume can never trigger the close
     * in onResume.
     */
    var isFirst: Boolean = false

    //封面
    var selectItem:CoverItem? = null
    /**
     * Reset to an empty VideoBean when the video is removed, filled by showCovers' onGetVideoInfo,
     * and attached to the request only for publishType 2.
     */
    var videoInfo:VideoBean? = null
    /**
     * Set by showCovers; the preview click does nothing while it is null.
     */
    var selectVideoUri:String? = null
    var topicId:String? = null
    /**
     * True only while a topic tag is selected; setPublishBtn and the send click both require it
     * whenever the category section is visible.
     */
    var clickTag = false
    private var lastClickTime: Long = 0

    /**
     * Parsed from the "publishtype" argument: 1 sets up the image grid, 2 the video view, and any
     * other value or null the text-only view; the send check treats 3 as text.
     */
    var publishType:Int? = null

    /**
     * The picked media, in order; this list drives the grid and is passed as-is to UploadService.
     */
    var selectList = ArrayList<SelectNode>(1)
    /**
     * Id of the selected tag, written by changeTagView and sent only while clickTag is true.
     */
    var tag_id:Int = 0
    var topic_tag_list:List<TopicTagBean>? = ArrayList()

    var title:String? = null

    /**
     * Placeholder "add" cell; initPicView sets its imagesPath to "default", and the grid click
     * checks for that value.
     */
    var defaultNode = SelectNode()
    /**
     * 改变数据
     */
    private fun changeImageData(){
        mViewModel?.mAdapter?.selectImgs?.clear()
        mViewModel?.mAdapter?.selectImgs?.addAll(selectList)
        preList = ArrayList()
        for (i in selectList) {
            val photoEntity = PSPhotoEntity()
            photoEntity.uri = i?.imagesPath
            photoEntity.path = i?.uri
            photoEntity.name = i?.name
            preList?.add(photoEntity)
        }
        if(selectList.size < 9){
            mViewModel?.mAdapter?.selectImgs?.add(defaultNode)
        }

        chnageBtnStatus()
        mViewModel?.mAdapter?.notifyDataSetChanged()

    }


    /**
     * Turns the result of the system image picker (request code 2) into a path and a name, then
     * adds one node to selectList.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handleImage(data: Intent?) {
        var imagePath = ""
        var imageName = ""
        var uri = data?.data
        // For media documents the document id has the form type:id, and element 1 is the row id;
        // for example "image:42" gives the selection "_id=42".
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            var docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri?.authority) {
                val id = docId.split(":").toTypedArray()[1]
                var selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = ImageFileUtils.getImagePath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                imageName = ImageFileUtils.getImageName(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri?.authority) {
                // A numeric download id is appended to the public downloads URI; a non-numeric id
                // falls back to the original URI.
                val contentUri = docId.toLongOrNull()?.let { ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), it) } ?: uri!!
                imagePath = ImageFileUtils.getImagePath(activity, contentUri, null)
                imageName = ImageFileUtils.getImageName(activity, contentUri, null)
            }
        } else if ("content".equals(uri?.scheme, ignoreCase = true)) {
            // With a null uri, toString on the null result gives the text "null" and not an empty
            // string.
            imagePath = uri?.let { ImageFileUtils.getImagePath(activity, it, null) }.toString()
            imageName = uri?.let { ImageFileUtils.getImageName(activity, it, null) }.toString()
        } else if ("file".equals(uri?.scheme, ignoreCase = true)) {
            // For file URIs the raw path is used as both path and name.
            imagePath = uri?.path.toString()
            imageName = uri?.path.toString()
        }


        // The photo is also registered with PSManager, so the selector library sees it along with
        // the node added to selectList.
        val psPhotoEntity = PSPhotoEntity()
        psPhotoEntity.uri = uri.toString()
        psPhotoEntity.path = imagePath
        psPhotoEntity.name = imageName

        PSManager.getInstance().addPhotos(psPhotoEntity)

        // Here imagesPath holds the content URI string and uri holds the resolved file path, the
        // same layout that the request-1002 image branch uses.
        val node= SelectNode()
        node.imagesPath = uri.toString()
        node.uri = imagePath
        node.name = imageName
        node.size = 0L
        selectList.add(node)
        changeImageData()

    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun handleVideo(data: Intent?) {
        var videoPath = ""
        var videoName = ""
        // Tracks the URI and selection used for the size lookup: media documents keep the video
        // table with an _ID selection, downloads and content URIs query their own URI with no
        // selection, and file URIs keep the video table with no selection.
        var sizeUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        var sizeSelection: String? = null
        var uri = data?.data
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            var docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri?.authority) {
                val id = docId.split(":").toTypedArray()[1]
                var selection = MediaStore.Video.Media._ID + "=" + id
                sizeSelection = selection
                videoPath = ImageFileUtils.getVideoPathAndName(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection)[0] as String
                videoName = ImageFileUtils.getVideoPathAndName(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection)[1] as String
            } else if ("com.android.providers.downloads.documents" == uri?.authority) {
                val contentUri = docId.toLongOrNull()?.let { ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), it) } ?: uri!!
                videoPath = ImageFileUtils.getVideoPathAndName(activity, contentUri, null)[0] as String
                sizeUri = contentUri
                videoName = ImageFileUtils.getVideoPathAndName(activity, contentUri, null)[1] as String
            }
        } else if ("content".equals(uri?.scheme, ignoreCase = true)) {
            videoPath = uri?.let { ImageFileUtils.getVideoPathAndName(activity, it, null)[0] }.toString()
            uri?.let { sizeUri = it }
            videoName = uri?.let { ImageFileUtils.getVideoPathAndName(activity, it, null)[1] }.toString()
        } else if ("file".equals(uri?.scheme, ignoreCase = true)) {
            videoPath = uri?.path.toString()
            videoName = uri?.path.toString()
        }

        val psPhotoEntity = PSPhotoEntity()
        psPhotoEntity.uri = uri.toString()
        psPhotoEntity.path = videoPath
        psPhotoEntity.name = videoName
        // Element 0 of the size lookup becomes the entity's size, which later feeds showCovers
        // through the node.
        val sizes = ImageFileUtils.getVideoSizes(activity, sizeUri, sizeSelection)
        psPhotoEntity.size = sizes[0]
        psPhotoEntity.checked = true


        //时长限制
        val player = MediaPlayer()
        try {
            //设置播放器的播放源
            player!!.setDataSource(videoPath)
            //播放器初始化
            player!!.prepare();
            //获取视频信息（总时长等）
            val duration = player!!.getDuration()/1000
            if(duration > 7200){//2小时
                Toast.makeText(getActivity(), R.string.video_select_length_tips, Toast.LENGTH_LONG).show()
                // Returning from inside try still runs the finally block, so the player is
                // released on every path.
                return
            }
            if(duration < 5){//小于5秒
                Toast.makeText(getActivity(), R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show()
                return
            }

            // Shows the blocking mask before compression; the compression callbacks or the catch
            // block hide it again.
            mBinding?.layoutMask?.visibility = View.VISIBLE

            //压缩视频
            compressVideos(psPhotoEntity, getActivity())
        }catch (e:Exception){
            e.printStackTrace()
            // Any failure in setDataSource, prepare or starting compression hides the mask and
            // shows a load-failed toast.
            mBinding?.layoutMask?.visibility = View.GONE
            Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_LONG).show()
        } finally {
            player.release()
        }


    }

    /**
     * Type 1 opens the system image picker (request code 2); any other value opens the system
     * video picker (request code 3).
     */
    private fun initLoaderWithPermission(type: Int) {
        if (type == 1) {
            openAlbum(getActivity())
        }else{
            pickVideo(getActivity())
        }
    }


    /**
     * Sets up the image mode: it sizes the grid, replaces the adapter made in onCreateView, wires
     * the delete and cell clicks, then opens a picker at once and builds the tag list.
     */
    private fun initPicView(){

        defaultNode.imagesPath = "default"
        context?.run {
            var pLayoutParams = mBinding?.publishGrid?.layoutParams as ConstraintLayout.LayoutParams
            // The grid height is the screen width plus margin_10, and each cell is a third of the
            // width left after four margin_15 gaps; for example 1080 px with 30 px margins gives
            // (1080 - 120) / 3 = 320 px.
            pLayoutParams.height =  (this.resources.displayMetrics.widthPixels + this.resources.getDimension(R.dimen.margin_10)).toInt()
            pLayoutParams.validate()
            var imageHeight:Float = ((this.resources.displayMetrics.widthPixels - this.resources.getDimension(R.dimen.margin_15) * 4) / 3)

            mBinding?.publishGrid?.setLayoutParams(pLayoutParams)
            mViewModel?.mAdapter = PublishImageAdapter(mContext)
            mViewModel?.mAdapter?.selectImgs?.addAll(selectList)

            mViewModel?.mAdapter?.itemHeight = imageHeight.toInt()

            mBinding?.publishGrid?.adapter = mViewModel?.mAdapter
            // The delete view's tag holds the item's index in selectList; a null tag is ignored,
            // and a bad cast or index is printed instead of thrown.
            mViewModel?.mAdapter?.clickListener = View.OnClickListener { v: View? ->

                if(v?.tag == null){
                    return@OnClickListener
                }
                try {
                    (v?.tag as Int).let {
                        selectList.removeAt(it)
                        changeImageData()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            changeImageData()

            // Cell clicks are throttled by isClickAllowed; positions match selectList and preList
            // because the placeholder is always last.
            mBinding?.publishGrid?.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, i, l ->

                if(!AppUtils2.isClickAllowed()){
                    return@OnItemClickListener
                }
                var item =  mViewModel?.mAdapter?.selectImgs?.get(i)?.imagesPath

                if ("default" == item){
                    // Remaining slots for the in-app selector; for example 3 picks allow 6 more.
                    val max = 9 - selectList.size
                    // 进行权限判断
                    if (AppUtils2.useSystemPicker()) {
                        publishType?.let { initLoaderWithPermission(it) }
                    } else {
                        ImageSelectorActivity.composePostNavToMediaFragment(this@PublishFragment, max, 1002, false, 1)
                    }
                }else{
                    ImageSelectorActivity.composePostPreViewFragment(this@PublishFragment, i, preList)

                }
            })

            // 进行权限判断
            if (AppUtils2.useSystemPicker()) {
                publishType?.let { initLoaderWithPermission(it) }
            } else {
                ImageSelectorActivity.composePostNavToMediaFragment(this@PublishFragment, 9, 1002, false, 1)
            }

            initTag(topic_tag_list)

        }
    }


    /**
     * Only a non-empty list shows the category section; it is rebuilt from scratch, one inflated
     * chip per tag, and each chip's click passes its index to changeTagView.
     */
    private fun initTag(topic_tag_list:List<TopicTagBean>?){
        if (topic_tag_list != null && topic_tag_list.size != 0) {
            mBinding?.publishCategory?.visibility = View.VISIBLE
            mBinding?.tagCategoryView?.removeAllViews()
            val cLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            var selectedIndex = 0
            for ((index, tagItem) in topic_tag_list.withIndex()) {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.category_tag_item, mBinding?.tagCategoryView, false)
                val tagText: TextView = view!!.findViewById(R.id.tv_grade)
                // The chip's position is stored under the R.id.tv_grade key.
                view.setTag(R.id.tv_grade, index)
                tagText.text = tagItem.name
                view!!.layoutParams = cLayoutParams
                mBinding?.tagCategoryView?.addView(view, cLayoutParams)
                tagText.setOnClickListener(View.OnClickListener {
                    selectedIndex = index
                    changeTagView(topic_tag_list, index)
                });
            }
        }
    }

    /**
     * Sets up the video mode: the select button is shown, the horizontal cover list and the click
     * handlers are wired, and then a picker opens at once, as in image mode.
     */
    fun initVideoView(){
        mBinding?.publishVideoRes?.visibility = View.GONE
        mBinding?.publishVideoSelect?.visibility = View.VISIBLE

        mViewModel?.mVideoCoversAdapter = VideoCoversItemAdapter()
        mBinding?.publishVideoThumbnailList?.layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding?.publishVideoThumbnailList?.addItemDecoration(RecycleViewDivider(
            context!!, LinearLayoutManager.HORIZONTAL, 10, Color.parseColor("#ffffff")))
        mBinding?.publishVideoThumbnailList?.adapter = mViewModel?.mVideoCoversAdapter

        mBinding?.resourceContent?.run {
            this.minHeight = (this.resources.displayMetrics.widthPixels + this.resources.getDimension(R.dimen.margin_10)).toInt()
        }

        // Throttled like the grid; the in-app selector is opened with a limit of 1 in video mode
        // (last argument 2).
        mBinding?.publishVideoSelect?.setOnClickListener(View.OnClickListener {
            if(!AppUtils2.isClickAllowed()){
                return@OnClickListener
            }
            // 进行权限判断
            if (AppUtils2.useSystemPicker()) {
                publishType?.let { initLoaderWithPermission(it) }
            } else {
                ImageSelectorActivity.composePostNavToMediaFragment(this, 1, 1002, false, 2)
            }

        })

        // Removing the video resets the UI and state; changeImageData then leaves the adapter with
        // only the placeholder (size 1), and since selectItem is null the button is disabled.
        mBinding?.publishVideoDel?.setOnClickListener(View.OnClickListener {
            mBinding?.publishVideoRes?.visibility = View.GONE
            mBinding?.publishVideoSelect?.visibility = View.VISIBLE
            selectList.clear()
            selectItem = null
            videoInfo = VideoBean()
            changeImageData()

        })

        // Opens the picked video in an external viewer as video/mp4, granting read access to the
        // URI.
        mBinding?.publishVideo?.setOnClickListener(View.OnClickListener {
            if(selectVideoUri != null) {
                val it = Intent("android.intent.action.VIEW")
                it?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                var videoUrl = ImageUtil.getUri(context, selectVideoUri)
                it?.setDataAndType(videoUrl, "video/mp4")
                startActivity(it);
            }
        })

        // The cover's position is read from the R.id.tv_select tag; the old cover is unmarked
        // before the new one is marked, so only one cover stays selected.
        mViewModel?.mVideoCoversAdapter?.click = View.OnClickListener { v ->
            val tag = v.getTag(R.id.tv_select)
            if(tag is Int) {
                var select: CoverItem? = mViewModel?.mVideoCoversAdapter?.items?.get(tag)
                mBinding?.publishVideo?.setImageBitmap(select?.bitmap)
                selectItem?.selected = false
                selectItem = select
                selectItem?.selected = true
                mViewModel?.mVideoCoversAdapter?.notifyDataSetChanged()
            }
        }
        // 进行权限判断
        if (AppUtils2.useSystemPicker()) {
            publishType?.let { initLoaderWithPermission(it) }
        } else {
            ImageSelectorActivity.composePostNavToMediaFragment(this, 1, 1002, false, 2)
        }

        initTag(topic_tag_list)
    }

    /**
     * Dispatches on request code: 2 and 3 come from the system pickers, and 1002 comes from the
     * in-app selector, which leaves its picks in PSManager. Any RESULT_OK clears needClose before
     * the following onResume.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                needClose = false
                handleImage(data)
            }
        }else if (requestCode == 3)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                needClose = false
                handleVideo(data)
            }
        }else if(requestCode == 1002){
            //图片集合相册
            if (resultCode == Activity.RESULT_OK)
            {
                needClose = false
                if(PSManager.getInstance().photos.size > 0){
                    // Image mode adds every photo held by PSManager as a node, with the URI in
                    // imagesPath and the path in uri.
                    if(publishType != null && publishType == 1){
                        for (item in PSManager.getInstance().photos) {
                            val node= SelectNode()
                            node.imagesPath = item.uri
                            node.uri = item.path
                            node.name = item.name
                            node.size = item.size
                            selectList.add(node)
                        }
                        changeImageData()
                    }else{

                        if (PSManager.getInstance().photos.size > 0) {
                            // Video mode takes only the last photo and passes its path straight to
                            // showCovers, skipping the duration check and compression done in
                            // handleVideo.
                            val photoEntity = PSManager.getInstance().photos[PSManager.getInstance().photos.size - 1]
                            val node= SelectNode()
                            node.imagesPath = photoEntity.path
                            node.uri = photoEntity.uri
                            node.name = photoEntity.name
                            node.size = photoEntity.size
                            selectList.add(node)
                            showCovers(node)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the screen once and reuses it afterwards; the send and back listeners are set again
     * on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When the application asks for the page to be rebuilt, a blank view is returned and
        // nothing else is set up.
        if (BaseApplication.instance.shouldRecreatePage(inflater.context)) {
            //需要重建页面时返回一个空的view
            return View(inflater?.context)
        }


        mContext = inflater.context

        if (null == this.container) {

            this.container = LayoutInflater.from(mContext).inflate(R.layout.fragment_publish_new, container, false)
            mBinding = DataBindingUtil.bind<FragmentPublishNewBinding>(this.container!!)
            mViewModel = PublishFragmentViewModel()
            mViewModel?.mContext = context
            mViewModel?.mAdapter = PublishImageAdapter(inflater.context)


            // Arguments read: publishtype, topicid, license, topic_tag_list (a JSON array) and
            // title; PSManager is cleared so that picks from an earlier session don't carry over.
            val publishTypeId = arguments?.getString("publishtype")
            topicId = arguments?.getString("topicid")
            license = arguments?.getString("license")
            topic_tag_list = getListFromJson(arguments?.getString("topic_tag_list"), Array<TopicTagBean>::class.java)
            PSManager.getInstance().clear()
            title = arguments?.getString("title")
            if(!TextUtils.isEmpty(title)){
                mBinding?.tvCategoryTip?.let {
                    it.text = String.format(resources.getString(R.string.category_tip), title)
                }
            }
            if (publishTypeId != null) {
                // A non-numeric value gives null, which leads to the text-only branch below.
                publishType = publishTypeId.toIntOrNull()
            }
            setPublishBtn(false)
            when(publishType){
                1 -> {
                    initPicView()
                    // needClose is set after setup because setup has just opened a picker; a
                    // cancelled pick then closes the screen in onResume.
                    needClose = true
                }
                2 -> {
                    videoInfo = VideoBean()
                    initVideoView()
                    needClose = true
                }
                else -> {
                    initText()
                }
            }

        } else {
            // A view can have only one parent, so the cached root is detached from its old parent
            // before being returned again.
            if (null != this.container!!.parent) {
                (this.container!!.parent as ViewGroup).removeView(this.container)
            }
        }

        // Goes through the overridden closeFragment, which asks for confirmation first.
        mBinding?.imgBack?.setOnClickListener(View.OnClickListener {
            closeFragment()
        })

        mBinding?.imgPublishSend?.setOnClickListener(View.OnClickListener {
            // Checks run in order: tag required when the category section is visible, then images
            // for type 1, a video for type 2, and non-empty text for type 3.
            if(mBinding?.publishCategory?.visibility == View.VISIBLE && !clickTag){
                mViewModel?.showToast(R.string.publish_topic_empty_tips)
                return@OnClickListener
            }
            if(publishType != null && publishType == 1 && selectList.isEmpty()){
                mViewModel?.showToast(R.string.publish_pic_empty_tips)
                return@OnClickListener
            }
            if(publishType != null && publishType == 2 && selectList.isEmpty()){
                mViewModel?.showToast(R.string.publish_video_empty_tips)
                return@OnClickListener
            }
            if(publishType != null && publishType == 3){
                val contentString = mBinding?.publishText?.text?.toString()
                if(TextUtils.isEmpty(contentString)){
                    mViewModel?.showToast(R.string.publish_text_empty_tips)
                    return@OnClickListener
                }
            }

            mViewModel?.hideInput(mBinding?.publishText?.windowToken)
            // Disabling the button blocks repeat sends until failUploadFile or a later state
            // change enables it again.
            setPublishBtn(false)
            if (selectList.isNotEmpty()) {

                mViewModel?.pushlishInfo = PublishRequest()
                // topic_id is null when topicid is missing or non-numeric, and topic_tag_id is set
                // only while a tag is selected.
                mViewModel?.pushlishInfo?.topic_id = topicId?.toIntOrNull()
                if(clickTag) mViewModel?.pushlishInfo?.topic_tag_id = tag_id
                mViewModel?.pushlishInfo?.comment = mBinding?.publishText?.text?.toString()
                if(publishType != null && publishType == 2){
                    mViewModel?.pushlishInfo?.video = videoInfo
                }
                // Media posts hand the fragment, type, nodes and cover to UploadService, which
                // does the upload.
                UploadService().beginUpload(this, publishType, selectList, selectItem)

            } else {

                mViewModel?.pushlishInfo = PublishRequest()
                mViewModel?.pushlishInfo?.topic_id = topicId?.toIntOrNull()
                if(clickTag) mViewModel?.pushlishInfo?.topic_tag_id = tag_id
                mViewModel?.pushlishInfo?.comment = mBinding?.publishText?.text?.toString()

                // Text-only posts show a dialog and subscribe to the view model's publish call;
                // doOnTerminate re-enables the button when the stream completes or fails.
                val dialog = BaseApplication.instance.createLaunchDialog(context)
                dialog?.show()
                val publish = mViewModel?.publish()
                publish?.doOnTerminate {  failUploadFile() }?.subscribe(PublishObserver(Ref.ObjectRef<Dialog?>().apply { element = dialog }, this@PublishFragment))
            }

        })

        return this.container


    }
    //上传结束 按钮状态变亮
    fun failUploadFile(){
        activity?.runOnUiThread ( Runnable {
            setPublishBtn(true)
        })
    }

    override fun onFront() {

    }

    /**
     * Parses a JSON array into the given array type and returns it as a list, so "[{...},{...}]"
     * gives two items; null input or a parse error returns null.
     */
    fun <T> getListFromJson(json: String?, cClass: Class<Array<T>>): List<T>? {
        try {
            if (json != null) {
                var array = Gson().fromJson(
                        json,
                        cClass
                )
                return array.toList()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * The grid is refreshed 200 ms after each resume. Trace: setup opens a picker and sets
     * needClose; the first resume only sets isFirst; a cancelled pick returns with needClose still
     * true and the screen closes.
     */
    override fun onResume() {
        super.onResume()
        //回到这个页面刷新页面
        mBinding?.imgBack?.postDelayed({
            mViewModel?.mAdapter?.notifyDataSetChanged()
        }, 200)
        if(needClose && isFirst){
            successcloseFragment()
        }
        isFirst = true
    }

    /**
     * The result arrives in onActivityResult with request code 2 and is handled by handleImage.
     */
    fun openAlbum(activity: Activity?) {
        val it = Intent(Intent.ACTION_GET_CONTENT)
        it.type = "image/*"
        startActivityForResult(it, 2)
    }

    /**
     * The result arrives in onActivityResult with request code 3 and is handled by handleVideo.
     */
    fun pickVideo(activity: Activity?) {
        val it = Intent(Intent.ACTION_GET_CONTENT)
        it.type = "video/*"
        startActivityForResult(it, 3)
    }


    override fun getPageId(): String {
        return "publish"
    }

    override fun setPageId(pageId: String?) {}

    override fun setBackend() {}

    override fun canResume(): Boolean {
        return true
    }

    /**
     * State for changeTagView's toggle: the last clicked index, and whether the next click on it
     * should select it.
     */
    var lastIndex = 0
    var isShowFirst:Boolean = true

    /**
     * 选中点击的标签，再次点击已选中的标签则取消选中
     */
    fun changeTagView(tags: List<TopicTagBean>?, index: Int) {
        // An empty list gives -1, so the range 0..-1 is empty and nothing changes.
        val lastPosition = if (tags != null) tags.size - 1 else 0
        for (j in 0..lastPosition) {
            if (j == index) {
                if(lastIndex == index && !isShowFirst){
                    var view = mBinding?.tagCategoryView?.getChildAt(j)?.findViewById<TextView>(R.id.tv_grade)
                    view?.background = context?.getDrawable(R.drawable.category_tag_normal)
                    context?.let { c ->
                        var color = c.resources.getColor(R.color.color_606266)
                        var view = mBinding?.tagCategoryView?.getChildAt(j)?.findViewById<TextView>(R.id.tv_grade)
                        view?.setTextColor(color)
                    }
                    // clickTag must be cleared before setPublishBtn runs, because setPublishBtn
                    // reads it.
                    clickTag = false
                    setPublishBtn(false)
                    isShowFirst  = true
                }else {
                    var view = mBinding?.tagCategoryView?.getChildAt(j)?.findViewById<TextView>(R.id.tv_grade)
                    view?.background = context?.getDrawable(R.drawable.category_tag_selected)

                    context?.let { c ->
                        var color = c.resources.getColor(R.color.txt_D3C6FF)
                        var view = mBinding?.tagCategoryView?.getChildAt(j)?.findViewById<TextView>(R.id.tv_grade)
                        view?.setTextColor(color)
                    }
                    // clickTag is set after tag_id and before setPublishBtn(true), so the button
                    // is enabled regardless of the content; the send click checks the content
                    // instead.
                    tag_id = tags?.get(j)?.id!!
                    clickTag = true
                    setPublishBtn(true)
                    isShowFirst = false
                }
                lastIndex = index
            } else {
                var view = mBinding?.tagCategoryView?.getChildAt(j)?.findViewById<TextView>(R.id.tv_grade)
                view?.background = context?.getDrawable(R.drawable.category_tag_normal)

                context?.let { c ->
                    var color = c.resources.getColor(R.color.color_606266)
                    var view = mBinding?.tagCategoryView?.getChildAt(j)?.findViewById<TextView>(R.id.tv_grade)
                    view?.setTextColor(color)
                }
            }
        }
    }

    /**
     * Counts adapter cells: the placeholder alone is 1 cell and disables the button, one image
     * plus the placeholder is 2 and enables it, and a chosen cover enables it in any case.
     */
    fun chnageBtnStatus(){
        setPublishBtn((mViewModel?.mAdapter?.selectImgs?.size ?: 0) > 1 || selectItem != null)
    }

    /**
     * Recycles every cover bitmap; a failure on one is printed and the loop goes on to the rest.
     */
    fun cleanResource(){
        if(mViewModel?.mVideoCoversAdapter?.items != null) {
            for (coverItem in mViewModel?.mVideoCoversAdapter?.items!!) {
                try {
                    coverItem.bitmap?.recycle()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanResource()
    }

    /**
     * Hides the keyboard and shows a confirmation dialog; the base close runs only from the
     * dialog's exit button.
     */
    override fun closeFragment() {

        mViewModel?.hideInput(mBinding?.publishText?.windowToken)

        showCloseTips()
    }

    /**
     * Compressed output is cached at <external cache>/video/<name>.mp4, so a name "clip" maps to
     * .../video/clip.mp4; if that file already exists, compression is skipped and the cached file
     * is used. originalURL keeps the path from before compression.
     */
    fun compressVideos(item:PSPhotoEntity, context: Context?){
        item.originalURL = item.path
        val path: String = "${ImageUtil.getExternalCacheDir(context)}/video/"
        val uri = "$path${item.name}.mp4"
        println("onCompressSuccess -------0- videoURL entity=${item.path}")
        val file: File = File(uri)
        // The video folder is created first, so the compressor and the exists check both see a
        // valid directory.
        if(!file.parentFile.exists()){
            file.parentFile.mkdirs()
        }
        if(!file.exists() || !file.isFile){//文件不存在则压缩视频
            CompressVideoUtil.compressVideo(item, path, object : CompressVideoUtil.CompressVideoCallback{

                override fun onCompressProgress(progress: Int) {
                    mBinding?.progress?.progress = progress
                }

                override fun onCompressSuccess(it: PSPhotoEntity) {
                    // The result is moved to the current activity's UI thread before views are
                    // touched and the node is added.
                    BaseApplication.instance.currentActivity.runOnUiThread {

                        mBinding?.layoutMask?.visibility = View.GONE
                        println("onCompressSuccess -------0- videoURL =${it.path}")
                        println("onCompressSuccess -------0- videoURL uri=${it.uri}")
                        println("onCompressSuccess -------0- videoURL name=${it.name}")
                        println("onCompressSuccess -------0- videoURL size=${it.size}")

                        val node= SelectNode()
                        node.imagesPath = it.path
                        node.uri = it.uri
                        node.name = it.name
                        node.size = it.size
                        selectList.add(node)
                        //展示封面图
                        showCovers(node)

                        println("onCompressSuccess -------0- videoURL node=$node")
                    }
                }

                // Compression failure only hides the mask; no node is added, so the send check
                // still reports that no video was chosen.
                override fun onCompressFailed(e:Exception) {
                    println("onCompressFailed -------0- videoURL e=${e.message}")
                    mBinding?.layoutMask?.visibility = View.GONE
                }

                override fun onGetVideoCover(bitmap: Bitmap) {

                }

            })
        }else{//文件存在则不再压缩
            // Reuses the cached file: its path becomes the entity path, and it is registered and
            // added just as a fresh compression result would be.
            item.path = uri
            PSManager.getInstance().addPhoto(item)
            mBinding?.layoutMask?.visibility = View.GONE
            val node= SelectNode()
            node.imagesPath = item.path
            node.uri = item.uri
            node.name = item.name
            node.size = item.size
            selectList.add(node)
            showCovers(node)
            println("onCompressSuccess -------0- videoURL =则不再压缩")
        }
    }

    /**
     * Clears the old covers and asks VideoCoverUtil for frames; each frame arrives as its own
     * callback and is appended, and the first one is selected automatically and switches the view
     * from the select button to the result.
     */
    fun showCovers(video:SelectNode){
        selectVideoUri = video.imagesPath
        val uri = video.imagesPath
        this.mViewModel?.mVideoCoversAdapter?.items?.clear()
        VideoCoverUtil.getInstance().initVideoURL(uri, video.size.toFloat(),  object : VideoCoverUtil.GetCoverCallback {

            override fun onGetCover(bitmap: Bitmap?) {
                val item = CoverItem()
                item.bitmap = bitmap
                mViewModel?.mVideoCoversAdapter?.items?.add(item)
                if (mViewModel?.mVideoCoversAdapter?.items?.size == 1) {//自动选择第一张
                    // selectItem is set before chnageBtnStatus runs, so that check also passes.
                    setPublishBtn(true)
                    item.selected = true
                    selectItem = item
                    chnageBtnStatus()
                    mBinding?.publishVideoSelect?.visibility = View.GONE
                    mBinding?.publishVideoRes?.visibility = View.VISIBLE
                    mBinding?.publishVideo?.setImageBitmap(item.bitmap)
                }
                mViewModel?.mVideoCoversAdapter?.notifyDataSetChanged()

            }

            override fun onGetVideoInfo(videoInfo: VideoCoverUtil.VideoInfo?) {
                if(videoInfo != null){

                    // Bytes are shown in megabytes with one decimal; for example 5,242,880 /
                    // 1,048,576 = 5.0 gives "5.0M".
                    val mm: Float = videoInfo.size.toFloat() / (1024 * 1024)
                    this@PublishFragment.videoInfo?.height = videoInfo.height
                    this@PublishFragment.videoInfo?.width = videoInfo.width
                    this@PublishFragment.videoInfo?.duration = videoInfo.duration

                    mBinding?.publishVideoSize?.text = String.format("%.1fM", mm)
                }
            }

        })
    }



    /**
     * Sets up the text-only mode: it hides the video result, sizes the grid as image mode does,
     * enables sending while the text is non-empty, and builds the tag list.
     */
    fun initText(){
        mBinding?.publishVideoRes?.visibility = View.GONE
       context?.run {
           var pLayoutParams = mBinding?.publishGrid?.layoutParams as ConstraintLayout.LayoutParams
           pLayoutParams.height = (this.resources.displayMetrics.widthPixels + this.resources.getDimension(R.dimen.margin_10)).toInt()
           pLayoutParams.validate()
       }

        mBinding?.let { it.publishText.let { t ->
            t.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    setPublishBtn((s?.length ?: 0) != 0)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
            // Focus and the keyboard are requested 300 ms later through the view's message queue,
            // not during onCreateView.
            t.postDelayed({
                mBinding?.publishText?.requestFocus()
                mViewModel?.showInput(mBinding?.publishText)
            }, 300)

        } }
        initTag(topic_tag_list)
    }

    /**
     * 设置发布按钮可不可点
     */
    fun setPublishBtn(usable:Boolean){
        if(mBinding?.publishCategory?.visibility == View.VISIBLE ){
            if(clickTag && usable){
                mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_btn)
                mBinding?.imgPublishSend?.isEnabled = true
            }else{
                mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_disable_btn)
                mBinding?.imgPublishSend?.isEnabled = false
            }
        }else{
            if(usable){
                mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_btn)
                mBinding?.imgPublishSend?.isEnabled = true
            }else{
                mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_disable_btn)
                mBinding?.imgPublishSend?.isEnabled = false
            }
        }
    }

    /**
     * The left button only dismisses; the right one dismisses and runs the base closeFragment.
     * Without a context no dialog is shown.
     */
    fun showCloseTips(){
        val dialog: CommonDialog? = context?.let { CommonDialog(it) }
        dialog?.setHintTitle(R.string.cancle_edit_tips)?.setHintButtonDoubleLeft(R.string.pulish_cancel) {
            dialog?.dismiss()
        }?.setHintButtonDoubleRight(R.string.pulish_exit) {
            dialog?.dismiss()
            super.closeFragment()
        }?.show()
    }

    /**
     * Closes without the confirmation dialog; onResume uses it after a cancelled first pick.
     */
    fun successcloseFragment(){
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        super.closeFragment()
    }



}
