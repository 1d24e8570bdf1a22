package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Title bar above the page views; the host puts its title and buttons in it.
 */
class AMSTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Button shown at the left end of the bar. */
    enum class LeftButton { NONE }

    /** Button shown at the right end of the bar. */
    enum class RightButton
}
