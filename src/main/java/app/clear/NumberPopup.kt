/*
 * Shows a small centered popup with a text value over the given root view and hides it 1.5 seconds
 * after the most recent update.
 */
package app.clear

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class NumberPopup(val root: ViewGroup) {

    private val popupView =
        LayoutInflater.from(Utils.getApp().baseContext).inflate(R.layout.popu_window_number, null)
    private val numberText = popupView.findViewById<TextView>(R.id.tv_number)!!

    private val popupWindow = PopupWindow(
        popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )

    private val handler = Handler(Looper.getMainLooper())

    // 统一的关闭调度逻辑
    private fun scheduleDismiss() {
        // Clearing the queue cancels the earlier dismiss, so updates at 0 ms and 1000 ms keep the
        // popup visible until 2500 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ popupWindow.dismiss() }, 1500)
    }

    // 显示数字文本
    fun showNumber(number: String) {
        numberText.text = number

        // Skipped when the popup is already visible, so that only the text changes.
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0)
        }
        scheduleDismiss() // 每次更新内容都要重新调度消失任务
    }
}
