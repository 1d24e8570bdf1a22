/*
 * Adds one lazy row per element of listView.list and draws it with PageListItem, passing the
 * header and item modifiers currently held in the shared Refs.
 */
package app.pages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Ref

class LazyListContent(
    private val listView: AMSPageListComposeView,
    private val headerModifier: Ref.ObjectRef<Modifier>,
    private val itemModifier: Ref.ObjectRef<Modifier>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The row count is read once per run of this builder.
        scope.items(listView.list.size) { index ->
            val itemModel = listView.list[index]
            listView.PageListItem(
                itemModel,
                headerModifier.element,
                itemModifier.element,
            )
        }
    }
}
