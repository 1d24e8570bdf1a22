/*
 * Hosts the more bottom sheet. onCreateView inflates the sheet layout, sizes the status view to
 * the status bar height, keeps languageRoot and the ComposeView, and sets MoreBarContent as the
 * Compose content. The public fields are the state that MoreBarContent reads and fills in during
 * composition, so moreInfo has to be assigned for anything to be drawn.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.syteno.android.R
import androidx.compose.ui.text.TextStyle
import app.theme.AppFonts
import app.theme.AppSettings
import androidx.compose.ui.text.font.FontWeight
import model.MoreBottomBar
import model.ItemData as MoreItem

class MoreBottomSheetFragment : Fragment() {


    var listener: MoreSheetCallbacks? = null

    var languageRoot: RelativeLayout? = null

    /**
     * Read by MoreBarContent at each composition; moreBottomBar and moreList are overwritten from
     * it there.
     */
    var moreInfo: MoreDataSource? = null

    var moreBottomBar: MoreBottomBar? = null
    var moreList: List<MoreItem>? = null


    /**
     * Grid text styles: large for two columns, medium for three, small for any other count.
     */
    val largeTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.regular)


    val mediumTextStyle: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.regular)


    val smallTextStyle: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = AppFonts.regular)


    var selectedIndex: Int? = -1
    var bottomMoreCompose: ComposeView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // The status view's height is set to the status bar height in pixels.
        view.findViewById<View>(R.id.ams_status)?.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AppSettings.statusBarHeight.toInt()
        )
        languageRoot = view.findViewById<RelativeLayout>(R.id.language_root)

        bottomMoreCompose = view.findViewById<ComposeView>(R.id.bottomMoreCompose)

        bottomMoreCompose?.setContent(composableLambdaInstance(-239667994, true, MoreBarContent(this)) as @Composable () -> Unit)


        return view
    }
}
