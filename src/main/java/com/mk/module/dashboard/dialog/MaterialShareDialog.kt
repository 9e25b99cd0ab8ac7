/*
 * A dialog pinned to the bottom of the screen that shows a material's share posters in a swipeable
 * pager, together with recommended share texts. From it the user can save the current poster,
 * share it to a WeChat mini program or to Moments, or request a passphrase. onCreate inflates the
 * layout, stretches the window to full width and calls initView, which fills the pager adapter and
 * the recommendation views from shareResponse and routes the buttons to onClick. The page listener
 * keeps currentPost in step with the pager, and every poster action reads that index to pick a
 * page view or a poster URL.
 */
package com.mk.module.dashboard.dialog

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.AppConfig
import com.hp.torderio.BaseActivity
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.db.AppDatabase
import com.hp.torderio.model.dashboard.CreatePhressRequest
import com.hp.torderio.model.dashboard.DashBoardCreatePassphrase
import com.hp.torderio.model.dashboard.DashBoardMaterialShareResponse
import com.hp.torderio.net.ApiProvider
import com.hp.torderio.service.CObserver
import com.hp.torderio.service.WeixinService
import com.hp.torderio.service.request
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService
import com.hp.torderio.utils.DensityUtils
import com.hp.torderio.utils.ImageTransform
import com.hp.torderio.utils.StatusBarUtils
import com.hp.torderio.widget.CustomLinearLayoutManager
import com.hp.torderio.widget.LoadingDialog
import com.hp.torderio.widget.RecycleViewDivider
import com.mk.module.dashboard.R
import com.mk.module.dashboard.util.EncodeUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

/**
 * The dialog is built on the activity that BaseApplication reports as current, not on a context
 * passed in by the caller; shareResponse supplies the posters, texts, QR code and share
 * parameters.
 */
