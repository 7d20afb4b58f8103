/*
 * Shows long or short toasts from any thread by posting each one to the main looper with the
 * application context. The resource variants resolve their string only when the posted task runs.
 */
package app.util2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

object ToastUtils2 {
    fun showLongResAsync(resId: Int){
        // A fresh Handler per call only posts, and a bad resId throws on the main thread rather
        // than in the caller.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Utils.getApp(), Utils.getApp().getString(resId), Toast.LENGTH_LONG).show()
        }
    }
    fun showLongAsync(content: String?){
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Utils.getApp(), content, Toast.LENGTH_LONG).show()
        }
    }
    fun showShortResAsync(resId: Int){
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Utils.getApp(), Utils.getApp().getString(resId), Toast.LENGTH_SHORT).show()
        }
    }
    fun showShortAsync(content: String?){
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(Utils.getApp(), content, Toast.LENGTH_SHORT).show()
        }
    }
    fun showLongNowAsync(msg: String) {
        Handler(Looper.getMainLooper()).post{
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG).show()
        }
    }
}
