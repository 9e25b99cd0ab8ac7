package com.mk.live.ui

import android.app.PictureInPictureParams
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hp.torderio.model.live.LiveBean
import com.hp.torderio.ui.fragment.BaseNativeFragment
import com.mk.live.PLVideoViewContainer
import com.mk.live.R
import com.mk.live.VideoViewContainer
import com.mk.live.databinding.FragmentVideoDetailBinding
import com.mk.live.viewmodel.LivePlayerViewModel
import java.util.UUID

/**
 * The live show page (module liveshow_detail, param videoId). It loads the show's details and hosts
 * the live container (PLVideoViewContainer), or for a show that has ended (live_status 2) the replay
 * container (VideoViewContainer); a show that is off or a failed load gets the offline page.
 */
class LivePlayerFragment : BaseNativeFragment() {
    private val uuid = UUID.randomUUID().toString()
    private var mBinding: FragmentVideoDetailBinding? = null
    private val mViewModel = LivePlayerViewModel()
    private var liveContainer: PLVideoViewContainer? = null
    private var replayContainer: VideoViewContainer? = null

    override fun getPageId(): String {
        return "liveDetailPage"
    }

    override fun setPageId(pageId: String) {
    }

    override fun setBackend() {
    }

    override fun canResume(): Boolean {
        return false
    }

    override fun onFront() {
    }

    override fun getFragmentUUID(): String {
        return uuid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FragmentVideoDetailBinding.inflate(inflater, container, false)
            // Touches on the page stop here and do not reach the pages underneath.
            mBinding!!.root.setOnClickListener { }
            mBinding!!.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val videoId = arguments?.getString("videoId") ?: ""
            mViewModel.getDataById(videoId, object : LivePlayerViewModel.ViewInitListener {
                override fun onSuccess(bean: LiveBean) {
                    if (isAdded) showDetail(bean)
                }

                override fun noPermission(msg: String) {
                    if (isAdded) showNoPermission(msg)
                }

                override fun showOff() {
                    if (isAdded) showOffPage(getString(R.string.live_show_off))
                }

                override fun netError() {
                    if (isAdded) showOffPage(getString(R.string.live_net_error))
                }
            })
        } else {
            (mBinding!!.root.parent as? ViewGroup)?.removeView(mBinding!!.root)
        }
        return mBinding!!.root
    }

    /** The live container shows the show in its state (ready, live, paused); an ended show plays its replay. */
    private fun showDetail(bean: LiveBean) {
        if (bean.live_status == 2) {
            val replay = VideoViewContainer(requireActivity(), this, bean)
            replayContainer = replay
            (mBinding!!.root as ViewGroup).addView(replay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return
        }
        showLiveContainer(PLVideoViewContainer(requireActivity(), this, bean, ""))
    }

    /** The live container without details shows the no-permission page with the server's message. */
    private fun showNoPermission(msg: String) {
        showLiveContainer(PLVideoViewContainer(requireActivity(), this, null, msg))
    }

    private fun showLiveContainer(container: PLVideoViewContainer) {
        liveContainer = container
        (mBinding!!.root as ViewGroup).addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onResume() {
        super.onResume()
        liveContainer?.onResume()
        replayContainer?.onResume()
    }

    override fun onPause() {
        super.onPause()
        liveContainer?.onPause()
        replayContainer?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        liveContainer?.onDestroy()
        liveContainer = null
        replayContainer?.onDestroy()
        replayContainer = null
    }

    private fun showOffPage(tips: String) {
        val page = LayoutInflater.from(context).inflate(R.layout.live_offlive_layout, mBinding!!.root as ViewGroup, false)
        page.findViewById<TextView>(R.id.empty_tips).text = tips
        page.findViewById<View>(R.id.back).setOnClickListener { closeFragment() }
        (mBinding!!.root as ViewGroup).addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** The dashboard stopped (e.g. the user closed the picture-in-picture window). */
    fun onDashboardStopped() {
        replayContainer?.onHostStopped()
    }

    fun onDashboardPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        liveContainer?.setPictureInPictureMode(isInPictureInPictureMode)
        replayContainer?.setPictureInPictureMode(isInPictureInPictureMode)
    }

    fun canEnterPictureInPicture(): Boolean {
        return liveContainer?.canEnterPictureInPicture() ?: replayContainer?.canEnterPictureInPicture() ?: false
    }

    fun getPictureInPictureSourceRect(): Rect? {
        return liveContainer?.pictureInPictureSourceRect ?: replayContainer?.pictureInPictureSourceRect
    }

    /**
     * The containers call this when playback starts or stops: the dashboard enters
     * picture-in-picture on its own (Android 12+) only while something plays.
     */
    fun refreshAutoEnterPictureInPicture(disabled: Boolean) {
        val activity = activity as? FragmentActivity ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(Rational(16, 9))
                .setAutoEnterEnabled(!disabled && canEnterPictureInPicture())
            getPictureInPictureSourceRect()?.let { params.setSourceRectHint(it) }
            activity.setPictureInPictureParams(params.build())
        }
    }
}
