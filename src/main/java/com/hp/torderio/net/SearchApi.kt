/*
 * Exposes three search requests as RxJava Observables. Each is built on one lazily created
 * SearchService and given an endpoint URL read from EndpointHolder at call time.
 */
package com.hp.torderio.net

import com.hp.torderio.EndpointHolder
import com.hp.torderio.model.search.CourseSearchResponseBean
import com.hp.torderio.model.search.SearchResponseBean
import com.hp.torderio.model.search.WordsResponseBean
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode

object SearchApi : BaseApi() {

    /**
     * SYNCHRONIZED lazy builds the Retrofit service once, on the first request, even if several
     * threads call in together.
     */
    private val service: SearchService by
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            getRetrofitBuilder().build().create(SearchService::class.java)
        }

    fun searchAssociation(keyword: String): Observable<SearchResponseBean> {
        return service.getAssociationList(
            EndpointHolder.getEndpoint()?.get_association_list,
            keyword,
            10
        )
    }

    fun getHotWords(): Observable<WordsResponseBean> {
        return service.getHotWord(
            EndpointHolder.getEndpoint()?.get_hot_search
        )
    }

    fun searchCourses(keyword: String): Observable<CourseSearchResponseBean> {
        // Fills the {resourceType} placeholder, so a template like a/{resourceType}/b becomes
        // a/course/b.
        return service.getShortcutSearch(EndpointHolder.getEndpoint()?.search_course?.replace("{resourceType}", "course"), keyword)
    }

}
