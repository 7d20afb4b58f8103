/*
 * Drives each clip panel of the editor and checks that its controls change the selected part or
 * the project. The top-level helpers are used in a set order. openPanel opens the editor,
 * optionally selects the clip at a time, taps the panel's button and returns the fragment. The
 * test then taps and slides the panel's views and reads the model back. closePanel taps the close
 * button, waits for the editor bar to return and hands back the last message on
 * editorVm.messageFlow, which several tests compare with the change's name.
 */
package panels

import editor.tap
import editor.slide
import editor.find
import editor.row
import editor.toastText
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AdjustSeekBar
import app.audio.fragment.AdjustFragment
import app.audio.fragment.BackgroundFragment
import app.audio.fragment.EffectFragment
import app.audio.fragment.FilterFragment
import app.audio.fragment.ProportionFragment
import app.audio.fragment.SpeedFragment
import app.audio.fragment.TransitionFragment
import app.audio.fragment.VolumeFragment
import app.text3.AudioPart
import app.text3.ImagePart
import app.text3.VideoPart
import background.BackgroundType
import com.brarotia.xz.garvenix.bean.EffectType
import com.brarotia.xz.garvenix.bean.TransitionType
import com.example.myapplication.widgets.SpeedSeekBarLayout
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import editor.EditorHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * Runs every task queued on the paused main looper, so that posted UI work has happened before the
 * caller checks it.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The text of the toast shown last (utilcode shows it from the main looper). */
