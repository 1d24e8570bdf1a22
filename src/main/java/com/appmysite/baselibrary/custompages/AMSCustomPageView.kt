/*
 * Frame layout hosting a full-size compose view. setTags replaces the whole content with
 * CustomPageContent, which receives the items and this view.
 */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.pages.CustomPageContent
import app.pages.PageDetailCallbacks
import model.PageItem

/**
 * Custom page: its tags as chips in [textColor] on [backgroundColor]; tapping one opens its link.
 */
class AMSCustomPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var listener: PageDetailCallbacks? = null
    var textStyle = TextStyle(fontSize = 14.sp)
    /**
     * Both literals exceed the Int range, so these fields are Long ARGB values, not Int.
     */
    var textColor = 0xFF1C1C1E
    var backgroundColor = 0xFFEFEFF4
    val composeView = ComposeView(context)

    init {
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [items] as chips. */
    fun setTags(items: ArrayList<PageItem>) {
        // Each call sets fresh content, discarding the previous composition's state.
        composeView.setContent { CustomPageContent(items, this)() }
    }
}
