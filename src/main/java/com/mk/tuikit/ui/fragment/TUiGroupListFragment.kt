/*
 * Shows the group list page. init wires the title bar and list from the inflated container, and
 * onFront reloads the groups each time the page comes forward. The left title closes the fragment,
 * the right title goes to AddMoreClickListener, and a tapped group goes to GroupItemClickListener.
 * init must run before onFront, because loading goes through mListView.
 */
package com.mk.tuikit.ui.fragment

import android.view.View
import com.mk.tuikit.R
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView

class TUiGroupListFragment : TUiBaseFragment() {

    companion object {
        private val TAG = TUiGroupListFragment::class.java.simpleName
    }

    private var mTitleBar: TitleBarLayout? = null
    private var mListView: ContactListView? = null

    override fun getLayoutId(): Int {
        return R.layout.group_list_activity;
    }


    override fun setPageId(pageId: String?) {
        TODO("Not yet implemented")
    }

    override fun getPageId(): String {
        return "chat_group"
    }

    override fun canResume(): Boolean {
        return false
    }

    override fun init() {

        mTitleBar = container?.findViewById(R.id.group_list_titlebar)
        mTitleBar?.setTitle(
            this.resources.getString(R.string.group),
            ITitleBarLayout.POSITION.LEFT
        )
        mTitleBar?.setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                closeFragment()
            }

        })
        mTitleBar?.setTitle(
            this.resources.getString(R.string.add_group),
            ITitleBarLayout.POSITION.RIGHT
        )
        // Hides the right icon so only the add-group text shows on that side.
        mTitleBar?.rightIcon?.visibility = View.GONE


        mTitleBar?.setOnRightClickListener(AddMoreClickListener)

        mListView = container?.findViewById(R.id.group_list)

        mListView?.setOnItemClickListener(GroupItemClickListener)
    }

    fun loadDataSource() {
        mListView?.loadDataSource(ContactListView.DataSource.GROUP_LIST)
    }

    override fun onFront() {
        // Posting runs the load later, through the list view's message queue; if init found no
        // list, mListView stays null and nothing loads.
        mListView?.post(object : Runnable {
            override fun run() {
                loadDataSource()
            }
        })
    }

    override fun setBackend() {

    }
}
