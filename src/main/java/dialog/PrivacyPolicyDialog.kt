/*
 * Shows a centred prompt that cannot be cancelled: the agree button dismisses the dialog and then
 * runs the listener given to setOnAgreeListener, and the disagree button finishes the host
 * activity.
 */
package dialog

import android.view.View
import android.view.ViewGroup
import app.ui2.CenteredDialogFragment
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** Asks the user to agree to the privacy policy; disagreeing leaves the app. */
class PrivacyPolicyDialog : CenteredDialogFragment() {
    private var onAgree: (() -> Unit)? = null

    fun setOnAgreeListener(listener: () -> Unit) {
        onAgree = listener
    }

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun createContentView(): View {
        isCancelable = false
        val view = layoutInflater.inflate(R.layout.dialog_privacy_policy, null)
        view.findViewById<View>(R.id.btn_agree)!!.setOnClickListener {
            dismiss()
            // The listener runs after dismiss; if none was set, agreeing only closes the dialog.
            onAgree?.invoke()
        }
        view.findViewById<View>(R.id.btn_disagree)!!.setOnClickListener { requireActivity().finish() }
        return view
    }
}
