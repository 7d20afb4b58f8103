/*
 * Lists filter beans as icon cells and passes the tapped bean to the listener. The adapter does
 * not change selection itself. Each bind reads isSelect from the bean, so the marker moves only
 * after the flags are updated and the adapter is notified.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterFilterBinding
import app.util2.playClickAnimation
import app.util2.setOnIntervalClickListener
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.bean.FilterBean
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class FilterAdapter(
    private var items: ArrayList<FilterBean>,
    private var listener: ((FilterBean) -> Unit)
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the position kept when the row was bound and passes that bean on unchanged.
     */
    private val onClickWithInterval: (Int, View) -> Unit = { position, view ->
        view.playClickAnimation()
        val e = items[position]
        listener.invoke(e)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.binding.root.setOnIntervalClickListener {
            onClickWithInterval(position, it)
        }
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = AdapterFilterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return FilterViewHolder(binding)
    }

    class FilterViewHolder(var binding: AdapterFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: FilterBean) {
            binding.imageView.setImageResource(pair.icon)
            // Only the "origin" filter shows a text label, which is the localized original name.
            if (pair.filterType == "origin") {
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = Utils.getApp().getString(R.string.original_easy_photos)
            } else {
                binding.nameText.visibility = View.GONE
            }
            // Both branches are needed because recycled holders keep the visibility from their
            // last bind.
            if (pair.isSelect) {
                binding.selectView.visibility = View.VISIBLE
            } else {
                binding.selectView.visibility = View.GONE
            }
        }

    }
}
