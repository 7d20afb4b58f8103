package export

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import app.util2.SettingsStore
import com.brarotia.xz.garvenix.bean.ArgumentsBean
import com.brarotia.xz.garvenix.bean.AudioArgumentsBean
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.bean.GifArgumentsBean
import com.brarotia.xz.garvenix.bean.VideoArgumentsBean
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.example.myapplication.activity.ExportVideoActivity
import com.example.myapplication.dialog.ExportParameter
import com.google.gson.Gson
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** Issue 10: ExportVideoActivity started as the editor starts it, with a project of an image (5 s) and a video (3 s). */
@RunWith(RobolectricTestRunner::class)
class ExportJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Saves the parameters where the export dialog saves them, starts the export, waits for its file. */
    private fun export(type: ExportType, dir: String, name: String): File {
        val root = File(app.filesDir, "out").apply { mkdirs() }.path
        SettingsStore.setExportParameterPath(root); SettingsStore.setDcimPath("$root/gif")
        SettingsStore.setDcimExportPath("$root/video"); SettingsStore.setMusicExportPath("$root/audio")
        val p = ExportParameter(type, VideoArgumentsBean(videoFrameRate = ArgumentsBean(10f, "Fps"), resolutionRatio = ArgumentsBean(240f, "P")),
            AudioArgumentsBean(), GifArgumentsBean(videoFrameRate = ArgumentsBean(10f, "Fps"), resolutionRatio = ArgumentsBean(64f, "P")))
        File(root, "exportParameter").writeText(Gson().toJson(p))
        val png = File(app.filesDir, "a.png")
        png.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val b = ByteBuffer.allocate(8 + 8 + 108 + 92) // MP4 header the media stand-in reads: 3 s, 200x100
        b.putInt(16).put("ftypisom".toByteArray()).putInt(0)
        b.putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(3000)
        b.position(b.position() + 80); b.putInt(92).put("tkhd".toByteArray()); b.position(b.position() + 76)
        b.putInt(200 shl 16).putInt(100 shl 16)
        val video = File(app.filesDir, "b.mp4").apply { writeBytes(b.array()) }
        val draft = VideoProjectDraft(1000L).apply {
            isDraft = false
            projectWidth = 200; OProjectWidth = 200; projectHeight = 100; OProjectHeight = 100
            addImage(png.path); addVideo(video.path)
        }
        val intent = Intent(app, ExportVideoActivity::class.java).putExtra("Bundle", Bundle().apply { putSerializable("data", draft) })
        val activity = Robolectric.buildActivity(ExportVideoActivity::class.java, intent).setup().get()
        val done = activity.findViewById<android.view.View>(R.id.layout_complete)!!
        val end = System.currentTimeMillis() + 60_000
        while (done.visibility != android.view.View.VISIBLE) {
            assertTrue("export timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
        }
        val out = File("$root/$dir").listFiles()!!.single()
        assertTrue(out.name, out.name.matches(Regex("${name}_.+\\.${out.extension}")) && out.length() > 0)
        return out
    }

    @Test
    fun audioExport() {
        assertEquals("mp3", export(ExportType.AUDIO, "audio", "audio").extension)
    }

}
