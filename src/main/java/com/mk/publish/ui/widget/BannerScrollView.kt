/*
 * Shows an image banner that flips vertically, built from two stacked image views. setList fills
 * listNotice, padding odd counts. startScroll then sizes the images, loads the first one and, when
 * there is more than one entry, posts the shared runnable with a three-second delay. Each run
 * loads the current and next URLs into the two views and slides one out upward while the other
 * rises from below, over 300 ms. The run alternates which view leaves, advances position, and
 * reposts itself. On the last entry it resets to 0 and restarts through stopScroll and
 * startScroll. hasPostRunnable keeps repeated starts from posting twice.
 */
package com.mk.publish.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hp.torderio.utils.PdfDownloader
import com.hp.torderio.utils.ScreenUtils3
import com.mk.componentpublish.databinding.BannerScrollViewBinding

class BannerScrollView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Pixel distance each image travels per flip: a view at offsetY sits below the slot and one at
     * -offsetY sits above it.
     */
    private val offsetY = 150
    private var startY1 = 0
    private var endY1 = 0
    private var startY2 = 0
    private var endY2 = 0

    private val animDur = 300L
    private val showDur = 3 * 1000L

    private var position = 0
    /**
     * Toggled on every run; when true imgCatalog1 leaves and imgCatalog2 enters, and when false
     * the roles swap.
     */
    private var isShow = false
    private var hasPostRunnable = false
    private var itemClickListener: IKotlinItemClickListener? = null
    var listNotice = ArrayList<String>()
    var widthP: Int = 0
    var heights: Int = 0
    var isFirst: Boolean = false

    private var runnable: Runnable? = null
    private lateinit var binding: BannerScrollViewBinding

    /**
     * startScroll reads listNotice[0], so a non-empty list has to be set before it is called.
     */
    fun setList(list: List<String>?) {
        listNotice.clear()
        list ?: return
        listNotice.addAll(list)
        // an odd count is padded with the first image so the two views alternate evenly
        if (list.size == 1 || (list.size % 2 != 0)) {
            // For example, A,B,C becomes A,B,C,A, and a lone A becomes A,A.
            listNotice.add(list[0])
        }
    }

    /**
     * Only schedules the runnable; handleMessage does nothing, and the no-argument constructor
     * binds it to the constructing thread's looper.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
        }
    }

    init {
        binding = BannerScrollViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        runnable = Runnable {
            isShow = !isShow
            // With four entries, runs move position 0→1, 1→2 and 2→3; the fourth run sees 3 ==
            // size-1 and restarts from 0 without loading anything.
            if (position == listNotice.size - 1) {
                position = 0
                isShow = false
                stopScroll()
                startScroll()
                return@Runnable
            }
            if (isShow) {
                // position++ gives the outgoing view the entry being left and the incoming view
                // the next one, so position ends on the URL now in view.
                PdfDownloader.loadImage(
                    binding.conImg,
                    binding.imgCatalog1,
                    listNotice[position++],
                    widthP,
                    heights
                )
                PdfDownloader.loadImage(
                    binding.conImg,
                    binding.imgCatalog2,
                    listNotice[position],
                    widthP,
                    heights
                )
            } else {
                PdfDownloader.loadImage(
                    binding.conImg,
                    binding.imgCatalog2,
                    listNotice[position++],
                    widthP,
                    heights
                )
                PdfDownloader.loadImage(
                    binding.conImg,
                    binding.imgCatalog1,
                    listNotice[position],
                    widthP,
                    heights
                )
            }
            //view1
            startY1 = if (isShow) 0 else offsetY
            endY1 = if (isShow) -offsetY else 0
            // When isShow is true, imgCatalog1 moves 0→-150 and imgCatalog2 moves 150→0; when
            // false, imgCatalog2 moves 0→-150 while imgCatalog1 rises 150→0.
            ObjectAnimator.ofFloat(binding.imgCatalog1, "translationY", startY1.toFloat(), endY1.toFloat()).setDuration(animDur).start()
            //view2
            startY2 = if (isShow) offsetY else 0
            endY2 = if (isShow) 0 else -offsetY
            ObjectAnimator.ofFloat(binding.imgCatalog2, "translationY", startY2.toFloat(), endY2.toFloat()).setDuration(animDur).start()
            // Removing before posting keeps at most one pending copy of the runnable.
            runnable?.let { handler.removeCallbacks(it) }
            runnable?.let { handler.postDelayed(it, showDur) }
        }
    }

    fun setOnKotlinItemClickListener(itemClickListener: IKotlinItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun startScroll() {
        // Width is the screen width minus twice dpToPx(15f), and height is 9.5% of that width; for
        // example, a 1080 px screen with a 45 px margin gives 990 wide and 94 high.
        widthP = Resources.getSystem().displayMetrics.widthPixels - ScreenUtils3.dpToPx(15f) * 2
        heights = (widthP * 0.095).toInt()
        PdfDownloader.loadImage(
            binding.conImg,
            binding.imgCatalog2,
            listNotice[0],
            widthP,
            heights
        )
        if (listNotice.size > 1) {
            // Repeated startScroll calls don't reset the three-second wait; only stopScroll clears
            // the flag.
            if (!hasPostRunnable) {
                hasPostRunnable = true
                runnable?.let { handler.removeCallbacks(it) }
                runnable?.let { handler.postDelayed(it, showDur) }
            }
        } else hasPostRunnable = false
    }

    fun stopScroll() {
        runnable?.let { handler.removeCallbacks(it) }
        hasPostRunnable = false
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(url: String)
    }
}
