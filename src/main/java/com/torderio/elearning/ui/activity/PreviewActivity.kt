package com.torderio.elearning.ui.activity

import androidx.viewpager.widget.ViewPager
import com.hp.torderio.BaseActivity

/** A screen that pages through course pages; a page shown in it asks its pager to keep neighbours. */
abstract class PreviewActivity : BaseActivity() {
    var viewPager: ViewPager? = null
}
