/*
 * When an item is clicked, this adds the typed keyword to the history, not the clicked string s.
 */
package com.torderio.elearning.viewmodels

import com.torderio.elearning.ui.adapter.SearchInfoListAdapter

class SearchItemClickListener(private val model: SearchScreenViewModel, private val keyWord: String) : SearchInfoListAdapter.OnItemClickListener {
    override fun onClick(s: String?) {
        model.activity?.addHistoryData(keyWord)
    }
}
