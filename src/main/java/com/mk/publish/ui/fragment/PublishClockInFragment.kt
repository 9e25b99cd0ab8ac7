/*
 * Runs a post-composing screen where the user enters text, picks up to nine images or one
 * compressed video, and may choose a topic, a tag and a clock-in date before sending. onCreateView
 * reads the arguments (topic id, title, tag list, resource permission list). When the topic id is
 * numeric it calls getTopics first; otherwise it calls initView, which loads clock-in info and
 * wires the listeners, tags, image strip and text watcher. Picked media arrive through
 * onActivityResult or through SharedPrefsUtils keys read in onResume, and always land in
 * selectList, which changeImageData mirrors into the adapter. setPublishBtn recomputes the send
 * button's look from selectList, the text, clickTag, isHasTag, clockTime and the three permission
 * flags. onPublish then either hands images to UploadService or publishes text directly, and
 * isShowClose keeps the close paths from running twice.
 */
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
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.utils.AppUtils2
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.publish.ui.adapter.PublishClockInImageAdapter
import com.mk.publish.utils.MyItemTouchHelper
import com.teltator.photoselector.ui.ClockInImageSelectorActivity
import java.util.Collections
import android.graphics.Typeface
import android.os.Handler
import android.view.KeyEvent
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.service.CObserver
import com.hp.torderio.utils.ChatPermissionType
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.PermissionUtils
import com.hp.torderio.utils.SharedPrefsUtils
import com.hp.torderio.utils.SoftKeyBoardListener2
import retrofit2.Response
import kotlin.jvm.internal.Ref
import android.graphics.Rect
import android.provider.OpenableColumns
import com.mk.publish.service.UploadService
import com.teltator.photoselector.ui.PSVideoPreviewActivity
import android.graphics.Bitmap
import com.hp.torderio.widget.CommonDialog
import com.teltator.photoselector.util.CompressVideoUtil
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import java.util.Arrays
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.hp.torderio.utils.CacheUtils
import com.teltator.photoselector.util.ClockVideoCoverUtil
import com.teltator.photoselector.view.PhotoClockItemView
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayInputStream
import java.util.Locale
import com.hp.torderio.AppConfig
import com.hp.torderio.ui.MKCPageDispatchManager
import org.json.JSONObject
import com.hp.torderio.model.upload.ClockTimeResponse
import com.mk.publish.ui.agendacalendarview.CalendarManager
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The root view is cached in container, so the argument parsing and initView in onCreateView run
 * only on the first creation; later calls reattach the same view and only rebind the click
 * listeners.
 */
class PublishClockInFragment : BaseNativeFragment() {


    /**
     * Built lazily on the first showClockInDialog call and reused after that through showDialog,
     * so its selection survives between openings; onDestroy clears it.
     */
    private var builder: ClockInDialog.Builder? = null
    /**
     * True only after a tag chip has been selected in changeTagView; initTag resets it to false,
     * so switching topics always requires a new tag choice before publishing.
     */
    private var clickTag = false
    private var clockTypeList: List<ClockInfoResponse.ClockItem>? = null
    /**
     * Inflated once; a second onCreateView detaches it from its old parent and returns it again
     * instead of inflating a new layout.
     */
    private var container: View? = null
    /**
     * Id of the clock type whose default_topic_ids contains the current topic, set in
     * showDefaultTopicValue; the builder only receives it when it is first created.
     */
    private var defaultId = 0
    private var flag = false
    /**
     * Set when the user opens the clock-in dialog by hand, so dismissing that dialog no longer
     * closes the whole fragment.
     */
    private var isClickClockIn = false
    /**
     * Mirrors the last value passed to setViewEnable; while false, image taps are ignored when
     * AppUtils2.isHarmonyOs() is true.
     */
    private var isFinishRotateImageTask = false
    /**
     * Remembers that banner messages were loaded, so the banner card is shown again when the soft
     * keyboard hides.
     */
    private var isHasBanner = false
    /**
     * True while the current topic has at least one tag; onPublish then refuses to send until
     * clickTag is set.
     */
    private var isHasTag = false
    /**
     * While true, closeFragment returns at once. showCloseView sets it, and the cancel button of
     * the close dialog and failUploadFile reset it.
     */
    private var isShowClose = false
    private var lastIndex = 0
    private var license: String? = null
    var mBinding: FragmentPublishClockinBinding? = null
    lateinit var mContext: Context
    private var mItemTouchHelper: ItemTouchHelper? = null
    private var needClose = false
    private var post_text_tips: String? = null
    /**
     * Preview copy of selectList with the placeholder left out; it is rebuilt on every
     * changeImageData and handed to the preview screen together with the tapped index.
     */
    private var preList: MutableList<PSPhotoEntity>? = null
    /**
     * Video cover decoded from the COVER_ITEM_IMG preference in onResume; while it is non-null,
     * chnageBtnStatus asks for an enabled button even with no images.
     */
    private var selectItem: ClockCoverItem? = null
    private var selectVideoUri: String? = null
    /**
     * Id of the selected tag, copied from the tag list in changeTagView and sent as topic_tag_id
     * only when clickTag is true.
     */
    private var tag_id = 0
    private var title: String? = null
    private var topicBuilder: TopicDialog.Builder? = null
    private var topicId: String? = null
    /**
     * Replaced with an empty VideoBean in initView and when the video is deleted. onResume fills
     * its height, width and duration, and onPublish attaches it only when videoStr is non-empty.
     */
    private var videoInfo: PublishRequest.VideoBean? = null
    /**
     * Height of the visible window frame, refreshed on every layout pass; while the keyboard
     * shows, the text box is sized to this minus 160 dp.
     */
    private var visibleHieght = 0
    /**
     * List of chosen media nodes that every path reads and writes. In each SelectNode, imagesPath
     * holds the display URI and uri holds the file path; changeImageData turns them back into
     * PSPhotoEntity objects.
     */
    private var selectList : ArrayList<SelectNode> = ArrayList(1)
    /**
     * Value 1 means images and 2 means video. It picks the system picker in
     * initLoaderWithPermission, and in-app selector results are only added while it is 1;
     * onPublish sets it from videoStr.
     */
    private var publishType = 1
    /**
     * Starts from the TOPIC_TAG_LIST argument and, after getTopics finds the topic, points at the
     * same list object as must_topic_tag_list.
     */
    private var topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    /**
     * getTopics appends the matching topic's tags here and never clears the list, so every call
     * adds to what is already there.
     */
    private var must_topic_tag_list: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    /**
     * Tags of the topic picked in TopicDialog; they replace the shown chips through initTag.
     */
    private var topic_tag_list_api: MutableList<PublishClockFragmentViewModel.TopicTagBean>? = ArrayList()
    /**
     * Strings such as "text", "photo/video" and "text&photo/video", decoded from the arguments or
     * copied from the chosen topic; getPostResourcePermission turns them into the three isHas
     * flags.
     */
    private var post_resource_permmision: MutableList<String>? = ArrayList()
    /**
     * A value of -1 means the user kept the topic that came in the arguments; any other value is a
     * topic picked in TopicDialog and wins in onPublish and successcloseFragment.
     */
    private var newTopicId = -1
    /**
     * Only the exact string "true" makes successcloseFragment open the topic detail page.
     */
    private var isJumpTopicDetailPage: String? = "false"
    /**
     * Topics from getTopics; TopicDialog gets this list, and its submit callback indexes into it
     * by position.
     */
    private var list: List<ClockTopicResponse.TopicItemBean> = ArrayList()
    /**
     * A value of 0 means no clock-in date has been chosen. Any other value, null included, puts
     * onPublish and setPublishBtn in clock-in mode, which requires text and images.
     */
    private var clockTime: Long? = 0L
    /**
     * Ids of the chosen clock types, sent as strings in clock_multi_type_id; showClockInDialog
     * maps them back to names through map.
     */
    private var selectedId: MutableList<Int> = ArrayList()
    private var selectedNamesValue: MutableList<String> = ArrayList()
    private var defaultName: String = ""
    /**
     * Clock type id to name, filled from the ready() response; showClockInDialog uses it to
     * rebuild the name list, and ids missing from it are skipped.
     */
    private var map: HashMap<Int, String> = HashMap()
    /**
     * One loading dialog is shared by initView, getTopics and getClockTime; each creates it only
     * when it is null and dismisses it when its request ends.
     */
    private var dialog: Dialog? = null
    /**
     * Placeholder cell appended after the real images; initPicView marks it with imagesPath
     * "default", and the drag and click handlers use that value to recognise it.
     */
    private var defaultNode: SelectNode = SelectNode()
    private var isShowFirst = true
    private var isSelectedImg = false
    private var isHasInit = false
    var mViewModel: PublishClockFragmentViewModel? = null

    /**
     * These three flags are computed once here from the empty list, which gives false.
     * getPostResourcePermission refreshes them before each check that reads them.
     */
    private var isHasText: Boolean? = post_resource_permmision?.contains("text")
    private var isHasPhoneOrVideo: Boolean? = post_resource_permmision?.contains("photo/video")
    private var isHasTextAndPhoneOrVideo: Boolean? = post_resource_permmision?.contains("text&photo/video")

    /**
     * Raw VIDEO_INFO JSON read on every onResume; when non-empty, onPublish treats the post as a
     * video post with publishType 2.
     */
    private var videoStr: String = ""
    private var currentItem: IDayItem? = null
    /**
     * Server time in milliseconds from the last successful getServerTime call; it is copied into
     * clockTime.
     */
    private var currentClockTime: Long? = 0L

