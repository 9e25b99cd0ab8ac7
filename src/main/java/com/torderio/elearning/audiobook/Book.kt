/*
 * Represents one audiobook and its chapters, and loads the full catalogue once from the bundled
 * books.json asset, which Gson parses into a list.
 */
package com.torderio.elearning.audiobook

import com.google.gson.Gson
import com.hp.torderio.BaseApplication

data class Book(
    val id: String,
    val title: String,
    val description: String,
    val categoryId: String,
    val coverImage: String,
    val bgImage: String,
    val chapters: List<Chapter>
) {
    companion object {
        /**
         * Parsed on first access under a lock, so concurrent callers share a single read and
         * parse.
         */
        val books: List<Book> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val json = BaseApplication.instance.assets.open("books.json")
                .bufferedReader().use { it.readText() }
            val gson = Gson()
            val array = gson.fromJson(json, Array<Book>::class.java)
            array.toList()
        }
    }
}
