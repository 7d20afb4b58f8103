/*
 * Centered dialog that shows one block of text with a close button. The text is styled if a
 * SpannableString was given and plain otherwise.
 */
package app.clear

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import databinding.TextDialogBinding
import app.ui2.CenteredDialogFragment
import app.util2.setOnThrottleClickListener

class TextDialogFragment : CenteredDialogFragment() {

    private var styledText: SpannableString? = null
    private var plainText: String = ""
    private val binding by lazy { TextDialogBinding.inflate(layoutInflater) }

    override fun  createContentView(): View {
        return binding.root
    }

    /**
     * Both setters only store the text. It is read once, in onViewCreated, so calls made after the
     * view exists do not change what is shown.
     */
    fun setStyledText(text: SpannableString) {
        this.styledText = text
    }

    fun setPlainText(text: String) {
        this.plainText = text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 根据可用的文本内容设置对应的文本
        styledText?.let {
            binding.tvContent.text = it  // 如果有styledText，则设置SpannableString格式的文本
        } ?: run {
            binding.tvContent.text = plainText  // 否则设置普通文本
        }

        binding.btnClose.setOnThrottleClickListener {
            dismiss()
        }
    }
}
