/*
 * Uploads a batch of chosen photos, or a video with a cover image, to presigned storage URLs and
 * then submits the post through the view model. A beginUpload overload records the caller, the
 * files and the upload type, shows a loading dialog and calls authRequst. authRequst measures each
 * file, scales type-1 photos, and builds three index-aligned lists plus one authorization request
 * covering every object. getS3Auth stores the returned entries and upload sends one file at a
 * time, pairing the first remaining entry with position indexSelect. Each finished file reaches
 * uploadListener.onSuccess, which starts the next upload while entries remain and otherwise calls
 * publish; failures go to uploadListener.onError.
 */
package com.mk.publish.service

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.hp.torderio.BaseApplication
import com.hp.torderio.model.upload.PublishRequest
import com.hp.torderio.model.upload.PublishResponse
import com.hp.torderio.model.upload.StorageAuthItem
import com.hp.torderio.model.upload.StorageAuthRequest
import com.hp.torderio.model.upload.StorageAuthResponse
import com.hp.torderio.net.HttpStorageApi
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.request
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.MimeTypeHelper
import com.hp.torderio.utils.UmengErrorReporter
import com.mk.componentpublish.R
import com.mk.publish.ui.dialog.CUploadLoadingDialog
import com.mk.publish.ui.dialog.PopupMsgDialog
import com.mk.publish.model.CoverItem
import com.mk.publish.ui.fragment.PublishClockInFragment
import com.mk.publish.ui.fragment.PublishFragment
import com.mk.publish.ui.fragment.PublishObserver
import com.mk.publish.viewmodel.PublishClockFragmentViewModel
import com.mk.publish.viewmodel.PublishFragmentViewModel
import com.torderio.elearning.model.resource.CreateS3UploadHeader
import com.teltator.photoselector.entity.ClockCoverItem
import com.teltator.photoselector.entity.SelectNode
import com.teltator.photoselector.util.ImageUtil

import java.io.File
import java.io.IOException
import java.net.URISyntaxException
import java.util.UUID

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer
import okio.BufferedSink
import okio.source

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import retrofit2.Response as RetrofitResponse

class UploadService {
    /**
     * Shown only for uploadType 2 and driven by onProgress; type 1 and null use picProgressDialog,
     * which has no progress.
     */
    var progressDialog: CUploadLoadingDialog? = null
    var picProgressDialog: Dialog? = null
    /**
     * Cursor into uploadInfo, uploadInfoUri and uploadInfoSize; upload reads position indexSelect
     * and then advances it by one.
     */
    var indexSelect = 0
    /**
     * Bytes written so far by every request body this instance creates, summed across files rather
     * than reset per file, so progress is measured against the whole batch.
     */
    var uploadSize:Long = 0
    val TOPIC_IMAGE = "topicChallenge/JPEG"
    val TOPIC_VIDEO = "topicChallenge/MP4"
    val TOPIC_GIF = "topicChallenge/GIF"
    val TOPIC_AUDIO = "topicChallenge/Audio"
    var viewModel: PublishClockFragmentViewModel? = null
    var lifeOwner: LifecycleOwner? = null
    var appName = ""
    /**
     * beginUpload appends to this list instead of replacing it, and the video path adds the cover
     * node at its end.
     */
    var uploadList = ArrayList<SelectNode>()
    var count = 1
    /**
     * Sum of every file size measured in authRequst; writeTo stops once uploadSize reaches it.
     */
    var totalSize: Long = 0
    private var index = 0
    var context: Context? = null
    /**
     * 2 selects the video path, with a progress dialog, video and cover URLs, and per-byte
     * progress. 1 selects scaled photos. Any other value, including null, keeps photos unscaled
     * but still adds them to images.
     */
    var uploadType: Int? = 1
    var finishListener: WriteFileListener? = null
    var fragment : PublishClockInFragment? = null
    var publishPage: PublishFragment? = null

