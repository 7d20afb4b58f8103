/*
 * Full-screen, undimmed loading overlay that the back key cannot close. An optional delay taken
 * from the DELAY_ARG_KEY argument postpones showing it. onViewCreated either shows the root at
 * once or posts showLoadingView on a main-looper handler. onDismiss clears that handler so a
 * pending show does not run later. Callers can use updateProgress to reveal and fill a percentage
 * label.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import common.R
import databinding.DraftPart
import app.ui2.CenteredDialogFragment

class LoadingDialog: CenteredDialogFragment() {

    private val loadingDelay: Long? by lazy { readDelay() }
    private var binding: DraftPart? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Bundle.getLong returns 0 when the key is absent, so only missing arguments give null. Both
     * null and 0 mean no delay.
     */
    private fun readDelay(): Long? = arguments?.getLong(DELAY_ARG_KEY)

    // Swallows the back key so the dialog can only be closed from code
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
            (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN)

    private fun showLoadingView() {
        binding?.root?.visibility = View.VISIBLE
        binding?.root?.setBackgroundResource(R.drawable.bg_loading)
    }

    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createContentView(): View {
        binding = DraftPart.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(false)
            .init()
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            it.setOnKeyListener { backDialog: DialogInterface, keyCode: Int, event: KeyEvent ->
                isBackKey(backDialog, keyCode, event)
            }
        }

        // Drops any show posted by an earlier view creation, so at most one delayed show is
        // pending.
        handler.removeCallbacksAndMessages(null)
        // Without a delay the view shows at once, otherwise only after the delay
        if ((loadingDelay ?: 0L) <= 0L) {
            binding?.root?.visibility = View.VISIBLE
        } else {
            loadingDelay?.let {
                handler.postDelayed({
                    showLoadingView()
                }, it)
            }
        }
    }

    fun updateProgress(progress: Int) {
        // The label becomes visible on the first update; 75 is then shown as "75%". Before
        // createContentView the binding is null and the call does nothing.
        if (binding?.tvProgress?.visibility != View.VISIBLE){
            binding?.tvProgress?.visibility = View.VISIBLE
        }
        binding?.tvProgress?.text = "$progress%"
    }

    companion object {
        const val DELAY_ARG_KEY = "LOADING_DELAY"
    }
}
