/*
 * Builds one-entry parameter maps for behavior logs and sends click events through
 * MKCBehaviorLogService, and any params helper's map can be passed as trackClick's params.
 */
package analytics

import com.hp.torderio.trace.BehaviorTypes
import com.hp.torderio.trace.MKCBehaviorLogService

/**
 * 行为日志参数构造与点击埋点。
 */
object BehaviorLogger {
    /**
     * Matching uses exact Float equality, so only these six values get fixed labels; any other
     * speed falls back to Kotlin's Float text plus "x", e.g. 3.0f gives "3.0x".
     */
    private fun formatSpeed(speed: Float): String = when (speed) {
        0.75f -> "0.75x"
        1.0f -> "1.0x"
        1.25f -> "1.25x"
        1.5f -> "1.5x"
        1.75f -> "1.75x"
        2.0f -> "2.0x"
        else -> "${speed}x"
    }

    /** 课程 id 参数 */
    @JvmStatic
    fun lessonParams(lessonId: String?): HashMap<String, Any> {
        // A null id becomes an empty string, so the map never holds a null value.
        return hashMapOf("lessonId" to (lessonId ?: ""))
    }

    /** 播放倍速参数 */
    @JvmStatic
    fun speedParams(speedFloat: Float): HashMap<String, Any> {
        return hashMapOf("speed" to formatSpeed(speedFloat))
    }

    /** 快进/后退时间参数 */
    @JvmStatic
    fun timeParams(timeStr: String?): HashMap<String, Any> {
        return hashMapOf("time" to (timeStr ?: ""))
    }

    /**
     * 通用点击埋点，itemType 为空时不上报。
     */
    @JvmStatic
    fun trackClick(itemType: String, itemId: String?, params: Map<String, Any>? = null) {
        // An empty itemType drops the event before the service is called.
        if (itemType.isEmpty()) return
        // Copies the caller's map into a new HashMap for the service call; null params stays null.
        val finalParams = params?.let { HashMap(it) }
        MKCBehaviorLogService.trackLegacyEvent(
            null,
            BehaviorTypes.USER_BEHAVIORS_CLICK,
            itemType,
            itemId ?: "",
            finalParams
        )
    }
}
