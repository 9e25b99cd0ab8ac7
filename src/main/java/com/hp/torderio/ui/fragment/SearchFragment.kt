/*
 * Shows the fragment_search layout and satisfies BasePage with fixed answers. Its page id, UUID
 * and stack flag never change, it can always resume, and the front, backend and page-id calls do
 * nothing.
 */
package com.hp.torderio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hp.torderio.BaseFragment
import com.hp.torderio.ui.BasePage
import com.torderio.china.ecollege.R

class SearchFragment : BaseFragment(), BasePage {

    companion object {

        /**
         * Takes no arguments and stores nothing on the fragment, so every instance is alike.
         */
        fun newInstance(
        ): SearchFragment {

            val fragment = SearchFragment()


            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun setPageId(pageId: String?) {
    }

    override fun getPageId(): String {
        return ""
    }

    override fun getFragmentUUID(): String {
        return ""
    }

    override fun canResume(): Boolean {
        return true
    }

    override fun getStackFlag(): String {
        return ""
    }

    override fun onFront() {
    }

    override fun setBackend() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the host container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_search, container, false)
    }
}
