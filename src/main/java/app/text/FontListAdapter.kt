/*
 * Binds a list of FontData entries into rows that show each font's name drawn in its own typeface,
 * a selection marker and an optional delete icon. Tapping a row or its delete icon plays a click
 * animation and passes the entry at the bound position to the function or functionDel callback
 * held by the adapter.
 */
package app.text

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextFontBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.example.myapplication.main.fragment.text.FontData

class FontListAdapter(
    private var list: ArrayList<FontData>,
    var function: (font: FontData) -> Unit,
    var functionDel: (font: FontData) -> Unit
) : RecyclerView.Adapter<FontListAdapter.ViewHolder>() {

    /**
     * Looks up the entry by the position captured in onBindViewHolder, so the callback gets
     * whatever the list holds at that index when the tap arrives.
     */
    private fun onItemClickHandler(position: Int, view: View) {
        view.playClickAnimation()
        function.invoke(list[position])
    }

    private fun onDeleteClickHandler(position: Int, view: View) {
        view.playClickAnimation()
        functionDel.invoke(list[position])
    }

    override fun getItemCount() = list.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.root.setOnThrottleClickListener { onItemClickHandler(position, it) }
        holder.binding.imgDel.setOnThrottleClickListener { onDeleteClickHandler(position, it) }
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TextFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(var binding: TextFontBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: FontData) {
            // An empty path leaves the typeface null, so the TextView uses its default font; any
            // other path is loaded from the file on every bind.
            val typeface = if (pair.path.isEmpty()) null else Typeface.createFromFile(pair.path)
            binding.tvContent.text = pair.name
            binding.tvContent.typeface = typeface
            if (pair.isSelect)
                binding.viewSelect.visibility = View.VISIBLE
            else
                binding.viewSelect.visibility = View.GONE
            // 是否显示删除
            if (pair.isDel)
                binding.imgDel.visibility = View.VISIBLE
            else
                binding.imgDel.visibility = View.GONE
        }
    }
}
