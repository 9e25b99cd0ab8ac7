/*
 * Downloads PDFs into a folder the user has chosen, and bundles helpers for rounded division,
 * shrinking fetched image bytes, and sizing and loading ImageViews. A download runs on a
 * background thread, reads the whole body into memory, creates the file through the Storage Access
 * Framework in the current activity's selectedDirUri, and writes the bytes. Any failure in that
 * path is shown as a toast on the main thread. The companion helpers hold no state; loadImage sets
 * the view's size and scale type before starting the Glide request.
 */
package com.hp.torderio.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.provider.DocumentsContract
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.BaseApplication
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

class PdfDownloader {
    /**
     * A single worker thread runs downloads one at a time, in the order downloadPdf was called.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * 下载 PDF 文件
     * @param pdfUrl PDF 文件的 URL
     */
    fun downloadPdf(pdfUrl: String,fileName: String) {
        // Returns at once; success is not reported back, and errors surface only as a toast.
        executor.execute {
            downloadAndSavePdf(pdfUrl,fileName)
        }
    }

    /**
     * 实现下载和保存 PDF 的逻辑
     * @param pdfUrl PDF 文件的 URL
     */
    private fun downloadAndSavePdf(pdfUrl: String,fileName:String) {
        try {
            // 使用 OkHttp 发起下载请求
            val client = OkHttpClient()
            // A fresh OkHttpClient is built for every download, and execute() blocks this worker
            // thread until the response arrives.
            val request = Request.Builder().url(pdfUrl).build()
            val response = client.newCall(request).execute()

            // On success the body is read fully into a byte array, so large files are held in
            // memory before writing; a null target directory or a null created-document Uri throws
            // here and ends up in the catch below.
            if (response.isSuccessful) {
                // 读取文件内容
                val pdfData = response.body!!.bytes()
                // 使用 SAF API 创建文件
                val fileUri = DocumentsContract.createDocument(
                    BaseApplication.instance.contentResolver,
                    BaseApplication.instance.currentActivity.selectedDirUri,
                    "application/pdf",
                    fileName
                )

                // 写入文件
                BaseApplication.instance.contentResolver.openOutputStream(fileUri!!)
                    .use { outputStream ->
                        if (outputStream != null) {
                            // All bytes are written in one call, and use closes the stream even if
                            // the write fails.
                            outputStream.write(pdfData)
                            val uriString = fileUri.toString()
                            val decodedPath = URLDecoder.decode(uriString, "UTF-8")
                        }
                    }

            } else {
                // The failed response is closed before the throw, and the IOException is caught by
                // the handler below, so an HTTP failure shows the same error toast as any other
                // exception.
                response.close()
                throw IOException("下载失败: $response")
            }
        } catch (e: Exception) {
            // Toast has to be shown from the main thread, so the message is posted there from the
            // worker thread.
            BaseApplication.getApplication().postToMain {
                showErrorToast(e)
            }
        }
    }

    /**
     * 显示错误提示
     * @param e 异常对象
     */
    private fun showErrorToast(e: Exception) {
        Toast
            .makeText(BaseApplication.instance, "错误: " + e.message, Toast.LENGTH_SHORT)
            .show()
    }

