package com.hp.torderio.model.aiguide

/** One AI guide node of a lesson video: its time label, title, summary and offset in seconds. */
class AiGuideItem {
    var time: String? = null
    var title: String? = null
    var content: String? = null
    var second: Int = 0
}
