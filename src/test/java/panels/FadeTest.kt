package panels

import android.widget.SeekBar
import app.audio.ui.FadeInFadeOutFragment
import app.text3.AudioPart
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** Fade in/out (left out of the build while FadeInFadeOutFragment is: AudioPart.totalDuration). */
@RunWith(RobolectricTestRunner::class)
class FadeTest {
    private fun audioPart() = AudioPart().apply { path = silentWav(File(RuntimeEnvironment.getApplication().cacheDir, "f.wav")).path; loadAudio() }

    @Test
    fun fadesTakeAtMostHalfTheLength() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(FadeInFadeOutFragment())
        val fadeIn = host.find<SeekBar>(f, R.id.seek_bar_in)
        assertEquals((part.duration / 2).toInt(), fadeIn.max)
        drag(fadeIn, fadeIn.max + 500)
        assertEquals(fadeIn.max.toFloat(), part.fadeInTime)
        assertEquals("Change FadeInFadeOut", host.close(f))
    }
}