    companion object Companion {

        /**
         * 提供两个Int数相除的功能,按指定位数四舍五入
         *
         * @param v1 被除数
         * @param v2 除数
         * @param scale scale表示表示需要精确到小数点以后几位及精确位数
         * @return 两个参数的商，出错时返回 0.0
         */
        fun divide2(v1: Int, v2: Int, scale: Int): Double {
            // A negative scale is rejected before the try, so this exception reaches the caller
            // instead of becoming 0.0.
            if (scale < 0) {
                throw IllegalArgumentException("The scale must be a positive integer or zero")
            }
            // Each Int goes through its Double string form, so 7 becomes "7.0"; divide2(2, 3, 2)
            // then gives 0.67 with half-up rounding, and divide2(1, 3, 2) gives 0.33.
            var bc1 = BigDecimal(v1.toDouble().toString())
            var bc2 = BigDecimal(v2.toDouble().toString())
            try {
                return bc1.divide(bc2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the division throws, for example when v2 is 0.
            return 0.0
        }


        /**
         * 获取网络图片字节，超过 32KB 时缩放并压缩为 JPEG
         *
         * @param imageUrl 图片的 URL
         * @return 图片字节，失败时返回 null
         */
        fun fetchImageBytes(imageUrl: String): ByteArray? {
            return try {
                val connection = URL(imageUrl).openConnection() as HttpURLConnection
                val imageBytes = try {
                    // The whole image is read into memory, and the connection is disconnected
                    // whether or not reading succeeds.
                    connection.inputStream.use { inputStream -> inputStream.readBytes() }
                } finally {
                    connection.disconnect()
                }

                // Images up to 32768 bytes are returned untouched; larger ones are decoded, and
                // bytes that do not decode give null.
                if (imageBytes.size <= 32768) return imageBytes
                val src = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size) ?: return null
                val targetSize = 120f
                // Scales so the image fits within a 120×120 box and keeps its aspect ratio: an
                // 800×600 image gives min(0.15, 0.2) = 0.15 and becomes 120×90.
                val scale = minOf(targetSize / src.width, targetSize / src.height)
                val scaled = Bitmap.createScaledBitmap(src, (src.width * scale).toInt(), (src.height * scale).toInt(), true)
                src.recycle()
                val baos = ByteArrayOutputStream()
                var quality = 75
                // Each pass recompresses at a lower quality: 75, 70, … down to 15, which is at
                // most 13 passes. The loop stops once the JPEG fits in 32768 bytes or quality
                // reaches 10, so the last result can still be larger than 32KB.
                do {
                    baos.reset()
                    scaled.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                    quality -= 5
                } while (baos.size() > 32768 && quality > 10)
                scaled.recycle()
                baos.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 设置占位图后加载网络图片
         *
         * @param context 所在布局
         * @param imageView 目标 ImageView
         * @param resourceId 占位符图片的资源 ID，为 0 时不设置
         */
        fun loadImageWithPlaceholder(context: ConstraintLayout?, imageView: ImageView?, imageUrl: String?, width: Int,height: Int, resourceId: Int) {
            // 设置占位符图片
            if (resourceId != 0) {
                // The placeholder is set right away, so it stays visible until Glide delivers the
                // bitmap, and also after a failed load.
                imageView?.setImageResource(resourceId)
            }
            loadImage(context, imageView, imageUrl, width,height)
        }

        /**
         * 加载网络图片并设置为指定宽高
         *
         * @param imageView 目标 ImageView
         * @param imageUrl 图片的 URL
         * @param width 宽度
         * @param height 高度
         */
        fun loadImage(context: ConstraintLayout?, imageView: ImageView?, imageUrl: String?, width: Int, height: Int) {

            var width = width
            var height = height
            // 设置宽高默认值
            if (width == 0 || height == 0){
                // If either dimension is 0, both fall back to 108, so a 200×0 request becomes
                // 108×108.
                width = 108
                height = 108
            }

            // A null layout ends the call before the ImageView is resized or any load starts.
            if (context?.context == null) {
                return
            }

            // 获取 LayoutParams 以设置宽高
            val layoutParams = imageView?.layoutParams
            // Assigning the params back to the view makes the new size take effect; FIT_XY then
            // stretches the bitmap to exactly that size, ignoring its aspect ratio.
            layoutParams?.width = width
            layoutParams?.height = height
            imageView?.layoutParams = layoutParams

            // 设置 ImageView 的 scaleType
            imageView?.scaleType = ImageView.ScaleType.FIT_XY

            // Glide is started with the layout's context, so the request's lifetime follows that
            // context rather than the ImageView.
            val target = imageView ?: return
            // 使用Glide加载图片
            Glide.with(context?.context!!)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomViewTarget<ImageView, Bitmap>(target) {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // 设置获取到的Bitmap
                        view.setImageBitmap(resource)
                    }

                    // Nothing is done on failure, so the view keeps its current image, such as the
                    // placeholder set in loadImageWithPlaceholder.
                    override fun onLoadFailed(errorDrawable: Drawable?) {}

                    // When Glide clears or recycles the request, the view shows the placeholder
                    // drawable instead of the released bitmap.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        view.setImageDrawable(placeholder)
                    }
                })
        }

        /**
         * 设置 ImageView 布局大小
         *
         * @param imageView 要设置的 ImageView
         * @param width 宽度
         * @param height 高度
         */
        fun setViewSize(context: ConstraintLayout?, imageView: ImageView?, width: Int, height: Int) {


            // 确保宽度和高度不为零
            if (width == 0 || height == 0) {
                // Unlike loadImage, a zero dimension leaves the view's size unchanged instead of
                // using 108 as a default.
                return
            }

            if (context?.context == null) {
                return
            }

            // 获取 LayoutParams 以设置宽高
            val layoutParams = imageView?.layoutParams

            // Only the layout size is changed here; no image is loaded and the scale type is left
            // as it is.
            layoutParams?.width = width
            layoutParams?.height = height

            // 将更新后的 LayoutParams 设置回 ImageView
            imageView?.layoutParams = layoutParams
        }

    }
}
