/*
 * Export runs end to end through the editor. Each test opens the app and editor through
 * EditorHost, taps btn_export and sets options in ExportDialogFragment through its pickers. It
 * then follows the started ExportVideoActivity until the completion layout shows, and inspects the
 * single file written in the matching SettingsStore folder. The helpers must run in order: dialog
 * before type or pick, and export before finished. Every wait polls with the host idling between
 * checks, so asynchronous saves, encodes and deletions can settle.
 */
package export

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.clear.ArgumentsDialog
import app.clear.ExportDialogFragment
import app.dialog.ConfirmDialog
import app.text3.VideoPart
import app.util2.SettingsStore
import app.util2.lastClickTime
import app.viewmodel.ExportParameterViewModel
import app.viewmodel.ExportVideoViewModel
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.jni.GarvenixStandIn
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.example.myapplication.activity.ExportVideoActivity
import com.example.myapplication.activity.HomeActivity
import com.example.myapplication.dialog.ExportParameter
import com.google.gson.Gson
import editor.EditorHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.appStart
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The exports, from the editor's btn_export, with the project of an image (0-5 s) and a video (5-8 s). */
@RunWith(RobolectricTestRunner::class)
class ExportJobTest {
    private val host = EditorHost()
    /** The app's folders as its start sets them (the export's own), then the editor. */
    private fun open() {
        appStart()
        host.open()
    }

    /**
     * Polls ok until it is true, idling the host and sleeping 20 ms between tries; the assertion
     * fails with the label once s seconds (90 by default) have passed.
     */
    private fun wait(what: String, s: Int = 90, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + s * 1000
        while (!ok()) { assertTrue("timed out: $what", System.currentTimeMillis() < end); host.idle(); Thread.sleep(20) }
    }

    /**
     * Zeroes the shared lastClickTime before the tap, as every tap in these tests does, then idles
     * 200 ms so the tap's effects land before the next step.
     */
    private fun View.click(id: Int) { lastClickTime = 0L; findViewById<View>(id)!!.performClick(); host.idle(200) }

    /**
     * Taken from the editor activity's ViewModelProvider, so the test reads the same instance the
     * dialog writes.
     */
    private val parameters get() = ViewModelProvider(host.activity)[ExportParameterViewModel::class.java]

    private fun dialog(): ExportDialogFragment {
        host.tap(R.id.btn_export)
        // The dialog is only handed back once its parameter LiveData holds a value.
        wait("parameters shown") { parameters.getExportParameterLiveData().value != null }
        return host.panel()
    }

    private fun type(d: ExportDialogFragment, button: Int, type: ExportType) {
        d.requireView().click(button)
        // Returns only once currentParameter reports the chosen type.
        wait("$type chosen") { parameters.currentParameter.exportType == type }
    }

