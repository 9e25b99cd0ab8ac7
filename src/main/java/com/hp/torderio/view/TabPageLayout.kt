/*
 * Constraint layout with the three standard view constructors and a settable BasePageWidget
 * reference; it adds no layout behaviour of its own.
 */
package com.hp.torderio.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.hp.torderio.ui.BasePageWidget

class TabPageLayout : ConstraintLayout {
    var widget: BasePageWidget? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
