package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import databinding.ActionSheetBinding
import app.ui2.CenteredDialogFragment
import util.DimenUtils
import util.setOnSafeClickListener

class ActionSheetDialog : CenteredDialogFragment() {
    private val binding: ActionSheetBinding by lazy { createBinding() }
    var onCopy: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null

    private fun createBinding() = ActionSheetBinding.inflate(layoutInflater)

    private fun onCopyClicked(v: View) {
        // The callback runs before dismiss, while the dialog is still showing. With no callback
        // set, the click only dismisses.
        onCopy?.invoke()
        dismiss()
    }

    private fun onDeleteClicked(v: View) {
        onDelete?.invoke()
        dismiss()
    }

    override fun createContentView(): LinearLayout = binding.root
    override val width: Int
        get() = DimenUtils.dpToPx(120).toInt()
    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * An outside tap closes the sheet without calling onCopy or onDelete.
     */
    override val isCanceledOnTouchOutside: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvCopy.setOnSafeClickListener { onCopyClicked(it) }
        binding.tvDel.setOnSafeClickListener { onDeleteClicked(it) }
    }
}
