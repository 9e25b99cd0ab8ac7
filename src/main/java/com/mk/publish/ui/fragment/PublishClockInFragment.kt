package com.mk.publish.ui.fragment

import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.ItemTouchHelper
import com.hp.torderio.model.upload.ClockInfoResponse
import com.hp.torderio.model.upload.ClockTopicResponse
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.ImageFileUtils
import com.mk.componentpublish.R
import com.mk.componentpublish.databinding.FragmentPublishClockinBinding
import com.mk.publish.ui.agendacalendarview.models.IDayItem
import com.mk.publish.ui.dialog.ClockInDialog
import com.mk.publish.ui.dialog.TopicDialog
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.teltator.photoselector.core.PSManager
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.PSPhotoEntity
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.util.ImageUtil
import com.teltator.photoselector.util.RotateImageTask
import java.io.File
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap

class PublishClockInFragment : BaseNativeFragment() {

    private var builder: ClockInDialog.Builder? = null
    private var clickTag = false
    private var clockTypeList: List<ClockInfoResponse.ClockItem>? = null
    private var container: View? = null
    private var defaultId = 0
    private var flag = false
    private var isClickClockIn = false
    private var isFinishRotateImageTask = false
    private var isHasBanner = false
    private var isHasTag = false
    private var isShowClose = false
    private var lastIndex = 0
    private var license: String? = null
    private var mBinding: FragmentPublishClockinBinding? = null
    lateinit var mContext: Context
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var needClose = false
    private var post_text_tips: String? = null
    private var preList: MutableList<PSPhotoEntity>? = null
    private var selectItem: ClockCoverItem? = null
    private var selectVideoUri: String? = null
    private var tag_id = 0
    private var title: String? = null
    private var topicBuilder: TopicDialog.Builder? = null
    private var topicId: String? = null
    private var videoInfo: PublishRequest.VideoBean? = null
    private var visibleHieght = 0
    private var selectList : ArrayList<SelectNode> = ArrayList(1)
    private var publishType = 1
    private var topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    private var must_topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    private var topic_tag_list_api: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    private var post_resource_permmision: MutableList<String>? = ArrayList()
    private var newTopicId = -1
    private var isJumpTopicDetailPage: String? = "false"
    private var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    private var clockTime: Long? = 0L
    private var selectedId: MutableList<Int> = ArrayList()
    private var selectedNamesValue: MutableList<String> = ArrayList()
    private var defaultName: String = ""
    private var map: HashMap<Int, String> = HashMap()
    private var dialog: Dialog? = null
    private var defaultNode: SelectNode = SelectNode()
    private var isShowFirst = true
    private var isSelectedImg = false
    private var isHasInit = false
    private var mViewModel: PublishClockFragmentViewModel? = null

    private var isHasText: Boolean? = post_resource_permmision?.contains("text")
    private var isHasPhoneOrVideo: Boolean? = post_resource_permmision?.contains("photo/video")
    private var isHasTextAndPhoneOrVideo: Boolean? = post_resource_permmision?.contains("text&photo/video")

    private var videoStr: String = ""
    private var currentItem: IDayItem? = null
    private var currentClockTime: Long? = 0L

