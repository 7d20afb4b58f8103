/*
 * Checks the animation panel on the image clip found at 2000 ms. Grid taps, with tab switches in
 * between, set the part's entry, overall and exit animations to FadeIn, Pulse and FadeOut. Closing
 * the panel must record the undo label "change anim".
 */
package panels

import editor.tap
import editor.find
import editor.row
import androidx.recyclerview.widget.RecyclerView
import app.audio.fragment.AnimationFragment
import app.text3.ImagePart
import com.daimajia.androidanimations.library.Techniques
import editor.EditorHost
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
    fun entryOverallAndExitAnimationsAreBoundToTheSelectedClip() {
        val host = EditorHost()
        val f = host.openPanel<AnimationFragment>(R.string.str_animation, 2000.0)
        val part = host.parts().first { it is ImagePart } as ImagePart
        val tabs = f.find<RecyclerView>(R.id.recyclerview)
        val grid = f.find<RecyclerView>(R.id.recycler_view_animation)
        // The first tab is selected by default, so this grid tap sets the entry animation without
        // a tab tap.
        tap(grid.row(1))
        tap(tabs.row(1)); tap(grid.row(2))
        tap(tabs.row(2)); tap(grid.row(1))
        assertEquals(Techniques.FadeIn.a, part.startAnim!!.javaClass)
        assertEquals(Techniques.Pulse.a, part.overallAnim!!.javaClass)
        assertEquals(Techniques.FadeOut.a, part.endAnim!!.javaClass)
        // assertSame checks that the exit animator targets this very part object.
        assertSame(part, part.endAnim!!.target)
        assertEquals("change anim", host.closePanel(f))
    }
}
