package export

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.clear.ExportDialogFragment
import app.util2.SettingsStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ExportSettingsTest {
    private val dir = Files.createTempDirectory("cfg").toFile().also { SettingsStore.setExportParameterPath(it.path) }
    private val saved get() = File(dir, "exportParameter").takeIf { it.exists() }?.readText()?.let(::JSONObject)

    private fun <T> waitFor(get: () -> T?): T {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.takeIf { it != false }?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    private fun openDialog(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        ExportDialogFragment().show(activity.supportFragmentManager, "SaveArgumentsDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentByTag("SaveArgumentsDialogFragment") as ExportDialogFragment).requireView()
    }

    private fun tap(v: View) {
        app.util2.lastClickTime = 0L
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks an option in the picker a drop-down button opens. */
    private fun pick(root: View, button: Int, option: String) {
        tap(root.findViewById<View>(button)!!)
        val picker = waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.recycler_view) }
        val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        picker.measure(spec, spec); picker.layout(0, 0, 2000, 2000)
        val row = (0 until picker.childCount).map { picker.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.text)!!.text == option }
        tap(row)
    }

    @Test
    fun choicesAreSavedAndShownOnTheNextOpen() {
        val root = openDialog()
        pick(root, R.id.btn_down_video_bit_rate, "8Mbps")
        waitFor { saved?.getJSONObject("videoArguments")?.getJSONObject("videoBitRate")?.getDouble("arguments") == 8.0 }
        assertEquals(128.0, saved!!.getJSONObject("videoArguments").getJSONObject("audioBitRate").getDouble("arguments"), 0.0)
        tap(root.findViewById<View>(R.id.btn_gif)!!)
        waitFor { saved?.getString("exportType") == "GIF" }
        waitFor { root.findViewById<View>(R.id.layout_gif)!!.visibility == View.VISIBLE }
        pick(root, R.id.btn_down_video_frame_rate, "15Fps")
        waitFor { saved?.getJSONObject("gifArguments")?.getJSONObject("videoFrameRate")?.getDouble("arguments") == 15.0 }

        val again = openDialog()
        waitFor { again.findViewById<EditText>(R.id.edit_text_video_frame_rate)!!.text.toString() == "15Fps" }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.layout_gif)!!.visibility)
    }
}
