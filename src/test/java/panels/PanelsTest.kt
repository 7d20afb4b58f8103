package panels

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import app.text3.TimelineClip
import app.viewmodel.EditorViewModel
import com.blankj.utilcode.util.Utils
import garvenix.graphics.VideoProject
import background.BackgroundType
import com.brarotia.xz.garvenix.bean.EffectType
import com.brarotia.xz.garvenix.bean.TransitionType
import com.example.myapplication.widgets.SpeedSeekBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** Hosts a panel in a plain activity with the editor's view model, as the editor does. */
class Host(part: TimelineClip?) {
    init {
        Utils.getApp() // on the main thread first, as utilcode's start-up provider does in the app
    }

    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val vm: EditorViewModel = ViewModelProvider(activity)[EditorViewModel::class.java].also { it.setSelectedPart(part) }

    fun <F : Fragment> open(f: F): F = f.also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        idle()
    }

    /** Closes the panel the way its close button does and returns the message it posted. */
    fun close(f: Fragment): String? {
        activity.supportFragmentManager.beginTransaction().remove(f).commitNow()
        idle()
        assertSame(f, vm.pageFragment.value)
        return vm.messageFlow.replayCache.lastOrNull()
    }

    fun <V : View> find(f: Fragment, id: Int): V = f.requireView().findViewById<V>(id)!!
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The text of the toast shown last (utilcode shows it from the main looper). */
fun lastToast(): String? {
    repeat(50) {
        idle()
        val toast = ShadowToast.getLatestToast()
        (ShadowToast.getTextOfLatestToast() ?: toast?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text)
            ?.let { return it.toString() }
        Thread.sleep(20)
    }
    return null
}

/** A tap as the user makes it (the click helpers ignore taps within 200 ms of the last). */
fun tap(v: View) {
    app.util2.lastClickTime = 0L
    v.performClick()
    idle()
}

/** The user moves a bar to progress p. */
fun drag(bar: SeekBar, p: Int) {
    val l = shadowOf(bar).onSeekBarChangeListener
    l.onStartTrackingTouch(bar)
    bar.progress = p
    l.onProgressChanged(bar, p, true)
    l.onStopTrackingTouch(bar)
}

fun RecyclerView.row(i: Int): View {
    scrollToPosition(i)
    val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
    measure(spec, spec); layout(0, 0, 2000, 2000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

@RunWith(RobolectricTestRunner::class)
class PanelsTest {
    @Test
    fun adjustSetsBrightnessAndResetRestoresIt() {
        val part = ImagePart()
        val host = Host(part)
        val f = host.open(AdjustFragment())
        val rows = host.find<ViewGroup>(f, R.id.layout_linear)
        drag(rows.getChildAt(0).findViewById<AdjustSeekBar>(R.id.seekbar)!!, 150)
        assertEquals(0.5f, part.brightness)
        drag(rows.getChildAt(4).findViewById<AdjustSeekBar>(R.id.seekbar)!!, 2000)
        assertEquals(6000f, part.whiteBalance)
        assertEquals("changeAdjust", host.close(f))
    }

    @Test
    fun backgroundBlurAndNone() {
        val host = Host(null)
        val f = host.open(BackgroundFragment())
        tap(host.find(f, R.id.btn_blur))
        assertEquals(BackgroundType.GAUSSIAN_BLUR, host.vm.background.value!!.type)
        tap(host.find(f, R.id.btn_prohibit))
        assertNull(host.vm.background.value)
    }

    @Test
    fun effectKeepsOneEffectAndItsSliderSetsTheMix() {
        // a phone with OpenGL ES 2, which the effect previews (GPUImageView) need
        val am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val part = ImagePart()
        val host = Host(part)
        val f = host.open(EffectFragment())
        val tiles = host.find<ViewGroup>(f, R.id.layout_fff)
        tap(tiles.getChildAt(1))
        tap(tiles.getChildAt(4))
        assertEquals(listOf(EffectType.EFFECT_COLOR_INVERT), part.effectList)
        drag(host.find(f, R.id.seek_bar), 40)
        assertEquals(0.4f, part.filterMix)
        assertEquals("change Effect", host.close(f))
    }

    @Test
    fun filterPicksALutAndOpeningKeepsTheMix() {
        val part = ImagePart().apply { filterMix = 0.3f }
        val host = Host(part)
        val f = host.open(FilterFragment())
        assertEquals(0.3f, part.filterMix)
        tap(host.find<RecyclerView>(f, R.id.recycler_view).row(1))
        assertEquals("nature", part.filterType)
        assertEquals("ChangeFilter", host.close(f))
    }

    @Test
    fun ratioSetsTheProjectSize() {
        val host = Host(null)
        val f = host.open(ProportionFragment())
        tap(host.find<RecyclerView>(f, R.id.recycler_view).row(3))
        assertEquals(1080 to 1080, host.vm.proportion.value!!.let { it.w to it.h })
        assertEquals("Change Video Size", host.vm.messageFlow.replayCache.last())
    }

    @Test
    fun speedChangesTheClipLength() {
        val part = ImagePart().apply { duration = 4000.0; endTime = 4000.0 }
        val host = Host(part)
        val project = VideoProject()
        host.vm.partAlpha.observe(host.activity) { project.resizePart(it.first, it.second) } // as the editor does
        val f = host.open(SpeedFragment())
        host.find<SpeedSeekBarLayout>(f, R.id.speed_view).callBack!!.invoke(2f)
        assertEquals(2000.0, part.endTime - part.startTime, 0.0)
        assertEquals("2.0" + f.getString(R.string.str_multiple), host.find<android.widget.TextView>(f, R.id.speed_text).text)
        assertEquals("changeSpeed", host.close(f))
    }

    @Test
    fun volumeOfAnAudioPartAndReset() {
        val part = AudioPart()
        val host = Host(part)
        val f = host.open(VolumeFragment())
        drag(host.find(f, R.id.seek_bar), 40)
        assertEquals(0.4f, part.volume)
        tap(host.find(f, R.id.btn_reset))
        assertEquals(1f, part.volume)
        drag(host.find(f, R.id.seek_bar), 0)
        assertEquals("change volume", host.close(f))
    }

    @Test
    fun transitionPicksForTheSelectedClip() {
        val part = ImagePart()
        val host = Host(part)
        val f = host.open(TransitionFragment())
        tap(host.find<RecyclerView>(f, R.id.recycler_view).row(1))
        assertEquals(TransitionType.TRANSITION_1, host.vm.transition.value!!.second.type)
        assertSame(part, host.vm.transition.value!!.first)
        host.close(f)
    }
}
