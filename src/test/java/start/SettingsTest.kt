/*
 * Tests the settings screen's actions. setUp runs hostStart before each test. touch() sends a real
 * down and up to the centre of a view through the decor view, so the touch goes through the
 * window's hit testing. Other taps use editor.tap. Toasts are read with toastText, and dialogs are
 * found by their fragment tags through waitFor.
 */
package start

import editor.tap
import editor.toastText
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import app.clear.ClearCacheDialog
import app.dialog.ConfirmDialog
import app.ui.common.AppConfig
import app.util2.SettingsStore
import app.util2.lastClickTime
import com.example.myapplication.activity.SettingActivity
import com.example.myapplication.activity.WebActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SpUtil
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The settings screen: cache clearing, snapping switches, mail, privacy page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = hostStart()

    private fun settings(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** A finger on the middle of the view, as the screen lays it out. */
    private fun touch(a: SettingActivity, id: Int) {
        val v = a.findViewById<View>(id)!!
        // The view's position in the window, so the event coordinates are relative to the decor
        // view.
        val p = IntArray(2).also { v.getLocationInWindow(it) }
        // Zeroed so that no earlier click time remains to compare against.
        lastClickTime = 0L
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0] + v.width / 2f, p[1] + v.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clearCacheEmptiesOnlyTickedFoldersAndRefusesNothingTicked() {
        val e = File(app.filesDir, "e").apply { mkdirs() }
        val i = File(app.filesDir, "i").apply { mkdirs() }
        // 1 shl 20 is 1,048,576 bytes, one megabyte, which should show as 1.00mb.
        File(e, "a.wav").writeBytes(ByteArray(1 shl 20))
        File(i, "b.mp4").writeBytes(ByteArray(10))
        SettingsStore.setAudioRecorderPath(e.path)
        // The recorder path and the wave data path back the e and i rows of the dialog.
        SettingsStore.setWaveDataPath(i.path)
        val activity = settings()
        touch(activity, R.id.btn_clear)
        val dialog = waitFor { activity.supportFragmentManager.findFragmentByTag("ClearDialogFragment") as ClearCacheDialog? }
        val view = waitFor { dialog.view }
        // The sizes are filled in after the dialog shows, so the test waits for a non-empty text.
        waitFor { view.findViewById<android.widget.TextView>(R.id.tv_setting_e_size)!!.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(String.format("%.2fmb", 1f), view.findViewById<android.widget.TextView>(R.id.tv_setting_e_size)!!.text.toString())

        // OK with nothing ticked is expected to toast a request to select something.
        tap(view.findViewById(R.id.btn_ok)!!)
        waitFor { toastText() }
        assertEquals(app.getString(R.string.str_please_select_clear), toastText())

        // Only e is ticked, so only the file in e should be deleted and the file in i should stay.
        tap(view.findViewById(R.id.cb_setting_e)!!)
        tap(view.findViewById(R.id.btn_ok)!!)
        waitFor { toastText() == app.getString(R.string.str_clear_success) }
        assertFalse(File(e, "a.wav").exists())
        assertTrue(File(i, "b.mp4").exists())
    }

    @Test
    fun snappingSwitchesAreKeptAndApplied() {
        val activity = settings()
        // Waits until AppConfig has loaded the snapping flag as on.
        waitFor { AppConfig.enabled }
        touch(activity, R.id.switcher)
        touch(activity, R.id.switcher_vibrator)
        // Both switches are toggled off, and both flags and both preferences should read false.
        assertFalse(AppConfig.enabled || AppConfig.visible)
        assertFalse(SpUtil.get(app, R.string.sp_setting_adsorption, true))
        assertFalse(SpUtil.get(app, R.string.sp_setting_adsorption_vibrator, true))
    }

    @Test
    fun mailWithoutAMailAppToasts() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, as on a phone without a mail app.
        shadowOf(app).checkActivities(true)
        val activity = settings()
        tap(activity.findViewById(R.id.btn_email)!!)
        val dialog = waitFor { activity.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment") as ConfirmDialog? }
        tap(waitFor { dialog.view }.findViewById(R.id.btn_ok)!!)
        assertEquals(app.getString(R.string.str_no_email), toastText())
    }

    @Test
    fun privacyPolicyOpensTheLocalPage() {
        val activity = settings()
        tap(activity.findViewById(R.id.btn_privacy_policy)!!)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val page = shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl
        // The privacy page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/privacy_policy_zh.html", page)
        // The asset must exist, so the URL points at a real file.
        assertTrue(app.assets.list("")!!.contains("privacy_policy_zh.html"))
    }
}
