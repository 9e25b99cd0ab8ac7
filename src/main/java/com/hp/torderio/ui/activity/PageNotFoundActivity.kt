package com.hp.torderio.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torderio.china.ecollege.R

/** Opened by MKCPageDispatchManager for a link that no handler takes: says so, and goes back. */
class PageNotFoundActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_not_found)
        findViewById<TextView>(R.id.page_not_found_back).setOnClickListener { finish() }
    }
}
