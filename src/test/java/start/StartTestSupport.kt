package start

import android.os.Looper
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

/** What the phone does at app start for blankj utilcode: create its file provider, which gives Utils the app. */
fun hostStart() {
    org.robolectric.Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider::class.java)
}

/** The app's start as far as its folders: hostStart, then InitViewModel.initApp to its end; gives the login state it reports. */
fun appStart(): Boolean {
    hostStart()
    val init = app.viewmodel.InitViewModel(org.robolectric.RuntimeEnvironment.getApplication()).apply { initApp() }
    waitFor { init.getLoginState().value != null }
    return init.getLoginState().value!!
}
