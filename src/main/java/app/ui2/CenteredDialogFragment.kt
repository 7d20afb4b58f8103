/*
 * Dialog fragment whose content comes from createContentView and whose window is styled in onStart
 * from overridable hooks for gravity, width, height, dim amount and tap-outside cancelling. The
 * defaults give a centred, full-screen, transparent window dimmed by 0.382. Subclasses change the
 * look by overriding the hooks, not onStart.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

open class CenteredDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView()
    }

    open fun createContentView(): View? = null

    override fun onStart() {
        super.onStart()
        // Without a dialog there is no window to style, so none of the settings below are applied.
        val dialog = dialog ?: return

        val window: Window? = dialog.window
        if (window != null) {
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.gravity = getGravity()
            layoutParams.width = getWidth()
            layoutParams.height = getHeight()
            // A transparent background leaves the content view's own background as the only
            // visible frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(getDimAmount())
            // This flag lets the window draw the system bar backgrounds itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // 点击 Dialog 外部是否消失
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
    }


    fun getStringRes(resId: Int): String {
        return requireContext().getString(resId)
    }

    /**
     * With false, a tap outside the dialog does not close it.
     */
    open fun isCanceledOnTouchOutside() = false

    open fun getGravity() = Gravity.CENTER

    open fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    open fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT
    //背景蒙层透明度
    open fun getDimAmount() = 0.382f
}
