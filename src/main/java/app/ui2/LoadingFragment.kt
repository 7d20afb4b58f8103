/*
 * The fragment version of the tagged loading dialog. The dialog is hosted by childFragmentManager,
 * while showing and dismissing are gated on whether parentFragmentManager has saved its state.
 * Each real dismissal ends with the onLoadingDismissed hook.
 */
package app.ui2

import android.os.Bundle
import app.dialog.LoadingDialog

abstract class LoadingFragment : BaseFragment() {
    private var loadingDialog: LoadingDialog? = null
    private val pendingTags = mutableListOf<String>()

    open fun showLoading(withDelay: Boolean = true) {
        if (parentFragmentManager.isStateSaved) return
        if (loadingDialog != null) return

        loadingDialog = LoadingDialog()
        val delay = if (withDelay) getLoadingDelay() else 0L
        loadingDialog?.arguments = Bundle().apply {
            putLong("LOADING_DELAY", delay)
        }
        // 显示时使用 childFragmentManager
        loadingDialog?.show(childFragmentManager, LoadingFragment::class.java.name)
    }

    open fun showLoadingTag(withDelay: Boolean = true, tag: String = "") {
        pendingTags.add(tag)
        showLoading(withDelay)
    }

    open fun dismissLoading() {
        if (parentFragmentManager.isStateSaved) return
        loadingDialog?.dismiss()
        loadingDialog = null
        // Runs after each dismissLoading that gets past the state check, even if no dialog was
        // shown.
        onLoadingDismissed()
    }

    open fun dismissLoadingTag(tag: String) {
        // remove drops only the first match, so tags [a, a] need two dismissLoadingTag("a") calls.
        pendingTags.remove(tag)
        if (pendingTags.isEmpty()) {
            dismissLoading()
        }
    }

    open fun onLoadingDismissed() {
        // 可以在子类中重写，实现加载完成后的操作
    }

    open fun getLoadingDelay(): Long = 400L
}
