package editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.text3.ImagePart
import app.text3.VideoPart
import app.util2.lastClickTime
import com.example.myapplication.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The editor (issue 4): opened with a project of an image (5 s) and a video (3 s), as the home screen makes it. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val host = EditorHost()
    private val activity get() = host.activity
    private val vm get() = host.vm
    private val timeline get() = host.timeline
    private fun idle(ms: Long = 50) = host.idle(ms)
    private fun waitFor(what: String, ok: () -> Boolean) = host.waitFor(what, ok)
    private fun open() { host.open() }
    private fun parts() = host.parts()
    private fun touch(v: View, action: Int, x: Float, y: Float, down: Long) = host.touch(v, action, x, y, down)
    private fun tapTimeline(time: Double) = host.tapTimeline(time)
    private fun tapButton(label: Int) = host.tapButton(label)
    private fun tap(id: Int) = host.tap(id)
    private fun drafts() = host.drafts()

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
