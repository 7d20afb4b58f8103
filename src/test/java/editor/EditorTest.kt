/*
 * Exercises the editor screen end to end with touches and taps, every test against the project
 * EditorHost builds: an image from 0 to 5 s and a video after it, 8 s in all. Each test opens the
 * editor and drives the timeline, the preview or the button panel with synthetic MotionEvents from
 * ev() or with host taps. It lets the main looper run, then checks the view model's parts,
 * progress and duration against the timeline's tracks. Draft snapshot files count saved edits:
 * opening writes the first, each finished edit adds one, and undo and redo walk through them.
 */
package editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.os.Vibrator
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.text3.ImagePart
import app.text3.VideoPart
import app.ui.common.AppConfig
import app.util2.lastClickTime
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.graphics.MyRajawaliSurfaceView
import com.example.myapplication.widgets.PartCheckBoxView
import com.example.myapplication.widgets.PartPlayView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import multitrack.overlay.LayerManagePart
import app.track.TrackPart
import java.io.File
import com.example.myapplication.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The editor: opened with a project of an image (5 s) and a video (3 s), as the home screen makes it. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    /**
     * JUnit makes a new test instance for each test, so each test opens its own editor through its
     * own host.
     */
    private val host = EditorHost()
    /**
     * These forward to the host so test bodies read as the user's steps; the getters are read
     * again at each use, after open() has set the activity.
     */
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

    /**
     * Down time of the current gesture. It is set on each ACTION_DOWN and shared by every later
     * event until the next one, so ev() gives event times relative to it.
     */
    private var down = 0L
    /** A touch at t ms into the gesture, of one finger or more: x, y pairs. */
    private fun ev(v: View, action: Int, t: Long, vararg xy: Float) {
        if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis()
        // xy holds x, y pairs, so n is the pointer count; an odd trailing value is dropped.
        val n = xy.size / 2
        // Pointer ids follow the index, 0 and 1 in a two-finger gesture, which the pointer-index
        // actions in the tests rely on.
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
        // Event time is down plus t, so a gesture's timing comes from the given t values, not from
        // the wall clock.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
    }
    /**
     * A 10 ms down and up, then 400 ms of looper time so whatever the tap posts has run before the
     * checks.
     */
    private fun tapAt(v: View, x: Float, y: Float) { ev(v, MotionEvent.ACTION_DOWN, 0, x, y); ev(v, MotionEvent.ACTION_UP, 10, x, y); idle(400) }
    /**
     * The main buttons are showing when the button container's tag holds the main key.
     */
    private fun mainButtonsShown() = activity.findViewById<View>(R.id.button_container)!!.getTag(R.id.main_view_tag_id) == EditorViewModel.mainKey

    @Test
    fun opensTheProjectOnTheTimelineAndPreview() {
        open()
        // Exactly two parts, each an image or a video.
        assertEquals(listOf(true, true), parts().map { it is ImagePart || it is VideoPart })
        // The 5000 ms image plus the 3000 ms video gives 8000 ms, within 1 ms.
        assertEquals(8000.0, vm.videoProject.duration, 1.0)
        assertEquals("/08", activity.findViewById<TextView>(R.id.tv_duration)!!.text.toString())
        // Opening alone writes the first snapshot.
        waitFor("first snapshot") { drafts() == 1 }
    }

    @Test
    fun playAndPauseFollowTheButton() {
        open()
        // The button toggles: the first tap starts playing and the playhead moves, the second
        // leaves the playing value.
        tap(R.id.btn_player)
        waitFor("playing") { vm.selectedIndexLive.value == 10003 }
        waitFor("playhead moves") { (vm.progressLive.value ?: 0.0) > 0.0 }
        tap(R.id.btn_player)
        waitFor("paused") { vm.selectedIndexLive.value != 10003 }
    }

    @Test
    fun tappingAClipSelectsItAndOpensItsButtons() {
        open()
        // 6000 ms is past the image's 5000 ms end, so the tap lands on the video.
        tapTimeline(6000.0)
        assertTrue(timeline.selectTrack?.part is VideoPart)
        tapButton(R.string.str_cut)
        // With the cut panel open, a tap at 100 ms, inside the image, still changes the selection.
        tapTimeline(100.0)
        assertTrue(timeline.selectTrack?.part is ImagePart)
    }

    @Test
    fun tappingEmptySpaceBringsBackTheMainButtons() {
        open()
        tapTimeline(6000.0)
        assertFalse(mainButtonsShown())
        // The view's centre x is the playhead; y is 50 in track coordinates, turned into a view
        // coordinate by taking away trackMoveY.
        tapAt(timeline, timeline.measuredWidth / 2f, 50f - timeline.trackMoveY) // the empty second layer
        assertEquals(null, timeline.selectTrack)
        assertTrue(mainButtonsShown())
    }

    @Test
    fun scrollAndFlingSeekAndPinchZoomsTheTimeline() {
        open()
        val t = timeline
        // 10 in track coordinates lies inside the first layer.
        val y = 10f - t.trackMoveY
        ev(t, MotionEvent.ACTION_DOWN, 0, 160f, y)
        ev(t, MotionEvent.ACTION_MOVE, 10, 140f, y) // for its first 30 ms the scroll only finds its direction
        // Both the looper and the wall clock move on 40 ms, so the direction window is over before
        // the next move.
        idle(40); Thread.sleep(40)
        ev(t, MotionEvent.ACTION_MOVE, 60, 100f, y) // then 40 px at scale 1 = 400 ms
        ev(t, MotionEvent.ACTION_MOVE, 400, 100f, y); ev(t, MotionEvent.ACTION_UP, 410, 100f, y)
        // The host maps t ms to t / 10 * trackScale px, so 40 px at scale 1 is 400 ms and the
        // track scrolls by 40 px.
        waitFor("seek by scroll") { vm.progressLive.value == 400.0 }
        assertEquals(40f, t.trackMoveX)

        ev(t, MotionEvent.ACTION_DOWN, 0, 200f, y) // a fast flick runs on to the end
        ev(t, MotionEvent.ACTION_MOVE, 10, 150f, y); ev(t, MotionEvent.ACTION_MOVE, 20, 100f, y); ev(t, MotionEvent.ACTION_UP, 30, 100f, y)
        // The fling needs looper time to run; the progress must then stop at the 8000 ms end.
        idle(1500)
        waitFor("seek by fling") { vm.progressLive.value == 8000.0 }

        ev(t, MotionEvent.ACTION_DOWN, 0, 140f, y) // two fingers spread from 40 to 120 px apart
        // The second finger goes down: POINTER_DOWN with pointer index 1 shifted into the action's
        // index bits.
        ev(t, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 140f, y, 180f, y)
        ev(t, MotionEvent.ACTION_MOVE, 20, 120f, y, 200f, y); ev(t, MotionEvent.ACTION_MOVE, 30, 100f, y, 220f, y)
        ev(t, MotionEvent.ACTION_MOVE, 400, 100f, y, 220f, y)
        ev(t, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 410, 100f, y, 220f, y); ev(t, MotionEvent.ACTION_UP, 420, 100f, y)
        // After the pinch the scale is 1.5, and the scroll keeps the playhead at 8000 ms: 8000 /
        // 10 * 1.5 = 1200 px.
        assertEquals(1.5, t.trackScale, 0.001)
        assertEquals(8000 / 10 * 1.5f, t.trackMoveX)
    }

    @Test
    fun rightHandleTrimsTheClipAndTheDurationFollows() {
        open()
        // 2000 ms lies inside the image, so the image is selected.
        tapTimeline(2000.0)
        val t = timeline
        // Drawing once gives the selected track's handle its bounds, as tapTrack does in the host.
        t.draw(Canvas(Bitmap.createBitmap(t.width, t.height, Bitmap.Config.ARGB_8888)))
        val handle = t.selectTrack!!.rightHandleRect
        // Track to view coordinates: the view's centre holds the playhead, so x gains half the
        // width and loses the scroll; y only loses trackMoveY.
        val x = handle.centerX() + t.measuredWidth / 2f - t.trackMoveX
        val y = handle.centerY() - t.trackMoveY
        val down = SystemClock.uptimeMillis()
        touch(t, MotionEvent.ACTION_DOWN, x, y, down)
        // 50 px left at scale 1 is 500 ms, so the image now ends at 4500 ms, the value getGain
        // reports.
        touch(t, MotionEvent.ACTION_MOVE, x - 50, y, down)
        touch(t, MotionEvent.ACTION_UP, x - 50, y, down)
        idle(200)
        assertEquals(4500.0, parts().first { it is ImagePart }.getGain(), 1.0)
        waitFor("snapshot") { drafts() == 2 }
    }

    @Test
    fun longPressDragsTheClipAlongAndTheDurationFollows() {
        open()
        val t = timeline
        // 200 px is 2000 ms at 10 ms per px, scaled and shifted into view coordinates.
        val x = t.measuredWidth / 2f + (200 * t.trackScale - t.trackMoveX).toFloat() // the image at 2 s
        val y = 10f - t.trackMoveY
        ev(t, MotionEvent.ACTION_DOWN, 0, x, y)
        idle(600) // held: the long press picks the clip up
        // 50 px right is 500 ms, so the image starts at 500; the moves are timed 610 ms after the
        // down, past the hold.
        ev(t, MotionEvent.ACTION_MOVE, 610, x + 50, y); ev(t, MotionEvent.ACTION_UP, 620, x + 50, y)
        idle(200)
        assertEquals(listOf(500.0, 5500.0), parts().map { it.getPosition() }) // the video after it is pushed along
        // Pushing the video along by 500 ms stretches the total from 8000 to 8500 ms.
        assertEquals(8500.0, vm.videoProject.duration, 1.0)
        waitFor("snapshot") { drafts() == 2 }
    }

    @Test
    fun layerManagerShowsEachClipInItsCellSwapsAndMovesThemToTheNextLayer() {
        // Three parts: image from 0 to 5 s, video from 5 to 8 s, and the 2 s video from 8 s, the
        // layout the undo at the end returns to.
        host.open(third = true)
        val t = timeline
        // The layer icon on the cover button opens the layer manager.
        val icon = t.coverButtonPart.layerIcon!!.bounds
        tapAt(t, icon.exactCenterX(), icon.exactCenterY())
        assertTrue(t.getLayerManagePartIsOpen())
        tap(R.id.btn_player) // no playing while it is open
        assertFalse(vm.selectedIndexLive.value == 10003)

        val lm = t.layerManagePart!!
        // Reads the manager's private offset fields by reflection; adding them to a cell's centre
        // gives the view point drag() touches.
        fun offset(name: String) = LayerManagePart::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(lm)
        // Sorted by start, the three tracks come out as image, video, third.
        val (image, video, third) = t.partList.sortedBy { it.part.getPosition() }
        assertEquals(listOf(1, 2, 3), listOf(image, video, third).map { it.part.layerIndex }) // a cell each, in timeline order
        assertTrue(image.layerRect.right <= video.layerRect.left && video.layerRect.right <= third.layerRect.left)
        fun drag(p: TrackPart, dx: Float, dy: Float) {
            val x = p.layerRect.centerX() + offset("offsetX")
            val y = p.layerRect.centerY() + offset("offsetY")
            ev(t, MotionEvent.ACTION_DOWN, 0, x, y)
            ev(t, MotionEvent.ACTION_MOVE, 20, x + dx, y + dy); ev(t, MotionEvent.ACTION_UP, 40, x + dx, y + dy)
        }
        drag(third, image.layerRect.centerX() - third.layerRect.centerX(), 0f) // onto the first's cell: they swap
        // After the swap the third video holds cell 1 and the image cell 3.
        assertEquals(listOf(3, 1), listOf(image, third).map { it.part.layerIndex })
        // Dragging down by one layer height puts the video on layer 2.
        drag(video, 0f, TrackPart.layerHeight.toFloat())
        assertEquals(2, video.part.layer)

        val dp = activity.resources.displayMetrics.density
        // The close button lies 20 dp in from the right edge and 16 dp down.
        tapAt(t, t.measuredWidth - 20 * dp, 6 * dp + 10 * dp) // its close button
        assertFalse(t.getLayerManagePartIsOpen())
        // Parts ordered by layer, then start: layer times 100000 outweighs any start in this
        // project, so each layer's parts stay together.
        fun order() = parts().sortedBy { it.layer * 100000 + it.getPosition() }.map { it.path!!.substringAfterLast('/') to it.getPosition() }
        // c.mp4 now leads the first layer at 0 with the image after it at 2000 ms; b.mp4 sits
        // alone at 0 on the other layer.
        assertEquals(listOf("c.mp4" to 0.0, "a.png" to 2000.0, "b.mp4" to 0.0), order())
        // 7000 ms is where the image ends, the latest end of any part.
        assertEquals(7000.0, vm.videoProject.duration, 1.0)
        waitFor("snapshot") { drafts() == 2 }
        waitFor("undo enabled") { activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        tap(R.id.btn_revoke)
        // One undo restores the layout from before the layer manager opened.
        waitFor("undone") { order() == listOf("a.png" to 0.0, "b.mp4" to 5000.0, "c.mp4" to 8000.0) }
    }

    @Test
    fun previewPicksMovesSnapsScalesRotatesAndDeletesAPart() {
        open()
        AppConfig.enabled = true; AppConfig.visible = false // the snap setting on, the vibrate one off
        val play = activity.findViewById<PartPlayView>(R.id.play_view)!!
        val box = activity.findViewById<PartCheckBoxView>(R.id.check_box_view)!!
        waitFor("preview") { play.isInit }
        val surface = activity.findViewById<MyRajawaliSurfaceView>(R.id.surface_view)!!
        surface.coreRenderer.setViewPort(surface.width, surface.height) // the size GL gives the renderer
        // The preview's offsets and the check box's size turn part coordinates into view
        // coordinates; ox + w / 2, oy + h / 2 is the picture's centre.
        val ox = play.viewOffsetX.toFloat(); val oy = play.viewOffsetY.toFloat()
        val w = box.vWidth; val h = box.vHeight
        // At the start only the image is showing, so a tap on the centre selects it in both the
        // preview and the timeline.
        tapAt(play, ox + w / 2, oy + h / 2)
        val image = play.selectPart as ImagePart
        assertTrue(timeline.selectTrack?.part === image)

        fun drag(x: Float, y: Float, dx: Float, dy: Float) {
            ev(play, MotionEvent.ACTION_DOWN, 0, x, y)
            ev(play, MotionEvent.ACTION_MOVE, 5, x + 20, y); ev(play, MotionEvent.ACTION_MOVE, 10, x + 20, y) // past the slop: the gesture begins
            ev(play, MotionEvent.ACTION_MOVE, 20, x + 20 + dx, y + dy)
            ev(play, MotionEvent.ACTION_UP, 30, x + 20 + dx, y + dy)
        }
        val vibrator = shadowOf(host.app.getSystemService(Vibrator::class.java))
        drag(ox + w / 2, oy + h / 2, 30f, 0f)
        // A 30 px drag moves partTranslationX by 30 / w, a fraction of the view width; with
        // vibrate off nothing buzzes.
        assertEquals(30 / w, image.partTranslationX, 0.001f)
        assertEquals(0L, vibrator.milliseconds)
        // Each finished drag saves one snapshot.
        waitFor("snapshot") { drafts() == 2 }
        AppConfig.visible = true
        drag(ox + w / 2, oy + h / 2, -25f, 0f) // back within 10 px of the centre: it snaps there and buzzes
        assertEquals(0f, image.partTranslationX)
        assertEquals(10L, vibrator.milliseconds)

        val c = image.cornerPoints.copyOf() // the scale icon, drawn out to 1.5 times its distance from the centre
        ev(play, MotionEvent.ACTION_DOWN, 0, ox + c[6], oy + c[7])
        // The finger ends at the scale icon's point pushed out from the centre by 1.5, so the
        // scale becomes 1.5.
        ev(play, MotionEvent.ACTION_MOVE, 10, ox + w / 2 + (c[6] - w / 2) * 1.5f, oy + h / 2 + (c[7] - h / 2) * 1.5f)
        ev(play, MotionEvent.ACTION_UP, 20, ox + w / 2 + (c[6] - w / 2) * 1.5f, oy + h / 2 + (c[7] - h / 2) * 1.5f)
        assertEquals(1.5f, image.partScale, 0.01f)

        val r = image.cornerPoints.copyOf() // the rotate icon, turned 88 degrees about the centre
        val vx = r[4] - w / 2; val vy = r[5] - h / 2
        val a = Math.toRadians(88.0)
        // Turning (vx, vy) by 88 degrees with the rotation matrix and adding the centre back gives
        // the finger's target.
        val tx = (vx * Math.cos(a) - vy * Math.sin(a)).toFloat() + w / 2; val ty = (vx * Math.sin(a) + vy * Math.cos(a)).toFloat() + h / 2
        val angle = activity.findViewById<TextView>(R.id.tv_angle)!!
        ev(play, MotionEvent.ACTION_DOWN, 0, ox + r[4], oy + r[5])
        // With snap off the angle reads 88.00; turning it on mid-gesture and moving again snaps it
        // to 90.00.
        AppConfig.enabled = false
        ev(play, MotionEvent.ACTION_MOVE, 10, ox + tx, oy + ty)
        assertEquals("88.00", angle.text.toString())
        AppConfig.enabled = true
        ev(play, MotionEvent.ACTION_MOVE, 20, ox + tx, oy + ty)
        assertEquals("90.00", angle.text.toString())
        ev(play, MotionEvent.ACTION_UP, 30, ox + tx, oy + ty)
        assertEquals(90.0, image.rotationZ, 0.001) // snapped from 88
        assertEquals(30L, vibrator.milliseconds)

        // cornerPoints holds x, y pairs: the test uses pair 0 for delete, pair 2 for rotate and
        // pair 3 for scale.
        val d = image.cornerPoints
        ev(play, MotionEvent.ACTION_DOWN, 0, ox + d[0], oy + d[1]) // its delete icon
        idle(200)
        // A down on the delete icon alone removes the image and leaves the video.
        assertEquals(1, parts().size)
        waitFor("deleted") { timeline.partList.size == 1 }
    }

    @Test
    fun addButtonImportsWhatThePickerReturnsAtThePlayhead() {
        open()
        // The playhead at 2000 ms is where the import lands.
        vm.seekTo(2000.0)
        idle(200)
        tapButton(R.string.str_add)
        // Add opens the picture selector; its result listener is then called directly, as the
        // picker would on return.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val media = LocalMedia().apply { mimeType = "image/png"; realPath = File(host.app.filesDir, "a.png").path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        waitFor("added") { parts().size == 3 && timeline.partList.size == 3 }
        val added = parts().last()
        // The picked image starts at the playhead, getGain reads 2000 plus its 5000 ms, and it
        // goes on layer 2.
        assertEquals(listOf(2000.0, 7000.0, 2), listOf(added.getPosition(), added.getGain(), added.layer))
        assertTrue(timeline.selectTrack?.part === added)
    }

    @Test
    fun cutSplitsTheClipAtThePlayheadThenCopyAndDelete() {
        open()
        // Tapping at 6500 selects the video and the seek puts the playhead there, so cut splits
        // the video into a part starting at 6500.
        tapTimeline(6500.0)
        vm.seekTo(6500.0)
        idle(200)
        tapButton(R.string.str_cut)
        waitFor("cut") { parts().size == 3 && timeline.partList.size == 3 }
        val tail = parts().last { it is VideoPart && it.getPosition() > 6000 }
        assertEquals(6500.0, tail.getPosition(), 1.0)

        // 7000 lies inside that tail; the copy starts at the same 6500 on another layer, so two
        // distinct layers hold a part there.
        tapTimeline(7000.0)
        tapButton(R.string.str_copy)
        waitFor("copy") { parts().size == 4 }
        assertEquals(2, parts().filter { it.getPosition() == 6500.0 }.map { it.layer }.distinct().size)

        // Delete takes one part away again, on the timeline as well.
        tapButton(R.string.str_del)
        waitFor("delete") { parts().size == 3 && timeline.partList.size == 3 }
    }

    @Test
    fun undoAndRedoWalkTheDraftHistory() {
        open()
        waitFor("first snapshot") { drafts() == 1 }
        tapTimeline(6000.0)
        // Deleting the video leaves one part and writes the second snapshot.
        tapButton(R.string.str_del)
        waitFor("delete saved") { drafts() == 2 && parts().size == 1 }
        waitFor("undo enabled") { activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        // Undo goes back to the first snapshot's two parts, and redo forward again to one.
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
        // The click throttle is reset so this click, right after the close tap, isn't swallowed.
        lastClickTime = 0L
        dialog.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertTrue(activity.isFinishing)
        // OK finishes the editor and starts the home screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
