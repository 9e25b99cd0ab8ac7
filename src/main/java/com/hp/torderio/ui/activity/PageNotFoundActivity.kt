package com.hp.torderio.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torderio.china.ecollege.R

/** Shown when a link names a page that the app has no handler for. */
class PageNotFoundActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.gravity = Gravity.CENTER
        text.setText(R.string.page_not_found)
        text.setOnClickListener { finish() }
        setContentView(text)
    }
}
