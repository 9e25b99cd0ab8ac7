/*
 * Builds a page that shows a full-width column of images on a white background and calls
 * closeFragment on any tap on that column. onCreateView does all the work in one pass: it inflates
 * the bound layout, adds one ImageView per non-empty entry of the "images" argument in argument
 * order, and starts each load. The other overrides give a fixed page id and a random id for each
 * instance, and report that the page cannot resume.
 */
package com.mk.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.hp.torderio.utils.GlideUtil
import com.mk.live.R
import com.mk.live.databinding.FragmentTrainInfoBinding
import java.util.UUID

/** The training material page (module liveshow_traininfo): the images of the param images, comma separated, one under another. */
class TrainInfoFragment : BaseNativeFragment() {
    /**
     * Each instance gets its own random value, so two open copies of this page report different
     * ids through getFragmentUUID.
     */
    private val uuid = UUID.randomUUID().toString()

    override fun getPageId(): String = "liveTrainInfoPage"

    override fun setPageId(pageId: String) {
    }

    override fun setBackend() {
    }

    override fun canResume(): Boolean = false

    override fun onFront() {
    }

    override fun getFragmentUUID(): String = uuid

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTrainInfoBinding.inflate(inflater, container, false)
        // The cast throws at runtime if the layout's root is changed to anything other than a
        // LinearLayout.
        val root = binding.root as LinearLayout
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        root.setOnClickListener { closeFragment() }
        // Empty pieces are dropped, so "a.png,,b.png," adds two image views. A missing argument
        // leaves the page blank.
        arguments?.getString("images")?.split(",")?.filter { it.isNotEmpty() }?.forEach {
            val image = ImageView(inflater.context)
            // At full width, the view's height follows the loaded picture's aspect ratio.
            image.adjustViewBounds = true
            root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            GlideUtil.loadWithPlaceholder(inflater.context, image, it, R.mipmap.live_default_icon)
        }
        return root
    }
}