    /**
     * Type 1 opens the photo album; any other value opens the video picker.
     */
    private fun initLoaderWithPermission(type: Int) {
        if(type == 1 ){
            openAlbum(activity)
        }else{
            pickVideo(activity)
        }
    }
    private fun buildLocalImageFileName(uri: Uri, displayName: String?): String {
        // A missing or empty display name falls back to a name queried from the uri.
        val rawName = if (TextUtils.isEmpty(displayName)) {
            queryImageDisplayName(uri)
        } else {
            displayName!!
        }
        // The name is decoded before it is trimmed, so encoded separators are stripped too. For
        // example, "a%2Fb.jpg" becomes "a/b.jpg", then "b.jpg". If decoding throws, the raw name
        // is kept.
        val decodedName = try {
            URLDecoder.decode(rawName, "UTF-8")
        } catch (e: Exception) {
            rawName
        }
        // Keep only the last path segment so the name can't leave the target folder
        val name = decodedName.substringAfterLast("/").substringAfterLast(":")
        // A name without a dot would leave the copy with no extension, so it is replaced by a
        // timestamp name such as "12345.png".
        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            return name
        }
        return "${System.currentTimeMillis()}${getImageExtension(uri)}"
    }

    private fun getImageExtension(uri: Uri): String {
        // An unknown or null mime type gets ".jpg".
        return when (activity?.contentResolver?.getType(uri)) {
            "image/png" -> ".png"
            "image/gif" -> ".gif"
            "image/webp" -> ".webp"
            else -> ".jpg"
        }
    }

    private fun copyContentImageToClockImage(context: Context, uri: Uri, fileName: String): String? {
        return try {
            val imageDir = File(ImageUtil.getDiskFileDir(context, "clockimage"))
            if (!imageDir.exists()) {
                imageDir.mkdirs()
            }
            // A file already in clockimage with the same name is overwritten by this copy.
            val outputFile = File(imageDir, fileName)
            // If openInputStream returns null, the whole function returns null before any path is
            // reported.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                outputFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            } ?: return null
            outputFile.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    // Copies a content:// image into app storage when it has no readable local file
    private fun copyContentImageToLocalIfNeeded(
        uri: Uri?,
        originalPath: String?,
        displayName: String?
    ): Pair<String, String>? {
        // Null means "use the picked uri as is". The order matters: only content uris are copied,
        // and only when no readable file already exists at the resolved path.
        if (!"content".equals(uri?.scheme, ignoreCase = true)) {
            return null
        }
        if (uri == null) {
            return null
        }
        if (!TextUtils.isEmpty(originalPath) && File(originalPath!!).exists()) {
            return null
        }
        val context = activity ?: return null
        val localFileName = buildLocalImageFileName(uri, displayName)
        val localPath = copyContentImageToClockImage(context, uri, localFileName) ?: return null
        return localPath to localFileName
    }

    private fun getLocalImageUriString(originalUri: Uri?, localPath: String?): String {
        return try {
            // If no uri can be built for the copied file, the original content uri string is shown
            // instead.
            ImageUtil.getUri(activity, localPath).toString()
        } catch (e: Exception) {
            originalUri.toString()
        }
    }

    /**
     * DocumentsContract needs API 19.
     */
    @RequiresApi(19)
    private fun handleImage(data: Intent?) {
        try {
            // Both values stay empty when the uri matches none of the branches below.
            var imagePath = ""
            var fileName = ""
            val uri = data?.data
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri?.authority) {
                    // A media document id has the form "image:42", and "42" becomes the row id. An
                    // id without a colon throws, and the catch below swallows it.
                    val id = docId.split(":")[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    imagePath = ImageFileUtils.getImagePath(
                        activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection
                    )
                    fileName = ImageFileUtils.getImageName(
                        activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection
                    )
                } else if ("com.android.providers.downloads.documents" == uri?.authority) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(docId)
                    )
                    imagePath = ImageFileUtils.getImagePath(activity, contentUri, null)
                    fileName = ImageFileUtils.getImageName(activity, contentUri, null)
                }
            } else if ("content".equals(uri?.scheme, ignoreCase = true)) {
                if (uri != null) {
                    imagePath = ImageFileUtils.getImagePath(activity, uri, null).toString()
                }
                if (uri != null) {
                    fileName = ImageFileUtils.getImageName(activity, uri, null).toString()
                }
            } else if ("file".equals(uri?.scheme, ignoreCase = true)) {
                if (uri != null) {
                    imagePath = uri.path.toString()
                }
                if (uri != null) {
                    fileName = uri.path.toString()
                }
            }
            // This runs after every branch, so document uris whose path could not be resolved to
            // an existing file are copied locally as well.
            val contentLocalPair = copyContentImageToLocalIfNeeded(uri, imagePath, fileName)
            val displayUri = if (contentLocalPair != null) {
                imagePath = contentLocalPair.first
                fileName = contentLocalPair.second
                getLocalImageUriString(uri, imagePath)
            } else {
                uri.toString()
            }
            val photo = PSPhotoEntity()
            photo.uri = displayUri
            photo.path = imagePath
            photo.name = fileName
            // Input stays disabled until the rotation callback re-enables it.
            setViewEnable(false)
            val beanTask =
                RotateImageTask(activity, photo, true) { rotated ->
                    PSManager.getInstance().addPhotos(photo)
                    val node = SelectNode()
                    // imagesPath holds the uri and uri holds the path. changeImageData reads them
                    // back the same way, so both places must change together.
                    node.imagesPath = rotated.uri
                    node.uri = rotated.path
                    node.name = rotated.name
                    node.size = rotated.size
                    selectList.add(node)
                    setViewEnable(true)
                    changeImageData()
                }
            beanTask.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @RequiresApi(19)
    private fun handleVideo(data: Intent?) {
        val uri = data?.data
        val videoPath: String
        // DocumentsContract needs API 19.
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri?.authority) {
                // A media document id has the form "video:42". Nothing catches a parse failure
                // here.
                val id = docId.split(":")[1]
                val selection = MediaStore.Video.Media._ID + "=" + id
                videoPath = ImageFileUtils.getVideoPathAndName(
                    activity,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    selection
                )[0]
                // the name is looked up but not used
                ImageFileUtils.getVideoPathAndName(
                    activity,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    selection
                )[1]
            } else if ("com.android.providers.downloads.documents" == uri?.authority) {
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(docId)
                )
                videoPath = ImageFileUtils.getVideoPathAndName(activity, contentUri, null)[0]
                ImageFileUtils.getVideoPathAndName(activity, contentUri, null)[1]
            } else {
                videoPath = ""
            }
        } else if ("content".equals(uri?.scheme, ignoreCase = true)) {
            videoPath = (if (uri != null) ImageFileUtils.getVideoPathAndName(activity, uri, null)[0] else null).toString()
            if (uri != null) {
                ImageFileUtils.getVideoPathAndName(activity, uri, null)[1]
            }
        } else if ("file".equals(uri?.scheme, ignoreCase = true)) {
            videoPath = uri?.path.toString()
            uri?.path
        } else {
            videoPath = ""
        }
        val photo = PSPhotoEntity()
        photo.uri = uri.toString()
        photo.path = videoPath
        photo.name = videoPath
        photo.size = ImageFileUtils.getVideoSizes(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null)[0]
        photo.setChecked(true)
        try {
            val player = MediaPlayer()
            // An empty or unreadable path throws, the catch below swallows it, and no tip is
            // shown.
            player.setDataSource(videoPath)
            player.prepare()
            // duration in seconds
            val duration = player.duration / 1000
            if (duration > 7200) {
                // Each early return releases the player first.
                player.release()
                Toast.makeText(activity, R.string.video_select_length_tips, Toast.LENGTH_LONG).show()
                return
            }
            if (duration < 5) {
                player.release()
                Toast.makeText(activity, R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show()
                return
            }
            // The mask and the disabled views cover the compression. The player is released only
            // after compressVideos returns.
            mBinding?.layoutMask?.visibility = View.VISIBLE
            setViewEnable(false)
            compressVideos(photo, activity)
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun changeImageData() {
        // The video picker shows only when no image is selected, so images and video stay
        // exclusive in the layout.
        if (selectList.size > 0) {
            mBinding?.publishVideoSelect?.visibility = View.GONE
            mBinding?.imgList?.visibility = View.VISIBLE
        } else {
            mBinding?.publishVideoSelect?.visibility = View.VISIBLE
            mBinding?.imgList?.visibility = View.GONE
        }
        // The adapter list is rebuilt from selectList on every change, so selectList is the source
        // of truth.
        mViewModel?.mAdapter?.selectImgs?.clear()
        mViewModel?.mAdapter?.selectImgs?.addAll(selectList)
        // preList is replaced rather than appended to, so it always mirrors selectList.
        preList = arrayListOf()
        selectList.forEach {
            val bean = PSPhotoEntity()
            bean.uri = it.imagesPath
            bean.path = it.uri
            bean.name = it.name
            preList?.add(bean)
        }
        // add the placeholder cell while fewer than 9 images are selected
        if (selectList.size < 9) {
            // The same defaultNode instance is appended each time. With 9 images the add cell
            // disappears.
            mViewModel?.mAdapter?.selectImgs?.add(defaultNode)
        }
        // The button state is updated before the adapter redraws.
        chnageBtnStatus()
        mViewModel?.mAdapter?.notifyDataSetChanged()
    }

    private fun failUploadFile() {
        // Publishing is re-enabled so the user can retry after a failed upload.
        setPublishBtn(true)
        mBinding?.imgPublishSend?.isEnabled = true
    }

}
