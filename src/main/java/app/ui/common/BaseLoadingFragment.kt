/*
 * Gives dialog fragments one shared loading dialog, shown in the child fragment manager, with its
 * delay passed through its arguments. Overlapping tasks can be counted with tags: each
 * showLoadingTag adds a tag, and hideLoadingTag dismisses the dialog only once the tag list is
 * empty.
 */
package app.ui.common

import android.os.Bundle
import app.dialog.LoadingDialog
import app.ui2.CenteredDialogFragment

abstract class BaseLoadingFragment : CenteredDialogFragment() {

    // loading
    private var loadingDialog: LoadingDialog? = null
    /**
     * This is a list, not a set, so a tag added twice must be removed twice before the dialog
     * closes.
     */
    private val loadingTags: MutableList<String> = mutableListOf()
    open fun showLoading(delay: Boolean = true) {
        // Returns early after state is saved, since showing a fragment then would throw. The
        // caller's tag is still recorded.
        if (parentFragmentManager.isStateSaved) return
        if (loadingDialog != null) return
        loadingDialog = LoadingDialog()
        val loadingDelay = if (delay) getLoadingDelay() else 0L
        loadingDialog?.arguments = Bundle().apply {
            putLong("LOADING_DELAY", loadingDelay)
        }
        loadingDialog?.show(childFragmentManager, BaseLoadingFragment::class.java.name)
    }
    open fun showLoadingTag(delay: Boolean = true, tag: String = "") {
        loadingTags.add(tag)
        showLoading(delay)
    }
    /**
     * hide
     */
    open fun hideLoadingTag(tag: String) {
        loadingTags.remove(tag)
        if (loadingTags.isEmpty()) {
            dismissLoading()
        }
    }
    open fun dismissLoading() {
        // If state is saved, nothing is cleared and onLoadingDismissed does not run, so the dialog
        // stays up.
        if (parentFragmentManager.isStateSaved) return
        loadingDialog?.dismiss()
        loadingDialog = null
        onLoadingDismissed()
    }
    open fun getLoadingDelay(): Long {
        return 400L
    }
    open fun onLoadingDismissed() {
    }
}
