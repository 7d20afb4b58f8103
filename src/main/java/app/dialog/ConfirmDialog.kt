/*
 * Shows a centred confirmation dialog with a title and two buttons whose texts and callbacks the
 * caller sets before it is shown. The setters only store strings. onViewCreated copies each one
 * that was set and is not empty onto the inflated layout; otherwise the layout's own text stays.
 * Cancel runs its callback and then dismisses, while OK only runs its callback.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.binding.dialog.DialogConfirmBinding
import app.ui2.CenteredDialogFragment
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener

class ConfirmDialog : CenteredDialogFragment() {

    var okListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    /**
     * These stay uninitialized unless the matching setter is called. onViewCreated checks
     * isInitialized before reading them, so skipping a setter is allowed.
     */
    private lateinit var title: String
    private lateinit var cancelText: String
    private lateinit var okText: String

    private val binding by lazy { inflateBinding() }

    private fun inflateBinding(): DialogConfirmBinding {
        return DialogConfirmBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View {
        return binding.getRoot()
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setCancelText(cancelText: String) {
        this.cancelText = cancelText
    }

    fun setOkText(okText: String) {
        this.okText = okText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置标题（如果外部传入）
        if (::title.isInitialized && title.isNotEmpty()) {
            binding.tvTitle.text = title
        }
        // 设置按钮文字（如果外部传入）
        if (::cancelText.isInitialized && cancelText.isNotEmpty()) {
            binding.btnCancel.text = cancelText
        }
        if (::okText.isInitialized && okText.isNotEmpty()) {
            binding.btnOk.text = okText
        }
        // 点击监听
        binding.btnCancel.setOnThrottleClickListener(::onCancelClicked)
        binding.btnOk.setOnThrottleClickListener(::onOkClicked)
    }

    private fun onCancelClicked(view: View) {
        view.playClickAnimation()
        cancelListener?.invoke()
        // Dismissing comes after the callback, so the listener runs while the dialog is still
        // showing.
        dismiss()
    }

    private fun onOkClicked(view: View) {
        view.playClickAnimation()
        // The dialog stays visible after OK, because nothing in this method dismisses it.
        okListener?.invoke()
    }
}
