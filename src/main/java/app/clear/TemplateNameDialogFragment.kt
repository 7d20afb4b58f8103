/*
 * Centered dialog that asks for a template name, rejects blank input with a toast and hands the
 * trimmed name to onConfirm. The keyboard is hidden whenever the dialog is dismissed.
 */
package app.clear

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.DialogTextSaveBinding
import app.ui2.CenteredDialogFragment
import app.util2.setOnThrottleClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TemplateNameDialogFragment() : CenteredDialogFragment() {

    private val binding by lazy {
        DialogTextSaveBinding.inflate(layoutInflater)
    }

    var onConfirm: ((String) -> Unit)? = null

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun createContentView(): FrameLayout {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing the lazy binding here inflates the layout early, which is what lets listeners
        // be attached in onCreate.
        binding.btnCancel.setOnThrottleClickListener { dismiss() }
        binding.btnOk.setOnThrottleClickListener {
            val name = binding.editName.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort(getString(R.string.str_please_input_template_name))
                return@setOnThrottleClickListener
            }
            // The OK handler does not dismiss the dialog, so it stays open after onConfirm runs.
            onConfirm?.invoke(name)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideSoftInput(requireActivity().window)
    }
}
