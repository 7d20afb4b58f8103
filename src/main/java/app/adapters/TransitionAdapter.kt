/*
 * Shows transition choices as color blocks, where each row's background comes from the bean's
 * color string. A click plays a press animation and then passes the bean to the required callback
 * function.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TransitionItemBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.brarotia.xz.garvenix.bean.TransitionBean

class TransitionAdapter(
    private var list: ArrayList<TransitionBean>,
    private val function: (TransitionBean) -> Unit
) : RecyclerView.Adapter<TransitionAdapter.TransitionViewHolder>() {

    private fun handleItemClick(position: Int, view: View) {
        view.playClickAnimation()
        function.invoke(list[position])
    }

    class TransitionViewHolder(var binding: TransitionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: TransitionBean) {
            // Color.parseColor throws IllegalArgumentException when the color string cannot be
            // parsed, so each bean needs a value like "#RRGGBB".
            binding.imageView.setBackgroundColor(android.graphics.Color.parseColor(pair.color))
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitionViewHolder {
        val binding = TransitionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TransitionViewHolder(binding)
    }


    override fun onBindViewHolder(holder: TransitionViewHolder, position: Int) {
        // Each bind sets a new listener that holds that bind's position, and handleItemClick reads
        // the list at that index.
        holder.binding.root.setOnThrottleClickListener { view ->
            handleItemClick(position, view)
        }
        holder.bind(list[position])
    }
}
