/*
 * Shows a list of strings in a RecyclerView, with one EmptyAdapterBinding row per holder. Each
 * bind attaches a click handler to the row root. A click plays the click animation and then passes
 * the string at the bound position to onItemClick.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyAdapterBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener

class StringListAdapter(
    var items: ArrayList<String>,
    var onItemClick: (String) -> Unit
) : RecyclerView.Adapter<StringListAdapter.ItemHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.binding.root.setOnThrottleClickListener { handleClick(position, it) }
        holder.bindItem(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binder = EmptyAdapterBinding.inflate(layoutInflater, parent, false)
        return ItemHolder(binder)

    }

    private fun handleClick(position: Int, view: View) {
        view.playClickAnimation()
        onItemClick.invoke(items[position])
    }

    class ItemHolder(var binding: EmptyAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(pair: String) {

        }

    }
}
