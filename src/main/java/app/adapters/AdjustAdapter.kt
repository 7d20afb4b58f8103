/*
 * Shows a list of AdjustBean items in a RecyclerView, one row per item, each with an icon and a
 * text label. onCreateViewHolder inflates a row through view binding, and onBindViewHolder hands
 * the item at that position to the holder's bind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterAdjustBinding
import com.example.myapplication.main.fragment.bean.AdjustBean

/**
 * 适配器类，用于将图标和文字列表绑定到 RecyclerView
 *
 * @param list 包含图标资源 ID 和文字的列表
 */
class AdjustAdapter(
    private var list: ArrayList<AdjustBean>,
    private val function: (AdjustBean) -> Unit
) : RecyclerView.Adapter<AdjustAdapter.AdjustViewHolder>() {

    /**
     * ViewHolder 类，管理每个 item 的视图
     */
    class AdjustViewHolder(var binding: AdapterAdjustBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 绑定数据到视图
        fun bind(pair: AdjustBean) {
            binding.imageView.setImageResource(pair.resId) // 设置图标
            binding.nameText.text = pair.name              // 设置文字

        }

    }

    /**
     * The row count follows the list passed in, which the adapter keeps by reference, so changes
     * to that list appear only after the adapter is notified.
     */
    override fun getItemCount(): Int = list.size

    /**
     * Passing parent with attachToParent false lets the row's layout params come from the parent
     * while RecyclerView itself adds the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustViewHolder {
        // 使用 ViewBinding 加载布局
        val binding = AdapterAdjustBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AdjustViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdjustViewHolder, position: Int) {
        val pair = list[position]
        holder.bind(pair)
    }
}
