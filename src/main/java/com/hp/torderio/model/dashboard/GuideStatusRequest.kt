/*
 * Guide progress payload; finished_status takes STATUS_FINISHED or STATUS_SKIPPED, and its default
 * 0 matches neither.
 */
package com.hp.torderio.model.dashboard

class GuideStatusRequest {
    var finished_status: Int = 0
    var guide_version: Int = 0
    var finished_step_ids: List<String>? = null

    companion object {
        const val STATUS_FINISHED = 1
        const val STATUS_SKIPPED = 2
    }
}
