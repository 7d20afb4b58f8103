package editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.text3.ImagePart
import app.text3.TimelineClip
import app.text3.VideoPart
import app.util2.SettingsStore
import app.util2.lastClickTime
import app.viewmodel.VideoProjectViewModel
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.example.myapplication.activity.HomeActivity
import com.example.myapplication.main.MainActivity
import com.example.myapplication.widgets.track.multitrack.MultiTrackView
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

/** The editor (issue 4): opened with a project of an image (5 s) and a video (3 s), as the home screen makes it. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val vm get() = ViewModelProvider(activity).get(VideoProjectViewModel::class.java)
    private val timeline get() = activity.findViewById<MultiTrackView>(R.id.multi_track_view)!!
    private val draftRoot get() = File(app.filesDir, "draft")

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!ok()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            idle(); Thread.sleep(10)
        }
    }

    /** An MP4 header the media stand-in reads: ftyp, mvhd (duration) and tkhd (size). */
    private fun mp4(file: File, ms: Int, w: Int, h: Int) {
        val b = ByteBuffer.allocate(8 + 8 + 108 + 92)
        b.putInt(16).put("ftypisom".toByteArray()).putInt(0)
        b.putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms)
        b.position(b.position() + 108 - 28)
        b.putInt(92).put("tkhd".toByteArray())
        b.position(b.position() + 92 - 16)
        b.putInt(w shl 16).putInt(h shl 16)
        file.writeBytes(b.array())
    }

    private fun open() {
        SettingsStore.setDraftPath(draftRoot.path)
        val png = File(app.filesDir, "a.png")
        png.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val video = File(app.filesDir, "b.mp4").also { mp4(it, 3000, 200, 100) }
        val draft = VideoProjectDraft(1000L).apply {
            isDraft = false
            projectWidth = 200; OProjectWidth = 200; projectHeight = 100; OProjectHeight = 100
            addImage(png.path)
            addVideo(video.path)
        }
        val intent = Intent(app, MainActivity::class.java).putExtra("VideoProject", draft)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("timeline") { timeline.partList.size == 2 }
        waitFor("ready") { vm.readyLive.value == true }
    }

    private fun parts() = vm.videoProject.videoParts.toList()

    private fun touch(v: View, action: Int, x: Float, y: Float, down: Long) =
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    /** Taps the timeline at the given time of the first video layer. */
    private fun tapTimeline(time: Double) {
        val t = timeline
        val x = t.measuredWidth / 2f + (time / 10 * t.trackScale - t.trackMoveX).toFloat()
        val y = 10f - t.trackMoveY
        val down = SystemClock.uptimeMillis()
        touch(t, MotionEvent.ACTION_DOWN, x, y, down)
        touch(t, MotionEvent.ACTION_UP, x, y, down)
        idle(400)
    }

    /** Taps the panel button with this label (the row of MainButtonListView). */
    private fun tapButton(label: Int) {
        val text = activity.getString(label)
        lateinit var button: View
        waitFor("button $text") {
            val list = (activity.findViewById<View>(R.id.button_container) as android.view.ViewGroup).let { findList(it) }
            list?.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
            list?.layout(0, 0, 2000, list.measuredHeight)
            val hit = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text == text }
            if (hit != null) button = hit
            hit != null
        }
        lastClickTime = 0L
        button.performClick()
        idle(100)
    }

    private fun findList(v: View): RecyclerView? {
        if (v is RecyclerView) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun tap(id: Int) {
        lastClickTime = 0L
        activity.findViewById<View>(id)!!.performClick()
        idle(100)
    }

    private fun drafts() = File(draftRoot, "1000").listFiles()?.size ?: 0

    @Test
    fun opensTheProjectOnTheTimelineAndPreview() {
        open()
        assertEquals(listOf(true, true), parts().map { it is ImagePart || it is VideoPart })
        assertEquals(8000.0, vm.videoProject.duration, 1.0)
        assertEquals("/08", activity.findViewById<TextView>(R.id.tv_duration)!!.text.toString())
        waitFor("first snapshot") { drafts() == 1 }
    }

    @Test
    fun playAndPauseFollowTheButton() {
        open()
        tap(R.id.btn_player)
        waitFor("playing") { vm.selectedIndexLive.value == 10003 }
        waitFor("playhead moves") { (vm.progressLive.value ?: 0.0) > 0.0 }
        tap(R.id.btn_player)
        waitFor("paused") { vm.selectedIndexLive.value != 10003 }
    }

    @Test
    fun tappingAClipSelectsItAndOpensItsButtons() {
        open()
        tapTimeline(6000.0)
        assertTrue(timeline.selectTrack?.part is VideoPart)
        tapButton(R.string.str_cut)
        tapTimeline(100.0)
        assertTrue(timeline.selectTrack?.part is ImagePart)
    }

    @Test
    fun rightHandleTrimsTheClipAndTheDurationFollows() {
        open()
        tapTimeline(2000.0)
        val t = timeline
        t.draw(Canvas(Bitmap.createBitmap(t.width, t.height, Bitmap.Config.ARGB_8888)))
        val handle = t.selectTrack!!.rightHandleRect
        val x = handle.centerX() + t.measuredWidth / 2f - t.trackMoveX
        val y = handle.centerY() - t.trackMoveY
        val down = SystemClock.uptimeMillis()
        touch(t, MotionEvent.ACTION_DOWN, x, y, down)
        touch(t, MotionEvent.ACTION_MOVE, x - 50, y, down)
        touch(t, MotionEvent.ACTION_UP, x - 50, y, down)
        idle(200)
        assertEquals(4500.0, parts().first { it is ImagePart }.getGain(), 1.0)
        waitFor("snapshot") { drafts() == 2 }
    }

    @Test
    fun cutSplitsTheClipAtThePlayheadThenCopyAndDelete() {
        open()
        tapTimeline(6500.0)
        vm.seekTo(6500.0)
        idle(200)
        tapButton(R.string.str_cut)
        waitFor("cut") { parts().size == 3 && timeline.partList.size == 3 }
        val tail = parts().last { it is VideoPart && it.getPosition() > 6000 }
        assertEquals(6500.0, tail.getPosition(), 1.0)

        tapTimeline(7000.0)
        tapButton(R.string.str_copy)
        waitFor("copy") { parts().size == 4 }
        assertEquals(2, parts().filter { it.getPosition() == 6500.0 }.map { it.layer }.distinct().size)

        tapButton(R.string.str_del)
        waitFor("delete") { parts().size == 3 && timeline.partList.size == 3 }
    }

    @Test
    fun undoAndRedoWalkTheDraftHistory() {
        open()
        waitFor("first snapshot") { drafts() == 1 }
        tapTimeline(6000.0)
        tapButton(R.string.str_del)
        waitFor("delete saved") { drafts() == 2 && parts().size == 1 }
        waitFor("undo enabled") { activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        tap(R.id.btn_revoke)
        idle(600)
        waitFor("undone") { parts().size == 2 && timeline.partList.size == 2 }
        tap(R.id.btn_restore)
        waitFor("redone") { parts().size == 1 && timeline.partList.size == 1 }
    }

    @Test
    fun closeAsksThenSavesAndGoesHome() {
        open()
        tap(R.id.btn_close)
        val dialog = activity.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment")!!
        lastClickTime = 0L
        dialog.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
