/*
 * Shows background beans as thumbnails and keeps the selection in the beans' isSelect flags. A tap
 * clears every flag, sets the tapped bean's flag, rebinds the whole list so each holder redraws
 * its selection view, and then reports the bean to the optional listener.
 */
package app.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BackgroundItemBinding
import app.util2.playClickAnimation
import app.util2.setOnIntervalClickListener
import com.quaverio.common.bean.BackgroundBean

class BackgroundAdapter(
    var items: ArrayList<BackgroundBean>,
    var listener: ((BackgroundBean) -> Unit)? = null
) : RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * notifyDataSetChanged is needed because the previously selected row can be anywhere in the
     * list, and its selectView would otherwise stay visible. The listener runs after the flags
     * change, so it sees the new selection.
     */
    private val onClickWithInterval: (Int, View) -> Unit = { position, view ->
        view.playClickAnimation()
        items.forEach {
            it.isSelect = false
        }
        val e = items[position]
        e.isSelect = true
        notifyDataSetChanged()
        listener?.invoke(e)
    }

    override fun onBindViewHolder(holder: BackgroundViewHolder, position: Int) {
        // The handler keeps the position passed to this bind call and uses it to look up the bean
        // when the row is tapped.
        holder.binding.root.setOnIntervalClickListener {
            onClickWithInterval(position, it)
        }
        if (position == 1)
            holder.binding.selectView.visibility = View.VISIBLE
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundViewHolder {
        val binding = BackgroundItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return BackgroundViewHolder(binding)
    }

    class BackgroundViewHolder(
        var binding: BackgroundItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The bitmap callback compares against this reference by identity. It is replaced on every
         * bind.
         */
        private var boundBean: BackgroundBean? = null

        fun bind(pair: BackgroundBean) {
            boundBean = pair
            // Asks for a 200 x 200 bitmap. The callback sets the image when the bitmap
            // arrives, if this holder is still bound to the same bean.
            pair.getBitmap(200, 200) {
                if (boundBean === pair) setBitmapImage(this, it)
            }
            // Both branches are needed because holders are recycled, and a holder last bound to a
            // selected bean would otherwise keep its marker.
            if (pair.isSelect) {
                binding.selectView.visibility = View.VISIBLE
            } else {
                binding.selectView.visibility = View.GONE
            }
        }

        private fun setBitmapImage(
            holder: BackgroundViewHolder,
            bitmap: Bitmap
        ) {
            holder.binding.imageView.setImageBitmap(bitmap)
        }
    }
}
