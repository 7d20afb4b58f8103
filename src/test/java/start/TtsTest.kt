/*
 * Opens the TTS dialog from a freshly built HomeActivity and checks both outcomes of its start
 * button. setUp runs hostStart, points the TTS export path at a folder under the app's files dir,
 * grants external storage write, taps btn_tts, then waits first for the fragment by tag and then
 * for its view before any test reads the dialog's views.
 */
package start

import editor.tap
import editor.toastText
import android.Manifest
import android.widget.EditText
import app.clear.TtsDialogFragment
import app.util2.SettingsStore
import com.example.myapplication.activity.HomeActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The TTS dialog opened from the home screen (btn_tts): text to a WAV file in the TTS folder; empty text refused. */
@RunWith(RobolectricTestRunner::class)
class TtsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var tts: File
    private lateinit var dialog: TtsDialogFragment

    @Before
    fun setUp() {
        hostStart()
        tts = File(app.filesDir, "Music/tts")
        SettingsStore.setTtsExportPath(tts.path)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tap(home.binding.btnTts)
        dialog = waitFor { home.supportFragmentManager.findFragmentByTag("TTSDialogFragment") as TtsDialogFragment? }
        waitFor { dialog.view }
    }

    @Test
    fun convertsTextToAWavFileInTheTtsFolder() {
        dialog.requireView().findViewById<EditText>(R.id.edit_content)!!.setText("hello")
        tap(dialog.requireView().findViewById(R.id.btn_start)!!)
        // The output may not exist right after the tap, so the folder is polled until it lists a
        // file, and the first one listed is taken.
        val file = waitFor { tts.listFiles()?.firstOrNull() }
        assertTrue(file.name.matches(Regex("tts_.*\\.wav")))
        waitFor { toastText() == app.getString(R.string.str_conversion_successful) }
        // A WAV file starts with the four ASCII bytes RIFF, so this checks the content and not
        // just the name.
        assertEquals("RIFF", String(file.readBytes(), 0, 4))
    }

    @Test
    fun emptyTextIsRefused() {
        tap(dialog.requireView().findViewById(R.id.btn_start)!!)
        // No wait here: the refusal toast must already be showing when the tap returns.
        assertEquals(app.getString(R.string.str_input_conversion_text_empty), toastText())
    }
}
