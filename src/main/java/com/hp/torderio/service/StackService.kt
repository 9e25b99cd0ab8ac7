package com.hp.torderio.service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.hp.torderio.BaseApplication
import com.hp.torderio.service.model.StackNode
import com.hp.torderio.ui.BasePage

/**
 * The stack of pages (fragments) of the current activity, bottom first: what back, close and the
 * pages' getPageStack / setPageStack work on.
 */
class StackService {

    /** The pages of the current activity that are BasePages. */
    fun getStack(): List<StackNode> {
        val activity = BaseApplication.getInstance().currentActivity ?: return emptyList()
        return filter(activity.supportFragmentManager).filterIsInstance<BasePage>()
            .map { StackNode(it.pageId, it.fragmentUUID, it.stackFlag) }
    }

    /** Keeps the pages named in the list (by uuid or page id) and closes the other pages above the first one. */
    fun setStack(list: List<StackNode>?) {
        val activity = BaseApplication.getInstance().currentActivity ?: return
        val manager = activity.supportFragmentManager
        val pages = filter(manager)
        val keep = list ?: emptyList()
        val transaction = manager.beginTransaction()
        pages.drop(1).filterIsInstance<BasePage>().filter { page ->
            keep.none { (it.uuid != null && it.uuid == page.fragmentUUID) || (it.pageId != null && it.pageId == page.pageId) }
        }.forEach { transaction.remove(it as Fragment) }
        transaction.commitAllowingStateLoss()
    }

    companion object {
        private val service = StackService()

        @JvmStatic
        fun getInstance(): StackService = service

        /** The fragments added to the manager, bottom first, without Glide's request-manager fragments
         *  (a list of its own: DashboardActivity.closeFragment reverses it). */
        @JvmStatic
        fun filter(manager: FragmentManager?): MutableList<Fragment> =
            manager?.fragments?.filterTo(ArrayList()) { it !is SupportRequestManagerFragment && !it.isRemoving } ?: ArrayList()
    }
}
