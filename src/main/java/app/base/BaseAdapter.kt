/*
 * Leaves view holder creation and binding to subclasses and keeps its own list of items, which
 * setItems and submitList replace as a whole.
 */
package app.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a replaceable list of items.
 */
abstract class BaseAdapter<T>(val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = ArrayList()

    /**
     * Copies into items, so later changes to the passed list are not seen; nothing here notifies
     * the adapter of the change.
     */
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    fun submitList(list: List<T>) = setItems(list)

    abstract fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindItemViewHolder(holder, position)
}
