/*
 * Checks the fade panel on a clip that runs 0 to 4 s. Each slider is capped at half the clip's
 * length, and the fades it sets scale the clip's playback volume at the playhead.
 */
package panels

import editor.slide
import editor.find
import android.view.ViewGroup
import android.widget.SeekBar
import app.audio.ui.FadeInFadeOutFragment
import app.widget.MainButtonListView
import com.brarotia.xz.garvenix.jni.GarvenixStandIn
import com.example.myapplication.widgets.bean.ClickType
import editor.EditorHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** Fade in/out: no button list offers it; the editor shows it on CLICK_FADE_IN_FADE_OUT from the part's button list. */
@RunWith(RobolectricTestRunner::class)
class FadeTest {
    @Test
    fun fadesTakeAtMostHalfTheLengthAndShapeTheVolume() {
        val host = EditorHost().open()
        val part = host.pickFile() // 0-4 s
        host.tapPart(part)
        // The first child of the button container is cast to the part's button list. Its private
        // clickListener is read by reflection so the fade click can be sent the way the list
        // itself sends clicks.
        val buttons = host.activity.findViewById<ViewGroup>(R.id.button_container)!!.getChildAt(0) as MainButtonListView
        (MainButtonListView::class.java.getDeclaredField("clickListener").apply { isAccessible = true }.get(buttons) as MainButtonListView.PartClickListener)
            .onClick(ClickType.CLICK_FADE_IN_FADE_OUT, part)
        host.idle(100)
        val f = host.panel<FadeInFadeOutFragment>()
        val fadeIn = f.find<SeekBar>(R.id.seek_bar_in)
        // 2000 ms is half of the 4000 ms clip.
        assertEquals(2000, fadeIn.max)
        // Sliding past the maximum should leave fadeInTime clamped at 2000.
        slide(fadeIn, 2500)
        slide(f.find(R.id.seek_bar_out), 1000)
        assertEquals(2000f, part.fadeInTime)
        assertEquals("Change FadeInFadeOut", host.closePanel(f))
        val volume = { ms: Double -> host.playhead(ms); GarvenixStandIn.media(part.handle)!!.volume }
        // The fade in ends at 2000 ms, so 500 ms gives 500/2000 = 0.25, and 2500 ms plays at full
        // volume. The 1000 ms fade out runs from 3000 to 4000 ms, so 3500 ms gives 0.5.
        assertEquals(listOf(0.25f, 1f, 0.5f), listOf(volume(500.0), volume(2500.0), volume(3500.0)))
    }
}
