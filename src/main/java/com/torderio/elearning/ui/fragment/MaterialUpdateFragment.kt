/*
 * Shows a list of items in a vertical RecyclerView through MaterialUpdateAdapter. newInstance
 * copies the given items and type into the new fragment. onCreateView inflates and binds the
 * layout only once, and initView then builds the adapter from those fields and pushes them into it
 * with notifyDataChange. Later calls to notifyDataChange replace the adapter's rows and type in
 * place.
 */
package com.torderio.elearning.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hp.torderio.model.dashboard.ECollegeEditRecommendationListResponse
import com.torderio.elearning.Layout
import com.torderio.elearning.databinding.ItemListNewBinding
import com.torderio.elearning.ui.adapter.MaterialUpdateAdapter
import java.util.ArrayList

class MaterialUpdateFragment : Fragment() {

    private var rootView: View? = null
    var list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>? = ArrayList()
    var adapter: MaterialUpdateAdapter? = null
    var mBinding: ItemListNewBinding? = null
    var status: String? = ""
    var seriesId: String = ""
    var type: Int = 1

    companion object {

        /**
         * Copies the elements into the fragment's own list rather than keeping the caller's list;
         * a null list gives an empty one.
         */
        fun newInstance(list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>?, mType: Int): MaterialUpdateFragment {

            val fragment = MaterialUpdateFragment()
            fragment.list?.clear()
            fragment.list?.addAll(list ?: ArrayList())
            fragment.type = mType
            return fragment
        }
    }


    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The inflated view is cached, so initView and the adapter are set up only on the first
        // call.
        if (rootView == null) {

            rootView = inflater.inflate(Layout.A1, container, false)
            mBinding = DataBindingUtil.bind<ItemListNewBinding>(rootView!!)

            initView()
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun initView() {
        val mLayMang = LinearLayoutManager(activity)
        mLayMang.orientation = LinearLayoutManager.VERTICAL

        mBinding?.recyclerView?.layoutManager = mLayMang

        // The !! throws if the fragment has no activity, so initView must run while the fragment
        // is attached.
        adapter = activity?.let { MaterialUpdateAdapter(it, list, type) }!!
        mBinding?.recyclerView?.adapter = adapter
        notifyDataChange(list, type)

    }


    /**
     * Clears the adapter's list and refills it, and a null list leaves it empty. Nothing happens
     * if the adapter has not been built yet.
     */
    fun notifyDataChange(list: ArrayList<ECollegeEditRecommendationListResponse.DataBean.ItemsBean>?, type: Int) {
        adapter?.list?.clear()

        if (list != null) {
            adapter?.list?.addAll(list)
        }
        adapter?.type = type
        adapter?.notifyDataSetChanged()
    }

}