fun lastToast(): String? {
    // Polls up to 50 times, 20 ms apart (about one second in all), idling the looper each round
    // because the toast arrives through a post. Returns null if no toast appears.
    repeat(50) {
        idle()
        toastText()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** The editor's panel of this label, opened on the clip at [time] (none: the main buttons). */
inline fun <reified F : Fragment> EditorHost.openPanel(label: Int, time: Double? = null): F {
    open()
    // With a null time no clip is selected, so the button is looked up among the main buttons.
    time?.let { tapTimeline(it) }
    tapButton(label)
    // While a panel is open the timeline is hidden, so GONE confirms that the tap opened one.
    assertEquals(View.GONE, timeline.visibility)
    return panel()
}

/** Closes the panel by its close button, checks the editor's bar comes back and returns the message posted. */
fun EditorHost.closePanel(f: Fragment): String? {
    tap(f.find<View>(R.id.btn_close))
    waitFor("bar back") {
        // The bar counts as back only when the timeline and all three listed buttons are visible
        // again.
        timeline.visibility == View.VISIBLE &&
            listOf(R.id.btn_player, R.id.btn_revoke, R.id.btn_restore).all { activity.findViewById<View>(it)!!.visibility == View.VISIBLE }
    }
    // replayCache keeps the flow's most recent emissions, so this is the message posted on close,
    // or null if nothing was posted.
    return editorVm.messageFlow.replayCache.lastOrNull()
}

/** The editor's clip panels, each opened by its button on a clip selected on the timeline. */
@RunWith(RobolectricTestRunner::class)
class PanelsTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own EditorHost.
     */
    private val host = EditorHost()
    /**
     * The first image part in the project. Tests that select the clip at 2000 ms expect this part
     * to be the one their panel changes.
     */
    private fun image() = host.parts().first { it is ImagePart } as ImagePart

    @Test
    fun adjustSetsBrightnessResetAndCloseIsAnUndoStep() {
        val f = host.openPanel<AdjustFragment>(R.string.str_adjust, 2000.0)
        val rows = f.find<ViewGroup>(R.id.layout_linear)
        // The fifth row is read back through whiteBalance. Progress 2000 is expected to give 6000,
        // and reset to give 5000.
        slide(rows.getChildAt(4).findViewById<AdjustSeekBar>(R.id.seekbar)!!, 2000)
        assertEquals(6000f, image().whiteBalance)
        tap(f.find(R.id.btn_reset))
        // Reset only applies after OK is tapped in the dialog tagged ConfirmDialogFragment.
        tap(host.activity.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment")!!.find(R.id.btn_ok))
        assertEquals(5000f, image().whiteBalance)
        // The first row sets brightness: progress 150 is expected to give 0.5.
        slide(rows.getChildAt(0).findViewById<AdjustSeekBar>(R.id.seekbar)!!, 150)
        assertEquals(0.5f, image().brightness)
        assertEquals("changeAdjust", host.closePanel(f))
        // Closing is expected to save one more snapshot, bringing the drafts to two, before undo
        // is enabled.
        host.waitFor("snapshot") { host.drafts() == 2 }
        host.waitFor("undo enabled") { host.activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        host.tap(R.id.btn_revoke)
        // Undo lands after a delay, so the test idles and then polls until there are two parts
        // again and brightness is back at 0.
        host.idle(600)
        host.waitFor("undone") { host.parts().size == 2 && image().brightness == 0f }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws
    fun backgroundEachChoiceThenUndoThenLeave() {
        val f = host.openPanel<BackgroundFragment>(R.string.str_bg)
        // A lambda, so that each check reads the project's current background. The background can
        // become null.
        val bg = { host.vm.videoProject.background }
        tap(f.find<RecyclerView>(R.id.recycler_view).row(1))
        assertEquals(BackgroundType.COLOR, bg()!!.type)
        val tiles = f.find<RecyclerView>(R.id.recycler_view_2)
        listOf(R.drawable.tileable_1, R.drawable.tileable_2, R.drawable.tileable_3, R.drawable.tileable_4)
            .forEachIndexed { i, res -> tap(tiles.row(i)); assertEquals(res, bg()!!.res) }
        galleryReady()
        tap(f.find(R.id.btn_image))
        val png = File(host.app.filesDir, "a.png").path
        // Calls the picker's result callback directly with one LocalMedia carrying the file's
        // path, standing in for a gallery pick.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = png }))
        assertEquals(png, bg()!!.path)
        tap(f.find(R.id.btn_blur))
        assertEquals(BackgroundType.GAUSSIAN_BLUR, bg()!!.type)
        tap(f.find(R.id.btn_prohibit))
        // The prohibit button removes the background entirely.
        assertNull(bg())
        host.closePanel(f)
        host.waitFor("undo enabled") { host.activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        host.tap(R.id.btn_revoke)
        host.idle(600)
        // Undo brings back the blur, the choice made just before the prohibit.
        host.waitFor("undone") { bg()?.type == BackgroundType.GAUSSIAN_BLUR }
        host.tap(R.id.btn_close)
        // Leaving the editor asks for confirmation, which is accepted here.
        tap(host.activity.supportFragmentManager.findFragmentByTag("ConfirmDialogFragment")!!.find(R.id.btn_ok))
        // The ActivityController is read by reflection from the activity's shadow, so the activity
        // can be taken through pause, stop and destroy.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(host.activity), "controller").pause().stop().destroy()
    }

    @Test
    fun effectKeepsOneEffectAndItsSliderSetsTheMix() {
        // a phone with OpenGL ES 2, which the effect previews (GPUImageView) need
        val am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val f = host.openPanel<EffectFragment>(R.string.str_special_effects, 2000.0)
        val tiles = f.find<ViewGroup>(R.id.layout_fff)
        // Two tiles are tapped, but only the last one's effect should remain, so a tile replaces
        // the effect instead of adding one.
        tap(tiles.getChildAt(1))
        tap(tiles.getChildAt(4))
        assertEquals(listOf(EffectType.EFFECT_COLOR_INVERT), image().effectList)
        slide(f.find(R.id.seek_bar), 40)
        // Progress 40 gives a mix of 0.4, which is progress divided by 100.
        assertEquals(0.4f, image().filterMix)
        assertEquals("change Effect", host.closePanel(f))
    }

    @Test
    fun filterPicksALutAndItsStrength() {
        val f = host.openPanel<FilterFragment>(R.string.str_filter, 2000.0)
        tap(f.find<RecyclerView>(R.id.recycler_view).row(1))
        // Row 1 is expected to pick the filter named "nature".
        assertEquals("nature", image().filterType)
        slide(f.find(R.id.seek_bar), 30)
        assertEquals(0.3f, image().filterMix)
        tap(f.find<RecyclerView>(R.id.recycler_view).row(2))
        assertEquals(1f, image().filterMix) // a new filter comes at full strength, and the bar says so
        assertEquals(100, f.find<SeekBar>(R.id.seek_bar).progress)
        assertEquals("ChangeFilter", host.closePanel(f))
    }

    @Test
    fun ratioSetsTheProjectSize() {
        val f = host.openPanel<ProportionFragment>(R.string.str_ratio)
        tap(f.find<RecyclerView>(R.id.recycler_view).row(3))
        // Polled because the new size is applied after the tap. Row 3 is expected to give 1080 ×
        // 1080.
        host.waitFor("1:1") { host.vm.videoProject.let { it.oProjectWidth == 1080 && it.oProjectHeight == 1080 } }
        assertEquals("Change Video Size", host.closePanel(f))
    }

    /**
     * Measures and lays out at exactly 600 × 60 px, so the touch x values below map onto a known
     * width.
     */
    private fun View.size600() {
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        layout(0, 0, 600, 60)
    }

    @Test
    fun speedTwiceHalvesTheClip() {
        val f = host.openPanel<SpeedFragment>(R.string.str_speed_change, 6000.0)
        val bar = f.find<View>(R.id.speed_view)
        val down = SystemClock.uptimeMillis()
        // Down and up land on the bar's right edge at mid height, with the same event time, and
        // are expected to select 2.0x.
        host.touch(bar, MotionEvent.ACTION_DOWN, bar.width.toFloat(), bar.height / 2f, down)
        host.touch(bar, MotionEvent.ACTION_UP, bar.width.toFloat(), bar.height / 2f, down)
        host.idle(100)
        val video = host.parts().first { it is VideoPart }
        // After halving, the clip's span from position to gain should be 1500 ms, within 1 ms, and
        // the project should be 6500 ms long.
        assertEquals(1500.0, video.getGain() - video.getPosition(), 1.0)
        assertEquals(6500.0, host.vm.videoProject.duration, 1.0)
        assertEquals("2.0" + f.getString(R.string.str_multiple), f.find<TextView>(R.id.speed_text).text)
        assertEquals("changeSpeed", host.closePanel(f))
    }

    @Test
    fun speedBarLeftHalfRunsFromAQuarterAndSnapsToTheListedSpeeds() {
        val bar = SpeedSeekBarLayout(host.app).apply { size600() }
        val got = mutableListOf<Float>()
        bar.callBack = { got += it }
        // A MOVE at each x is fed in directly, and every reported speed is collected in order.
        for (x in listOf(0f, 150f, 112f, 450f)) bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 30f, 0))
        // The values fit a linear left half from 0.25 at x=0 to 1 at x=300. For x=150 that gives
        // 0.25 + 150/300 × 0.75 = 0.625. For x=112 it gives about 0.53, which is expected to snap
        // to 0.5. x=450 on the right half is expected to give 1.5.
        assertEquals(listOf(0.25f, 0.625f, 0.5f, 1.5f), got)
    }

    @Test
    fun volumeOfAnAudioPartAndReset() {
        host.open()
        // a sound handed to the editor as the Music panel's sources do
        host.editorVm.postEffectParam(silentWav(File(host.app.filesDir, "v.wav")).path, 0.0)
        // The sound is added after a delay, so the test waits for an audio part to appear on the
        // timeline.
        host.waitFor("audio") { host.timeline.partList.any { it.part is AudioPart } }
        val part = host.vm.videoProject.audioParts.single()
        // Taps the centre of the timeline item that holds exactly this part, compared by identity.
        host.tapTrack { t -> t.partList.first { it.part === part }.boundsRect.let { it.centerX() to it.centerY() } }
        part.volume = 0.755f
        host.tapButton(R.string.str_volume)
        val f = host.panel<VolumeFragment>()
        assertEquals(0.755f, part.volume) // opening the panel keeps a volume the bar can't show exactly
        slide(f.find(R.id.seek_bar), 40)
        // Progress 40 maps to a volume of 0.4, and reset gives 1.
        assertEquals(0.4f, part.volume)
        tap(f.find(R.id.btn_reset))
        assertEquals(1f, part.volume)
        // The bar is moved once more before closing, and closing is still expected to post "change
        // volume".
        slide(f.find(R.id.seek_bar), 0)
        assertEquals("change volume", host.closePanel(f))
    }

    @Test
    fun transitionIconBetweenTwoClipsOpensThePanel() {
        host.open()
        // Taps the centre of the first overlay drawn on the track, which is the icon between two
        // clips.
        host.tapTrack { t -> t.partList.first { it.overlay != null }.overlay!!.bounds.let { it.exactCenterX() to it.exactCenterY() } }
        val f = host.panel<TransitionFragment>()
        val tile = f.find<RecyclerView>(R.id.recycler_view).row(1)
        // The second tile's preview is expected to be a plain red ColorDrawable.
        assertEquals(android.graphics.Color.RED, (tile.findViewById<View>(R.id.image_view)!!.background as android.graphics.drawable.ColorDrawable).color)
        tap(tile)
        // The editor's transition value pairs the clip before the icon with the chosen transition.
        assertSame(image(), host.editorVm.transition.value!!.first)
        assertEquals(TransitionType.TRANSITION_1, host.editorVm.transition.value!!.second.type)
        host.closePanel(f)
    }
}
