/*
 * Shows MainButtonBean items in a horizontal RecyclerView. When an item is tapped, it forwards the
 * item's clickType and the clip held in part to one listener. The list is built in a posted
 * runnable after construction, using the dataList captured from the constructor.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MainButtonAdapter
import app.binding.VideoButtonListBinding
import app.text3.TimelineClip
import com.example.myapplication.widgets.bean.ClickType
import com.example.myapplication.widgets.bean.MainButtonBean

/**
 * part is a var that is read at click time, so reassigning it changes which clip later clicks
 * report.
 */
class MainButtonListView(
    context: Context?,
    var part: TimelineClip?,
    dataList: List<MainButtonBean>,
) : LinearLayout(context) {
    private lateinit var binding: VideoButtonListBinding

    interface PartClickListener {
        fun onClick(clickType: ClickType, part: TimelineClip?)
    }

    private var clickListener: PartClickListener? = null

    init {
        post { setupList(dataList) }
    }

    private fun setupList(dataList: List<MainButtonBean>) {
        binding= VideoButtonListBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MainButtonAdapter(dataList)
        adapter.setOnItemClickListener { onItemClicked(it) }
        binding.recyclerView.adapter = adapter
    }

    private fun onItemClicked(bean: MainButtonBean) {
        // If no listener is set, the click is dropped.
        clickListener?.onClick(bean.clickType, part)
    }

    fun setOnMainButtonClickListener(listener: PartClickListener) {
        clickListener = listener
    }
}
