/*
 * Holds a document list and shows it in a vertical RecyclerView backed by CourseDownloadAdapter.
 * newInstance is the only place the documents are set. createView builds the list once and returns
 * that same view on later calls, detaching it from any earlier parent first, until destroy drops
 * it.
 */
package com.mk.live.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hp.torderio.model.live.LiveBean
import com.mk.live.adapter.CourseDownloadAdapter
import com.mk.live.view.BaseViewWidget

/** The live page's materials tab: the show's documents, numbered; a tap opens the document's link. */
class VideoDownloadFragment : BaseViewWidget {
    private var docs: List<LiveBean.DocsBean>? = null
    private var list: RecyclerView? = null

    companion object {
        fun newInstance(docs: List<LiveBean.DocsBean>?): VideoDownloadFragment {
            val fragment = VideoDownloadFragment()
            fragment.docs = docs
            return fragment
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = list ?: RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = CourseDownloadAdapter(inflater.context, docs)
            list = it
        }
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }

    override fun destroyView() {
    }

    override fun destroy() {
        list = null
    }
}
