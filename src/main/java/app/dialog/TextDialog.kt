/*
 * Shows a message with a close button. Callers store plain or styled text through the setters
 * before the view is created, and onViewCreated copies it into the content view.
 */
package app.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import databinding.TextDialogBinding
import app.ui2.CenteredDialogFragment
import app.util2.setOnThrottleClickListener

class TextDialog : CenteredDialogFragment() {
    private val binding: TextDialogBinding by lazy { createBinding() }
    private var text: String = ""
    private var styledText: SpannableString? = null

    private fun createBinding() = TextDialogBinding.inflate(layoutInflater)

    /**
     * The setters only store values, so calling them after onViewCreated does not change the
     * displayed text.
     */
    fun setStyledMessage(text: SpannableString) {
        styledText = text
    }

    fun setMessage(text: String) {
        this.text = text
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    override fun createContentView(): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styled text takes precedence over the plain text
        styledText?.let {
            binding.tvContent.text = it
        } ?: {
            binding.tvContent.text = text
        }()
        binding.btnClose.setOnThrottleClickListener { onCloseClicked(it) }
    }
}
