/*
 * Renders text navigation tabs, with a white label for the selected item and a gray label for the
 * others. A click plays a press animation and passes the item to onItemClick. The adapter never
 * changes isSelect itself, so the caller must update the flags and notify the adapter for the
 * colors to change.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextNavBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.example.myapplication.main.fragment.bean.TextNavBean

class TextNavAdapter(
    var list: ArrayList<TextNavBean>,
    var onItemClick: ((TextNavBean) -> Unit)? = null,
) : RecyclerView.Adapter<TextNavAdapter.TextNavViewHolder>() {

    class TextNavViewHolder(var binding: TextNavBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: TextNavBean) {
            // The color is set on every bind, in both branches, so a recycled row never keeps the
            // previous item's color.
            binding.tvName.text = pair.name
            if (pair.isSelect) {
                binding.tvName.setTextColor(Color.WHITE)
            } else {
                binding.tvName.setTextColor(Color.GRAY)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextNavViewHolder {
        val binding = TextNavBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextNavViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextNavViewHolder, position: Int) {
        // The listener is replaced on each bind and captures that bind's position for the click.
        holder.binding.root.setOnThrottleClickListener { view ->
            handleItemClick(position, view)
        }
        holder.bind(list[position])
    }

    private fun handleItemClick(position: Int, view: View) {
        view.playClickAnimation()
        // A null callback leaves only the press animation.
        onItemClick?.invoke(list[position])
    }
}
