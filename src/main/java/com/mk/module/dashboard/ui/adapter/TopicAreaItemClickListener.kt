/*
 * Handles the "more" click in the topic area: it sets the application's logged-in LiveData to
 * true, skipping this when that LiveData is null. It also logs a legacy click event for the
 * homepage topic recommendation.
 */
package com.mk.module.dashboard.ui.adapter

import androidx.lifecycle.MutableLiveData

import com.hp.torderio.BaseApplication
import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService

class TopicAreaItemClickListener : TopicsAreaAdapter.IKotlinItemClickListener {
    override fun onItemClickListener(type: Int) {
        BaseApplication.getInstance().isLoggedInLive?.value = true
        MKCBehaviorLogService.trackLegacyEvent(
            null,
            BehaviorTypes.USER_BEHAVIORS_CLICK,
            "click_homepage_topic_article_recommendation_more",
            null,
            null
        )
    }
}
