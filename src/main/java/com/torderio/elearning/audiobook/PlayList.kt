/*
 * Tracks audiobook listening progress: each PlayList points at a book in Book.books, a chapter
 * index, and the elapsed seconds of every chapter. From these it derives the current chapter, an
 * elapsed/total time string, a page URL and a VoiceTask for playback. The shared data list is
 * loaded once from shared preferences via Gson, with playing cleared, and is seeded with one entry
 * per book when empty. Callers change entries and then call save to persist them.
 */
package com.torderio.elearning.audiobook

import app.voice.VoiceTask
import com.google.gson.reflect.TypeToken
import com.hp.torderio.BaseApplication
import com.hp.torderio.config.MKCSettings
import com.hp.torderio.utils.SharedPrefsUtils

data class PlayList(
    var book: Int,
    var speed: Float,
    var current: Int,
    var playing: Boolean,
    var chapters: Array<Float>,
    var hidden: Boolean = false
) {
    /**
     * An index outside Book.books yields null rather than an index error.
     */
    val currentBook: Book?
        get() = if (book in 0 until Book.books.size) Book.books[book] else null

    val currentChapter: Chapter?
        get() = if (current in 0 until (currentBook?.chapters?.size ?: 0)) currentBook?.chapters?.get(current) else null

    val currentTimeElapsed: Int
        get() = chapters[current].toInt()

    val currentTimeString: String
        get() {
            // A missing chapter or duration shows as 00:00; 125 seconds gives "02:05".
            val completeTime = (currentChapter?.duration?.toFloat()?.toInt() ?: 0).let { totalSeconds ->
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                "%02d:%02d".format(minutes, seconds)
            }
            val elapsedTime = currentTimeElapsed.let { elapsed ->
                val minutes = elapsed / 60
                val seconds = elapsed % 60
                "%02d:%02d".format(minutes, seconds)
            }
            return "$elapsedTime/$completeTime"
        }

    var isCurrent = false

    val localPageUrl: String
        get() {
            val baseUrl =
                "https://${MKCSettings.environmentCode}-ecollege-h5.campus.example/pages/books/?opaque=true&fullscreen=true&progress_hidden=true&busy_hidden=false&id=audiobook"
            val section = "section-detail?bookindex=$book&index=$current"

            // Strips the prod environment code from the host, so prod uses the bare ecollege-h5
            // host.
            return "$baseUrl#/$section".replace("prod-ecollege-h5", "ecollege-h5")
        }

    /**
     * True in a chapter's last five seconds, so a 300-second chapter ends after 295.
     */
    val isCurrentEnd: Boolean
        get() = currentTimeElapsed > (currentChapter!!.duration!!.toFloat()
            .toInt() - 5)

    fun setCurrentTimeElapsed(value: Int) {
        chapters[current] = value.toFloat()
    }

    fun toVoiceTask(): VoiceTask {
        val task = VoiceTask()
        val chapter = currentChapter
        // Packs book and chapter into one id, so book 3, chapter 12 gives 3000012.
        task.id = book * 1000000L + current
        task.url = chapter?.fileUrl
        task.title = chapter?.title
        task.duration = chapter?.duration?.toFloat()?.toInt() ?: 0
        task.position = currentTimeElapsed
        return task
    }

    companion object {
        private const val KEY_AUDIO_BOOK_LIST_CACHE = "key_audio_book_lists"
        val data: ArrayList<PlayList> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val str = SharedPrefsUtils.getString2(KEY_AUDIO_BOOK_LIST_CACHE)
            val type = object : TypeToken<ArrayList<PlayList>>() {}.type
            val list = BaseApplication.instance.gson.fromJson<ArrayList<PlayList>>(str, type) ?: ArrayList()
            // 将所有的播放状态都设置为false
             list.forEach { it.playing = false }
            // With no usable cache, creates one entry per book at speed 1 with all chapters at 0,
            // and saves it at once.
            if (list.isEmpty()) {
                list.clear()
                list.addAll(Book.books.mapIndexed { book, b ->
                    PlayList(book, 1f, 0, false, Array(b.chapters.size) { 0f },false)
                })
                save(list)
            }
            list
        }

        /**
         * Writes the whole list as JSON under one key, replacing the previous value.
         */
        fun save(lists: ArrayList<PlayList> = data) {
            SharedPrefsUtils.putString(
                KEY_AUDIO_BOOK_LIST_CACHE,
                BaseApplication.instance.gson.toJson(lists)
            )
        }
    }
}
