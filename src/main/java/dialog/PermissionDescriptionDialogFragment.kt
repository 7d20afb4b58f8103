/*
 * A centered dialog that explains a permission. OK dismisses it and then runs a callback the
 * caller stored through setOnConfirm, while Cancel only dismisses it. Its height wraps the
 * content.
 */
package dialog

import android.view.View
import android.view.ViewGroup
import app.binding.DialogPermissionDescriptionBinding
import app.ui2.CenteredDialogFragment

/** Tells why a permission is needed before the system asks for it. */
class PermissionDescriptionDialogFragment : CenteredDialogFragment() {
    /**
     * Null until setOnConfirm is called; if OK is tapped before that, the dialog just closes.
     */
    private var onConfirm: (() -> Unit)? = null

    /**
     * Each call replaces any earlier listener, so only the last one set runs.
     */
    fun setOnConfirm(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun createContentView(): View {
        val binding = DialogPermissionDescriptionBinding.inflate(layoutInflater)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener {
            // The dialog is dismissed before the callback runs, so anything the callback starts
            // happens with the dialog already closing.
            dismiss()
            onConfirm?.invoke()
        }
        return binding.root
    }
}