    /**
     * Type 1 opens the general document picker and any other value opens the video picker; the
     * result returns to onActivityResult with ACTION_START or ACTION_VIDEO_START.
     */
    private fun initLoaderWithPermission(type: Int) {
        if(type == 1 ){
            openAlbum(activity)
        }else{
            pickVideo(activity)
        }
    }
    /**
     * Builds the file name under which a content image is copied. For example, a display name of
     * "photos%2Fa.jpg" decodes to "photos/a.jpg" and becomes "a.jpg". A name with no dot, such as
     * "IMG", falls back to the current millis plus an extension taken from the MIME type.
     */
    private fun buildLocalImageFileName(uri: Uri, displayName: String?): String {
        val rawName = if (TextUtils.isEmpty(displayName)) {
            // When the picker supplied no name, the resolver's DISPLAY_NAME is queried; that
            // lookup gives "" on any failure, which ends in the timestamp fallback.
            queryImageDisplayName(uri)
        } else {
            displayName!!
        }
        val decodedName = try {
            // A malformed percent sequence makes decode throw, and the undecoded name is then
            // kept.
            URLDecoder.decode(rawName, "UTF-8")
        } catch (e: Exception) {
            rawName
        }
        // Keep only the last path segment so the name can't leave the target folder
        val name = decodedName.substringAfterLast("/").substringAfterLast(":")
        // A name is kept only if it still contains a dot, so the copied file always has an
        // extension.
        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            return name
        }
        return "${System.currentTimeMillis()}${getImageExtension(uri)}"
    }

    private fun getImageExtension(uri: Uri): String {
        // Only PNG, GIF and WebP are told apart; any other or unknown MIME type, or a null
        // resolver, gives ".jpg".
        return when (activity?.contentResolver?.getType(uri)) {
            "image/png" -> ".png"
            "image/gif" -> ".gif"
            "image/webp" -> ".webp"
            else -> ".jpg"
        }
    }

    /**
     * Copies the stream into the "clockimage" folder of the disk cache dir and returns the
     * absolute path. It gives null if the stream cannot be opened or any step throws, and an
     * existing file with the same name is overwritten.
     */
    private fun copyContentImageToClockImage(context: Context, uri: Uri, fileName: String): String? {
        return try {
            val imageDir = File(ImageUtil.getDiskFileDir(context, "clockimage"))
            if (!imageDir.exists()) {
                imageDir.mkdirs()
            }
            val outputFile = File(imageDir, fileName)
            // openInputStream can return null, and the elvis return turns that into a null result
            // instead of an empty file path.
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
        // Only content URIs are copied; file URIs and null URIs keep whatever path the caller
        // resolved.
        if (!"content".equals(uri?.scheme, ignoreCase = true)) {
            return null
        }
        if (uri == null) {
            return null
        }
        // When the provider lookup already produced a readable file, the image is used in place
        // and nothing is copied.
        if (!TextUtils.isEmpty(originalPath) && File(originalPath!!).exists()) {
            return null
        }
        // No copy is made once the fragment has no activity, because the cache folder and resolver
        // both need a context.
        val context = activity ?: return null
        val localFileName = buildLocalImageFileName(uri, displayName)
        val localPath = copyContentImageToClockImage(context, uri, localFileName) ?: return null
        // First is the new absolute path and second is the file name, which handleImage uses to
        // replace both values.
        return localPath to localFileName
    }

    /**
     * Builds a URI for the copied file through ImageUtil.getUri; if that throws, the picker's
     * original URI string is shown instead.
     */
    private fun getLocalImageUriString(originalUri: Uri?, localPath: String?): String {
        return try {
            ImageUtil.getUri(activity, localPath).toString()
        } catch (e: Exception) {
            originalUri.toString()
        }
    }

    /**
     * Resolves a file path and name for the picked image in one of three ways: a document provider
     * lookup, a generic content query, or the raw path for file URIs. It copies content-only
     * images into app storage, then runs RotateImageTask; the callback appends the rotated image
     * to selectList.
     */
    @RequiresApi(19)
    private fun handleImage(data: Intent?) {
        try {
            var imagePath = ""
            var fileName = ""
            val uri = data?.data
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri?.authority) {
                    // Media document ids have the form "type:id", so "image:42" gives "42" for the
                    // _ID selection. An id with no colon throws, and the outer catch absorbs it.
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
                    // A numeric download id is turned into a public_downloads content URI; any
                    // other id keeps the original document URI for the lookup.
                    val contentUri = docId.toLongOrNull()?.let { ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), it) } ?: uri!!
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
                    // For file URIs the full path is used as both the path and the name.
                    imagePath = uri.path.toString()
                }
                if (uri != null) {
                    fileName = uri.path.toString()
                }
            }
            // Runs after every branch, so an image that gave no existing file, including an empty
            // path, is copied locally when it is a content URI.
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
            // Inputs and the send button are disabled until the rotation callback re-enables them,
            // which keeps a publish or a second pick from starting mid-rotation.
            setViewEnable(false)
            val beanTask =
                RotateImageTask(activity, photo, true) { rotated ->
                    PSManager.getInstance().addPhotos(photo)
                    val node = SelectNode()
                    node.imagesPath = rotated.uri
                    node.uri = rotated.path
                    node.name = rotated.name
                    node.size = rotated.size
                    // The node is appended at the end, after any images already chosen, and
                    // changeImageData then rebuilds the strip and the button state.
                    selectList.add(node)
                    setViewEnable(true)
                    changeImageData()
                }
            beanTask.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves a file path for the picked video the same way handleImage does, then uses
     * MediaPlayer to read its length. Videos from 5 to 7200 seconds go on to compressVideos;
     * shorter or longer ones get a tip toast, and anything unreadable gets the load-failed toast.
     */
    @RequiresApi(19)
    private fun handleVideo(data: Intent?) {
        val uri = data?.data
        val videoPath: String
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri?.authority) {
                // Media document ids have the form "type:id"; the part after the colon is used in
                // the _ID selection.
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
                val contentUri = docId.toLongOrNull()?.let { ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), it) } ?: uri!!
                videoPath = ImageFileUtils.getVideoPathAndName(activity, contentUri, null)[0]
                ImageFileUtils.getVideoPathAndName(activity, contentUri, null)[1]
            } else {
                videoPath = ""
            }
        } else if ("content".equals(uri?.scheme, ignoreCase = true)) {
            // With a null URI the nullable value prints as the string "null", and setDataSource on
            // that path then fails into the catch below.
            videoPath = (if (uri != null) ImageFileUtils.getVideoPathAndName(activity, uri, null)[0] else null).toString()
            if (uri != null) {
                ImageFileUtils.getVideoPathAndName(activity, uri, null)[1]
            }
        } else if ("file".equals(uri?.scheme, ignoreCase = true)) {
            // A file URI with no path also becomes the string "null".
            videoPath = uri?.path.toString()
            uri?.path
        } else {
            videoPath = ""
        }
        val photo = PSPhotoEntity()
        photo.uri = uri.toString()
        photo.path = videoPath
        // The name is the full path as well, and compressVideos uses it to build the compressed
        // file's name.
        photo.name = videoPath
        // Only the first value returned by getVideoSizes is stored as the size.
        if (uri != null) photo.size = ImageFileUtils.getVideoSizes(activity, uri, null)[0]
        photo.setChecked(true)
        val player = MediaPlayer()
        try {
            // An empty or unreadable path throws; the catch below shows a tip.
            player.setDataSource(videoPath)
            player.prepare()
            // duration in seconds
            val duration = player.duration / 1000
            // Integer division floors the length, so 4999 ms counts as 4 s and is rejected as too
            // short; 7200 s is accepted and 7201 s is not.
            if (duration > 7200) {
                player.release()
                Toast.makeText(activity, R.string.video_select_length_tips, Toast.LENGTH_LONG).show()
                return
            }
            if (duration < 5) {
                player.release()
                Toast.makeText(activity, R.string.video_select_length_short_tips, Toast.LENGTH_LONG).show()
                return
            }
            // The mask stays visible and inputs stay disabled through compression; compressVideos
            // or its callbacks undo both.
            mBinding?.layoutMask?.visibility = View.VISIBLE
            setViewEnable(false)
            compressVideos(photo, activity)
            // The player is released once compression has started; the compression itself reports
            // back later through its callbacks.
            player.release()
        } catch (e: Exception) {
            player.release()
            e.printStackTrace()
            mBinding?.layoutMask?.visibility = View.GONE
            setViewEnable(true)
            Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Copies selectList into the adapter and rebuilds preList. For example, three images give an
     * adapter list of four entries with the placeholder last, while nine images give nine entries
     * and no placeholder, which stops further picks.
     */
    private fun changeImageData() {
        if (selectList.size > 0) {
            // With any media present the big "select" button gives way to the horizontal strip,
            // and an empty list reverses this.
            mBinding?.publishVideoSelect?.visibility = View.GONE
            mBinding?.imgList?.visibility = View.VISIBLE
        } else {
            mBinding?.publishVideoSelect?.visibility = View.VISIBLE
            mBinding?.imgList?.visibility = View.GONE
        }
        mViewModel?.mAdapter?.selectImgs?.clear()
        mViewModel?.mAdapter?.selectImgs?.addAll(selectList)
        // preList is rebuilt from scratch each time, so it never holds the placeholder and always
        // has the current order.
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
            mViewModel?.mAdapter?.selectImgs?.add(defaultNode)
        }
        // chnageBtnStatus counts adapter entries, placeholder included, so it has to run after the
        // placeholder has been added.
        chnageBtnStatus()
        mViewModel?.mAdapter?.notifyDataSetChanged()
    }
    /**
     * Called when an upload or the publish fails, possibly from a background thread: on the UI
     * thread the mask is hidden, isShowClose is reset so closeFragment works again, and the inputs
     * and the publish button are enabled so the user can retry.
     */
    fun failUploadFile() {
        activity?.runOnUiThread {
            isShowClose = false
            mBinding?.layoutMask?.visibility = View.GONE
            setViewEnable(true)
            setPublishBtn(true)
            mBinding?.imgPublishSend?.isEnabled = true
        }
    }

    /**
     * 打卡图片显示
     */
    private fun initPicView() {
        // The "default" marker is what the drag callback and onItemClickView compare against to
        // tell the add cell from real images.
        defaultNode.imagesPath = "default"
        // Nothing is wired when the fragment has no context; the later changeImageData call is
        // skipped as well.
        if (context != null) {
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mBinding?.imgList?.layoutManager = linearLayoutManager
            // A white horizontal divider with a spacing value of 18 is placed between thumbnails.
            mBinding?.imgList?.addItemDecoration(RecycleViewDivider(context!!, LinearLayoutManager.HORIZONTAL, 18, Color.parseColor("#ffffff")))
            // Replaces the adapter created in onCreateView, so the drag helper and click listener
            // below are bound to this instance.
            mViewModel?.mAdapter = PublishClockInImageAdapter(mContext)
            mViewModel?.mAdapter?.selectImgs?.addAll(selectList)
            mBinding?.imgList?.adapter = mViewModel?.mAdapter
            // The drag helper gets the adapter's list and the adapter, and the callback below
            // applies each move to selectList so the two stay in the same order.
            mItemTouchHelper = ItemTouchHelper(
                MyItemTouchHelper(
                    this, mViewModel?.mAdapter?.selectImgs, mViewModel?.mAdapter,
                    // Moves the dragged image in selectList from position to the target index
                    MyItemTouchHelper.RequestDouble<Int, Int?> { position, to ->
                        if (position == -1) return@RequestDouble
                        val selectImages = mViewModel?.mAdapter?.selectImgs?.get(position)
                        val selectPath = selectImages?.imagesPath
                        if ("default" == selectPath) {
                            return@RequestDouble
                        }
                        // Dropping onto the placeholder slot, whose index equals selectList.size,
                        // is clamped to the last real index. For example, with three images,
                        // moving index 0 to 3 gives a target of 2, and the swaps (0,1) and (1,2)
                        // carry it to the end.
                        val fromPosition =
                            if (to!! >= selectList.size) to - 1 else to
                        if (position < fromPosition) {
                            // Moving forward shifts each item between the two slots one place
                            // left.
                            for (i in position until fromPosition) {
                                Collections.swap(selectList, i, i + 1)
                            }
                        } else {
                            // Moving backward, for example from 2 to 0, swaps (2,1) and then
                            // (1,0).
                            for (i in position downTo fromPosition + 1) {
                                Collections.swap(selectList, i, i - 1)
                            }
                        }
                        changeImageData()
                    }))
            mItemTouchHelper!!.attachToRecyclerView(mBinding?.imgList)
            mViewModel?.mAdapter?.setOnClickViewListener(object : PublishClockInImageAdapter.SetOnClickListener {
                override fun onClickView(i: Int) {
                    try {
                        // The adapter index matches the selectList index because the placeholder
                        // is always last; an out-of-range index is caught and only printed.
                        selectList.removeAt(i)
                        changeImageData()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onItemClickView(i: Int) {
                    // AppUtils2.isClickAllowed throttles repeated taps.
                    if (!AppUtils2.isClickAllowed()) {
                        return
                    }
                    if (!isFinishRotateImageTask && AppUtils2.isHarmonyOs()) {
                        return
                    }
                    val selectImages = mViewModel?.mAdapter?.selectImgs?.get(i)
                    val selectPath = selectImages?.imagesPath
                    if ("default" == selectPath) {
                        // The selector is limited to the remaining slots; for example, seven
                        // chosen images allow two more.
                        val remainCount = 9 - selectList.size
                        if (AppUtils2.isHarmonyOs()) {
                            // On isHarmonyOs devices the system picker is used instead of the
                            // in-app selector.
                            initLoaderWithPermission(publishType)
                        } else {
                            // Images chosen in the in-app selector come back as REQUEST_CODE_ALBUM
                            // and are read from PSManager in onActivityResult.
                            ClockInImageSelectorActivity.composePostNavToMediaFragment(this@PublishClockInFragment, remainCount, REQUEST_CODE_ALBUM, false, 1)
                        }
                    } else {
                        // Tapping a real image opens the preview at that index over preList, which
                        // lines up with the adapter because the placeholder is last.
                        ClockInImageSelectorActivity.composePostPreViewFragment(this@PublishClockInFragment, i, preList)
                    }
                }
            })
            changeImageData()
        }
    }

    /**
     * (tag)分区页
     */
    private fun initTag(tagBeans: List<PublishClockFragmentViewModel.TopicTagBean>?) {
        // A null or empty tag list hides the category row and clears the tag state, so no tag is
        // required.
        if (tagBeans == null || tagBeans.size == 0) {
            isHasTag = false
            mBinding?.publishCategory?.visibility = View.GONE
            clickTag = false
            return
        }
        isHasTag = true
        mBinding?.publishCategory?.visibility = View.VISIBLE
        clickTag = false
        // The button look is reset to disabled until a chip is tapped.
        setPublishBtn(false)
        mBinding?.tagCategoryView?.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        var index = 0
        var i = 0
        val size = tagBeans.size
        while (i < size) {
            val tag = tagBeans[i]
            val view = LayoutInflater.from(context).inflate(R.layout.category_tag_item, mBinding?.tagCategoryView, false)
            val tvGrade = view.findViewById<TextView>(R.id.tv_grade)
            // Each chip stores its index under the R.id.tv_grade key.
            view.setTag(R.id.tv_grade, i)
            tvGrade.text = tag.name
            view.layoutParams = layoutParams
            mBinding?.tagCategoryView?.addView(view, layoutParams)
            // Runs for every added chip with index -1, which gives all chips so far the normal
            // style without selecting one or touching clickTag.
            changeTagView(tagBeans, -1)
            val finalIndex = i
            // Tapping a chip restyles every chip, makes this one the selection and updates the
            // button state.
            tvGrade.setOnClickListener {
                index = finalIndex
                changeTagView(tagBeans, finalIndex)
            }
            i++
        }
    }

    /**
     * Returns at once when the fragment is detached, because getTopics can call this from an async
     * callback after the screen is gone.
     */
    private fun initView() {
        if (activity == null || !isAdded || isDetached) {
            return
        }

        // The root view must be focusable and focused to receive the back key through its key
        // listener.
        container?.isFocusableInTouchMode = true
        container?.requestFocus()
        container?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // The back key is swallowed while the mask is up, so the screen cannot be left
                // during rotation, compression or upload.
                if (mBinding?.layoutMask?.visibility == View.VISIBLE) {
                    return@OnKeyListener true
                }

                // Returning false afterwards lets the back event carry on after the close prompt
                // is shown.
                showCloseView()
            }
            false
        })

        // A known title is shown as "#title" in bold with the arrow visible, which marks the topic
        // as set.
        if (!TextUtils.isEmpty(title)) {
            mBinding?.tvAssociateValue?.text = "#" + title
            mBinding?.tvAssociateValue?.setTextColor(Color.parseColor("#121820"))
            mBinding?.tvAssociateValue?.setTypeface(null, Typeface.BOLD)
            mBinding?.imgRight?.visibility = View.VISIBLE

        }
        if (!TextUtils.isEmpty(post_text_tips)) {
            mBinding?.publishText?.hint = post_text_tips
        }
        if (dialog == null)
            dialog = activity?.let { BaseApplication.getInstance().createLaunchDialog(it) };
        dialog?.show()

        // Loads the clock-in info. Banner messages are started, every clock type's id and name go
        // into map, and 300 ms later either the clock-in dialog opens (no numeric topic) or the
        // topic's default clock type is applied.
        mViewModel?.ready()?.subscribe(object : CObserver<Response<ClockInfoResponse>>() {
            override fun onError(e: Throwable) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }

            }

            override fun onNext(t: Response<ClockInfoResponse>) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }

                if (t.code() == 200 && t.body() != null) {


                    // The banner is hidden only when messages is null; an empty list leaves its
                    // visibility as it was.
                    if (t.body()!!.data?.messages != null) {
                        if (t.body()!!.data?.messages!!.size > 0) {
                            isHasBanner = true
                            mBinding?.cardBanner?.visibility = View.VISIBLE
                            mBinding?.scrollBanner?.setList(t.body()!!.data?.messages)
                            mBinding?.scrollBanner?.startScroll()

                        }
                    } else {
                        mBinding?.cardBanner?.visibility = View.GONE
                    }

                    clockTypeList = t.body()!!.data?.clock_type
                    for (i in 0 until clockTypeList!!.size) {
                        map?.put(clockTypeList!![i].id, clockTypeList!![i].clock_type_name)
                    }



                    val handler = Handler();
                    handler.postDelayed( {
                        // without a numeric topic id the user has to pick a topic first
                        if (topicId?.toIntOrNull() == null) {
                            showClockInDialog()
                        } else {
                            showDefaultTopicValue(topicId!!)
                        }
                    } , 300);



                }

            }
        })

        // Starts each setup with an empty video record that onResume later fills.
        videoInfo = PublishRequest.VideoBean()



        // Opens the media picker. When storage permission is missing, it requests that permission
        // and schedules an explanation popup 300 ms later; the listener receives that runnable and
        // the click time.
        mBinding?.publishVideoSelect?.setOnClickListener {
            if (AppUtils2.isClickAllowed()) {
                isSelectedImg = false

                val runnable = Runnable {
                    AppUtils2.showPermissionPopup(ChatPermissionType.PHOTO.toString(), mBinding?.publishVideoSelect, activity, resources, mBinding?.root)
                }

                val clickTimeStamp = System.currentTimeMillis()

                if (!PermissionUtils.isGroupGranted(activity, PermissionUtils.STORAGE)) {
                    mBinding?.publishVideoSelect?.postDelayed(runnable, 300L)

                    val activity: BaseActivity? = BaseApplication.instance.currentActivity
                    if (activity != null) {

                        activity.requestUsePermissions(PublishClockInPermissionListener(this@PublishClockInFragment, runnable, clickTimeStamp), *PermissionUtils.getGroupPermissions(PermissionUtils.STORAGE))
                    }
                } else {
                    // With permission already granted, the picker opens directly.
                    composePostNavToMediaFragment()
                }
            }
        }

        mBinding?.publishVideoDel?.setOnClickListener {
            //clear select state
            SharedPrefsUtils.putString("video_info", "")
            mBinding?.selectContent?.visibility = View.GONE
            mBinding?.imgList?.visibility = View.GONE
            mBinding?.publishVideoSelect?.visibility = View.VISIBLE
            selectList?.clear()
            setViewEnable(true)
            selectItem = null
            // The cover and video record are dropped too, so chnageBtnStatus sees no media.
            videoInfo = PublishRequest.VideoBean()


            chnageBtnStatus()
        }

        mBinding?.publishVideo?.setOnClickListener {
            openVideoPreview()
        }


        // Tags go first, so initTag's button reset happens before the image strip and text watcher
        // compute their own state.
        initTag(topic_tag_list);
        initPicView();
        initText();



        // Every layout pass refreshes visibleHieght, which the keyboard listener uses to size the
        // text box.
        container?.viewTreeObserver?.addOnGlobalLayoutListener {
            updateVisibleHeight()
        }


        // When the keyboard shows, the banner, resource area, divider, bottom bar and category row
        // are hidden and the text box grows to visible height minus 160 dp. When it hides, they
        // return and the box shrinks back to 180 dp.
        SoftKeyBoardListener2.install(activity, object : SoftKeyBoardListener2.SoftKeyBoardChangeListener {
            override fun keyBoardHide() {
                if (isHasBanner) {
                    mBinding?.cardBanner?.visibility = View.VISIBLE
                }
                mBinding?.resourceContent?.visibility = View.VISIBLE
                mBinding?.viewLine?.visibility = View.VISIBLE
                mBinding?.conPub?.visibility = View.VISIBLE
                if (isHasTag) {
                    mBinding?.publishCategory?.visibility = View.VISIBLE
                }
                mBinding?.publishText?.post {
                    val params = activity?.resources?.getDisplayMetrics()
                    val params1 = mBinding?.publishText?.layoutParams
                    params1?.height = DensityUtils.dp2px(context, 180f)
                    mBinding?.publishText?.layoutParams = params1
                }
                mBinding?.publishText?.clearFocus()
            }

            override fun keyBoardShow() {
                mBinding?.cardBanner?.visibility = View.GONE
                mBinding?.resourceContent?.visibility = View.GONE
                mBinding?.viewLine?.visibility = View.GONE
                mBinding?.conPub?.visibility = View.GONE
                if (isHasTag) {
                    mBinding?.publishCategory?.visibility = View.GONE
                }
                mBinding?.publishText?.post {
                    val params = mBinding?.publishText?.layoutParams
                    params?.height = visibleHieght - DensityUtils.dp2px(context, 160f)
                    mBinding?.publishText?.layoutParams = params
                }
            }

        })

    }


    // Opens the video preview screen from the publish page
    private fun openVideoPreview() {
        val intent = Intent(activity, PSVideoPreviewActivity::class.java)
        // The extra tells the preview screen it was opened from the publish page.
        intent.putExtra("IS_FROM_PUBLISH", true)
        startActivity(intent)
    }

    private fun onCloseClick() {
        closeFragment()
    }

    private fun onClockInClick() {
        // Marking the dialog as opened by the user keeps onClockInDialogDismiss from closing the
        // fragment.
        isClickClockIn = true
        showClockInDialog()
    }

    private fun onTopicClick() {
        showTopicDialog()
    }

    //初始化界面高度
    private fun updateVisibleHeight() {
        // For example, a visible frame with top 60 and bottom 1800 gives a visible height of 1740
        // px.
        val r = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        println("(r.bottom - r.top) =" + (r.bottom - r.top))
        visibleHieght = r.bottom - r.top

    }

    /**
     * 发布
     */

    private fun onPublish() {
        // Clock-in mode: text is always required, images are required when the date label has
        // text, and a tag is required while the category row is visible.
        if (clockTime == null || clockTime != 0L) {
            if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                mViewModel?.showToast(R.string.publish_text_empty_tips)
                return
            }
            if (!TextUtils.isEmpty(mBinding?.tvSelectDate?.text) && selectList.isEmpty()) {
                mViewModel?.showToast(R.string.publish_pic_empty_tips)
                return
            }
            if (mBinding?.publishCategory?.visibility == View.VISIBLE && !clickTag) {
                mViewModel?.showToast(R.string.publish_topic_empty_tips)
                return
            }
        } else {
            //检查资源权限
            getPostResourcePermission()
            // A text-only permission requires text.
            if (isHasText == true && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false) {
                if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                    mViewModel?.showToast(R.string.publish_text_empty_tips)
                    return
                }

            }
            // A photo/video permission without the combined one requires at least one image.
            if (isHasPhoneOrVideo == true && isHasTextAndPhoneOrVideo == false) {
                if (selectList.isEmpty()) {
                    mViewModel?.showToast(R.string.publish_pic_empty_tips)
                    return
                }
            }

            // With the combined permission, the text and photo flags decide whether text, either,
            // or both are needed.
            if (isHasTextAndPhoneOrVideo == true) {
                if (isHasText == true && isHasPhoneOrVideo == false) {
                    if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                        mViewModel?.showToast(R.string.publish_text_empty_tips)
                        return
                    }

                } else if (isHasText == true && isHasPhoneOrVideo == true) {
                    if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())
                        && selectList.isEmpty()
                    ) {
                        mViewModel?.showToast(R.string.publish_empty_tips)
                        return
                    }
                } else {
                    if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                        mViewModel?.showToast(R.string.publish_text_empty_tips)
                        return
                    }
                    if (selectList.isEmpty()) {
                        mViewModel?.showToast(R.string.publish_pic_empty_tips)
                        return
                    }
                }
            }

            // In every plain-mode case at least text or one image must be present.
            if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim()) && selectList.isEmpty()) {
                mViewModel?.showToast(R.string.publish_empty_tips)
                return
            }
        }


        // Runs in both modes, so a topic with tags always needs a chosen tag.
        if (isHasTag && !clickTag) {
            mViewModel?.showToast(R.string.publish_topic_category_tips)
            return
        }
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        // The button is disabled to stop a second submit; failUploadFile enables it again.
        setPublishBtn(false)
        mBinding?.imgPublishSend?.isEnabled = false
        if (selectList.isNotEmpty()) {

            mViewModel?.pushlishInfo = PublishRequest()
            // A topic picked in the dialog overrides the original; a non-numeric original topic
            // gives a null topic_id.
            if (newTopicId != -1) {
                mViewModel?.pushlishInfo?.topic_id = newTopicId
            } else {
                mViewModel?.pushlishInfo?.topic_id = topicId?.toIntOrNull()
            }
            if (clickTag) {
                mViewModel?.pushlishInfo?.topic_tag_id = tag_id
            }
            mViewModel?.pushlishInfo
                ?.setComment(mBinding?.publishText?.text?.toString())

            // A non-empty videoStr means a video was prepared, so the video record is attached and
            // UploadService receives type 2.
            if (!TextUtils.isEmpty(videoStr)) {
                mViewModel?.pushlishInfo?.video = videoInfo
                publishType = 2
            } else {
                publishType = 1
            }
            // A post without a numeric topic is always sent as a clock-in with the current
            // clockTime.
            if (topicId?.toIntOrNull() == null) {
                mViewModel?.pushlishInfo?.setClock_in(1)
                mViewModel?.pushlishInfo?.setClock_time(clockTime!!)
                if (selectedId.size > 0) {
                    // Clock type ids are sent as strings.
                    mViewModel?.pushlishInfo?.setClock_multi_type_id(selectedId.map { it.toString() })
                }
            } else {
                // With a topic, the post counts as a clock-in only when a date has been chosen.
                if (clockTime == null || clockTime != 0L) {
                    mViewModel?.pushlishInfo?.setClock_in(1)
                    mViewModel?.pushlishInfo?.setClock_time(clockTime!!)
                    if (selectedId.size > 0) {
                        mViewModel?.pushlishInfo
                            ?.setClock_multi_type_id(selectedId.map { it.toString() })
                    }
                } else {
                    mViewModel?.pushlishInfo?.setClock_in(0)
                }
            }
            // UploadService receives the fragment, view model, type, media list and cover, and
            // takes over the upload and the final publish.
            UploadService().beginUpload(
                this,
                mViewModel,
                publishType,
                selectList,
                selectItem
            )
        } else {
            // Text-only posts carry no clock-in fields, whatever the clockTime value.
            mViewModel?.pushlishInfo = PublishRequest()
            if (newTopicId != -1) {
                mViewModel?.pushlishInfo?.topic_id = newTopicId
            } else {
                mViewModel?.pushlishInfo?.topic_id = topicId?.toIntOrNull()
            }
            if (clickTag) {
                mViewModel?.pushlishInfo?.topic_tag_id = tag_id
            }
            mViewModel?.pushlishInfo
                ?.setComment(mBinding?.publishText?.text?.toString())
            val dialog =
                BaseApplication.instance.createLaunchDialog(context)
            dialog?.show()
            // doOnTerminate runs after both success and error, so the mask, close guard and button
            // are reset in either case.
            mViewModel?.publish()
                ?.doOnTerminate {
                    failUploadFile()
                }
                ?.subscribe(PublishClockInObserver(Ref.ObjectRef<Dialog?>().apply { element = dialog }, this))
        }


    }

    /**
     * 查询文件名
     *
     * @param uri uri
     * @return 图片名
     */
    private fun queryImageDisplayName(uri: Uri): String {
        // Returns "" when there is no activity, the cursor is null or empty, the DISPLAY_NAME
        // column is absent, or the query throws.
        try {
            activity?.contentResolver?.query(uri, null, null, null, null)
                ?.use { returnCursor ->
                    val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex gives -1 for a missing column, which this check catches
                    // before reading.
                    return if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                        returnCursor.getString(nameIndex) ?: ""
                    } else {
                        ""
                    }
                }

        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Reads the dialog's choices: the label goes to getClockTime, which fetches the date, and the
     * chosen ids, names and day item are copied into fields.
     */
    private fun showClockInDialogConfirm(v: View) {
        builder?.getInfo()?.let { getClockTime(it) }
        selectedId = builder?.clockTypeListId!!.toMutableList()
        selectedNamesValue = builder?.selectedNamesValue!!
        currentItem = builder?.itemDays
        // When the chosen label no longer contains the default type's name, the builder's default
        // name is cleared.
        if (!builder?.getInfo()?.contains(defaultName)!!) {
            builder?.defaultNameValue = ""
        }
        // The button follows clock-in rules, which need both images and text.
        if (selectList.isNotEmpty() && !TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
            setPublishBtn(true)
        } else {
            setPublishBtn(false)
        }
    }

    private fun onClockInDialogDismiss(view: View) {
        // Leaves the page when the automatic startup dialog, shown because no topic is set, is
        // closed without the user having opened it.
        if (topicId?.toIntOrNull() == null && isClickClockIn.not()) {
            super.closeFragment()
        }
    }

    /**
     * Reset returns to plain mode: clockTime 0 and no clock types, so the button needs only text
     * or images.
     */
    private fun onClockInDialogReset(view: View) {
        mBinding?.tvSelectDate?.text = resources.getText(R.string.clock_in_title)
        mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert_clock)
        clockTime = 0
        selectedId = ArrayList()
        if (selectList.isNotEmpty() || !TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
            setPublishBtn(true)
        } else {
            setPublishBtn(false)
        }
    }

    private fun onCloseTipsKeepOpen(dialogPermission: CommonDialog, view: View) {
        // Clearing isShowClose lets closeFragment run again after the user stays.
        isShowClose = false
        dialogPermission.dismiss()
    }

    private fun onCloseTipsLeave(dialogPermission: CommonDialog, view: View) {
        dialogPermission.dismiss()
        // Calls the base closeFragment directly, which skips this class's empty-content check.
        super.closeFragment()
    }

    override fun canResume(): Boolean {
        return true
    }

    /**
     * 切换 tag 样式
     * @param lastIndex
     */
    fun changeTagView(list: List<PublishClockFragmentViewModel.TopicTagBean?>?, lastIndex: Int) {
        var count = list?.size ?: 1
        for (i in 0..(count - 1)) {
            if (i != lastIndex) {
                mBinding
                    ?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                    ?.background = context?.getDrawable(R.drawable.category_tag_normal)

                context?.resources?.getColor(R.color.color_121820)?.let { color ->
                    mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                        ?.setTextColor(color)
                }
                mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)?.setTypeface(null, Typeface.NORMAL)

            } else {
                mBinding
                    ?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                    ?.background = context?.getDrawable(R.drawable.bg_publish_insert)

                context?.resources?.getColor(R.color.color_e24585)?.let { color ->
                    mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)
                        ?.setTextColor(color)
                }
                mBinding?.tagCategoryView?.getChildAt(i)?.findViewById<TextView>(R.id.tv_grade)?.setTypeface(null, Typeface.BOLD)

                // The selected tag's id is stored, and clickTag then lets onPublish pass the tag
                // check.
                tag_id = list?.get(i)?.id!!
                clickTag = true
                isShowFirst = false
                this.lastIndex = lastIndex
                /**
                 *  根据不同的条件做按钮逻辑的判断
                 */
                getPostResourcePermission()
                // With no resource rule, any text or media is enough.
                if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null) {
                    if (selectList.isEmpty()) {
                        val text= mBinding?.publishText?.text?.toString()?.trim()
                        if (TextUtils.isEmpty(text)) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    } else {
                        setPublishBtn(true)
                    }
                }else if (isHasText == false && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false) {
                    if (selectList.isEmpty()) {
                        val text= mBinding?.publishText?.text?.toString()?.trim()
                        if (TextUtils.isEmpty(text)) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    } else {
                        setPublishBtn(true)
                    }
                }
                if (isHasText == true) {
                    val text= mBinding?.publishText?.text?.toString()?.trim()
                    if (!TextUtils.isEmpty(text)) {
                        setPublishBtn(true)
                    } else {
                        setPublishBtn(false)
                    }
                }
                if (isHasPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        setPublishBtn(true)
                    } else {
                        setPublishBtn(false)
                    }
                }
                if (isHasTextAndPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        val text= mBinding?.publishText?.text?.toString()?.trim()
                        if (!TextUtils.isEmpty(text)) {
                            setPublishBtn(true)
                        } else {
                            setPublishBtn(false)
                        }
                    } else {
                        setPublishBtn(false)
                    }
                }
            }
        }
    }

    /**
     * 判断发布按钮的状态
     */
    fun chnageBtnStatus() {
        // Reads the adapter size, which counts the placeholder: no images gives 1 and disables,
        // while one image plus the placeholder gives 2 and enables. A video cover in selectItem
        // enables regardless.
        setPublishBtn(mViewModel?.mAdapter?.selectImgs?.size?.compareTo(1) == 1 || selectItem != null)
    }

    fun cleanResource(){
        // Each recycle has its own try, so one failing bitmap does not stop the rest.
        mViewModel?.mVideoCoversAdapter?.items?.forEach {
            try {
                it.bitmap?.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun closeFragment() {
        // Returns while a close confirmation is already pending.
        if (isShowClose) {
            return
        }
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        // With no text and no media the page closes without asking; otherwise the user confirms
        // first.
        if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim()) && selectList.isEmpty()) {
            super.closeFragment()
        } else {
            showCloseTips()
        }
    }

    fun composePostNavToMediaFragment() {
        // Resets the stored cover index so a new pick starts from the first cover.
        SharedPrefsUtils.putInt(CACHED_SELECTED_VIDEO_COVER_INDEX, 0)
        if (AppUtils2.useSystemPicker()) {
            initLoaderWithPermission(publishType)
        } else {
            // The in-app selector allows up to 9 images and returns through REQUEST_CODE_ALBUM.
            ClockInImageSelectorActivity.composePostNavToMediaFragment(this, 9, REQUEST_CODE_ALBUM, false, 1)
        }
    }

    /**
     * @param entity 原本视频的文件
     */
    fun compressVideos(entity: PSPhotoEntity, context: Context?) {
        // The uncompressed path is kept in originalURL before path may be replaced.
        entity.originalURL = entity.path
        val compressVideoPath = ImageUtil.getExternalCacheDir(context) + "/video/"
        val targetPath = compressVideoPath + entity.name + ".mp4"
        val file = File(targetPath)
        // handleVideo sets the name to the full path, so the parent can be several levels deep,
        // and mkdirs creates all of them.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        // An earlier compressed result with the same name is reused, skipping compression.
        if (file.exists() && file.isFile) {
            entity.path = targetPath
            PSManager.getInstance().addPhoto(entity)
            mBinding?.layoutMask?.visibility = View.GONE
            setViewEnable(true)
            startActivity(Intent(activity, PSVideoPreviewActivity::class.java))
        } else {
            CompressVideoUtil.compressVideo(entity,
                compressVideoPath,
                object : CompressVideoUtil.CompressVideoCallback {
                    override fun onCompressSuccess(it: PSPhotoEntity) {
                        try {
                            activity?.runOnUiThread {
                                // Success runs on the UI thread after a 1000 ms delay, then
                                // replaces PSManager's contents with the compressed entity before
                                // opening the preview.
                                Handler().postDelayed({
                                    mBinding?.layoutMask?.visibility = View.GONE
                                    setViewEnable(true)

                                    PSManager.getInstance().clear()
                                    PSManager.getInstance().addPhoto(it)
                                    startActivity(Intent(activity, PSVideoPreviewActivity::class.java))

                                }, 1000)
                            }
                        }  catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onCompressProgress(progress: Int) {
                        mBinding?.progress?.progress = progress
                    }

                    // On failure the mask is hidden and inputs come back, with no preview.
                    override fun onCompressFailed(e: Exception) {
                        mBinding?.layoutMask?.visibility = View.GONE
                        setViewEnable(true)
                    }

                    override fun onGetVideoCover(bitmap: Bitmap) {

                    }
                })
        }
    }

    companion object {
        /**
         * ACTION_START and ACTION_VIDEO_START mark system picker results and REQUEST_CODE_ALBUM
         * marks the in-app selector. CACHED_SELECTED_VIDEO_COVER_INDEX and VIDEO_COVER_INDEX hold
         * the same preference key, so writes through either name change the same value.
         */
        private const val REQUEST_CODE_ALBUM = 1002
        private const val MAX_CAMPUS_UPLOAD_IMG = 1
        private const val CACHED_SELECTED_VIDEO_COVER_INDEX = "video_cover_index"
        private var ACTION_VIDEO_START = 3
        private var ACTION_START = 2
        private const val NODE_INFO = "node_info"
        private const val VIDEO_INFO = "video_info"
        private const val COVER_ITEM_IMG = "cover_item_img"
        private const val TOPIC_ID = "topicId"
        const val POST_RESOURCE_PERMISSION = "post_resource_permission"
        const val TOPIC_TAG_LIST = "topic_tag_list"
        private const val TITLE = "title"
        private const val LICENSE = "license"
        private const val IS_JUMP_TOPIC_DETAIL_PAGE = "isJumpTopicDetailPage"
        private const val POST_TEXT_TIPS = "post_text_tips"
        private const val CLICK_IN = "click_in"
        private const val CLICK_PUBLISH = "click_publish"
        private const val VIDEO_COVER_INDEX = "video_cover_index"
    }

    /**
     * Parses a JSON array into a list; null JSON or a parse error gives null. Arrays.asList
     * returns a fixed-size list, so callers copy it with toMutableList before adding.
     */
    fun <T> getListFromJson(json: String?, clazz: Class<Array<T>>): List<T>? {
        try {
            if (json != null) {
                val t: Array<T> = Gson().fromJson(json, clazz)
                return Arrays.asList(*t)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    override fun getPageId(): String {
        return "publish"
    }

    /**
     * A null list sets all three flags to false. Otherwise the combined flag accepts both
     * "text&photo/video" and the escaped form, in which the ampersand is written as a
     * backslash-u0026 sequence.
     */
    fun getPostResourcePermission() {
        if (post_resource_permmision == null){
            isHasText = false
            isHasPhoneOrVideo = false
            isHasTextAndPhoneOrVideo = false
        } else{
            isHasText = post_resource_permmision?.contains("text")
            isHasPhoneOrVideo = post_resource_permmision?.contains("photo/video")
            isHasTextAndPhoneOrVideo = post_resource_permmision?.contains("text\\u0026photo/video") == true || post_resource_permmision?.contains("text&photo/video") == true
        }
    }







    /**
     * Fetches the topic list and, for the entry whose id matches topicId, copies its title, text
     * hint, resource permissions and tags before calling initView. initView also runs on error, on
     * a non-200 code, on an empty list and when no entry matched, so the page always builds.
     */
    fun getTopics() {
        if (mViewModel != null) mViewModel!!.hideInput(mBinding?.publishText?.windowToken)
        if (activity == null || !isAdded || isDetached) {
            return
        }
        if (dialog == null) {
            dialog = activity?.let { BaseApplication.getInstance().createLaunchDialog(it) }
        }
        dialog?.show()
        val result = mViewModel?.getTopics()

        result?.subscribe(object : CObserver<Response<ClockTopicResponse>>() {
            override fun onComplete() {
                super.onComplete()
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }


            override fun onError(e: Throwable) {
                super.onError(e)
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                // The response can arrive after the fragment is gone, so it is checked again
                // before touching views.
                if (activity == null || !isAdded || isDetached) {
                    return
                }
                initView()
            }

            override fun onNext(model: Response<ClockTopicResponse>) {

                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }

                }
                if (activity == null || !isAdded || isDetached) {
                    return
                }

                if (model.code() == 200) {
                    if (model.body()?.data?.list != null && model.body()!!.data.list.size > 0) {
                        list = model.body()!!.data.list
                        for (item in list) {
                            // The numeric id is compared with topicId as strings.
                            if (item.id.toString() == topicId) {
                                title = item.title
                                post_text_tips = item.post_text_tips
                                post_resource_permmision = item.post_resource_permission


                                //处理必选的话题
                                item.topic_tag_list?.let {
                                    for (i in it) {
                                        val topicTag = PublishClockFragmentViewModel.TopicTagBean()
                                        topicTag.id = i.id
                                        topicTag.name = i.name
                                        must_topic_tag_list?.add(topicTag)
                                    }
                                }

                                // topic_tag_list now points at the same list object as
                                // must_topic_tag_list.
                                topic_tag_list = must_topic_tag_list

                                isHasInit = true
                                initView()
                            }
                        }

                        // isHasInit records that the matching entry already ran initView, so it is
                        // not run twice.
                        if (!isHasInit) {
                            initView()
                        }
                    } else {
                        initView()
                    }
                } else {
                    initView()
                }
            }
        })
    }


    /**
     * After each edit the button state is recomputed. Non-empty trimmed text enables it unless a
     * media rule needs images and none are chosen. Empty text disables it unless photo/video
     * permission is present and images exist. For example, permission ["photo/video"], text "hi"
     * and no images end disabled.
     */
    fun initText() {
        mBinding?.publishText?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {

                    // Text that is only whitespace trims to empty and falls through to the
                    // empty-text rules below.
                    if (editable?.length != 0){
                        var s1 = mBinding?.publishText?.text?.toString()?.trim()?.toString()
                        if (!TextUtils.isEmpty(s1)){
                            getPostResourcePermission()
                            if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null){
                                setPublishBtn(true)
                            }else {
                                if (isHasText == false && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false){
                                    setPublishBtn(true)
                                }

                                if (isHasText == true){
                                    setPublishBtn(true)
                                }

                                if (isHasPhoneOrVideo == true || isHasTextAndPhoneOrVideo == true){
                                    if (selectList.isEmpty()){
                                        setPublishBtn(false)
                                    } else {
                                        setPublishBtn(true)
                                    }
                                }
                            }
                            // The return keeps the empty-text rules from running after a non-empty
                            // result.
                            return
                        }
                    }


                    getPostResourcePermission()
                    if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null){
                        setPublishBtn(false)
                    } else {
                        if (isHasText == false && isHasPhoneOrVideo == false && isHasTextAndPhoneOrVideo == false){
                            setPublishBtn(false)
                        }
                        if (isHasText == true){
                            setPublishBtn(false)
                        }

                        if (isHasPhoneOrVideo == true){
                            if (selectList.isEmpty()){
                                setPublishBtn(false)
                            } else {
                                setPublishBtn(true)
                            }
                        }

                        if (isHasTextAndPhoneOrVideo == true){
                            setPublishBtn(false)
                        }
                    }

                }
            })

        }
    }


    /**
     * System picker results are sorted by MIME type, then by the intent's type, then by whether
     * the URI string contains "video" or "image". For example, a URI containing "video" with no
     * known type is handled as a video.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if ((requestCode == ACTION_START || requestCode == ACTION_VIDEO_START) && resultCode == AppCompatActivity.RESULT_OK) {
            needClose = false

            var mimeType: String? = null
            val data = intent?.data
            try {
                if (data != null) {
                    mimeType = activity?.contentResolver?.getType(data)
                }
            } catch (exception: Exception) {
                // 获取失败时回退到 intent 的类型
            }
            if (mimeType == null) {
                mimeType = intent?.type
            }

            val mediaType = data?.toString() ?: ""

            if ((mimeType != null && mimeType.startsWith("video/")) || mediaType.contains("video")) {
                handleVideo(intent)
            } else if ((mimeType != null && mimeType.startsWith("image/")) || mediaType.contains("image")) {
                isSelectedImg = true
                handleImage(intent)
            }
        }

        // 选择图片回调
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == AppCompatActivity.RESULT_OK) {
            needClose = false

            if (PSManager.getInstance().photos.isNotEmpty()) {
                if (publishType == 1){
                    for (photoEntity in PSManager.getInstance().photos) {
                        val node = SelectNode()
                        node.imagesPath = photoEntity.uri
                        node.uri = photoEntity.path
                        node.name = photoEntity.name
                        node.size = photoEntity.size
                        selectList.add(node)
                    }
                    changeImageData()
                }
            } else {
                mBinding?.imgList?.visibility = View.GONE
            }
        }
    }

    override fun setPageId(page_id: String?) {

    }

    override fun setBackend() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the app says the page must be recreated, a blank view is returned and nothing is
        // set up.
        if (BaseApplication.getInstance().shouldRecreatePage(inflater.context)) {
            return View(inflater.context)
        }
        mContext = inflater.context
        if (this.container == null) {
            this.container =
                LayoutInflater.from(mContext).inflate(R.layout.fragment_publish_clockin, container, false)
            mBinding = DataBindingUtil.bind(this.container!!)
            mViewModel = PublishClockFragmentViewModel()
            mViewModel?.mContext = context
            mViewModel?.mAdapter = PublishClockInImageAdapter(
                    inflater.context,
                )
            topicId = arguments?.getString(TOPIC_ID)
            license = arguments?.getString(LICENSE)
            topic_tag_list = getListFromJson(
                arguments?.getString(TOPIC_TAG_LIST),
                Array<PublishClockFragmentViewModel.TopicTagBean>::class.java
            )?.toMutableList()
            // PSManager is cleared so media from an earlier session is not carried over.
            PSManager.getInstance().clear()
            title = arguments?.getString(TITLE)
            isJumpTopicDetailPage = arguments?.getString(IS_JUMP_TOPIC_DETAIL_PAGE)
            post_text_tips = arguments?.getString(POST_TEXT_TIPS)
            if (!TextUtils.isEmpty(arguments?.getString(POST_RESOURCE_PERMISSION))) {
                // The permission argument is URL-encoded JSON; for example "%5B%22text%22%5D"
                // decodes to ["text"].
                val decode = URLDecoder.decode(arguments?.getString(POST_RESOURCE_PERMISSION))
                post_resource_permmision =
                    getListFromJson(
                        decode,
                        Array<String>::class.java
                    )?.toMutableList()
            }
            setPublishBtn(false)
            // These keys are emptied so onResume does not restore a node, video or cover left by
            // an earlier session.
            SharedPrefsUtils.putString("node_info", "")
            SharedPrefsUtils.putString("video_info", "")
            SharedPrefsUtils.putString("cover_item_img", "")
            SharedPrefsUtils.putBoolean(CLICK_IN, false)
            // With a numeric topic, its data is fetched first and initView runs from the callback.
            if (topicId?.toIntOrNull() != null){
                getTopics()
            }else{
                initView()
            }
        } else {
            // A reused view must leave its old parent before it is returned, or adding it again
            // would fail.
            if (this.container!!.parent != null) {
                val parent = this.container?.parent as ViewGroup
                parent.removeView(this.container)
            }
        }
        mBinding?.imgBack?.setOnClickListener {
            isSelectedImg = false
            activity?.finish()
        }
        mBinding?.conSelect?.setOnClickListener {
            onClockInClick()
        }
        // The topic link is clickable only when a numeric topic came in; setViewEnable keeps this
        // rule.
        mBinding?.tvAssociateValue?.isEnabled = topicId?.toIntOrNull() != null
        mBinding?.tvAssociateValue?.setOnClickListener {
            onTopicClick()
        }
        mBinding?.imgRight?.setOnClickListener {
            onTopicClick()
        }
        mBinding?.imgPublishSend?.setOnClickListener {
            onPublish()
        }

        return this.container
    }

    override fun onFront() {
    }

    fun openAlbum(activity: Activity?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        if (isSelectedImg) {
            intent.type = "image/*"
        } else {
            intent.type = "*/*"
        }
        startActivityForResult(intent,
            ACTION_START)
    }

    fun pickVideo(activity: Activity?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Video-only filter; the result comes back as ACTION_VIDEO_START.
        intent.type = "video/*"
        startActivityForResult(intent,
            ACTION_VIDEO_START)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Session leftovers are cleared: the video record and flags in preferences, the cover
        // bitmaps, and the files dir through CacheUtils.
        SharedPrefsUtils.putString(VIDEO_INFO, "")
        cleanResource()
        val activity = activity
        if(activity!=null){
            CacheUtils.clearFilesDir(activity)
        }
        SharedPrefsUtils.putBoolean(CLICK_PUBLISH, false)
        SharedPrefsUtils.putInt(VIDEO_COVER_INDEX, 0)
        // Drops the app-wide reference to this page and the dialog builders, and stops the banner
        // scroll.
        BaseApplication.publishFragment = null
        builder = null
        topicBuilder = null
        mBinding?.scrollBanner?.stopScroll()
    }

    override fun onResume() {
        super.onResume()
        // The page is always locked to portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val s = SharedPrefsUtils.getString2(NODE_INFO)
        // A node saved by another screen replaces all current media with that one node; the key is
        // then emptied so it is applied only once.
        if (!TextUtils.isEmpty(s)) {
            val selectNode = Gson().fromJson(
                s,
                SelectNode::class.java
            )
            selectList.clear()
            mViewModel?.mAdapter?.selectImgs?.clear()
            mViewModel?.mAdapter?.notifyDataSetChanged()
            selectList.add(selectNode)
            changeImageData()
            SharedPrefsUtils.putString(NODE_INFO, "")
        }
        // videoStr is not cleared here, so onPublish can still see that a video was chosen.
        videoStr = SharedPrefsUtils.getString2(VIDEO_INFO)
        if (!TextUtils.isEmpty(videoStr)) {
            val videoInfo: ClockVideoCoverUtil.VideoInfo? =
                Gson().fromJson(videoStr, ClockVideoCoverUtil.VideoInfo::class.java)
            // Fields missing from the JSON become 0.
            this.videoInfo?.height = videoInfo?.height ?: 0
            this.videoInfo?.width = videoInfo?.width ?: 0
            this.videoInfo?.duration = videoInfo?.duration ?: 0
            val size = videoInfo?.let {
                // The label shows the duration formatted by PhotoClockItemView.
                PhotoClockItemView.getFormatDurationClockSize(it.duration)
            }
            mBinding?.selectContent?.visibility = View.VISIBLE
            mBinding?.publishVideoSize?.text = size
            mBinding?.publishVideoSelect?.visibility = View.GONE
            // With a video present, the button follows the permission flags in order, and later
            // checks override earlier ones.
            getPostResourcePermission()
            if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null) {
                setPublishBtn(true)
            } else {
                if (isHasText == false && isHasPhoneOrVideo==false && isHasTextAndPhoneOrVideo==false){
                    setPublishBtn(true)
                }
                if (isHasText == true) {
                    if (!TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                        setPublishBtn(true)
                    } else {
                        setPublishBtn(false)
                    }
                }
                if (isHasPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        setPublishBtn(true)
                    } else {
                        setPublishBtn(false)
                    }
                }
                if (isHasTextAndPhoneOrVideo == true) {
                    if (selectList.isNotEmpty()) {
                        if (!TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())) {
                            setPublishBtn(true)
                        } else {
                            setPublishBtn(false)
                        }
                    } else {
                        setPublishBtn(false)
                    }
                }
            }

        }
        val bmpString = SharedPrefsUtils.getString2(COVER_ITEM_IMG)
        if (!TextUtils.isEmpty(bmpString)) {
            // The cover is stored as Base64 image bytes and turned into a drawable that is also
            // kept as selectItem's bitmap; the key is then emptied.
            val fis = ByteArrayInputStream(Base64.decode(bmpString,Base64.DEFAULT))
            val drawable = Drawable.createFromStream(fis, "")
            mBinding?.publishVideo?.setImageDrawable(drawable)
            selectItem = ClockCoverItem().apply {
                this.bitmap = (drawable as BitmapDrawable).bitmap
            }
            SharedPrefsUtils.putString(COVER_ITEM_IMG, "")
        }

    }


    /**
     * 根据当前输入与选择状态切换发布按钮背景
     */
    fun setPublishBtn(clickable: Boolean) {
        if (mBinding?.publishCategory?.visibility == View.VISIBLE) {
            if (clockTime == null || clockTime != 0L) {
                // Clock-in with the category row shown: enabled only with the request, at least
                // one image, a chosen tag and text.
                if (clickable && !selectList.isEmpty() && clickTag) {
                    val text = mBinding?.publishText?.text?.toString()?.trim()
                    if (!TextUtils.isEmpty(text)) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                } else {
                    mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                }
            } else {
                // Plain mode with tags: the request plus a chosen tag enables; otherwise it is
                // disabled when there is no content or no tag.
                if (isHasTag) {
                    if (clickable && clickTag) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else {
                        if (selectList.isEmpty()
                            && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())
                        ) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        } else if (!clickTag) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    }
                } else {
                    if (clickable) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                            ?.trim())
                    ) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                }
            }
        } else {
            // Category row hidden: clock-in mode still needs images and text, plus a chosen tag
            // when the topic has tags.
            if (clockTime == null || clockTime != 0L) {
                if (isHasTag) {
                    if (clickTag && clickable && !selectList.isEmpty()) {
                        val text = mBinding?.publishText?.text?.toString()?.trim()
                        if (!TextUtils.isEmpty(text)) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                        } else {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    } else {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }

                } else {
                    if (clickable && !selectList.isEmpty()) {
                        val text = mBinding?.publishText?.text?.toString()?.trim()
                        if (!TextUtils.isEmpty(text)) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                        } else {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    } else {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                }
            } else {
                if (isHasTag) {
                    if (clickTag && clickable) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else {
                        if (selectList.isEmpty()
                            && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())
                        ) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        } else if (!clickTag) {
                            mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                        }
                    }
                } else {
                    if (clickable) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_btn)
                    } else if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                            ?.trim())
                    ) {
                        mBinding?.imgPublishSend?.setBackgroundResource(R.drawable.bg_publish_clock_disable_btn)
                    }
                }
            }
        }
    }
    /**
     * 设置各操作控件是否可用
     */
    fun setViewEnable(isFinishRotateImageTask: Boolean) {
        // The flag stored here is what onItemClickView checks before opening the picker or
        // preview.
        this.isFinishRotateImageTask = isFinishRotateImageTask
        mBinding?.imgPublishSend?.isEnabled = isFinishRotateImageTask
        mBinding?.publishVideoSelect?.isEnabled = isFinishRotateImageTask
        mBinding?.publishText?.isEnabled = isFinishRotateImageTask
        mBinding?.conSelect?.isEnabled = isFinishRotateImageTask
        // The topic link is only re-enabled when the page has a numeric topic, so it stays
        // disabled otherwise.
        if (topicId?.toIntOrNull() != null) {
            mBinding?.tvAssociateValue?.isEnabled = isFinishRotateImageTask
        }
        mBinding?.imgRight?.isEnabled = isFinishRotateImageTask
        mBinding?.imgBack?.isEnabled = isFinishRotateImageTask
    }

    /**
     * 显示打卡类型弹窗
     */
    fun showClockInDialog() {
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        if (builder == null) {
            this.let {
                builder = ClockInDialog.Builder(it, mContext, clockTypeList, topicId, defaultId, defaultName)
                builder?.submitClick = View.OnClickListener { showClockInDialogConfirm(it) }
                builder?.closeClick = View.OnClickListener { onClockInDialogDismiss(it) }
                builder?.cleanClick = View.OnClickListener { onClockInDialogReset(it) }
                builder?.create()
            }

        } else {
            var mList: MutableList<Int> = ArrayList()
            var mListNames: MutableList<String> = ArrayList()
            val names: MutableList<String> = ArrayList()
            if (selectedId.isEmpty() && clockTypeList?.get(0)?.id != null) {
                mList.add(clockTypeList?.get(0)?.id!!)
                mListNames.add(clockTypeList?.get(0)?.clock_type_name!!)
            } else {
                mList = selectedId.toMutableList()
                for (i in selectedId.indices) {
                    map[selectedId[i]]?.let { names.add(it) }
                }
                mListNames = names.toMutableList()
            }
            builder?.showDialog(mList, mListNames)
        }

    }


    /**
     * Cancel clears isShowClose so closing can be tried again; confirm closes through the base
     * closeFragment, skipping this class's empty-content check.
     */
    fun showCloseTips() {
        context?.let {
            val dialog = CommonDialog(it)
            dialog
                .setHintTitle(R.string.cancle_edit_tips)
                .setHintButtonDoubleLeft(R.string.pulish_cancel) {
                    isShowClose = false
                    dialog.dismiss()
                }
                .setHintButtonDoubleRight(R.string.dialog_confirm) {
                    super.closeFragment()
                    dialog.dismiss()
                }
                .show()
        }
    }


    fun showCloseView() {
        // The flag is set before deciding; cancelling the confirmation dialog resets it.
        isShowClose = true
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim()) && selectList.isEmpty()) {
            super.closeFragment()
        } else {
            showCloseTips()
        }
    }

    /**
     * Looks for clock types whose default_topic_ids contain the topic id. A match fetches the
     * clock time for that type's name and makes it the default selection. The break only leaves
     * the inner loop, so scanning goes on, and when several types match, the last one sets
     * defaultId and getClockTime runs for each.
     */
    fun showDefaultTopicValue(topic_id: String) {
        val size = clockTypeList!!.size
        var i = 0
        while (i < size) {
            clockTypeList!![i].default_topic_ids?.run {
                if (this.size > 0) {
                    val size2 = clockTypeList!![i].default_topic_ids!!.size
                    for (j in 0 until size2) {
                        if (topic_id == clockTypeList!![i].default_topic_ids!![j]) {
                            clockTypeList?.get(i)?.clock_type_name?.let { getClockTime(it) }
                            val list = arrayListOf<Int>()
                            clockTypeList?.get(i)?.let {
                                list.add(it.id)
                                defaultId = it.id
                            }
                            defaultName = clockTypeList?.get(i)?.clock_type_name.toString()
                            selectedId = list
                            break
                        }
                    }
                }
            }
            i++
        }
    }


    /**
     * The first call builds the topic dialog. Its submit callback applies the picked topic's
     * title, hint, resource permissions, default clock type and tags, then recomputes the button.
     * Later calls reopen the dialog with the current topic.
     */
    fun showTopicDialog() {
        if (topicBuilder == null) {
            topicBuilder =
                TopicDialog.Builder(this, topicId?.toIntOrNull(), mContext, list)
            topicBuilder!!.setSubmitClick(object : TopicDialog.Builder.SetOnSubmitClickListener {
                override fun onClickView(topic_id: Int, title: String, i: Int) {
                    // Picking a different topic records it in newTopicId; picking the original
                    // clears newTopicId to -1 and restores the original title.
                    if (topicId?.toIntOrNull()!! != topic_id) {
                        newTopicId = topic_id
                        mBinding?.tvAssociateValue?.text = "#$title"
                        if (!TextUtils.isEmpty(list[i].post_text_tips)) {
                            mBinding?.publishText?.hint = list[i].post_text_tips
                        } else {
                            mBinding?.publishText?.hint =
                                mContext.resources?.getString(R.string.clock_in_hint_tip)
                        }
                    } else {
                        newTopicId = -1
                        mBinding?.tvAssociateValue?.text = "#${this@PublishClockInFragment.title}"
                    }
                    showDefaultTopicValue(topic_id.toString())
                    // The picked topic's permission list replaces the current one, and
                    // getPostResourcePermission below turns it into flags.
                    post_resource_permmision = list[i].post_resource_permission?.toMutableList()
                    println("post_resource_permmision 391 = [" + post_resource_permmision + "]")
                    mBinding?.tvAssociateValue?.setTextColor(Color.parseColor("#121820"))
                    mBinding?.tvAssociateValue?.setTypeface(null, Typeface.BOLD)
                    mBinding?.imgRight?.visibility = View.VISIBLE
                    val topicList: MutableList<PublishClockFragmentViewModel.TopicTagBean> =
                        arrayListOf()
                    list[i].topic_tag_list?.forEach {
                        val tagBean =
                            PublishClockFragmentViewModel.TopicTagBean()
                        tagBean.id = it.id
                        tagBean.name = it.name
                        topicList.add(tagBean)
                    }
                    topic_tag_list_api = topicList
                    getPostResourcePermission()
                    // initTag resets clickTag, so a topic with tags needs a new chip choice.
                    initTag(topic_tag_list_api)
                    if (isHasText == null && isHasPhoneOrVideo == null && isHasTextAndPhoneOrVideo == null) {
                        if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())) {
                            setPublishBtn(false)
                        }else{
                            setPublishBtn(true)
                        }
                    }else if(isHasText == false&&isHasPhoneOrVideo ==false&&isHasTextAndPhoneOrVideo==false){
                        if (selectList.isEmpty() && TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())) {
                            setPublishBtn(false)
                        }else{
                            setPublishBtn(true)
                        }
                    }
                    if (isHasText == true) {
                        if (TextUtils.isEmpty(mBinding?.publishText?.text?.toString()?.trim())){
                            setPublishBtn(false)
                        }else{
                            setPublishBtn(true)
                        }
                    }
                    if (isHasPhoneOrVideo == true) {
                        if (selectList.isEmpty()) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    }
                    if (isHasTextAndPhoneOrVideo == true) {
                        if (selectList.isEmpty() || TextUtils.isEmpty(mBinding?.publishText?.text?.toString()
                                ?.trim())) {
                            setPublishBtn(false)
                        } else {
                            setPublishBtn(true)
                        }
                    }
                }
            })
            topicBuilder?.create()
        } else {
            // Reopens with the picked topic, or with the original when none was picked.
            var topicID = newTopicId
            if (topicID == -1) {
                topicID = topicId?.toIntOrNull()!!
            }
            topicBuilder?.showDialog(topicID)
        }
    }

    /**
     * Runs after a successful post. A newly picked topic opens its detail page. The original topic
     * opens its detail page only when the argument asked for it, and otherwise stores the response
     * in BaseApplication.jsCallBackData. Posts with no topic open the clock-in page. In each case
     * i replaces {{point}}, and the fragment then closes.
     */
    fun successcloseFragment(ob: JSONObject, i: Int) {
        mViewModel?.hideInput(mBinding?.publishText?.windowToken)
        //post success >>close current fragment
        val topic_clockin = AppConfig.getBaseEndpoint()?.topic_clockin?.replace("{{point}}", i.toString())
        if (topicId?.toIntOrNull() != null) {
            if (newTopicId != -1) {
                AppConfig.getBaseEndpoint()?.topic_detail?.replace("{{id}}",
                    newTopicId.toString())?.replace("{{point}}", i.toString())
                    ?.let { it2 ->
                        MKCPageDispatchManager.dealNav(
                            it2
                        )
                    }
            } else {
                if (isJumpTopicDetailPage == "true") {
                    AppConfig.getBaseEndpoint()?.topic_detail?.replace("{{id}}",
                        topicId!!)?.replace("{{point}}", i.toString())
                        ?.let { MKCPageDispatchManager.dealNav(it) }
                } else {
                    // No navigation here. The post result waits for the page that asked to publish
                    // (JsApiViewModel.laterCall).
                    BaseApplication.jsCallBackData = ob
                }
            }
        } else {
            topic_clockin?.let {
                MKCPageDispatchManager.dealNav(
                    it
                )
            }
        }

        super.closeFragment()
    }






    // Fetches the server time for the selected date label; falls back to today's date when the
    // request fails or does not return 200.
    private fun getClockTime(info: String){
        if (dialog == null) {
            dialog = BaseApplication.getInstance().createLaunchDialog(activity)
        }
        dialog?.show()
        mViewModel?.getServerTime()
            ?.subscribe(object :
            CObserver<Response<ClockTimeResponse>>(){

            override fun onError(e: Throwable) {
                super.onError(e)
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
                val timeInMillis = CalendarManager.getInstance(BaseApplication.getInstance())
                    .getToday().timeInMillis
                val formatTime = simpleDateFormat.format(Date(timeInMillis))
                mBinding?.tvSelectDate?.text = formatTime+" "+info
                mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert)
                clockTime= CalendarManager.getInstance(BaseApplication.getInstance())
                    .getToday().timeInMillis
            }

            override fun onNext(t: Response<ClockTimeResponse>) {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                if(t.code()==200){
                    // A successful response with no body leaves currentClockTime null, and
                    // clockTime then becomes null, which onPublish and setPublishBtn still treat
                    // as clock-in mode.
                    currentClockTime=t.body()?.getData()
                    val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    val date: Date? = currentClockTime?.let { Date(it) }
                    val data = sdf.format(date)
                    mBinding?.tvSelectDate?.text = data+" "+info
                    mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert)
                    clockTime=currentClockTime
                }else{
                    // The fallback uses today's date from CalendarManager for both the label and
                    // clockTime.
                    val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
                    val timeInMillis = CalendarManager.getInstance(BaseApplication.getInstance())
                        .getToday().timeInMillis
                    val formatTime = simpleDateFormat.format(Date(timeInMillis))
                    mBinding?.tvSelectDate?.text = formatTime+" "+info
                    mBinding?.tvSelectDate?.setBackgroundResource(R.drawable.bg_publish_insert)
                    clockTime=CalendarManager.getInstance(BaseApplication.getInstance())
                        .getToday().timeInMillis
                }
            }
            // Dismissal is repeated here because onNext may already have dismissed the dialog.
            override fun onComplete() {
                super.onComplete()
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }

        })
    }
}
