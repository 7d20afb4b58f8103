/*
 * Builds SplashActivity under Robolectric and follows the start with waitFor, which pumps the main
 * looper until the privacy dialog, its view or the next started activity shows up. On a first run
 * the test clicks btn_agree and expects HomeActivity to be started, the splash to finish, the
 * privacy flag to be stored, every AppConfig font and effect name to exist under its folder, and
 * the draft dir to sit under the root path. A later run stores the flag first, so the dialog must
 * never be added.
 */
package start

import android.view.View
import android.widget.TextView
import app.ui.common.AppConfig
import app.util2.SettingsStore
import com.example.myapplication.activity.HomeActivity
import com.example.myapplication.activity.SplashActivity
import dialog.PrivacyPolicyDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.SpUtil
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The start: splash, privacy dialog, initApp, home screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunAgreesToPrivacyThenInitsAndOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = waitFor { splash.supportFragmentManager.findFragmentByTag("PrivacyPolicyDialogFragment") as PrivacyPolicyDialog? }
        // The fragment can be found before its view exists, so a second wait is needed before
        // btn_agree can be clicked.
        waitFor { dialog.view }
        dialog.requireView().findViewById<View>(R.id.btn_agree)!!.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(SpUtil.get(app, R.string.sp_is_read_privacy_policy, false))
        AppConfig.fontFiles.forEach { assertTrue(it, File(SettingsStore.getFontPath(), it).isFile) }
        AppConfig.effectNames.forEach { assertTrue(it, File(SettingsStore.getTextTemplatePath(), "datas/$it").exists()) }
        assertEquals(File(SettingsStore.getRootPath(), "draft").path, SettingsStore.draftDir)
    }

    @Test
    fun laterRunGoesStraightToHome() {
        SpUtil.put(app, R.string.sp_is_read_privacy_policy, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.str_version) + ":1.0", splash.findViewById<TextView>(R.id.tv_version_2)!!.text.toString())
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertNull(splash.supportFragmentManager.findFragmentByTag("PrivacyPolicyDialogFragment"))
    }
}
