package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.widget.FrameLayout

class AMSTitleBar(context: Context) : FrameLayout(context) { enum class LeftButton { NONE, BACK, MENU }; enum class RightButton { NONE, SEARCH } }
