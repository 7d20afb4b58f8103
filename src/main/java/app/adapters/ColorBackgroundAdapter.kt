/*
 * Shows background color swatches in a RecyclerView and marks the selected one. A click plays a
 * press animation, marks only the tapped item as selected in the shared list, rebinds all rows,
 * and then reports the item to onItemClick, so the callback sees the new selection already
 * applied.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorBgAdapterBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.quaverio.common.bean.BackgroundBean

/**
 * 适配器类，用于将背景颜色列表绑定到 RecyclerView
 *
 * @param list 背景颜色列表
 * @param onItemClick 点击事件回调
 */
class ColorBackgroundAdapter(
    var list: ArrayList<BackgroundBean>,
    var onItemClick: ((BackgroundBean) -> Unit)? = null,
) : RecyclerView.Adapter<ColorBackgroundAdapter.ColorViewHolder>() {

    /**
     * Every flag is cleared before one is set, so exactly one item stays selected. The adapter
     * does not track the previous selection's index, so notifyDataSetChanged rebinds all rows.
     */
    private fun handleItemClick(position: Int, view: View) {
        view.playClickAnimation()
        for (item in list) {
            item.isSelect = false;
        }
        list[position].isSelect = true;
        notifyDataSetChanged()

        onItemClick?.invoke(list[position])
    }

    /**
     * ViewHolder 类，管理每个 item 的视图
     */
    class ColorViewHolder(var binding: ColorBgAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 绑定数据到视图
        fun bind(pair: BackgroundBean) {

            binding.imageBg.setImageDrawable(ColorDrawable().apply {
                // Color.parseColor reads strings such as "#RRGGBB" or "#AARRGGBB" (for example
                // "#FF0000" gives opaque red) and throws IllegalArgumentException for text it
                // cannot parse.
                color = Color.parseColor(pair.color)
            })

            if (pair.isSelect) {
                binding.viewSelect.visibility = View.VISIBLE;
            } else {
                binding.viewSelect.visibility = View.GONE;
            }
        }

    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        // 使用 ViewBinding 加载布局
        val binding = ColorBgAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        // Each bind replaces the listener, so a click uses the position from this holder's most
        // recent bind.
        holder.binding.root.setOnThrottleClickListener { view ->
            handleItemClick(position, view)
        }
        if (position == 1) {
            holder.binding.viewSelect.visibility = View.VISIBLE;
        }
        val pair = list[position]
        holder.bind(pair)
    }
}
