/*
 * Renders a name card into a compressed image byte array and hands it to a ThumbnailCallback.
 * generateThumbnail posts populateThumbView through BaseApplication. populateThumbView inflates
 * one of two layouts and fills in name, info and bitmap. It then captures the view off-screen with
 * drawViewToBitmap, copies it through centerOnCanvas and shrinks it with compressToBytes toward
 * 128 bytes. When an avatar URL is present, a Glide listener sets the loaded or failure drawable
 * and schedules that capture 300 ms later on the shared main-looper Handler.
 */
package com.hp.torderio.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hp.torderio.BaseApplication
import com.hp.torderio.widget.CircleImageView
import res.DrawableIds
import res.IdRes
import res.LayoutIds
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref

object GetThumbDataUtil {

    /**
     * Handler bound to the main looper, used by both Glide listeners to schedule their delayed
     * captures.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getMainHandler(): Handler = mainHandler

    fun generateThumbnail(
        context: Context?,
        name: String,
        info: String,
        avatarUrl: String?,
        label: String?,
        bitmap: Bitmap?,
        extraInfo: String?,
        uerName: String,
        path: String,
        callBack: ThumbnailCallback?
    ) {
        // Empty holder that populateThumbView fills with the inflated view; the same holder goes
        // to the Glide listener, so its delayed capture reads that view.
        val viewRef = Ref.ObjectRef<View?>()

        BaseApplication.getInstance().postToMain {
            populateThumbView(context, name, viewRef, info, avatarUrl, bitmap, callBack)
        }
    }

    private fun populateThumbView(
        context: Context?,
        name: String,
        viewRef: Ref.ObjectRef<View?>,
        info: String,
        avatarUrl: String?,
        bitmap: Bitmap?,
        callback: ThumbnailCallback?
    ) {
        // Without a context nothing is inflated and the callback is never invoked.
        if (context == null) return

        val inflater = LayoutInflater.from(context)
        // Parent for the inflated layout; because inflate attaches to it, viewRef ends up holding
        // this ConstraintLayout rather than the layout's own root.
        val root = ConstraintLayout(context)

        // Names longer than four characters use the larger layout
        if (name.length > 4) {
            // Example: "Anna" has four characters and takes the short layout below, while
            // "Annabel" takes this one.
            viewRef.element = inflater.inflate(LayoutIds.thumbLongName, root)

            val title = viewRef.element?.findViewById<TextView>(IdRes.tvName)
            title?.text = name

            if (!TextUtils.isEmpty(info)) {
                val subtitle = viewRef.element?.findViewById<TextView>(IdRes.tvInfo)
                subtitle?.text = info
            }

            val imageView = viewRef.element?.findViewById<ImageView>(IdRes.ivResizable)
            val lp: ViewGroup.LayoutParams? = imageView?.layoutParams
            val bytes = name.toByteArray(Charsets.UTF_8).size
            // Height follows the UTF-8 byte count, not the character count: a 10-letter ASCII name
            // is 10 bytes and gets 160 px, while 10 three-byte CJK characters are 30 bytes and get
            // 220 px.
            val keyHeight = if (bytes > 26) 220 else 160
            lp?.height = keyHeight
            // Reassigning layoutParams makes the new height take effect when drawViewToBitmap
            // measures the view.
            viewRef.element?.findViewById<ImageView>(IdRes.ivResizable)?.layoutParams = lp

            if (bitmap != null) {
                viewRef.element?.findViewById<ImageView>(IdRes.ivBitmap)?.setImageBitmap(bitmap)
            }

            // With an avatar URL, the capture waits for Glide; the listener captures only after
            // the image or the failure drawable is set.
            if (!StringUtils2.isEmpty(avatarUrl)) {
                val avatarView = viewRef.element?.findViewById<CircleImageView>(IdRes.ivAvatar)
                avatarView?.let { av ->
                    Glide.with(av.context)
                        .load(avatarUrl)
                        .listener(ThumbnailLoadListener(av, context, viewRef, callback))
                        .into(av)
                }
            } else {
                // Without an avatar, the capture runs at once, inside this same call.
                viewRef.element?.let { view ->
                    val task = {
                        val capture = drawViewToBitmap(view)
                        capture?.let { bmp ->
                            val canvasBmp = centerOnCanvas(bmp, bmp.width, bmp.height)
                            canvasBmp?.let {
                                // 128 is the byte target passed to compressToBytes.
                                callback?.thumbnailSuccess(compressToBytes(it, 128))
                            }
                        }
                    }
                    task()
                }
            }

        } else {
            // The short layout has no resizable image, so no height is adjusted in this branch.
            viewRef.element = inflater.inflate(LayoutIds.thumbShortName, root)

            viewRef.element?.findViewById<TextView>(IdRes.tvName)?.text = name

            if (!TextUtils.isEmpty(info)) {
                viewRef.element?.findViewById<TextView>(IdRes.tvInfo)?.text = info
            }

            if (bitmap != null) {
                viewRef.element?.findViewById<ImageView>(IdRes.ivBitmap)?.setImageBitmap(bitmap)
            }

            if (!StringUtils2.isEmpty(avatarUrl)) {
                val avatarView = viewRef.element?.findViewById<CircleImageView>(IdRes.ivAvatar)
                // Uses ThumbnailFallbackListener, whose steps match ThumbnailLoadListener's.
                avatarView?.let { av ->
                    Glide.with(av.context)
                        .load(avatarUrl)
                        .listener(ThumbnailFallbackListener(av, context, viewRef, callback))
                        .into(av)
                }
            } else {
                viewRef.element?.let { view ->
                    val task = {
                        val capture: Bitmap? = drawViewToBitmap(view)
                        capture?.let { bmp ->
                            val canvasBmp = centerOnCanvas(bmp, bmp.width, bmp.height)
                            canvasBmp?.let {
                                callback?.thumbnailSuccess(compressToBytes(it, 128))
                            }
                        }
                    }
                    task()
                }
            }
        }
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its wrap-content size, lays it out at that
     * size and copies the drawing cache into a new Bitmap. This lets a view that was never
     * attached still produce an image.
     */
    private fun drawViewToBitmap(view: View): Bitmap? {
        view.setDrawingCacheEnabled(true)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return Bitmap.createBitmap(view.drawingCache)
    }

