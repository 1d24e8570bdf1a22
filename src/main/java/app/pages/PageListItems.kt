/*
 * Renders one paged-list row by handing the page at index to the list view, together with the
 * modifiers currently held in the shared references.
 */
package app.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref
import pages.Page

class PageListItems(
    private val pagingItems: LazyPagingItems<Page>,
    private val listView: AMSPageListComposeView,
    private val topModifier: Ref.ObjectRef<Modifier>,
    private val bottomModifier: Ref.ObjectRef<Modifier>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reading by index lets Paging load further pages; a null placeholder falls back to an
        // empty Page.
        val item = pagingItems[index] ?: Page()
        listView.PageListItem(item, topModifier.element, bottomModifier.element)
    }
}
