/*
 * Binds text templates into RecyclerView rows, each showing its title in the template's own font
 * and data. A tap marks that template as the only selected one and reports it through `onSelect`.
 * Non-system rows get a delete button that only reports through `onDelete`, leaving removal to the
 * caller.
 */
package app.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextTemplateBinding2
import app.util2.FontLoader
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.brarotia.xz.garvenix.bean.TextBean

class TextTemplateAdapter(
    var items: ArrayList<TextBean> = arrayListOf(),
    var onSelect: ((TextBean) -> Unit)? = null,
    var onDelete: ((TextBean) -> Unit)? = null
) : RecyclerView.Adapter<TextTemplateAdapter.ViewHolder>() {


    class ViewHolder(var binding: TextTemplateBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: TextBean) {

            binding.tvContent.text = pair.title
            binding.tvContent.typeface = FontLoader.getTypeface(pair.data?.font)
            binding.tvContent.setData(pair.data)


            // `isSystem` is nullable, so both null and false show the delete button.
            if (pair.isSystem == true )
            {
                binding.btnDel.visibility=View.GONE
            }else{
                binding.btnDel.visibility=View.VISIBLE
            }

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


    private fun selectItem(position: Int, view: View) {
        view.playClickAnimation()
        // All flags are cleared before one is set, so exactly one template ends up selected. The
        // callback runs before the full redraw.
        items.forEach { it.isSelect = false }
        items[position].isSelect = true
        onSelect?.invoke(items[position])

        notifyDataSetChanged()

    }

    private fun deleteItem(position: Int, view: View) {
        view.playClickAnimation()
        // `items` is left untouched; the `onDelete` handler must remove the entry and notify the
        // adapter.
        onDelete?.invoke(items[position])

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Listeners are set again on every bind, replacing those left on the recycled view, and
        // capture the position at bind time.
        holder.binding.root.setOnThrottleClickListener { view ->
            selectItem(position, view)
        }

        holder.binding.btnDel.setOnThrottleClickListener { view ->
            deleteItem(position, view)
        }

        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TextTemplateBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
