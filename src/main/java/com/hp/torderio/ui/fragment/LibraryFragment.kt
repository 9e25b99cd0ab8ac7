/*
 * Fragment that inflates the fragment_library layout and shows it. Its BasePage members keep no
 * state: they return empty strings for the stack flag, UUID and page id, ignore setPageId, and
 * always allow resume.
 */
package com.hp.torderio.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hp.torderio.BaseFragment
import com.hp.torderio.ui.BasePage
import com.torderio.china.ecollege.R

class LibraryFragment : BaseFragment(), BasePage {
    override fun getStackFlag(): String {
        return ""
    }

    override fun setBackend() {
    }

    override fun onFront() {
    }

    override fun getFragmentUUID(): String {
        return  ""
    }

    override fun setPageId(pageId: String?) {
    }

    override fun getPageId(): String {
        return ""
    }

    override fun canResume(): Boolean {
        return true;
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_library,container, false);

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
