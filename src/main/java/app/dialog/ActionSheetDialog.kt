/*
 * Shows a small fixed-width popup with copy and delete actions. Each tap runs the matching
 * callback the caller assigned, if any, and then always dismisses the dialog, so a null callback
 * simply closes it.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import databinding.ActionSheetBinding
import app.ui2.CenteredDialogFragment
import app.util2.SizeUtils
import app.util2.setOnThrottleClickListener

class ActionSheetDialog : CenteredDialogFragment() {
    private val binding: ActionSheetBinding by lazy { createBinding() }
    var onCopy: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null

    private fun createBinding() = ActionSheetBinding.inflate(layoutInflater)

    private fun onCopyClicked(v: View) {
        onCopy?.invoke()
        dismiss()
    }

    private fun onDeleteClicked(v: View) {
        onDelete?.invoke()
        dismiss()
    }

    override fun createContentView(): LinearLayout = binding.root
    /**
     * 120 dp is converted to pixels for the current screen density, while the height wraps the two
     * rows.
     */
    override fun getWidth(): Int = SizeUtils.dpToPx(120).toInt()
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This uses the same lazily inflated binding that createContentView returns, so the
        // listeners sit on the views actually shown.
        binding.tvCopy.setOnThrottleClickListener { onCopyClicked(it) }
        binding.tvDel.setOnThrottleClickListener { onDeleteClicked(it) }
    }
}
