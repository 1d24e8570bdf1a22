package app.bottomsheet

import androidx.compose.foundation.layout.HorizontalAlignElement
import c0.l1_2
import c0.t1_2
import j8.AppSettings
import j8.Brushes
import j8.ThemeColors
import k1.s0_2
import m0.m6_2
import s0.j3_2
import s0.j_2
import s0.o2_2
import x1.t
import kotlin.jvm.internal.Ref

class MoreBarContent(
    val fragment: MoreBottomSheetFragment
) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        // Nothing is drawn when changed masked with 11 equals 2 and composer.t() holds.
        // composer.y() is called instead.
        if ((changed and 11) == 2 && composer.t()) {
            composer.y()
            return
        }
        // With no moreInfo the sheet stays empty, and none of the groups below are opened.
        if (fragment.moreInfo != null) {
            // These are copied onto the fragment on every pass, so the code below reads
            // fragment.moreList and fragment.moreBottomBar rather than moreInfo.
            fragment.moreList = fragment.moreInfo?.moreList
            fragment.moreBottomBar = fragment.moreInfo?.moreBottomBar
            // Without a rootBackground, the root view keeps its existing background.
            if (fragment.moreBottomBar?.rootBackground != null) {
                fragment.languageRoot?.setBackgroundColor(
                    AppSettings.toColorInt(
                        ThemeColors.resolveBackground(
                            ThemeColors.darkRootBackground,
                            ThemeColors.lightRootBackground,
                            fragment.moreBottomBar?.rootBackground
                        )
                    )
                )
            }
            // Each colour below gives ThemeColors a dark default, a light default and the bar's
            // own value, which may be null.
            val mainVisMedScreenX =
                Brushes.solid(ThemeColors.resolveBackground(ThemeColors.darkSurface, ThemeColors.lightSurface, fragment.moreBottomBar?.contentBackground))
            val mainInVisMedScreenX =
                Brushes.solid(ThemeColors.resolveBackground(ThemeColors.darkSurface, ThemeColors.lightGray, fragment.moreBottomBar?.itemBackground))
            val mainVisSecondaryScreenX =
                ThemeColors.resolveColor(ThemeColors.darkSecondary, ThemeColors.lightGray, fragment.moreBottomBar?.secondaryTextColor)
            val mainInVisSecondaryScreenX =
                ThemeColors.resolveColor(ThemeColors.darkIcon, ThemeColors.lightIcon, fragment.moreBottomBar?.selectedIconColor)
            val mainInVisIconScreenX =
                ThemeColors.resolveColor(ThemeColors.darkIcon, ThemeColors.lightIcon, fragment.moreBottomBar?.iconColor)
            val mainVisiblePrimaryScreenX =
                ThemeColors.resolveColor(ThemeColors.lightSurface, ThemeColors.lightText, fragment.moreBottomBar?.primaryTextColor)
            val mainVisSelectedSecondaryScreenX =
                ThemeColors.resolveColor(ThemeColors.lightSurface, ThemeColors.lightText, fragment.moreBottomBar?.selectedTextColor)
            val mainInVisSelectedSecondaryScreenX =
                ThemeColors.resolveColor(ThemeColors.darkSecondary, ThemeColors.lightGray, fragment.moreBottomBar?.selectedSecondaryColor)
            val mainInVisSelectedScreenX =
                Brushes.solid(ThemeColors.resolveBackground(ThemeColors.darkSurface, ThemeColors.lightGray, fragment.moreBottomBar?.selectedItemBackground))


            // Only textColor gets a value here. The other refs reach the builders unset, holding 0
            // or null.
            val listColor = Ref.LongRef()
            val secondaryColor = Ref.LongRef()
            val textColor = Ref.LongRef()
            val itemContent = Ref.ObjectRef<k1.x_2>()
            val selectedItemContent = Ref.ObjectRef<k1.x_2>()

            textColor.element = mainVisiblePrimaryScreenX

            // Two columns are used when the bar or its columnCount is missing.
            val count = fragment.moreBottomBar?.columnCount ?: 2

            var handleColor = ThemeColors.darkSecondary
            // Every mode other than DARK gets lightHandle.
            if (ThemeColors.themeMode != AppSettings.ThemeMode.DARK) {
                handleColor = ThemeColors.lightHandle
            }

            val modifier = androidx.compose.ui.e_2.a_2.b

            // Root box with rounded top corners
            val rootModifier = androidx.compose.foundation.c_2.a(
                a4.a_2.h(modifier, i0.g_2.b(15f, 15f, 0f, 0f)),
                mainVisMedScreenX, null, 6
            )
            // Every group and node opened from here on is closed by the run of F() and G() calls
            // at the end. Adding or dropping one means changing that run to match.
            composer.e(733328855)
            val topStart = e1.a_2.a_3.a
            val rootPolicy = c0.i_2.c(topStart, false, composer)
            composer.e(-1323940314)
            val rootHash = composer.D()
            val rootLocals = composer.A()
            val nodeFactory = z1.e_2.a_2.b_4
            val rootContent = t.a(rootModifier)
            // Nodes are emitted only when composer.w() is an s0.d_2. Otherwise a4.a_2.y() runs and
            // a NullPointerException stops composition.
            if (composer.w() !is s0.d_2) {
                a4.a_2.y()
                throw NullPointerException()
            }
            composer.s()
            // composer.m() decides between building a new node from nodeFactory and calling
            // composer.B().
            if (composer.m()) {
                composer.H(nodeFactory)
            } else {
                composer.B()
            }
            val setMeasurePolicy = z1.e_2.a_2.f_4
            j3_2.a(composer, rootPolicy, setMeasurePolicy)
            val setLocals = z1.e_2.a_2.e_4
            j3_2.a(composer, rootLocals, setLocals)
            val setHash = z1.e_2.a_2.i
            // The hash is written only for a new node, or when the stored value differs from
            // rootHash.
            if (composer.m() || composer.f() != rootHash) {
                t1_2.d(rootHash, composer, rootHash, setHash)
            }
            com.google.android.gms.internal.mlkit_translate.a_2.h(0, rootContent, o2_2(composer), composer, 2058660585, -483455358)

            // Column holding the handle and the items
            val columnPolicy = c0.p_2.a(c0.c_2.c, e1.a_2.a_3.k, composer)
            composer.e(-1323940314)
            val columnHash = composer.D()
            val columnLocals = composer.A()
            val columnContent = t.a(modifier)
            if (composer.w() !is s0.d_2) {
                a4.a_2.y()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.H(nodeFactory)
            } else {
                composer.B()
            }
            if (com.google.android.gms.internal.mlkit_translate.c_2.i(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals)
                || composer.f() != columnHash
            ) {
                t1_2.d(columnHash, composer, columnHash, setHash)
            }
            e2.x_2.c(0, columnContent, o2_2(composer), composer, 2058660585)

            // Drag handle
            val handleModifier = androidx.compose.foundation.layout.g_2.q(
                androidx.compose.foundation.layout.f_2.g(modifier, 20f, 10f, 8f, 8f), 40f
            )
            val handleSized = androidx.compose.foundation.layout.g_2.g(handleModifier, 4f)
            val centerHorizontally = e1.a_2.a_3.l
            val handleBackground = androidx.compose.foundation.c_2.b(
                a4.a_2.h(handleSized.j(HorizontalAlignElement(centerHorizontally)), i0.g_2.a(7f)),
                handleColor, s0_2.a
            )
            composer.e(733328855)
            val handlePolicy = c0.i_2.c(topStart, false, composer)
            composer.e(-1323940314)
            val handleHash = composer.D()
            val handleLocals = composer.A()
            val handleContent = t.a(handleBackground)
            if (composer.w() !is s0.d_2) {
                a4.a_2.y()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.H(nodeFactory)
            } else {
                composer.B()
            }
            if (com.google.android.gms.internal.mlkit_translate.c_2.i(composer, handlePolicy, setMeasurePolicy, composer, handleLocals, setLocals)
                || composer.f() != handleHash
            ) {
                t1_2.d(handleHash, composer, handleHash, setHash)
            }
            e2.x_2.c(0, handleContent, o2_2(composer), composer, 2058660585)
            // The text inside the handle box uses textColor, the resolved primary text colour.
            m6_2.b(
                "Sample", androidx.compose.foundation.layout.f_2.d(modifier, 4f), textColor.element, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131064
            )
            // Closes the handle box before the item content, so the items come after it in the
            // column.
            com.google.android.gms.internal.mlkit_translate.b_2.f(composer)

            val moreItems = fragment.moreList

            // Grid layout when enabled, list otherwise
            if (moreItems != null && fragment.moreBottomBar?.gridEnabled == true) {
                // Each branch opens a group with its own key and closes it with F() before the
                // shared closing run.
                composer.e(1251866798)
                val textStyle = Ref.ObjectRef<g2.z_2>()
                textStyle.element = fragment.smallTextStyle
                // The defaults, smallTextStyle and 32, apply to any count other than 2 or 3. A
                // count of 2 gives largeTextStyle and 37, and 3 gives mediumTextStyle and 35.
                val iconSize = bg.y_2()
                iconSize.o = 32f
                when (count) {
                    2 -> {
                        textStyle.element = fragment.largeTextStyle
                        iconSize.o = 37f
                    }

                    3 -> {
                        textStyle.element = fragment.mediumTextStyle
                        iconSize.o = 35f
                    }
                }
                // Bottom padding becomes 50 past three rows at two columns, or past five rows at
                // three. For example, 7 items in 2 columns make 4 rows and get 50, while 6 items
                // get 10. Other counts always get 10.
                val bottom = if (moreItems.size > 6 && count == 2) {
                    50f
                }
                else if (moreItems.size > 15 && count == 3) {
                    50f
                } else {
                    10f
                }
                e0.f_2.a(
                    e0.a_2.a_3(count),
                    androidx.compose.foundation.layout.g_2.r(
                        androidx.compose.foundation.layout.f_2.g(modifier, 8f, 8f, 8f, 0f)
                    ),
                    null,
                    l1_2(0f, 0f, 0f, bottom),
                    false,
                    null,
                    null,
                    null,
                    false,
                    MoreGridBuilder(
                        fragment,
                        moreItems,
                        textColor,
                        mainInVisIconScreenX,
                        mainVisiblePrimaryScreenX,
                        listColor,
                        mainVisSecondaryScreenX,
                        mainInVisSelectedSecondaryScreenX,
                        selectedItemContent,
                        mainInVisMedScreenX,
                        mainInVisSelectedScreenX,
                        secondaryColor,
                        mainInVisSecondaryScreenX,
                        mainVisSelectedSecondaryScreenX,
                        itemContent,
                        iconSize,
                        textStyle
                    ),
                    composer, 48, 500
                )
                composer.F()
            } else if (moreItems != null) {
                composer.e(1251874686)
                // This uses the same threshold as the three-column grid: 16 or more items get 50,
                // and up to 15 get 10.
                val bottom =
                    if (moreItems.size > 15) 50f else 10f
                d0.a_2.a(
                    androidx.compose.foundation.layout.f_2.g(modifier, 8f, 8f, 8f, 0f),
                    null,
                    l1_2(0f, 0f, 0f, bottom),
                    false,
                    c0.c_2.h_2(2f, true, c0.d_2.o),
                    null,
                    null,
                    false,
                    MoreListBuilder(
                        listColor = mainInVisIconScreenX,
                        secondaryColor = mainVisiblePrimaryScreenX,
                        dividerColor = mainInVisSecondaryScreenX,
                        backgroundColor = mainVisSelectedSecondaryScreenX,
                        fragment,
                        items = moreItems,
                        titleStyle = textColor,
                        captionStyle = secondaryColor,
                        itemContent = itemContent
                    ),
                    composer, 24582, 234
                )
                composer.F()
            }
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
