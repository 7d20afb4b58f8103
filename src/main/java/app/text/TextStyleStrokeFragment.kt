/*
 * Edits the stroke of the text project held in the activity-scoped TextViewVideoModel. A
 * horizontal swatch list picks a preset color, a picker dialog picks any color, a seek bar sets
 * the width as a fraction of its range, and the prohibit button removes the stroke. Each change
 * writes to the project and then calls editViewModel.confirm(). On view creation, initColorList
 * syncs the swatch selection and seek bar from the project before setupListeners attaches the
 * handlers.
 */
package app.text

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ColorBackgroundAdapter
import app.binding.TextStyleStrokeBinding
import app.clear.ColorPickerDialogFragment
import app.ui.common.AppConfig
import app.ui2.BaseFragment
import app.util2.HexFormat
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel
import com.quaverio.common.bean.BackgroundBean

class TextStyleStrokeFragment : BaseFragment() {
    private val binding: TextStyleStrokeBinding by lazy {
        TextStyleStrokeBinding.inflate(layoutInflater)
    }
    /**
     * Both view models come from the activity's provider, so this fragment works on the same
     * project instance as the activity and its other fragments.
     */
    private val textViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TextViewVideoModel::class.java)
    }
    private val editViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }
    private val colorAdapter by lazy {
        ColorBackgroundAdapter(AppConfig.backgrounds)
    }

    override fun createContentView(): LinearLayout = binding.root

    /**
     * 初始化色板
     */
    private fun initColorList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = colorAdapter
        //清空选择
        colorAdapter.list.forEach { it.isSelect = false }
        // A swatch matches when its color, with "#" stripped, equals the project's stroke color;
        // if nothing matches, every swatch stays unselected.
        val selectItem = colorAdapter.list.find { it.color?.replace("#", "") == textViewModel.project?.getStrokeColor() }
        selectItem?.isSelect = true
        colorAdapter.notifyDataSetChanged()
        textViewModel.project?.let {
            val strokeWidth = it.getStrokeSize()
            // This is the inverse of the listener's mapping: with max 100 and stroke size 0.25,
            // progress becomes 25.
            val progress = (binding.seekBar.max * strokeWidth).toInt()
            binding.seekBar.progress = progress
            binding.tvTextSize.text = strokeWidth.toString()
        }
    }

    private fun setupListeners() {
        //取色盘点击
        binding.btnColorPicker.setOnThrottleClickListener(this::onColorPickerClick)
        //禁止按钮点击
        binding.btnProhibit.setOnThrottleClickListener(this::onProhibitClick)
        //设置文字粗细
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is not checked, so programmatic progress changes also write a size and
            // confirm, as the prohibit handler does.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val max = seekBar.max.toFloat()
                // With progress 30 of max 100, tsize is 0.3, and that fraction is what the project
                // stores.
                val tsize = progress.toFloat() / max
                textViewModel.project?.setStrokeSize(tsize)
                binding.tvTextSize.text = tsize.toString()
                // Confirm runs on every progress step while dragging, not only when the touch
                // ends.
                editViewModel.confirm()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //颜色选项卡点击回调
        colorAdapter.onItemClick = { this.onBackgroundSelected(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initColorList runs before the listeners go in, so its seek bar update writes nothing back.
        initColorList()
        setupListeners()
    }

    private fun onColorPickerClick(view: View) {
        ColorPickerDialogFragment()
            .also {
                // The dialog opens on the first layer's paintParam.b, or an empty string when any
                // link in that chain is null.
                val color = textViewModel.project?.drawData?.layers?.firstOrNull()?.paintParam?.b ?: ""
                it.colorHex = color
                it.onColorChanged = this::onColorPicked
            }
            .show(childFragmentManager, "ColorPickerFragment")
    }

    private fun onColorPicked(color: Int) {
        // The picker reports an Int color, which is converted to a hex string before it is stored.
        textViewModel.project?.setStrokeColor(HexFormat.toHexString(color))
        editViewModel.confirm()
    }

    private fun onProhibitClick(view: View) {
        //设置进度
        binding.seekBar.progress = 0
        // After the bar: its listener sets a stroke size, which would add the stroke back.
        textViewModel.project?.removeStroke()
        //清除选择
        colorAdapter.list.forEach { it.isSelect = false }
        // This redraws every swatch as unselected after the flags are cleared above.
        colorAdapter.notifyDataSetChanged()
        editViewModel.confirm()
    }

    /**
     * 设置描边颜色
     */
    private fun onBackgroundSelected(item: BackgroundBean) {
        // A swatch with a null color stores an empty string as the stroke color.
        textViewModel.project?.setStrokeColor(item.color ?: "")
        editViewModel.confirm()
    }
}
