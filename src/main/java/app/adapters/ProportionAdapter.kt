/*
 * Shows proportion beans as text-only cells and reports the tapped bean to the listener. The
 * holder sets only the name text, so these cells carry no selection marker, and a tap changes
 * nothing in the adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProportionItemBinding
import app.util2.playClickAnimation
import app.util2.setOnIntervalClickListener
import com.example.myapplication.main.fragment.bean.ProportionBean

class ProportionAdapter(
    private var items: ArrayList<ProportionBean>,
    private var listener: ((ProportionBean) -> Unit)
) : RecyclerView.Adapter<ProportionAdapter.ProportionViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Plays the click animation, then looks up the bean by the position kept when the row was
     * bound.
     */
    private val onClickWithInterval: (Int, View) -> Unit = { position, view ->
        view.playClickAnimation()
        val e = items[position]
        listener.invoke(e)
    }

    override fun onBindViewHolder(holder: ProportionViewHolder, position: Int) {
        holder.binding.root.setOnIntervalClickListener {
            onClickWithInterval(position, it)
        }
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProportionViewHolder {
        val binding = ProportionItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ProportionViewHolder(binding)
    }

    class ProportionViewHolder(
        var binding: ProportionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The name is the only value bound, so a recycled holder needs nothing else reset.
         */
        fun bind(bean: ProportionBean) {
            binding.nameText.text = bean.name
        }

    }
}
