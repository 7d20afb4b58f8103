/*
 * Shows a small centered dialog with a single image option, sized to its content, that closes when
 * the user taps outside it. Tapping the option calls onImageSelected and then dismisses the
 * dialog.
 */
package app.dialog2

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui2.CenteredDialogFragment
import app.util2.setOnThrottleClickListener
import databinding.PickImageBinding

class PickImageDialog : CenteredDialogFragment() {
    override fun isCanceledOnTouchOutside() = true
    override fun getWidth() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    private val binding by lazy { createBinding() }
    /**
     * If left null, tapping the option only closes the dialog.
     */
    var onImageSelected: (() -> Unit)? = null

    override fun createContentView(): LinearLayout = binding.root

    private fun createBinding(): PickImageBinding =
        PickImageBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvImg.setOnThrottleClickListener {
            onImageSelected?.invoke()
            dismiss()
        }
    }
}
