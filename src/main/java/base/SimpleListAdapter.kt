package base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A reusable RecyclerView.Adapter for binding simple lists of data using a DSL.
 *
 * @param layoutId The layout resource ID for each item view (e.g., R.layout.item_my_list).
 * @param items The initial list of generic data items.
 * @param animateOnBind When true, bound holders are marked as not recyclable.
 * @param onBindItem A lambda function that handles the binding. It receives the position, the current item,
 * the entire list, and the itemView.
 */
class SimpleListAdapter<T> @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    private var items: List<T>,
    private val animateOnBind: Boolean = false,
    private val onBindItem: (position: Int, item: T, list: List<T>, itemView: View) -> Unit
) : RecyclerView.Adapter<SimpleListAdapter.ItemViewHolder>() {

    /**
     * Plain holder for the item view; binding happens in onBindItem.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the view itself.
         */
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (animateOnBind) {
            // Never reset here, so marked holders are not returned to the recycled pool.
            holder.setIsRecyclable(false)
        }

        val item = items[position]
        // The whole list is passed so the binder can look at neighbours, for example checking
        // position == list.lastIndex.
        onBindItem(position, item, items, holder.itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the list of items and refreshes the adapter.
     * @param newList The new list of data to display.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newList: List<T>) {
        // Stored by reference. Changing that list later without calling setItems leaves the
        // adapter unnotified.
        items = newList
        // Rebinds every row, with no diffing or item animations.
        notifyDataSetChanged()
    }
}
