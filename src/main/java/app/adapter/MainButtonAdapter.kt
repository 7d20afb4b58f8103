/*
 * Shows the bean list given at construction as icon-and-label rows inflated from
 * AdapterMainButtonBinding. Each bind fills one row from the bean at its position. It also
 * attaches a click handler that passes that bean to the listener stored by setOnItemClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterMainButtonBinding
import app.util2.setOnThrottleClickListener
import com.example.myapplication.widgets.bean.MainButtonBean

/** One icon-and-label button per bean; a tap hands the bean to the item click listener. */
class MainButtonAdapter(private val dataList: List<MainButtonBean>) :
    RecyclerView.Adapter<MainButtonAdapter.ButtonViewHolder>() {
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives taps; while it is null, taps do nothing.
     */
    private var onItemClick: ((MainButtonBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (MainButtonBean) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ButtonViewHolder(AdapterMainButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val bean = dataList[position]
        holder.binding.imageView.setImageResource(bean.icon)
        holder.binding.nameText.text = bean.name
        holder.binding.root.setOnThrottleClickListener { onItemClick?.invoke(bean) }
    }

    class ButtonViewHolder(val binding: AdapterMainButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