    /**
     * Starts with a lossless PNG, which is kept if it already fits within maxBytes.
     */
    fun compressToBytes(bitmap: Bitmap, maxBytes: Int): ByteArray? {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)

        // Re-encode as JPEG with lower quality until the data fits
        var remaining = 100
        // Tries JPEG quality 100, 90, and so on down to 20, stopping at the first that fits. The
        // loop ends once remaining reaches 10, so quality 10 is never tried, and the returned
        // bytes can still exceed maxBytes.
        while (baos.toByteArray().size > maxBytes && remaining != 10) {
            // reset discards the previous encoding so each pass measures only the new one.
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, remaining, baos)
            remaining -= 10
        }
        return baos.toByteArray()
    }

    /**
     * Creates an ARGB_8888 bitmap of the given size and draws the source centered on it. Every
     * caller passes the source's own width and height, so the offsets are (0, 0) and the result is
     * a same-size ARGB_8888 copy.
     */
    fun centerOnCanvas(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        canvas.drawBitmap(result, 0f, 0f, paint)
        // Example: a 100×80 source on a 120×100 bitmap is drawn at (10, 10).
        canvas.drawBitmap(
            bitmap,
            (width - bitmap.width) / 2f,
            (height - bitmap.height) / 2f,
            paint
        )
        canvas.save()
        canvas.restore()
        return result
    }

    /**
     * Receives the encoded image bytes once the capture and compression finish.
     */
    interface ThumbnailCallback {
        fun thumbnailSuccess(bitmap: ByteArray?)
    }

    /**
     * Glide listener for the long layout: on success it shows the loaded avatar and on failure the
     * avatarLoadFailed drawable. In both cases it schedules the capture, compress and callback
     * sequence 300 ms later on the main handler.
     */
    class ThumbnailLoadListener(
        private val view: CircleImageView,
        private val context: Context?,
        private val viewRef: Ref.ObjectRef<View?>,
        private val callback: ThumbnailCallback?
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            view.setImageDrawable(resource)
            // The capture runs 300 ms after the drawable above has been set on the avatar view.
            GetThumbDataUtil.getMainHandler().postDelayed({
                viewRef.element?.let { v ->
                    val bmp = GetThumbDataUtil.drawViewToBitmap(v)
                    bmp?.let {
                        val canvas = GetThumbDataUtil.centerOnCanvas(it, it.width, it.height)
                        canvas?.let {
                            callback?.thumbnailSuccess(GetThumbDataUtil.compressToBytes(it, 128))
                        }
                    }
                }
            }, 300)
            // Returning false lets Glide continue its default handling and also deliver the
            // resource to the target view.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // A null context sets a null drawable, which clears the avatar before the capture.
            view.setImageDrawable(context?.getDrawable(DrawableIds.avatarLoadFailed))
            GetThumbDataUtil.getMainHandler().postDelayed({
                viewRef.element?.let { v ->
                    val bmp = GetThumbDataUtil.drawViewToBitmap(v)
                    bmp?.let {
                        val canvas = GetThumbDataUtil.centerOnCanvas(it, it.width, it.height)
                        canvas?.let {
                            callback?.thumbnailSuccess(GetThumbDataUtil.compressToBytes(it, 128))
                        }
                    }
                }
            }, 300)
            // Returning false lets Glide pass the failure on to the target as well.
            return false
        }
    }

    /**
     * Listener for the short layout; both callbacks repeat ThumbnailLoadListener's steps,
     * including the 300 ms delay and the 128-byte target.
     */
    class ThumbnailFallbackListener(
        private val view: CircleImageView,
        private val context: Context?,
        private val viewRef: Ref.ObjectRef<View?>,
        private val callback: ThumbnailCallback?
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            view.setImageDrawable(resource)
            GetThumbDataUtil.getMainHandler().postDelayed({
                viewRef.element?.let { v ->
                    val bmp = GetThumbDataUtil.drawViewToBitmap(v)
                    bmp?.let {
                        val canvas = GetThumbDataUtil.centerOnCanvas(it, it.width, it.height)
                        canvas?.let {
                            callback?.thumbnailSuccess(GetThumbDataUtil.compressToBytes(it, 128))
                        }
                    }
                }
            }, 300)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Same failure drawable as the long layout, so both layouts capture an identical
            // fallback avatar.
            view.setImageDrawable(context?.getDrawable(DrawableIds.avatarLoadFailed))
            GetThumbDataUtil.getMainHandler().postDelayed({
                viewRef.element?.let { v ->
                    val bmp = GetThumbDataUtil.drawViewToBitmap(v)
                    bmp?.let {
                        val canvas = GetThumbDataUtil.centerOnCanvas(it, it.width, it.height)
                        canvas?.let {
                            callback?.thumbnailSuccess(GetThumbDataUtil.compressToBytes(it, 128))
                        }
                    }
                }
            }, 300)
            return false
        }
    }
}
