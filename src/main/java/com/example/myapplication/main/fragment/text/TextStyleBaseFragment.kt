/*
 * Edits the style of the text part held by the activity's TextViewVideoModel. On creation it
 * copies the current size and spacings into the three bars and their labels, then wires the style
 * buttons, a colour picker dialog, a colour list and the bars. Every control goes through edit,
 * which changes the project and then calls EditorViewModel.confirm, so the editor sees each change
 * as it happens.
 */
package com.example.myapplication.main.fragment.text

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ColorBackgroundAdapter
import app.binding.TextStyleBaseBinding
import app.clear.ColorPickerDialogFragment
import app.text3.TextPart
import app.ui.common.AppConfig
import app.ui2.BaseFragment
import app.util2.HexFormat
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel

/**
 * Base style panel: bold, italic, underline, strike-through, alignment, colour, size, line and word
 * spacing. Each control changes the project and then calls confirm().
 */
class TextStyleBaseFragment : BaseFragment() {
    private val binding by lazy { TextStyleBaseBinding.inflate(layoutInflater) }
    /**
     * Both models come from the activity's ViewModelProvider, so this panel shares them with the
     * other fragments of the same activity.
     */
    private val textViewModel by lazy { ViewModelProvider(requireActivity())[TextViewVideoModel::class.java] }
    private val editorViewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }

    override fun createContentView(): LinearLayout = binding.root

    /**
     * With no project the change is skipped, yet confirm still runs.
     */
    private fun edit(change: TextPart.() -> Unit) {
        textViewModel.project?.change()
        editorViewModel.confirm()
    }

    /**
     * Unlike setOnProgressChanged, this forwards every progress change, including those set from
     * code, which is why the bars are restored before this is attached.
     */
    private fun onProgress(seekBar: SeekBar, change: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = change(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bars are restored before their listeners are set, so restoring writes nothing back.
        textViewModel.project?.let {
            binding.seekBarTextSize.progress = it.getTextSize().toInt()
            // The bars hold scaled integers and toInt truncates: line spacing 1.25 gives progress
            // 12, letter spacing 0.057 gives 5.
            binding.seekLineSpacing.progress = (it.drawData.lineSpacing * 10).toInt()
            binding.seekWordSpacing.progress = (it.drawData.letterSpacing * 100).toInt()
            binding.tvTextSize.text = it.getTextSize().toInt().toString()
            binding.tvLineSpacing.text = it.drawData.lineSpacing.toString()
            binding.tvWordSpacing.text = it.drawData.letterSpacing.toString()
        }
        binding.btnBold.setOnThrottleClickListener { edit { toggleBold() } }
        binding.btnItalic.setOnThrottleClickListener { edit { toggleItalic() } }
        // xor flips only the underline bit and leaves the other paint flags alone; a second press
        // clears it again.
        binding.btnUnderline.setOnThrottleClickListener { edit { setTextPaint(getTextPaint() xor Paint.UNDERLINE_TEXT_FLAG) } }
        binding.btnStrikethrough.setOnThrottleClickListener { edit { setTextPaint(getTextPaint() xor Paint.STRIKE_THRU_TEXT_FLAG) } }
        // Left and right keep the text centred vertically; Gravity.CENTER centres it both ways.
        binding.btnLeft.setOnThrottleClickListener { edit { setTextGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL) } }
        binding.btnCenter.setOnThrottleClickListener { edit { setTextGravity(Gravity.CENTER) } }
        binding.btnRight.setOnThrottleClickListener { edit { setTextGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL) } }
        binding.btnColorPicker.setOnThrottleClickListener {
            val dialog = ColorPickerDialogFragment()
            // The dialog opens on the current colour, white when there is no project, and each
            // colour it reports is applied through edit.
            dialog.colorHex = HexFormat.toHexString(textViewModel.project?.drawData?.color ?: Color.WHITE)
            dialog.onColorChanged = { color -> edit { setTextColor(color) } }
            dialog.show(childFragmentManager, "ColorPickerFragment")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = ColorBackgroundAdapter(AppConfig.backgrounds) { bean ->
            edit { setTextColor(Color.parseColor(bean.color)) }
        }
        // Size 1..max sp, line spacing progress/10 (a multiplier), word spacing progress/100 (in ems).
        onProgress(binding.seekBarTextSize) { p ->
            binding.tvTextSize.text = maxOf(p, 1).toString()
            // Progress 0 shows and sets size 1, so the text never gets size 0.
            edit { setTextSize(maxOf(p, 1).toFloat()) }
        }
        onProgress(binding.seekLineSpacing) { p ->
            binding.tvLineSpacing.text = (p / 10f).toString()
            // Progress 15 gives line spacing 1.5; word spacing progress 5 below gives 0.05.
            edit { setLineSpacing(p / 10f) }
        }
        onProgress(binding.seekWordSpacing) { p ->
            binding.tvWordSpacing.text = (p / 100f).toString()
            edit { setLetterSpacing(p / 100f) }
        }
    }
}
