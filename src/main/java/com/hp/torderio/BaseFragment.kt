/*
 * Base fragment that takes its context and creates a LoadingDialog in onCreate for subclasses to
 * use, while the remaining lifecycle overrides only delegate to Fragment.
 */
package com.hp.torderio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.hp.torderio.widget.LoadingDialog

open class BaseFragment : Fragment() {
    /**
     * Because both fields are lateinit, reading them before onCreate, or after an onCreate that
     * ran without a context, throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields are set only when the fragment already has a context at this point.
        if(context!=null){
            mContext = context!!
            loadingDialog = LoadingDialog(mContext)
            fragmentManager
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
