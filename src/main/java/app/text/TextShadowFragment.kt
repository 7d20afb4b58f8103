/*
 * Edits the shadow of the text being edited. The color comes from a horizontal preset strip, a
 * color picker dialog or a reset button, the size from one seek bar and the x/y offset from two
 * more. Every change goes to textViewModel.project and is followed by activityViewModel.confirm();
 * when project is null the setter is skipped but confirm still runs. initState reads the current
 * shadow from the first layer's paintParam.j, marks the matching preset and moves the seek bars to
 * match it.
 */
package app.text

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ColorBackgroundAdapter
import app.binding.TextStyleShadowBinding
import app.clear.ColorPickerDialogFragment
import app.ui.common.AppConfig
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util2.HexFormat
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel
import com.quaverio.common.bean.BackgroundBean

class TextShadowFragment : BaseFragment() {

    private val binding by lazy { createBinding() }
    private val textViewModel by lazy { createTextViewModel() }
    private val activityViewModel by lazy { createActivityViewModel() }
    private fun createBinding(): TextStyleShadowBinding = TextStyleShadowBinding.inflate(layoutInflater)
    private fun createActivityViewModel(): EditorViewModel = ViewModelProvider(requireActivity()).get<EditorViewModel>()
    private fun createTextViewModel(): TextViewVideoModel = ViewModelProvider(requireActivity()).get<TextViewVideoModel>()

    override fun createContentView(): LinearLayout = binding.root

    /**
     * A preset with no color sends an empty string to setShadowColor.
     */
    private fun onPresetSelected(bean: BackgroundBean) {
        textViewModel.project?.setShadowColor(bean.color ?: "")
        activityViewModel.confirm()
    }

    private fun onColorPickerClick(view: View) {
        val dialog = ColorPickerDialogFragment()
        // Seeds the dialog with the first layer's stored shadow color, or with an empty string
        // when any link in the chain is null.
        val color = textViewModel.project?.drawData?.layers?.firstOrNull()?.paintParam?.j?.color ?: ""
        dialog.colorHex = color
        dialog.onColorChanged = { onPickedColor(it) }
        dialog.show(childFragmentManager, "ColorPickerFragment")
    }

    private fun onPickedColor(color: Int) {
        textViewModel.project?.setShadowColor(HexFormat.toHexString(color))
        activityViewModel.confirm()
    }

    private fun onProhibitClick(view: View) {
        view.playClickAnimation()
        // Only the color is written here, so the shadow's size and offset stay as they were.
        textViewModel.project?.setShadowColor("00000000")
        activityViewModel.confirm()
    }

    private fun initState() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        val list = AppConfig.backgrounds
        binding.recyclerView.adapter = ColorBackgroundAdapter(list) { onPresetSelected(it) }

        // If there are no layers or the first has no shadow params, nothing below runs: no preset
        // is marked and the seek bars keep their layout values.
        val j = textViewModel.project?.drawData?.layers
            ?.firstOrNull()?.paintParam?.j

        j?.let {
            val radius = it.radius
            val color = it.color ?: ""
            val x = it.x
            val y = it.y

            list.forEach { it.isSelect = false }
            // The '#' is removed from the preset colors but not from the stored color, so a stored
            // value that keeps its '#' marks nothing. When presets share a color, only the first
            // one is marked.
            list.find { it.color?.replace("#", "") == color }?.isSelect = true
            binding.recyclerView.adapter?.notifyDataSetChanged()

            // Inverse of the size listener: with a max of 100, radius 0.05 gives progress 50.
            binding.seekBar.progress = (radius * binding.seekBar.max * 10).toInt()
            // Inverse of the offset listeners below: progress = value * 3 * max + 100
            binding.seekBarX.progress = (x * binding.seekBarX.max * 3 + 100).toInt()
            binding.seekBarY.progress = (y * binding.seekBarY.max * 3 + 100).toInt()
        }
    }

    private fun bindListeners() {
        binding.btnColorPicker.setOnThrottleClickListener { onColorPickerClick(it) }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so any later programmatic progress change also writes to
                // the project. With a max of 100, progress 50 gives 0.05, and progress 0 gives 0,
                // which is raised to the 0.01 floor.
                var radius: Float = progress.toFloat() / seekBar.max / 10
                if (radius < 0.01) radius = 0.01f
                textViewModel.project?.setShadowSize(radius)
                activityViewModel.confirm()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.seekBarX.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 100 means no offset. With a max of 200, progress 200 gives 0.5, which
                // is stored as about 0.167 after the division by 3.
                var x = (progress.toFloat() - 100) / seekBar.max
                PlayerLog.debug("seekBarX size=" + x)
                textViewModel.project?.setShadowX(x / 3)
                activityViewModel.confirm()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.seekBarY.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Same mapping as the x offset, with progress 100 giving no vertical shift.
                var y = (progress.toFloat() - 100) / seekBar.max
                textViewModel.project?.setShadowY(y / 3)
                activityViewModel.confirm()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })


        binding.btnProhibit.setOnThrottleClickListener { onProhibitClick(it) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initState() runs before the listeners are bound, so restoring the seek bar positions
        // writes nothing back.
        initState()

        bindListeners()
    }
}
