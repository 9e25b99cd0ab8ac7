/*
 * Holds one course list section, with its type marking lessons or recommended lessons.
 */
package com.torderio.elearning.model

class CourseItemData {
    var type = 0
    var list: List<Any>? = null

    companion object {
        const val LESSONS = 0
        const val RECOMMEND_LESSONS = 1
    }
}
