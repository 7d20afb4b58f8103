/*
 * Shows one shared LoadingDialog, delayed by getLoadingDelay milliseconds unless told otherwise.
 * Callers can share it through tags: each showLoadingTag records a tag, and the dialog closes only
 * when dismissLoadingTag has emptied the list. Both showing and dismissing do nothing after the
 * state is saved.
 */
package app.ui2

import android.os.Bundle
import app.dialog.LoadingDialog

abstract class LoadingActivity : SingleFragmentActivity() {
    /**
     * Non-null while a dialog is shown, which makes a second showLoading a no-op.
     */
    private var loadingDialog: LoadingDialog? = null
    private val pendingTags = mutableListOf<String>()

    open fun showLoading(withDelay: Boolean = true) {
        if (supportFragmentManager.isStateSaved
            || loadingDialog != null
        ) {
            return
        }
        loadingDialog = LoadingDialog()
        val delay = if (withDelay) {
            getLoadingDelay()
        } else 0L
        loadingDialog?.arguments = Bundle().apply {
            // The dialog reads its start delay from this argument; 0 means it shows at once.
            putLong("LOADING_DELAY", delay)
        }
        loadingDialog?.show(supportFragmentManager, LoadingDialog::class.java.name)
    }

    open fun showLoadingTag(withDelay: Boolean = true, tag: String = "") {
        pendingTags.add(tag)
        showLoading(withDelay)
    }


    open fun dismissLoading() {
        // When skipped here, both the dialog and its reference stay in place.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    open fun dismissLoadingTag(tag: String) {
        // removeIf drops every equal tag, so after two showLoadingTag("a") calls a single
        // dismissLoadingTag("a") clears both.
        pendingTags.removeIf { it == tag }
        if (pendingTags.isEmpty()) {
            dismissLoading()
        }
    }

    open fun setLoadingText(progress: Int) {
        loadingDialog?.updateProgress(progress)
    }

    open fun getLoadingDelay(): Long = 400L

}
