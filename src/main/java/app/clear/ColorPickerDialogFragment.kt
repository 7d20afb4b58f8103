/*
 * Bottom-anchored color picker dialog that keeps a color wheel, a hex text field and a preview
 * swatch in step, and reports each valid color through onColorChanged. Picker changes write hex
 * text, and text changes are parsed and pushed back to the picker, the swatch and the callback, so
 * every edit flows through the text watcher. The hex field stays locked until the edit icon
 * enables it, and it is locked again 100 ms after the soft keyboard hides. Set colorHex before the
 * view is created, because it is applied only once, in onViewCreated.
 */
package app.clear

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.binding.ColorPickerFragmentBinding
import app.ui2.CenteredDialogFragment
import app.util2.SizeUtils
import app.util2.setOnThrottleClickListener
import com.blankj.utilcode.util.KeyboardUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class ColorPickerDialogFragment() : CenteredDialogFragment() {

    // 绑定视图
    private val binding by lazy { ColorPickerFragmentBinding.inflate(layoutInflater) }

    var onColorChanged: ((Int) -> Unit)? = null

    /**
     * Passed to Color.parseColor as is, so it needs its own leading # or must be a color name. An
     * empty string skips the initial color, and a malformed value throws from onViewCreated.
     */
    var colorHex: String = ""

    /**
     * Used only to debounce the keyboard-hidden check. Its queue is cleared in onDestroyView so
     * that no delayed task touches the binding after that point.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    // 立即应用初始色值
    private fun applyInitialColor() {
        if (!colorHex.isEmpty()) {
            binding.colorPicker.setColor(Color.parseColor(colorHex))
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun getDimAmount() = 0f

    override fun getHeight(): Int {
        return SizeUtils.dpToPx(310).toInt()
    }

    private fun setupListeners() {

        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            handler.removeCallbacksAndMessages(null)
            // Each keyboard height change cancels the previous pending check, so only the state
            // 100 ms after the last change decides whether the field is locked.
            handler.postDelayed({
                if (height <= 0) {
                    binding.colorEdit.isEnabled = false
                    binding.colorEdit.setBackgroundColor(Color.TRANSPARENT)
                }
            }, 100)
        }

        // 关闭按钮点击事件
        binding.closeButton.setOnThrottleClickListener { dismiss() }

        // 拾色器颜色更新监听
        binding.colorPicker.setOnColorChangedListener { color ->
            binding.colorEdit.setText(String.format("%06X", color))
        }

        binding.editImage.setOnThrottleClickListener {
            binding.colorEdit.isEnabled = true
            binding.colorEdit.setSelection(binding.colorEdit.text.length)
            binding.colorEdit.setBackgroundResource(R.drawable.shape_text_input)
            binding.colorEdit.requestFocus() // 手动触发焦点
            KeyboardUtils.showSoftInput(binding.colorEdit)
        }

        // 颜色输入框文本变化监听
        binding.colorEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    // The picker writes %06X of its ARGB int: opaque red, -65536, becomes
                    // FFFF0000, which parses as #AARRGGBB. Partial input such as FFF0 throws and
                    // is only logged, leaving the picker, the swatch and the callback unchanged.
                    val color = Color.parseColor("#" + s.toString().trim())
                    binding.colorPicker.setColor(color)
                    binding.colorView.setBackgroundColor(color)
                    onColorChanged?.invoke(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before applyInitialColor, so they are already in place when the
        // initial color reaches the picker.
        setupListeners()
        applyInitialColor()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }
}
