/*
 * Composable used in place of the page list when the list is empty.
 */
package app.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

/**
 * Shown in place of the list when it has no pages.
 */
class EmptyListContent(
    private val listView: AMSPageListComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The box fills all available space and takes the list view's background colour, so the
        // empty state keeps the list's backdrop.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(listView.listBackgroundColor)
        ) {
            // This is a fixed string and is not resolved through TextResolver.
            Text("No pages found", modifier = Modifier.align(Alignment.Center))
        }
    }
}