class MaterialShareDialog(

    var shareResponse: DashBoardMaterialShareResponse,
    var activityName: String?


) : Dialog(BaseApplication.instance.currentActivity, R.style.PopupDialog), View.OnClickListener {

    /**
     * Shown while the passphrase request runs, and dismissed when it completes or fails.
     */
    val loadingDialog: LoadingDialog = LoadingDialog(context)
    /**
     * Holds the poster URLs and the QR code; its listPager views are what the save and Moments
     * actions render into bitmaps.
     */
    private val myPagerAdapter: MyPagerAdapter = MyPagerAdapter()

    /**
     * Index of the selected pager page. It starts at 0, the first page, and only onPageSelected
     * changes it.
     */
    var currentPost = 0

    /**
     * Logs under "sales_material" with the button name. activityName is force-unwrapped, so a null
     * activityName throws here, after onClick has already started the action.
     */
    private fun clickDialgBtn(name: String) {
        val obj: HashMap<String, Any> = HashMap()
        obj["content"] = activityName!!
        MKCBehaviorLogService.put("sales_material", name, BehaviorTypes.USER_BEHAVIORS_SHARE, obj)
    }

    /**
     * Puts the text on the system clipboard under the label "text", then shows a short
     * confirmation toast.
     */
    private fun clipText(text: String) {
        val clipboard = BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.showShort("复制成功")
    }

    /**
     * Shows the loading dialog only if it is not already showing, so repeated taps do not stack
     * it.
     */
    private fun generateCode() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show()
        }

        val request = CreatePhressRequest()
        // short_code_params is force-unwrapped and parsed into the request body.
        request.parseJson(shareResponse.short_code_params!!)
        request(ApiProvider.createPassphrase(request), object : CObserver<DashBoardCreatePassphrase>() {

            // The loading dialog is hidden on both completion and error, so it cannot stay on
            // screen after the request ends.
            override fun onComplete() {
                super.onComplete()
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss()
                }
            }

            // ret_code 0 means success: the short code opens in its own dialog and is also copied.
            // Any other code shows the server's ret_message instead.
            override fun onNext(response: DashBoardCreatePassphrase) {
                if (response.ret_code == 0) {
                    MaterialSharePassPhraseDialog(passPhrase = response.short_code!!).show()
                    clipText(response.short_code!!)
                } else {
                    ToastUtils.showShort(response.ret_message)
                }

            }
        })
    }

    /**
     * The safe cast means nothing happens if the current activity is not a BaseActivity. The save
     * only runs from the grant callback, rendering the page view at currentPost.
     */
    private fun saveBitmapAlbum() {
        val baseActivity = BaseApplication.instance.currentActivity as? BaseActivity
        baseActivity?.requestUsePermissions(object : BaseActivity.PermissionListener() {
            override fun onPermissionGranted() {


                saveToAlbum(createBitmapFromView(myPagerAdapter?.listPager?.get(currentPost)!!))
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)


    }

    /**
     * 保存图片到相册
     */
    private fun saveToAlbum(bm: Bitmap?) {
        //获取SDCard指定目录下
        val dirName = "intouch"
        // Saves into an "intouch" folder at the root of external storage. mkdir creates only that
        // single level.
        val storePath = File(Environment.getExternalStorageDirectory(), dirName)
        if (!storePath.exists()) { //若指定文件夹不存在,则创建此文件夹
            storePath.mkdir()
        }
        // The file name is the current time in milliseconds, so saves made in different
        // milliseconds never overwrite each other.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(storePath, fileName)
        try {
            val out = FileOutputStream(file)
            // With a null bitmap nothing is compressed, but the empty file is still created.
            bm?.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ToastUtils.showShort("保存失败")
            return
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showShort("保存失败")
            return
        }
        //通知系统相册刷新
        try {
            // insertImage adds a copy of the file to the media store. The success toast appears
            // only if this call does not throw.
            MediaStore.Images.Media.insertImage(BaseApplication.instance.currentActivity.contentResolver, file.absolutePath, fileName, null)
            ToastUtils.showShort(R.string.save_pic_to_album_已保存到相册)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Asks the media scanner to index the saved file. This runs even if insertImage threw.
        BaseApplication.instance.currentActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(file.path))))
    }

    private fun share() {
    }

    /**
     * Builds the key-value map that WeixinService.share reads for a mini-program message to a chat
     * session, with the compressed poster as its thumbnail.
     */
    private fun sendWeChatApplet(thumbnail: ByteArray) {
        val api: HashMap<String, Any> = hashMapOf()
        api["kind"] = "media"
        api["mediatype"] = "program"
        val ecardLink = AppConfig.baseEndpoint.ecard_qrcode
        // The web page link is the ecard_qrcode base followed by the encoded direct_seller_id of
        // the stored profile.
        api["webpageurl"] = ecardLink + EncodeUtils.encode(AppDatabase.getInstance().profileDao().getProfile()?.direct_seller_id)
        api["userName"] = shareResponse.share_mini_program_name
        api["path"] = shareResponse.share_path
        // Environment codes are compared in lowercase. dev, qa and uat map to 1. prod and stg map
        // to 2 when debug is set and to 0 otherwise. Any other code maps to 0.
        if (MKCSettings.environmentCode.lowercase() == "dev") {// 开发版
            api["miniprogramType"] = 1
        } else if (MKCSettings.environmentCode.lowercase() == "qa") { // 测试版
            api["miniprogramType"] = 1
        } else if (MKCSettings.environmentCode.lowercase() == "uat") {// 预发布版
            api["miniprogramType"] = 1
        } else if (MKCSettings.environmentCode.lowercase() == "prod") {// 正式版
            if (MKCSettings.debug) { // 体验版
                api["miniprogramType"] = 2
            } else {
                api["miniprogramType"] = 0
            }
        } else if (MKCSettings.environmentCode.lowercase() == "stg") {// 体验版
            if (MKCSettings.debug) { // 体验版
                api["miniprogramType"] = 2
            } else {
                api["miniprogramType"] = 0
            }
        } else {
            api["miniprogramType"] = 0
        }
        api["title"] = shareResponse.wechat_share_title
        api["thumbnail"] = thumbnail
        api["scene"] = "session"
        WeixinService.service?.share(api)
    }

    /**
     * Recompresses as JPEG until the byte array is no larger than maxSize or the quality floor is
     * reached. It always returns a non-null array.
     */
    fun bitmap2Bytes(bitmap: Bitmap, maxSize: Int): ByteArray? {
        //将Bitmap转换成字节数组输出流
        val byteArrayOutputStream = ByteArrayOutputStream()
        //以JPEG格式、质量100将图片压缩到输出流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // Trace of the loop: the qualities tried are 100, then 100 again, then 90 down to 20.
        // After the pass at 20, i becomes 10 and the loop stops, so the result can still exceed
        // maxSize.
        var i = 100 //压缩质量
        //循环判断如果压缩后的图片是否大于maxSize,大于继续压缩
        while (byteArrayOutputStream.toByteArray().size > maxSize && i != 10) {
            //重置输出流即清空其中的数据
            byteArrayOutputStream.reset()
            //压缩图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream)
            //每次都减少10
            i -= 10
        }
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * 将View绘制为Bitmap，绘制时隐藏页码
     */
    fun createBitmapFromView(view: View): Bitmap? {
        // The page view must contain txt_index. The page number is hidden while drawing so it does
        // not appear in the image.
        val txtIndex = view.findViewById<TextView>(R.id.txt_index)
        txtIndex.visibility= View.GONE
        // An ImageView backed by a BitmapDrawable returns that drawable's own bitmap without any
        // drawing.
        if (view is ImageView) {
            val drawable = (view as ImageView).getDrawable()
            if (drawable is BitmapDrawable) {
                return (drawable as BitmapDrawable).bitmap
            }
        }
        view.clearFocus()
        // The bitmap takes the view's current laid-out size; a view with zero width or height
        // makes createBitmap throw IllegalArgumentException.
        val bitmap: Bitmap? = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            val c = Canvas(bitmap)
            view.draw(c)
            // Detaches the bitmap from the canvas once drawing is finished.
            c.setBitmap(null)
        }
        txtIndex.visibility=View.VISIBLE
        return bitmap
    }

    fun initView() {
        val shareDesc = shareResponse.wechat_share_desc_list
        // Poster URLs are appended, so the pager page count equals the number of posters.
        myPagerAdapter.images.addAll(shareResponse.wechat_share_posters)
        myPagerAdapter.qrCode = shareResponse.qr_code_url
        // Records whether any recommended texts exist; the post runnable below reads this flag to
        // choose the margins.
        var havaRecommendText = false
        if (shareDesc.size == 0) {
            myPagerAdapter.havaRecommendText = false
            havaRecommendText = false
        } else {
            myPagerAdapter.havaRecommendText = true
            havaRecommendText = true
        }
        if (shareDesc.size == 0) {
            findViewById<LinearLayout>(R.id.lay_recommend).visibility = View.GONE
        } else {
            // With two or more texts, a horizontal list with 10dp white dividers replaces the
            // single-text block, and the count is appended to the title. For example, 3 texts give
            // "推荐话术3".
            if (shareDesc.size > 1) {

                findViewById<RecyclerView>(R.id.rcy_recommends).layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                findViewById<RecyclerView>(R.id.rcy_recommends).addItemDecoration(RecycleViewDivider(context, LinearLayout.HORIZONTAL, DensityUtils.dp2px(context, 10f), Color.parseColor("#ffffff")))
                val adapter = ShareRecommendAdapter(R.layout.item_share_recommend_short)
                adapter.list.addAll(shareDesc)
                findViewById<RecyclerView>(R.id.rcy_recommends).adapter = adapter
                findViewById<RecyclerView>(R.id.rcy_recommends).visibility = View.VISIBLE
                findViewById<View>(R.id.include_recommend).visibility = View.GONE

                findViewById<TextView>(R.id.btn_rec_title).text = "推荐话术" + shareDesc.size
            } else {
                findViewById<TextView>(R.id.btn_rec_title).text = "推荐话术"
                single(shareDesc.get(0))
            }
        }

        // The more button is hidden only for exactly one text. With zero texts the whole
        // lay_recommend block is already hidden.
        if (shareDesc.size == 1) {
            findViewById<TextView>(R.id.btn_more).visibility = View.GONE
        }

        // The recommendation list size is tied to screen width. For example, a 1080-pixel width
        // gives 0.2266 × 1080 ≈ 244.
        StatusBarUtils.setViewSize(findViewById<RecyclerView>(R.id.rcy_recommends), -1, (0.2266 * ScreenUtils.getScreenWidth()).toInt())

        // 内容区测量完成后，按剩余高度调整海报区域的边距和尺寸
        findViewById<LinearLayout>(R.id.llContent).post(java.lang.Runnable {
            // This runs after layout, so measuredHeight is real. For example, a 2340 screen and a
            // 1500 content height give 840, so the pager sizes become 378 and 663.
            val contentHeight = ScreenUtils.getScreenHeight() - findViewById<LinearLayout>(R.id.llContent).measuredHeight

            // Both branches set the same pager size and differ only in side margins: 50dp with
            // texts, 20dp without, with a 25dp bottom margin either way.
            if (havaRecommendText) {
                setMargin(50, 50, 25)
                StatusBarUtils.setViewSize(findViewById<ViewPager>(R.id.banner_pics), (contentHeight * 0.45).toInt(), (contentHeight * 0.79).toInt())
            } else {

                setMargin(20, 20, 25)
                StatusBarUtils.setViewSize(findViewById<ViewPager>(R.id.banner_pics), (contentHeight * 0.45).toInt(), (contentHeight * 0.79).toInt())
            }

        })


        findViewById<ViewPager>(R.id.banner_pics).adapter = myPagerAdapter
        // Keeps up to four pages on each side of the current one attached.
        findViewById<ViewPager>(R.id.banner_pics).offscreenPageLimit = 4
        findViewById<ViewPager>(R.id.banner_pics).pageMargin = 20
        findViewById<ViewPager>(R.id.banner_pics).setPageTransformer(true, ZoomOutPageTransformer())
        // Only onPageSelected does any work; it keeps currentPost equal to the visible page.
        findViewById<ViewPager>(R.id.banner_pics).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPost = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // These buttons all go through onClick. btn_copy gets its own listener in single.
        findViewById<LinearLayout>(R.id.btn_save).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_mini).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_moments).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_rcapp).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_more).setOnClickListener(this)
    }

    /**
     * Shows the single-text block, and copies exactly that text when the copy button is tapped.
     */
    private fun single(desc: String) {

        findViewById<RecyclerView>(R.id.rcy_recommends).visibility = View.GONE
        findViewById<View>(R.id.include_recommend).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_desc).text = desc
        findViewById<TextView>(R.id.btn_copy).setOnClickListener {
            clipText(desc)
        }
    }

    /**
     * Each tracked action starts first and is logged afterwards. Cancel and more are not logged.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> {
                saveBitmapAlbum()
                // custom behavior
                clickDialgBtn("save_poster")

            }
            R.id.btn_mini -> {
                shareMiNi()
                // custom behavior
                clickDialgBtn("share_wechat")

            }
            R.id.btn_moments -> {
                shareMoments()
                // custom behavior
                clickDialgBtn("share_timeline")
            }
            R.id.btn_rcapp -> {
                generateCode()
                // custom behavior
                clickDialgBtn("share_link")
            }
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_more -> {

                val shareDesc = shareResponse.wechat_share_desc_list
                // Opens a separate dialog listing every recommended text.
                MaterialShareRecommendDialog(texts = shareDesc).show()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_material_share)
        // The window sits at the bottom and is widened to MATCH_PARENT before initView looks up
        // any views.
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = params
        }
        initView()

    }

    /**
     * The parameters come in the order right, left, bottom and are placed into setMargins(left, 0,
     * right, bottom) after dp-to-pixel conversion. The pager's parent must be a RelativeLayout,
     * otherwise the cast throws.
     */
    fun setMargin(r: Int, l: Int, b: Int) {
        var layoutParams = findViewById<ViewPager>(R.id.banner_pics).layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(DensityUtils.dp2px(BaseApplication.instance.currentActivity, l.toFloat()), 0, DensityUtils.dp2px(BaseApplication.instance.currentActivity, r.toFloat()), DensityUtils.dp2px(BaseApplication.instance.currentActivity, b.toFloat()))
        findViewById<ViewPager>(R.id.banner_pics).layoutParams = layoutParams
    }

    private fun shareMiNi() {
        // Shares only when WeChat is installed and supported. The result is force-unwrapped, so a
        // null service throws.
        if(WeixinService.service?.isWXAppInstalledAndSupported(context,WeixinService.service?.api)!!){
        val transform = ImageTransform(context, 1)
        transform.setCorners(false,false,true,true)
        // Loads the poster URL at currentPost as a bitmap through the transform. A load failure
        // does nothing beyond the default handling.
        Glide.with(context).asBitmap()
                .load(shareResponse.wechat_share_posters.get(currentPost))
                .transform(transform)
                .into(object   : SimpleTarget<Bitmap>(){
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                    }

                    override fun onResourceReady(currentBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        // The thumbnail is compressed toward a 124-byte limit, measured as array
                        // length in bitmap2Bytes.
                        val bitmap = bitmap2Bytes(currentBitmap,124)
                        sendWeChatApplet(bitmap!!)
                    }

                })

             }

    }

    private fun shareMoments() {

        // Renders the current page view. Both the view lookup and the resulting bitmap are
        // force-unwrapped.
        val bitmap = createBitmapFromView(myPagerAdapter?.listPager?.get(currentPost)!!)
        startWX(bitmap!!)
    }

    private fun startWX(bitmap: Bitmap) {
        // After 100 ms on the calling thread's looper, the app id is registered and then an image
        // message is sent to the Timeline scene. Nothing is sent if WeChat is not installed or
        // supported.
        Handler().postDelayed({
            WeixinService.service!!.registerAppId(AppConfig.getWechatAppId())
            val iwxapi = WeixinService.service?.api
            val msg = WXMediaMessage()
            val req = SendMessageToWX.Req()
            req.message = msg
            if(WeixinService.service?.isWXAppInstalledAndSupported(context,iwxapi)!!){

                msg.mediaObject = WXImageObject(bitmap)
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iwxapi?.sendReq(req)

            }
        }, 100)
    }
}
