/*
 * RecyclerView adapter that renders each ArgumentsBean as a single text row and reports throttled
 * row taps through an optional lambda. Both binding and click handling read the current list by
 * position, so after the list is replaced, RecyclerView must be notified for the rows to stay in
 * step.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArgumentsAdapterBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.brarotia.xz.garvenix.bean.ArgumentsBean

class ArgumentsAdapter(var list: List<ArgumentsBean>) : RecyclerView.Adapter<ArgumentsAdapter.ArgumentViewHolder>() {

    /**
     * When null, a tap still plays the click animation but reports nothing.
     */
    var itemClickListener: ((ArgumentsBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArgumentViewHolder {
        val binding = ArgumentsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArgumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArgumentViewHolder, position: Int) {
        holder.binding.root.setOnThrottleClickListener {
            it.playClickAnimation()
            // The listener is looked up at tap time, so it can be set after the rows are bound.
            itemClickListener?.invoke(list[position])
        }
        holder.bind(list[position])

    }
    class ArgumentViewHolder(var binding: ArgumentsAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pair: ArgumentsBean) {
            // The row text comes from getShowName, not from any raw field of the bean.
            binding.text.text = pair.getShowName()
        }
    }


}