    var uploadListener: UploadFileListener = object : UploadFileListener {
        override fun onError(error: Throwable?) {
            run {
                // Both dialogs are dismissed because either one may be showing, depending on
                // uploadType.
                progressDialog?.dismiss()
                picProgressDialog?.dismiss()

                val msg = context?.resources?.getString(R.string.publish_fail_tips)
                msg?.let { viewModel?.showCenterToast(it) }
                // Only one of fragment and publishPage is normally set, depending on which
                // beginUpload overload started the batch.
                fragment?.failUploadFile()
                publishPage?.failUploadFile()
            }
        }

        override fun onProgress(progress: Long) {
            // progress is a 0–100 percentage from the body's listener; toInt only narrows the
            // Long.
            progressDialog?.setProgress(progress.toInt())
        }

        override fun onSuccess(url: String?, extra: String?) {
            // Entries remaining in uploadAuth mean files are still waiting, so the next one is
            // sent. publish runs only after the last file succeeds.
            if (!uploadAuth.isEmpty()&&uploadAuth.size>0) {
                upload(uploadAuth)
            } else {
                // doOnTerminate runs on both completion and error, so in either case it calls
                // failUploadFile and nulls pushlishInfo after the stream ends.
                viewModel?.publish()?.doOnTerminate {
                    fragment?.failUploadFile()
                    publishPage?.failUploadFile()
                    viewModel?.pushlishInfo = null
                }?.subscribe(object : CObserver<RetrofitResponse<PublishResponse>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        run {
                            progressDialog?.dismiss()
                            picProgressDialog?.dismiss()

                            val msg = context?.resources?.getString(R.string.publish_fail_tips)
                            msg?.let { viewModel?.showCenterToast(it) }
                        }
                    }

                    override fun onNext(t: RetrofitResponse<PublishResponse>) {
                        if (t.code() == 200) {

                            // A non-empty message in a 200 reply is shown in a popup, and no
                            // success callback is made for that case.
                            if (!TextUtils.isEmpty(t.body()?.message)) {
                                progressDialog?.dismiss()
                                picProgressDialog?.dismiss()
                                //弹窗提示
                                val builder = PopupMsgDialog.Builder(context, false)
                                builder.setTitle(R.string.dialog_tip)
                                builder.setMessage(t.body()?.message)
                                builder.setConfirmButton(R.string.dialog_ok) { dialog, _ -> dialog.dismiss() }
                                builder.create().show()
                            } else {
                                progressDialog?.setProgress(100)
                                progressDialog?.dismiss()
                                picProgressDialog?.dismiss()
                                if (null != context) {
                                    // Builds {"result":true,"point":n} for the clock-in fragment.
                                    // point stays 0 when the body or its data is null.
                                    val resultObject = JSONObject()
                                    resultObject.put("result", true)
                                    var point = 0
                                    t.body()?.let {
                                        it.data?.also {
                                            resultObject.put("point", it.point)
                                            point = it.point
                                        }
                                    }
                                   fragment?.successcloseFragment(resultObject, point)
                                   // The topic post page gets the raw response through its own
                                   // PublishObserver instead of the JSON result.
                                   publishPage?.let { PublishObserver(Ref.ObjectRef(), it).onNext(t) }
                                }
                            }
                        } else {

                            progressDialog?.setProgress(100)
                            progressDialog?.dismiss()
                            picProgressDialog?.dismiss()
                            val msg = context?.resources?.getString(R.string.publish_fail_tips)
                            msg?.let { viewModel?.showCenterToast(it) }

                        }
                    }

                })
            }

        }
    }
    val list = java.util.ArrayList<StorageAuthItem>()

    var uploadAuth:MutableList<StorageAuthResponse.DataBean> =ArrayList()
    var uploadInfo:MutableList<StorageAuthItem> =java.util.ArrayList<StorageAuthItem>()
    var uploadInfoUri: MutableList<String> = ArrayList()
    var uploadInfoSize: MutableList<Long> = ArrayList()
    interface WriteFileListener {
        fun onFinished()
    }
    interface UploadFileListener {
        fun onError(error: Throwable?)

        fun onProgress(progress: Long)

        fun onSuccess(url: String?, extra: String?)
    }

    private fun getS3Auth(req_bean: StorageAuthRequest) {
        // Sends one authorization request for all objects that authRequst collected.
        val observable = HttpStorageApi.instance.storageAuthorization2(req_bean)
        request(observable, object : CObserver<RetrofitResponse<StorageAuthResponse>>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                //errortrack
                MKCBehaviorLogService.trackLegacyEvent(
                    behavior = BehaviorTypes.USER_BEHAVIORS_ALERT,
                    itemType = "presignurl_get_fail",
                    itemId = "upload_clock_record"
                )
                // Every failure here is logged twice, as a behavior event and as an error report,
                // before the listener is told.
                UmengErrorReporter.reportS3UploadFail("publish_post", "auth", e.toString())
                if (uploadListener != null) {
                        uploadListener.onError(e)
                }
            }

            override fun onNext(t: RetrofitResponse<StorageAuthResponse>) {
                // A non-200 auth response is reported to the listener as an error.
                if (t.code() == 200) {
                    val token = t.body()?.data
                    if (token != null && token.size > 0) {
                        // The entries are copied into uploadAuth so that upload can remove each
                        // used entry and onSuccess can see how many remain.
                        uploadAuth.clear()
                        uploadAuth.addAll(token)
                        upload(token)
                    } else {
                        //errortrack
                        MKCBehaviorLogService.trackLegacyEvent(
                            behavior = BehaviorTypes.USER_BEHAVIORS_ALERT,
                            itemType = "presignurl_get_fail",
                            itemId = "upload_clock_record"
                        )
                        UmengErrorReporter.reportS3UploadFail("publish_post", "auth", "auth response data empty")
                        uploadListener.onError(RuntimeException("auth error"))
                    }
                } else {
                    uploadListener.onError(RuntimeException("auth error " + t.code()))
                }
            }
        })
    }

    private fun uploadFileToS3(
        single: StorageAuthResponse.DataBean,
        item: StorageAuthItem,
        url: String,
        size: Long
    ) {
            // Without a presigned URL the method returns, and neither onSuccess nor onError is
            // called for this file.
            val presignedUrl = single.presign_url ?: return

            val header = CreateS3UploadHeader()
            header.contentType = item.content_type

            // The CDN URL is written into the publish info before the transfer starts, so images
            // are added in upload order whether or not the transfer later succeeds.
            var cdnUrl = single.cdn_url
            val cdn_url = cdnUrl?.toString()
            // The MIME type's major part decides the field: "video/mp4" gives "video", so the URL
            // goes to video.url; an "image/jpeg" cover goes to cover_url.
            if (uploadType == 2 && item.content_type.toMediaTypeOrNull()?.type == "video") {
                val pVideo = viewModel?.pushlishInfo?.video
                pVideo?.let {
                    it.url = cdn_url
                }
            } else if (uploadType == 2 && item.content_type.toMediaTypeOrNull()?.type == "image") {
                val pVideo = viewModel?.pushlishInfo?.video
                pVideo?.let {
                    it.cover_url = cdn_url
                }
            } else if (uploadType == 2) {
                val pVideo = viewModel?.pushlishInfo?.video
                pVideo?.let {
                    it.url = cdn_url
                }
            } else {
                // The width and height are read from the local file that will be sent, which for
                // type 1 is the scaled copy made in authRequst.
                val  mLocalWH = ImageUtil.getImageWH(url)
                val imagesBean = PublishRequest.ImagesBean()
                imagesBean.url = cdn_url
                imagesBean.height = mLocalWH.height
                imagesBean.width = mLocalWH.width
                viewModel?.pushlishInfo?.images?.add(imagesBean)

            }
            // public-read is set both here in the upload header and in the authorization item.
            header.acl = "public-read"
            val file = File(url)
            val requestBody = RequestBody.create(item.content_type.toMediaTypeOrNull(), file)
        // The custom body replaces a plain file body so that bytes can be counted as they are
        // written.
        val multipartBody: RequestBody = createCustomRequestBody(
            item.content_type.toMediaTypeOrNull(),
            size,
            url,
            object : ProgressListener {
                override fun onProgress(totalBytes: Long, uploadedBytes: Long, done: Boolean) {
                    if (uploadType == 2) {
                        // Progress is a truncated percentage of the whole batch. For example, 2048
                        // uploaded of 4000 gives 51.2, which becomes 51.
                        val progress = (uploadedBytes.toFloat() * 100 / totalBytes).toLong()
                        uploadListener.onProgress(progress)
                    }
                }
            })
            HttpStorageApi.instance.upload(
                presignedUrl,
                multipartBody,
                header,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        //errortrack
                        MKCBehaviorLogService.trackLegacyEvent(
                            behavior = BehaviorTypes.USER_BEHAVIORS_ALERT,
                            itemType = "presignurl_upload_s3_fail",
                            itemId = "upload_clock_record"
                        )
                        UmengErrorReporter.reportS3UploadFail("publish_post", "upload", e.toString())
                        uploadListener.onError(e)

                    }

                    override fun onResponse(call: Call, res: Response) {
                        // Closing the response frees its connection. The status code is read
                        // afterwards because it comes from the status line, not the body.
                        res.close()

                        if (res.code == 200) {
                            if (uploadType == 1) {
                                // For photos no byte progress is reported, and 0 is sent once each
                                // file completes.
                                uploadListener.onProgress(0)
                            }
                            try {
                            // onSuccess immediately either starts the next file or calls publish,
                            // so the batch advances from inside this callback.
                            uploadListener.onSuccess(cdn_url, "")
                            } catch (e: URISyntaxException){
                                e.printStackTrace()
                            }

                        } else {
                            uploadListener.onError(RuntimeException("file update fail " + res.code))
                        }
                    }

                })
        }

    /**
     * Must run before any upload: it fills the three lists in request order, one element per file,
     * and upload later indexes them together.
     */
    fun authRequst() {
        val s3Auth = StorageAuthRequest()
        if (uploadList != null) {
            for (single in uploadList) {
                var size:Long = 0
                val item = StorageAuthItem()
                try {
                    // content_type comes from the name before any rename below, so a renamed photo
                    // keeps the type of its original extension.
                    item.content_type = MimeTypeHelper.getMimeTypeFromName(single.name)
                    // The size reported here becomes the body's content length and part of
                    // totalSize.
                    val sizeResult = ImageUtil.hashUri(single.imagesPath)
                    size = sizeResult.size.toLong()
                    if (("image" == item.content_type.toMediaTypeOrNull()?.type)) {
                        if (!single.name.endsWith("gif")) {
                            if (uploadType == null || uploadType != 1) {
                                uploadInfoUri.add(single.imagesPath)
                            } else {
                                // Type-1 photos other than GIFs are decoded from single.uri,
                                // scaled, and saved as a UUID-named copy at quality 90. The copy's
                                // path and size replace the original's.
                                val bitmap = BitmapFactory.decodeFile(single.uri)
                                val scaleSize = ImageUtil.scaleSize(bitmap,0,0)
                                val reg_end = UUID.randomUUID().toString() + getEnd(single.name)
                                val localPath = ImageUtil.bitmap2File(context, scaleSize, reg_end,  90)
                                val scaleSizeResult = ImageUtil.hashUri(localPath)
                                size = scaleSizeResult.size.toLong()
                                uploadInfoUri.add(localPath!!)
                            }
                        } else {
                            uploadInfoUri.add(single.imagesPath)

                        }
                    } else {
                        uploadInfoUri.add(single.imagesPath)
                    }

                    single.size = size
                    totalSize += size
                    if (("image" == item.content_type.toMediaTypeOrNull()?.type)) {
                        if (uploadType == 1) {

                            // For example, "photo.png" becomes "photo.jpg", "a.b.png" becomes
                            // "a.jpg" because the cut is at the first dot, and "img" becomes
                            // "img.jpg".
                            if (!single.name.endsWith("mp4") && !single.name.endsWith("gif") && !single.name.endsWith("jpg")) {
                                if (single.name.indexOf(".") != -1){
                                    val substring: String =
                                        single.name.substring(0, single.name.indexOf("."))
                                    single.name = "$substring.jpg"
                                } else {
                                    single.name = "${single.name}.jpg"
                                }
                            }
                        }
                    }
                    item.acl = "public-read"
                    // The storage key is a random UUID plus the name's last extension, such as
                    // "<uuid>.jpg".
                    val reg_end = UUID.randomUUID().toString() + getEnd(single.name)
                    item.object_key = reg_end
                    uploadInfoSize.add(single.size)
                    list.add(item)
                    uploadInfo.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // One unreadable file ends the whole batch here, and no authorization request
                    // is sent.
                    uploadListener.onError(e)
                    return
                }
            }
        }
        s3Auth.objects = list
        getS3Auth(s3Auth)
    }

    fun beginUpload(
        fragment: PublishClockInFragment?,
        viewModel: PublishClockFragmentViewModel?,
        uploadType: Int?,
        fileList: ArrayList<SelectNode>,
        item: ClockCoverItem?
    ) {

        // Fields are set before the dialog and the thread so that callbacks can reach the
        // fragment, context and view model.
        lifeOwner = fragment?.viewLifecycleOwner
        // A null fragment keeps a context that was set earlier, as the PublishFragment overload
        // does.
        context = fragment?.context ?: context
        this.fragment = fragment
        uploadList.addAll(fileList)
        this.viewModel = viewModel
        if (uploadType == 2) {
            progressDialog = CUploadLoadingDialog(context)
            progressDialog?.show()
        } else {
            picProgressDialog = BaseApplication.instance.createLaunchDialog(context)
            picProgressDialog?.show()
            // A fresh images list is set so that uploadFileToS3 appends only this batch's photos.
            viewModel?.pushlishInfo?.images= java.util.ArrayList()

        }

        count = fileList.size
        this.uploadType = uploadType


        // Scaling the cover and the per-file work in authRequst run off the calling thread.
        object : Thread() {
            override fun run() {
                if (uploadType == 2) {
                    item?.let {
                        val node = SelectNode()
                        // The cover is named "<millis>_cover.jpg", so its image MIME type routes
                        // its URL to cover_url. Because it is added last, it uploads after the
                        // video.
                        val reg_end =  "${System.currentTimeMillis()}_cover.jpg"
                        val scaleSize = ImageUtil.scaleSize(it.bitmap, 0, 0)
                        val filePath = ImageUtil.bitmap2File(context, scaleSize, reg_end, 90)
                        node.imagesPath = filePath!!
                        node.name = reg_end
                        // The original bitmap belongs to the caller and is not recycled. Only a
                        // separate scaled copy is recycled.
                        if (scaleSize != it.bitmap) {
                            scaleSize?.recycle()
                        }
                        uploadList.add(node)
                    }

                }
                authRequst()
            }
        }.start()

    }
    /** The topic post page sends its photos, or its video and chosen cover, the same way. */
    fun beginUpload(page: PublishFragment, uploadType: Int?, files: List<PublishFragmentViewModel.SelectNode>, cover: CoverItem?) {
        publishPage = page
        context = page.context
        // Each page node is copied field by field into the photo selector's SelectNode type that
        // the rest of this class uses.
        val nodes = files.map { SelectNode().apply { imagesPath = it.imagesPath; uri = it.uri; size = it.size; name = it.name } }
        // A new PublishClockFragmentViewModel is handed the page's pushlishInfo, so uploadFileToS3
        // and publish work on that object. fragment is null, so only publishPage gets results.
        beginUpload(null, PublishClockFragmentViewModel().apply { pushlishInfo = page.mViewModel?.pushlishInfo }, uploadType,
            ArrayList(nodes), cover?.let { ClockCoverItem().apply { bitmap = it.bitmap } })
    }

    fun getEnd(fileName: String): String {
        return if (fileName.contains(".")) {
            // Everything from the last dot is kept, so "a.b.png" gives ".png". A name with no dot
            // gets ".jpeg".
            fileName.substring(fileName.lastIndexOf("."), fileName.length)
        } else {
            ".jpeg"
        }
    }
    fun createCustomRequestBody(contentType: MediaType?,
                                        size: Long,
                                        filePath: String?,
                                        listener: ProgressListener ): RequestBody {

        return object : RequestBody() {
            override fun contentLength(): Long { // 返回文件总长度
                // The length comes from the size measured in authRequst, not from the stream.
                return size
            }
            override fun contentType(): MediaType? {
                return contentType
            }
            override fun writeTo(sink: BufferedSink) {
                // index counts writeTo calls on bodies from this instance.
                index ++
                try {
                    val inputStream = ImageUtil.getStream(BaseApplication.getInstance(), filePath)
                    inputStream.source().use { inStr ->
                    val data = Buffer()
                    var len: Long = 0
                    // Chunks of up to 2048 bytes are copied until end of stream or until the
                    // batch-wide uploadSize equals totalSize. With files of 3000 and 1000 bytes,
                    // the first body ends at 3000 of 4000, reported as 75.
                    while (uploadSize != totalSize&&inStr.read(data,2048L).also { len = it } != -1L) {
                        sink.write(data, len)
                        uploadSize += len
                        listener.onProgress(totalSize, uploadSize, totalSize == uploadSize)
                    }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // writeTo may only throw IOException, so other exceptions are wrapped to reach
                    // the call's failure path.
                    throw if (e is IOException) e else IOException(e)
                }
            }
        }
    }
    interface ProgressListener {
        fun onProgress(totalBytes: Long, uploadedBytes: Long, done: Boolean)
    }

    // app upload
    fun beginUpload(context: Context, fileList: ArrayList<SelectNode>) {

        // This path has no fragment or page, so results are seen only through the dialog and the
        // listener's calls.
        this.context = context
        uploadList.addAll(fileList)
        this.viewModel = viewModel

        progressDialog = CUploadLoadingDialog(context)
        progressDialog?.show()
        count = fileList.size

        // Forcing type 2 gives byte progress. With no cover node, every file is routed by its MIME
        // type into pushlishInfo.video.
        uploadType = 2
         // authRequst runs on the calling thread here, unlike the fragment overload.
         authRequst()
    }

    fun upload(list: List<StorageAuthResponse.DataBean>?) {
        // The first remaining entry is used. Callers pass a list with at least one element: the
        // non-empty response data, or uploadAuth when it is not empty.
        val single =list?.get(0)!!
        // Entries are matched to files by position, so the response data is taken to be in the
        // same order as the requested objects.
        val item = uploadInfo.get(indexSelect)
        val url = uploadInfoUri.get(indexSelect)
        val size = uploadInfoSize.get(indexSelect)
        uploadFileToS3(single, item, url, size)
        // This drops the used entry from uploadAuth. On the first call, list is the response data
        // whose elements were copied into uploadAuth, so the same element is removed.
        uploadAuth.remove(list[0])
        indexSelect++
    }

}
