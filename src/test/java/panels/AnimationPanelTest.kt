package panels

import androidx.recyclerview.widget.RecyclerView
import app.audio.fragment.AnimationFragment
import app.text3.ImagePart
import com.daimajia.androidanimations.library.Techniques
import f9.a
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

@RunWith(RobolectricTestRunner::class)
class AnimationPanelTest {
    @Test
    fun entryOverallAndExitAnimationsAreBoundAndCloseIsAnUndoStep() {
        val part = ImagePart().apply { duration = 6000.0; endTime = 6000.0 }
        val host = Host(part)
        val f = host.open(AnimationFragment())
        val tabs = host.find<RecyclerView>(f, R.id.recyclerview)
        val grid = host.find<RecyclerView>(f, R.id.recycler_view_animation)
        tap(grid.row(1))
        tap(tabs.row(1)); tap(grid.row(2))
        tap(tabs.row(2)); tap(grid.row(1))
        assertEquals(Techniques.FadeIn.a, part.startAnim!!.javaClass)
        assertEquals(Techniques.Pulse.a, part.overallAnim!!.javaClass)
        assertEquals(Techniques.FadeOut.a, part.endAnim!!.javaClass)
        assertSame(part, part.endAnim!!.target)
        assertEquals("change anim", host.close(f))
    }
}
