package panels

import editor.find
import android.widget.SeekBar
import app.audio.ui.FadeInFadeOutFragment
import editor.EditorHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** Fade in/out (issue 6, 13): no button list offers it, so it is shown the way the editor adds a panel (addFragment). */
@RunWith(RobolectricTestRunner::class)
class FadeTest {
    @Test
    fun fadesTakeAtMostHalfTheLength() {
        val host = EditorHost().open()
        val part = host.pickFile()
        host.tapPart(part)
        host.editorVm.addFragment(FadeInFadeOutFragment())
        host.idle(100)
        val f = host.panel<FadeInFadeOutFragment>()
        val fadeIn = f.find<SeekBar>(R.id.seek_bar_in)
        assertEquals(2000, fadeIn.max)
        drag(fadeIn, 2500)
        assertEquals(2000f, part.fadeInTime)
        assertEquals("Change FadeInFadeOut", host.closePanel(f))
    }
}
