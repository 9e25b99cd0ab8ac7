/*
 * Supplies a ViewPager with one share card for each URL in images. Each card shows that image with
 * rounded corners, a QR code loaded from qrCode, the cardholder's display name and a position
 * label such as "2/5". Callers set images, qrCode and havaRecommendText before the pager asks for
 * pages, because getCount reads images and each page reads the other fields when it is built.
 * Every page built is also stored in listPager at its position, so other code can reach the view
 * for a given page.
 */
package com.mk.module.dashboard.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hp.torderio.BaseApplication
import com.hp.torderio.utils.StatusBarUtils
import com.mk.module.dashboard.R

class MyPagerAdapter : PagerAdapter() {

    /**
     * Glide loads the QR code from this value for every page, so changing it only affects pages
     * built afterwards.
     */
    var qrCode: String? = ""

    var listPager: ArrayList<View>? = ArrayList();

    val images: MutableList<String> = ArrayList()
    /**
     * Selects the smaller QR code size when true and the larger one when false.
     */
    var havaRecommendText = false

    /**
     * Read once when the adapter is created, so later changes to the card info are not seen by
     * pages built afterwards.
     */
    var cardResponse = BaseApplication.getInstance().getEcardInfo();

    /**
     * Removes the page view passed in; listPager keeps each position's latest page, which
     * instantiateItem puts at index i.
     */
    override fun destroyItem(container: ViewGroup, i: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val view =
            LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.item_share_image, null)

        val ivImage = view.findViewById<ImageView>(R.id.img)
        val ivQrCode = view.findViewById<ImageView>(R.id.ivQrCode)
        val tvNickName = view.findViewById<TextView>(R.id.tvNickName)

        if(havaRecommendText) {
            // With a 1080-pixel-wide screen the QR code becomes 97×97 here (1080 × 0.09 = 97.2,
            // truncated by toInt) and 129×129 in the other branch.
            StatusBarUtils.setViewSize(
                ivQrCode,
                (ScreenUtils.getScreenWidth() * 0.09).toInt(),
                (ScreenUtils.getScreenWidth() * 0.09).toInt()
            )
        }else {
            StatusBarUtils.setViewSize(
                ivQrCode,
                (ScreenUtils.getScreenWidth() * 0.12).toInt(),
                (ScreenUtils.getScreenWidth() * 0.12).toInt()
            )
        }

        // Memory and disk caching are both skipped, so each page fetches the QR code again. The
        // bitmap is set on the page's own view once it is ready.
        Glide.with(view.context)
            .asBitmap()
            .load(qrCode)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    ivQrCode.setImageBitmap(resource)
                }
            })

        var nickname =""
        // Falls back to last name followed by first name, with no separator, when no nickname is
        // set.
        if (TextUtils.isEmpty(cardResponse.nickName)) {
            nickname = cardResponse.lastName + cardResponse.firstName
        } else {
            nickname = cardResponse.nickName
        }
        // A 16-character name is shown as its first 14 characters followed by "...". A name of 14
        // characters or fewer is shown unchanged.
        if(nickname.length > 14) {
            nickname = nickname.substring(0, 14)
            tvNickName.text = "$nickname..."
        }else {
            tvNickName.text = nickname
        }

        ivImage.scaleType = ImageView.ScaleType.FIT_XY
        val options = RequestOptions.bitmapTransform(RoundedCorners(10))
        Glide.with(BaseApplication.getAppContext())
            .load(images[i])
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(options)
            .into(ivImage)

        val tvIndex = view.findViewById<TextView>(R.id.txt_index)
        tvIndex.text = ((i + 1).toString() + "/" + images.size)
        // Pads listPager with this view until index i exists, and set then stores the view at that
        // slot. For example, with an empty list and i = 2, the view is added three times and slot
        // 2 is set to it.
        while (listPager!!.size <= i) listPager?.add(view)
        listPager?.set(i, view)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself, so the key object and the view are
        // compared by identity.
        return view === `object`
    }
}
