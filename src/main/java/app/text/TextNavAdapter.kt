/*
 * Lists text navigation entries, draws the selected one in white and the rest in gray, and reports
 * a tapped entry through onItemClick. The adapter never changes isSelect itself, so the caller
 * must update the beans and notify the adapter for the colors to move.
 */
package app.text

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextStyleBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.example.myapplication.main.fragment.bean.TextNavBean

class TextNavAdapter(
    var items: ArrayList<TextNavBean>,
    var onItemClick: ((TextNavBean) -> Unit)? = null,
) : RecyclerView.Adapter<TextNavAdapter.TextNavViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextNavViewHolder {
        val binding = TextStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextNavViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextNavViewHolder, position: Int) {
        // The listener is set on each bind and captures the position as it was at that bind.
        holder.binding.root.setOnThrottleClickListener {
            it.playClickAnimation()
            onItemClick?.invoke(items[position])
        }
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class TextNavViewHolder(var binding: TextStyleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TextNavBean) {
            binding.tvContent.text = data.name
            // The color is set in both branches because a recycled holder keeps the previous row's
            // color.
            if (data.isSelect) {
                binding.tvContent.setTextColor(Color.WHITE)
            } else {
                binding.tvContent.setTextColor(Color.GRAY)
            }
        }
    }
}