    /** Opens a picker of the dialog and taps the option with this label. */
    private fun pick(d: ExportDialogFragment, button: Int, label: String) {
        d.requireView().click(button)
        val list = d.childFragmentManager.fragments.filterIsInstance<ArgumentsDialog>().last().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list is measured 800 px wide and up to 4000 px tall and laid out, so its rows exist
        // as children and can be searched by label; a label that is not among them makes first
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        lastClickTime = 0L
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.text)!!.text == label }.performClick()
        host.idle(200)
    }

    /** Taps Export in the dialog (and OK on a confirm, if given) and opens the export screen the editor starts. */
    private fun export(d: ExportDialogFragment, confirm: Boolean = false): ActivityController<ExportVideoActivity> {
        d.requireView().click(R.id.btn_export)
        // The confirm is the most recently added ConfirmDialog among the editor activity's
        // fragments.
        if (confirm) host.activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last().requireView().click(R.id.btn_ok)
        var intent: Intent? = null
        // The export screen is not launched by Robolectric on its own: the intent the editor
        // started is captured here and then driven through an activity controller.
        wait("export screen") { shadowOf(host.activity).nextStartedActivity?.also { intent = it } != null }
        return Robolectric.buildActivity(ExportVideoActivity::class.java, intent).setup()
    }

    private fun finished(a: ExportVideoActivity, dir: String): File {
        wait("export done") { a.findViewById<View>(R.id.layout_complete)!!.visibility == View.VISIBLE }
        // single fails when the folder holds no file or more than one, so each export must leave
        // exactly one.
        return File(dir).listFiles()!!.single()
    }

    @Test
    fun parametersAreSavedAndReadBack() {
        open()
        val d = dialog()
        pick(d, R.id.btn_down_video_bit_rate, "8Mbps")
        val saved = File(SettingsStore.configDir, "exportParameter")
        // videoBitRate is saved as an object whose arguments field holds 8.0; the wait covers the
        // write reaching the file.
        wait("saved") { saved.exists() && saved.readText().contains("\"videoBitRate\":{\"arguments\":8.0") }
        // The audio bit rate, untouched by the pick, is saved alongside it as 128.
        assertEquals(128f, Gson().fromJson(saved.readText(), ExportParameter::class.java).videoArguments.audioBitRate.arguments)
        d.requireView().click(R.id.btn_cancel)
        // Editing the file between dialogs shows the next dialog reads from disk: 8.0 becomes 12.0
        // and the field must show 12Mbps; replace changes every "arguments":8.0 in the text.
        saved.writeText(saved.readText().replace("\"arguments\":8.0", "\"arguments\":12.0"))
        val text = dialog().requireView().findViewById<TextView>(R.id.edit_text_video_bit_rate)!!
        wait("read back") { text.text.toString() == "12Mbps" }
    }

    @Test
    fun videoExportAfterTheConfirmHasTheVideosLengthInFrames() {
        open()
        val wav = File(host.app.filesDir, "long.wav").apply { writeBytes(GarvenixStandIn.wavHeader(160000, 8000, 1) + ByteArray(160000)) }
        host.vm.addAudio(wav.path, 0.0) // 10 s of music: longer than the video
        host.idle(200)
        val d = dialog()
        pick(d, R.id.btn_down_video_resolution_ratio, "320P")
        pick(d, R.id.btn_down_video_frame_rate, "20Fps")
        val a = export(d, confirm = true).get()
        val mp4 = finished(a, SettingsStore.videoDir)
        assertTrue(mp4.name, mp4.name.matches(Regex("video_.+\\.mp4")))
        // The progress text stays at 99% when the export completes, not 100%.
        assertEquals("99%", a.findViewById<TextView>(R.id.tv_progress)!!.text.toString())
        val m = GarvenixStandIn.probe(mp4.path)
        assertEquals("8000 ms 320x160", "${m.durationMs} ms ${m.width}x${m.height}") // 160 frames at 20 fps, 320P of a 2:1 project
        // pcm bytes / 4 are taken as sample frames and turned into ms by the sample rate; at 44100
        // Hz, 8 s is 352800 frames or 1411200 bytes.
        assertTrue(m.pcm.size / 4 * 1000L / m.sampleRate in 7950..8030) // the sound ends with the project (within a frame)
        // Uncompressed RGBA for 160 frames of 320x160 is 32768000 bytes; the file must be under a
        // tenth of that, 3276800 bytes.
        assertTrue(mp4.length() < 320 * 160 * 4 * 160 / 10) // the frames are kept compressed
    }

    @Test
    fun slowMotionClipExports() {
        open()
        // Half speed is set on the project's first video clip; only a non-empty file is checked.
        host.vm.videoProject.videoParts.first { it is VideoPart }.playSpeed = 0.5
        val d = dialog()
        pick(d, R.id.btn_down_video_resolution_ratio, "320P")
        pick(d, R.id.btn_down_video_frame_rate, "20Fps")
        assertTrue(finished(export(d).get(), SettingsStore.videoDir).length() > 0)
    }

    @Test
    fun gifExportWritesAFrameEachTenthOfASecond() {
        open()
        val d = dialog()
        type(d, R.id.btn_gif, ExportType.GIF)
        pick(d, R.id.btn_down_video_resolution_ratio, "64P")
        val gif = finished(export(d).get(), SettingsStore.gifDir)
        assertTrue(gif.name, gif.name.matches(Regex("gif_.+\\.gif")))
        val header = GifHeaderParser().setData(gif.readBytes()).parseHeader()
        // 8 s at one frame each 100 ms gives 80 frames, and 64P of the 2:1 project gives 64x32.
        assertEquals(listOf(80, 64, 32), listOf(header.numFrames, header.width, header.height))
    }

    @Test
    fun audioExportThenShareAndPreviewAndHome() {
        open()
        val d = dialog()
        type(d, R.id.btn_audio, ExportType.AUDIO)
        val a = export(d).get()
        val mp3 = finished(a, SettingsStore.audioDir)
        assertTrue(mp3.name, mp3.name.matches(Regex("audio_.+\\.mp3")))
        // The MP3 may run up to 50 ms past the project's 8000 ms.
        assertTrue(GarvenixStandIn.probe(mp3.path).durationMs in 8000..8050)
        val view = a.window.decorView
        view.click(R.id.btn_share)
        // The started intent carries the share intent in EXTRA_INTENT, which must send the file as
        // a content URI.
        val share = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("audio/*", share.type)
        assertTrue(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))
        view.click(R.id.btn_play)
        // Play starts a viewer intent with the file as its data, also as a content URI.
        val preview = shadowOf(a).nextStartedActivity
        assertEquals("audio/*", preview.type)
        assertTrue(preview.data.toString().startsWith("content://"))
        view.click(R.id.btn_back)
        // Back from the finished screen leads to HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun backDuringExportAsksThenDeletesThePartialFile() {
        open()
        val c = export(dialog())
        val a = c.get()
        // One file in the video folder and a non-empty progress text mark the export as under way,
        // so back lands mid-export.
        wait("recording") { File(SettingsStore.videoDir).listFiles()?.size == 1 && a.findViewById<TextView>(R.id.tv_progress)!!.text.isNotEmpty() }
        a.window.decorView.click(R.id.btn_back)
        a.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last().requireView().click(R.id.btn_ok)
        // The file is gone after the confirm, before the controller is paused and stopped below.
        wait("deleted") { File(SettingsStore.videoDir).listFiles()!!.isEmpty() }
        assertTrue(a.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        c.pause().stop() // as the system does after finish(): the export stops
    }

    @Test
    fun goingToTheBackgroundStopsTheExportWithoutReportingItDone() {
        open()
        val c = export(dialog())
        wait("recording") { c.get().findViewById<TextView>(R.id.tv_progress)!!.text.isNotEmpty() }
        c.pause().stop()
        val vm = ViewModelProvider(c.get())[ExportVideoViewModel::class.java]
        // Both flags are set after the stop, yet the completion layout must still be GONE half a
        // second later, so a stop is not reported as a finished export.
        wait("stopped") { vm.videoDone && vm.audioDone }
        host.idle(500)
        assertEquals(View.GONE, c.get().findViewById<View>(R.id.layout_complete)!!.visibility)
        c.destroy() // the partial file goes with the export
        wait("deleted") { File(SettingsStore.videoDir).listFiles()!!.isEmpty() }
    }
}
