package com.mk.tuikit.model

/**
 * A closed information card, stored per day (day of the year) so it stays hidden until tomorrow.
 */
class CustomUserInfo {
    var union_id: String? = null
    var time: Int = 0
    var isClickClose: Boolean = false
}
