/*
 * One page of results with paging counts; hasMore holds while pageNum is below pages.
 */
package com.hp.torderio.model

data class PageWrapper<T>(val listMessageItemList: List<T>,
                          val total: Long, val pages: Long, val pageNum: Long, val pageSize: Long) {

    val hasMore: Boolean
        get() = pageNum < pages
}
