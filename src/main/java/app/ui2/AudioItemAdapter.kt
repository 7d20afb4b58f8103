package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * List adapter over items of T: createBinding makes a row's binding, bindView fills it (the Boolean
 * is the row's selection state, null when the list has none). With autoRefresh a new list redraws at once.
 */
open class AudioItemAdapter<T, VB : ViewBinding>(
    var items: MutableList<T>,
    private val createBinding: (LayoutInflater, ViewGroup, Int) -> VB,
    private val bindView: (VB, T, Boolean?, AudioItemAdapter<T, VB>) -> Unit,
    private val autoRefresh: Boolean = false,
) : RecyclerView.Adapter<AudioItemAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    fun getItem(position: Int): T = items[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(createBinding(LayoutInflater.from(parent.context), parent, viewType))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) =
        bindView(holder.binding, items[position], null, this)

    fun submitList(list: List<T>) {
        items = list.toMutableList()
        if (autoRefresh) notifyDataSetChanged()
    }

    @JvmName("setItemList") fun setItems(list: List<T>) = submitList(list)

    fun update(list: List<T>) = submitList(list)

    fun removeItem(item: T) {
        val index = items.indexOf(item)
        if (index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }
}
