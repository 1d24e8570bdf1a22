package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Title bar above the page views: shows the screen title.
 */
class AMSTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Button shown at the left end of the bar. */
    enum class LeftButton { NONE, BACK, MENU, CLOSE }

    /** Button shown at the right end of the bar. */
    enum class RightButton { NONE, SEARCH, SHARE }

    private val titleView = TextView(context).apply {
        textSize = 18f
        gravity = Gravity.CENTER
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = (56 * resources.displayMetrics.density).toInt()
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
