/*
 * Shows animation choices as a list in which each row previews its animation through its own
 * DrawData, and a tap reports the item and marks its aniType as selected. The tap handler stores
 * the tapped aniType in selectedType and rebinds every row with notifyDataSetChanged.
 * onBindViewHolder then shows viewSelect only on rows whose aniType matches selectedType.
 */
package app.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextAnimBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.example.myapplication.main.fragment.text.AnimationData
import com.lltvcn.freefont.core.data.DrawData

class AnimationListAdapter(
    var items: ArrayList<AnimationData>,
    var drawData: DrawData? = null,
    var onItemClick: ((AnimationData) -> Unit)? = null,
) : RecyclerView.Adapter<AnimationListAdapter.AnimationViewHolder>() {

    /**
     * Holds the aniType of the last tapped row; -1 highlights nothing unless an item's own aniType
     * is -1.
     */
    var selectedType = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {
        val binding = TextAnimBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every holder gets its own copy of the DrawData, so each row keeps its own aniType.
        return AnimationViewHolder(binding, drawData = drawData?.clone())
    }

    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        holder.binding.root.setOnThrottleClickListener {
            it.playClickAnimation()
            // The callback receives the item before selectedType changes, and the full rebind that
            // follows moves the highlight.
            onItemClick?.invoke(items[position])
            selectedType = items[position].aniType
            notifyDataSetChanged()
        }
        holder.bind(items[position])
        if (selectedType == items[position].aniType) {
            holder.binding.viewSelect.visibility = View.VISIBLE
        } else {
            holder.binding.viewSelect.visibility = View.GONE
        }
    }

    override fun getItemCount() = items.size

    class AnimationViewHolder(
        var binding: TextAnimBinding,
        var animation: AnimationData? = null,
        var drawData: DrawData? = null
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: AnimationData) {
            animation = data
            // Each holder has its own DrawData, so aniType is set to this row's type.
            drawData?.let {
                it.aniType = data.aniType
                binding.tvContent.setData(it)
            }
            // The text is set and the animation started even when drawData is null; only setData
            // is skipped.
            binding.tvContent.text = data.name
            binding.tvContent.tAnimation.start()
        }
    }
}
