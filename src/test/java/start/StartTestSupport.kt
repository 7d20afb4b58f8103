package start

import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [get] gives a non-null, non-false value (background work included). */
fun <T> waitFor(seconds: Int = 20, get: () -> T?): T {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val v = get()
        if (v != null && v != false) return v
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
    }
}

/** A user's tap: the app ignores taps closer than its throttle interval to the previous one. */
fun tap(v: View) {
    app.util2.lastClickTime = 0L
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The text of the latest toast (blankj ToastUtils shows it in its own view). */
fun toastText(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
    ?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
    ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

/** What the phone does at app start for blankj utilcode: create its file provider, which gives Utils the app. */
fun hostStart() {
    org.robolectric.Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
}
