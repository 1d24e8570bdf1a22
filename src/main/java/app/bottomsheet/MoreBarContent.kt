/*
 * Draws the more bottom sheet from the fragment's moreInfo by driving the Composer by hand. A root
 * box with rounded top corners holds a column, and the column holds a drag handle box followed by
 * either a fixed-column grid or a list of items. Each composition that passes the skip check and
 * finds moreInfo set first copies moreList and moreBottomBar into the fragment. It then recolours
 * languageRoot when asked and resolves every colour and brush through ThemeColors from a dark
 * value, a light value and the matching moreBottomBar field. The resolved values, the fragment's
 * text styles and shared Ref holders are then handed to GridContent or MoreListBuilder, which
 * build the items.
 */
@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppSettings
import app.theme.Brushes
import app.theme.ThemeColors
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Ref

/**
 * Implements Function2<Composer, Int, Unit> directly, so the fragment can wrap an instance with
 * composableLambdaInstance; changed carries the caller's change bits and is tested only in the
 * skip check below.
 */
class MoreBarContent(
    val fragment: MoreBottomSheetFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing is drawn when changed masked with 11 equals 2 and composer.skipping holds.
        // composer.skipToGroupEnd() is called instead.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // When moreInfo is null, no group or node is opened and the sheet composes empty;
        // otherwise moreList and moreBottomBar are refreshed from moreInfo on every composition
        // that gets this far.
        if (fragment.moreInfo != null) {
            fragment.moreList = fragment.moreInfo?.moreList
            fragment.moreBottomBar = fragment.moreInfo?.moreBottomBar
            // languageRoot is recoloured only when the bar gives a root background; otherwise the
            // view keeps whatever background it already has.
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
            // contentBackground paints the rounded root box; itemBackground and
            // selectedItemBackground reach GridContent only, and the list branch gets none of the
            // brushes.
            val contentBackground =
                Brushes.solid(ThemeColors.resolveBackground(ThemeColors.darkSurface, ThemeColors.lightSurface, fragment.moreBottomBar?.contentBackground))
            val itemBackground =
                Brushes.solid(ThemeColors.resolveBackground(ThemeColors.darkSurface, ThemeColors.lightGray, fragment.moreBottomBar?.itemBackground))
            val secondaryTextColor =
                ThemeColors.resolveColor(ThemeColors.darkSecondary, ThemeColors.lightGray, fragment.moreBottomBar?.secondaryTextColor)
            val selectedIconColor =
                ThemeColors.resolveColor(ThemeColors.darkIcon, ThemeColors.lightIcon, fragment.moreBottomBar?.selectedIconColor)
            val iconColor =
                ThemeColors.resolveColor(ThemeColors.darkIcon, ThemeColors.lightIcon, fragment.moreBottomBar?.iconColor)
            val primaryTextColor =
                ThemeColors.resolveColor(ThemeColors.lightSurface, ThemeColors.lightText, fragment.moreBottomBar?.primaryTextColor)
            val selectedTextColor =
                ThemeColors.resolveColor(ThemeColors.lightSurface, ThemeColors.lightText, fragment.moreBottomBar?.selectedTextColor)
            val selectedSecondaryColor =
                ThemeColors.resolveColor(ThemeColors.darkSecondary, ThemeColors.lightGray, fragment.moreBottomBar?.selectedSecondaryColor)
            val selectedItemBackground =
                Brushes.solid(ThemeColors.resolveBackground(ThemeColors.darkSurface, ThemeColors.lightGray, fragment.moreBottomBar?.selectedItemBackground))


            // Only titleColor gets a value here. The other refs reach the builders unset, holding 0
            // or null.
            val borderColor = Ref.LongRef()
            val iconTint = Ref.LongRef()
            val titleColor = Ref.LongRef()
            val iconFilter = Ref.ObjectRef<ColorFilter?>()
            val tileBackground = Ref.ObjectRef<Brush?>()

            // titleColor is read by the handle's sample text and is also passed as a shared holder
            // to whichever builder runs, so both start from primaryTextColor.
            titleColor.element = primaryTextColor

            // Falls back to 2 when the bar or its columnCount is null, which picks the large text
            // style and 37f icons in the grid branch; the value must be above 0, since
            // GridCells.Fixed rejects anything else.
            val columnCount = fragment.moreBottomBar?.columnCount ?: 2

            // DARK mode keeps darkSecondary; every other theme mode uses lightHandle for the drag
            // handle.
            var handleColor = ThemeColors.darkSecondary
            if (ThemeColors.themeMode != AppSettings.ThemeMode.DARK) {
                handleColor = ThemeColors.lightHandle
            }

            // Root box with rounded top corners
            val rootModifier = (
                Modifier.clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                    .background(contentBackground)
            )
            // Every group and node opened from here on is closed by the run of end calls
            // at the end. Adding or dropping one means changing that run to match.
            composer.startReplaceableGroup(733328855)
            // The box measure policy is fetched by casting the composable lambda to a plain
            // function and calling it with this composer and no change bits; the handle box below
            // does the same.
            val rootPolicy = (@Composable { rememberBoxMeasurePolicy(Alignment.TopStart, false) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // Key hash and locals are taken before the node is emitted; the hash is later stored
            // on the node and compared with composer.rememberedValue() to skip setting it again.
            val rootHash = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val rootContent = materializerOf(rootModifier)
            // Nodes are emitted only when composer.applier is an Applier. Otherwise invalidApplier() runs and
            // a NullPointerException stops composition.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // composer.inserting decides between building a new node from nodeFactory and calling
            // composer.useNode().
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set reapplies a value only when inserting or when it differs from the
            // remembered one, so unchanged policies and locals cost nothing on recomposition.
            Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // Example: on the first composition inserting is true, so the hash is always set; on
            // recomposition it is set again only if rememberedValue() no longer equals rootHash.
            if (composer.inserting || composer.rememberedValue() != rootHash) {
                ComposerSteps.setKeyHash(rootHash, composer, rootHash, setHash)
            }
            // The root modifier content and the group keys are handed to ComposerSteps; the column
            // built next is composed as the root box's child.
            ComposerSteps.openContentAndLayout(0, rootContent, SkippableUpdater(composer), composer, 2058660585, -483455358)

            // Column holding the handle and the items
            val columnPolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            // Plain Modifier: the column node gets no modifier of its own.
            val columnContent = materializerOf(Modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The || short-circuits: when setPolicyAndLocals returns true, rememberedValue() is
            // not read and the hash is set straight away.
            if (ComposerSteps.setPolicyAndLocals(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals)
                || composer.rememberedValue() != columnHash
            ) {
                ComposerSteps.setKeyHash(columnHash, composer, columnHash, setHash)
            }
            ComposerSteps.openContent(0, columnContent, SkippableUpdater(composer), composer, 2058660585)

            // Drag handle
            val handleModifier =
                Modifier.padding(20.dp, 10.dp, 8.dp, 8.dp)
                    .width(40.dp)
            val handleSized = handleModifier.height(4.dp)
            val handleBackground =
                handleSized.then(HorizontalAlignElement(Alignment.CenterHorizontally)).clip(RoundedCornerShape(7.dp))
                    .background(Color(handleColor.toULong()), RectangleShape)
            composer.startReplaceableGroup(733328855)
            val handlePolicy = (@Composable { rememberBoxMeasurePolicy(Alignment.TopStart, false) } as (Composer, Int) -> MeasurePolicy)(composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val handleHash = composer.compoundKeyHash
            val handleLocals = composer.currentCompositionLocalMap
            val handleContent = materializerOf(handleBackground)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            if (ComposerSteps.setPolicyAndLocals(composer, handlePolicy, setMeasurePolicy, composer, handleLocals, setLocals)
                || composer.rememberedValue() != handleHash
            ) {
                ComposerSteps.setKeyHash(handleHash, composer, handleHash, setHash)
            }
            ComposerSteps.openContent(0, handleContent, SkippableUpdater(composer), composer, 2058660585)
            // The text inside the handle box uses titleColor, the resolved primary text colour.
            (@Composable {
                Text("Sample", Modifier.padding(4.dp), Color(titleColor.element.toULong()))
            } as (Composer, Int) -> Unit)(composer, 0)
            ComposerSteps.closeBox(composer)

            // moreList was refreshed from moreInfo above; when it is null neither branch runs and
            // the sheet shows only the handle box.
            val moreItems = fragment.moreList

            // Grid layout when enabled, list otherwise
            if (moreItems != null && fragment.moreBottomBar?.gridEnabled == true) {
                // Each branch opens a group with its own key and closes it before the
                // shared closing run.
                composer.startReplaceableGroup(1251866798)
                // The small style and 32f icons are kept for any columnCount other than 2 or 3;
                // for example, 4 columns keep them.
                val textStyle = Ref.ObjectRef<TextStyle>()
                textStyle.element = fragment.smallTextStyle
                val iconSize = Ref.FloatRef()
                iconSize.element = 32f
                // 2 columns give largeTextStyle and 37f; 3 give mediumTextStyle and 35f.
                when (columnCount) {
                    2 -> {
                        textStyle.element = fragment.largeTextStyle
                        iconSize.element = 37f
                    }

                    3 -> {
                        textStyle.element = fragment.mediumTextStyle
                        iconSize.element = 35f
                    }
                }
                // Long grids get 50 dp of bottom content padding: 7 items in 2 columns or 16 in 3
                // columns give 50, while 10 items in 3 columns, or any other column count, give
                // 10.
                val bottom = if (moreItems.size > 6 && columnCount == 2) {
                    50f
                }
                else if (moreItems.size > 15 && columnCount == 3) {
                    50f
                } else {
                    10f
                }
                (@Composable { LazyVerticalGrid(
                    GridCells.Fixed(columnCount),
                    Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp).fillMaxWidth(),
                    contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, bottom.dp),
                    content = GridContent(
                        fragment,
                        moreItems,
                        titleColor,
                        iconColor,
                        primaryTextColor,
                        borderColor,
                        secondaryTextColor,
                        selectedSecondaryColor,
                        tileBackground,
                        itemBackground,
                        selectedItemBackground,
                        iconTint,
                        selectedIconColor,
                        selectedTextColor,
                        iconFilter,
                        iconSize,
                        textStyle
                    )
                ) } as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceableGroup()
            } else if (moreItems != null) {
                // The list branch has its own group key, so Compose can tell it apart from the
                // grid branch when gridEnabled changes between compositions.
                composer.startReplaceableGroup(1251874686)
                // 16 or more items give 50 dp of bottom padding; 15 or fewer give 10 dp.
                val bottom =
                    if (moreItems.size > 15) 50f else 10f
                (@Composable { LazyColumn(
                    Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp),
                    contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, bottom.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    content = MoreListBuilder(
                        selectedTitleColor = iconColor,
                        unselectedTitleColor = primaryTextColor,
                        selectedIconTint = selectedIconColor,
                        unselectedIconTint = selectedTextColor,
                        fragment,
                        items = moreItems,
                        titleColorState = titleColor,
                        iconTintState = iconTint,
                        iconFilterState = iconFilter
                    )
                ) } as (Composer, Int) -> Unit)(composer, 0)
                composer.endReplaceableGroup()
            }
            // The two endNode calls pair with the startReusableNode calls for the column and then
            // the root, and the group ends close the column's groups before the root's.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
