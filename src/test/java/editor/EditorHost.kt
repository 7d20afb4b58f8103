package editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.util2.SettingsStore
import app.text3.TimelineClip
import app.util2.lastClickTime
import app.viewmodel.EditorViewModel
import app.viewmodel.VideoProjectViewModel
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.example.myapplication.main.MainActivity
import com.example.myapplication.widgets.track.multitrack.MultiTrackView
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The editor opened with a project of an image (5 s) and a video (3 s), as the home screen makes it; the user's taps. */
class EditorHost {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var activity: MainActivity
    lateinit var controller: ActivityController<MainActivity>
    val vm get() = ViewModelProvider(activity).get(VideoProjectViewModel::class.java)
    val editorVm get() = ViewModelProvider(activity).get(EditorViewModel::class.java)
    val timeline get() = activity.findViewById<MultiTrackView>(R.id.multi_track_view)!!
    val draftRoot get() = File(app.filesDir, "draft")

    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!ok()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            idle(); Thread.sleep(10)
        }
    }

    /** An MP4 header the media stand-in reads: ftyp, mvhd (duration) and tkhd (size). */
    fun mp4(file: File, ms: Int, w: Int, h: Int) {
        val b = ByteBuffer.allocate(8 + 8 + 108 + 92)
        b.putInt(16).put("ftypisom".toByteArray()).putInt(0)
        b.putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms)
        b.position(b.position() + 108 - 28)
        b.putInt(92).put("tkhd".toByteArray())
        b.position(b.position() + 92 - 16)
        b.putInt(w shl 16).putInt(h shl 16)
        file.writeBytes(b.array())
    }

    /** [third]: a second video (2 s) picked after the other two. */
    fun open(third: Boolean = false): EditorHost {
        SettingsStore.setDraftPath(draftRoot.path)
        val png = File(app.filesDir, "a.png")
        png.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val video = File(app.filesDir, "b.mp4").also { mp4(it, 3000, 200, 100) }
        val draft = VideoProjectDraft(1000L).apply {
            isDraft = false
            projectWidth = 200; OProjectWidth = 200; projectHeight = 100; OProjectHeight = 100
            addImage(png.path)
            addVideo(video.path)
            if (third) addVideo(File(app.filesDir, "c.mp4").also { mp4(it, 2000, 200, 100) }.path)
        }
        val intent = Intent(app, MainActivity::class.java).putExtra("VideoProject", draft)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        waitFor("timeline") { timeline.partList.size == if (third) 3 else 2 }
        waitFor("ready") { vm.readyLive.value == true }
        return this
    }

    fun parts() = vm.videoProject.videoParts.toList()

    fun touch(v: View, action: Int, x: Float, y: Float, down: Long) =
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    /** Taps the timeline at the given time of the first video layer. */
    fun tapTimeline(time: Double) = tapAt { t -> (time / 10 * t.trackScale).toFloat() to 10f }

    /** Taps the timeline at this point of its tracks (drawn first, as the screen does, so their bounds are laid out). */
    fun tapTrack(at: (MultiTrackView) -> Pair<Float, Float>) {
        timeline.draw(Canvas(Bitmap.createBitmap(timeline.width, timeline.height, Bitmap.Config.ARGB_8888)))
        tapAt(at)
    }

    private fun tapAt(at: (MultiTrackView) -> Pair<Float, Float>) {
        val t = timeline
        val (x, y) = at(t)
        val down = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(t, a, x + t.measuredWidth / 2f - t.trackMoveX, y - t.trackMoveY, down)
        idle(400)
    }

    /** Taps the part's track on the timeline, as the user selects it. */
    fun tapPart(part: TimelineClip) {
        waitFor("track shown") { timeline.visibility == View.VISIBLE && timeline.partList.any { it.part === part } }
        tapTrack { t -> t.partList.first { it.part === part }.boundsRect.let { it.centerX() to it.centerY() } }
    }

    /** Taps the panel button with this label (the row of MainButtonListView). */
    fun tapButton(label: Int) {
        val text = activity.getString(label)
        lateinit var button: View
        waitFor("button $text") {
            val list = findList(activity.findViewById(R.id.button_container)!!)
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

    fun tap(id: Int) {
        lastClickTime = 0L
        activity.findViewById<View>(id)!!.performClick()
        idle(100)
    }

    /** The panel the editor shows last. */
    inline fun <reified F : Fragment> panel(): F = activity.supportFragmentManager.fragments.filterIsInstance<F>().last()

    fun drafts() = File(draftRoot, "1000").listFiles()?.size ?: 0
}

/** A user's tap: the app ignores taps closer than its throttle interval to the previous one. */
fun tap(v: View) {
    lastClickTime = 0L
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun <V : View> Fragment.find(id: Int): V = requireView().findViewById(id)!!

/** The user touches a bar (as laid out on the screen) where progress p lies. */
fun slide(bar: SeekBar, p: Int) {
    val x = bar.paddingLeft + Math.round((bar.width - bar.paddingLeft - bar.paddingRight) * p / bar.max.toFloat()).toFloat()
    val down = SystemClock.uptimeMillis()
    for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(down, down, a, x, bar.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Row i of the list, laid out. */
fun RecyclerView.row(i: Int): View {
    scrollToPosition(i)
    val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
    measure(spec, spec); layout(0, 0, 2000, 2000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** The text of the latest toast (blankj ToastUtils shows it in its own view). */
fun toastText(): String? = ShadowToast.getLatestToast()?.view
    ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    ?: ShadowToast.getTextOfLatestToast()
