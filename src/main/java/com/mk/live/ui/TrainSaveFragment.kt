/*
 * Shows a fixed layout that takes no arguments and calls closeFragment when its root is tapped.
 * The overrides give a fixed page id and a random id for each instance, and report that the page
 * cannot resume.
 */
package com.mk.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.mk.live.databinding.FragmentTrainSaveBinding
import java.util.UUID

/** The page of module liveshow_trainsave: its layout, closed by a tap. */
class TrainSaveFragment : BaseNativeFragment() {
    private val uuid = UUID.randomUUID().toString()

    override fun getPageId(): String = "liveTrainSavePage"

    override fun setPageId(pageId: String) {
    }

    override fun setBackend() {
    }

    override fun canResume(): Boolean = false

    override fun onFront() {
    }

    override fun getFragmentUUID(): String = uuid

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTrainSaveBinding.inflate(inflater, container, false)
        // Only the root has this listener, so a child that handles its own clicks does not close
        // the page.
        binding.root.setOnClickListener { closeFragment() }
        return binding.root
    }
}
