/*
 * Robolectric checks of two geometric rules, each on a view measured and laid out at a fixed size
 * first. The preview box snaps a selected part onto its horizontal centre line only when the part
 * lies close to it. The timeline's offset follows play time and scale, and is held at the
 * duration.
 */
package editor

import android.view.View
import app.text3.ImagePart
import app.widget.AlignEdge
import com.example.myapplication.widgets.PartCheckBoxView
import com.example.myapplication.widgets.track.multitrack.MultiTrackView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the editor's preview box and timeline rest on. */
@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Measures with EXACTLY specs and lays out at the origin, so the view has its real width and
     * height before its geometry code runs.
     */
    private fun <T : View> laidOut(v: T, w: Int, h: Int): T = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    /**
     * Only the horizontal translation varies between parts; the vertical one is fixed at 0.3.
     */
    private fun part(translationX: Float) = ImagePart().apply { contentWidth = 100; contentHeight = 100; partTranslationX = translationX; partTranslationY = 0.3f }

    @Test
    fun aPartNearTheCentreSnapsToItAndAFarOneStays() {
        val box = laidOut(PartCheckBoxView(app), 400, 200)
        val near = part(0.02f) // 8 px off the centre line, inside the 10 px band
        box.selectPart = near
        assertTrue(box.updateAlignment().contains(AlignEdge.CENTER_HORIZONTAL))
        assertEquals(0f, near.partTranslationX)

        // In the 400 px box, 0.2 puts the part 80 px off centre, well outside the band, so its
        // translation is left as it was.
        val far = part(0.2f)
        box.selectPart = far
        assertFalse(box.updateAlignment().contains(AlignEdge.CENTER_HORIZONTAL))
        assertEquals(0.2f, far.partTranslationX)
    }

    @Test
    fun timelineMapsTenMillisecondsToAPixelAtScaleOneWithinTheDuration() {
        val timeline = laidOut(MultiTrackView(app), 320, 160)
        timeline.setDuration(8000.0)
        timeline.setPlayTime(2000.0)
        // At scale 1, 2000 ms / 10 = 200 px; at scale 2, 3000 ms gives 3000 * 2 / 10 = 600 px.
        assertEquals(200f, timeline.trackMoveX)
        timeline.trackScale = 2.0
        timeline.setPlayTime(3000.0)
        assertEquals(600f, timeline.trackMoveX)
        timeline.setPlayTime(20000.0) // past the end: held at the last frame, 8000 ms at scale 2
        assertEquals(1600f, timeline.trackMoveX)
    }
}
