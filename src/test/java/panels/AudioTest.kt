/*
 * Checks each audio effect panel on a selected audio part. The effect helper opens the editor,
 * adds a WAV through Music → file, selects it and opens the panel by its label. After a switch or
 * slider change, the tests compare the part's own filter parameters with what GarvenixStandIn's
 * media for the part's handle holds, keyed as filter id and attribute. Each test then checks the
 * undo label that closePanel returns. One test repeats the pitch check on a video's sound, and
 * silentWav writes the WAV that the file picker adds.
 */
package panels

import editor.slide
import editor.tap
import editor.find
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adjust.AdjustSeekBar
import app.audio.ui.AudioShapingFragment
import app.audio.ui.BassBoostFragment
import app.audio.ui.EchoEffectFragment
import app.audio.ui.EqFragment
import app.audio.ui.FlangerFragment
import app.audio.ui.PitchFragment
import app.text3.AudioPart
import app.text3.VideoPart
import com.brarotia.xz.garvenix.jni.GarvenixStandIn
import com.brarotia.xz.garvenix.soloud.FilterType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import editor.EditorHost
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The audio effects on an audio part added through Music → file, or a video's sound, selected on the timeline. */
@RunWith(RobolectricTestRunner::class)
class AudioTest {
    private val host = EditorHost()
    private lateinit var part: AudioPart

    /**
     * Each call opens a fresh editor and adds a new part, so a test calls it only once.
     */
    private inline fun <reified F : Fragment> effect(label: Int): F {
        host.open()
        part = host.pickFile()
        host.tapPart(part)
        host.tapButton(label)
        return host.panel()
    }

    /** The filter's parameter as the audio bus holds it. */
    private fun bus(type: Int, attr: Int) = GarvenixStandIn.media(part.handle)!!.params["${part.findFilter(type)!!.filterId}/$attr"]

    @Test
    fun pitchIsSetAtLeastATenthAndUndoable() {
        val f = effect<PitchFragment>(R.string.str_tone)
        slide(f.find(R.id.seek_bar_shift), 20)
        // The bar is read in thousandths (1500 gives 1.5), so 20 would give 0.02, but pitch is
        // held at a floor of 0.1.
        assertEquals(0.1f, part.pitch)
        slide(f.find(R.id.seek_bar_shift), 1500)
        assertEquals(1.5f, GarvenixStandIn.media(part.handle)!!.pitch)
        assertEquals("Change audio Pitch", host.closePanel(f))
        host.waitFor("snapshot") { host.drafts() == 3 }
        host.waitFor("undo enabled") { host.activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        host.tap(R.id.btn_revoke)
        host.idle(600)
        // Undo returns the pitch to 1f, its value before the slide.
        host.waitFor("undone") { host.vm.videoProject.audioParts.singleOrNull()?.pitch == 1f }
    }

    @Test
    fun aVideoWithSoundOffersTheEffectsOnItsSound() {
        host.open()
        val video = File(host.app.filesDir, "s.mp4").also { host.mp4(it, 3000, 200, 100); it.appendBytes("soun".toByteArray()) }
        galleryReady()
        host.tapButton(R.string.str_add)
        // The video/mp4 mime type makes the selection arrive as a video clip, not as an audio
        // part.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = video.path; mimeType = "video/mp4" }))
        host.waitFor("video added") { host.parts().any { it.path == video.path } }
        val clip = host.parts().first { it.path == video.path } as VideoPart
        host.tapPart(clip)
        host.tapButton(R.string.str_tone)
        val f = host.panel<PitchFragment>()
        slide(f.find(R.id.seek_bar_shift), 1500)
        // The pitch is applied to the video's own audioPart handle.
        assertEquals(1.5f, GarvenixStandIn.media(clip.audioPart!!.handle)!!.pitch)
        assertEquals("Change audio Pitch", host.closePanel(f))
    }

    @Test
    fun eqSwitchAddsTheFilterAndBandsSetTheirGain() {
        val f = effect<EqFragment>(R.string.str_eq)
        tap(f.find(R.id.switcher_eq))
        // The third band row (child 2) is slid to 250, which reads as 2.5 in hundredths; its gain
        // is parameter 3 on both the part and the bus.
        slide(f.find<ViewGroup>(R.id.layout_linear).getChildAt(2).findViewById<AdjustSeekBar>(R.id.seekbar)!!, 250)
        assertEquals(2.5f, bus(FilterType.getEq(), 3))
        assertEquals(2.5f, part.findFilter(FilterType.getEq())!!.params[3].aValue)
        tap(f.find(R.id.switcher_eq))
        assertNull(part.findFilter(FilterType.getEq()))
        // Switching off removes the filter from the part and leaves the media's filter map empty.
        assertEquals(emptyMap<Int, Int>(), GarvenixStandIn.media(part.handle)!!.filters)
        host.closePanel(f)
    }

    @Test
    fun echoSlidersSetDelayDecayAndFilter() {
        val f = effect<EchoEffectFragment>(R.string.str_echo)
        tap(f.find(R.id.switcher_))
        slide(f.find(R.id.seek_bar_delayed), 35)
        slide(f.find(R.id.seek_bar_filter), 60)
        // Both bars are in hundredths, so delay 35 becomes 0.35 and filter 60 becomes 0.6.
        assertEquals(0.35f, bus(FilterType.getEcho(), 1))
        assertEquals(0.6f, bus(FilterType.getEcho(), 3))
        val popup = shadowOf(host.app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_number)!!
        // The slider's popup shows the filter label and the value joined by a full-width colon.
        assertEquals(host.app.getString(R.string.str_filter) + "：0.6", popup.text.toString())
        tap(f.find(R.id.btn_reset))
        // Reset puts the decay bar back to 41.
        assertEquals(41, f.find<SeekBar>(R.id.seek_bar_decay).progress)
        assertEquals("Change audio Echo", host.closePanel(f))
    }

    @Test
    fun shapingAmountRunsMinusOneToOneAndReopensWhereItWas() {
        val f = effect<AudioShapingFragment>(R.string.str_audio_shaping)
        tap(f.find(R.id.switcher_shaping))
        // 150 becomes 0.5, so the bar's midpoint 100 is zero, 200 is 1 and 0 is -1; reopening the
        // panel shows the progress restored to 150.
        slide(f.find(R.id.seek_bar_shaping), 150)
        assertEquals(0.5f, bus(FilterType.getWaveShaper(), 1))
        assertEquals("Change audio WaveShaper", host.closePanel(f))
        host.tapButton(R.string.str_audio_shaping)
        assertEquals(150, host.panel<AudioShapingFragment>().find<SeekBar>(R.id.seek_bar_shaping).progress)
    }

    @Test
    fun bassBoostSetsItsGain() {
        val f = effect<BassBoostFragment>(R.string.str_low_frequency_enhancement)
        tap(f.find(R.id.switcher_low))
        // 30 on the bar becomes a gain of 3, so each step is a tenth.
        slide(f.find(R.id.seek_bar_low), 30)
        assertEquals(3f, bus(FilterType.getBassboost(), 1))
        assertEquals("Change audio BassBoost", host.closePanel(f))
    }

    @Test
    fun flangerDelayIsAtLeastAMillisecond() {
        val f = effect<FlangerFragment>(R.string.str_audio_flanger)
        tap(f.find(R.id.switcher_flanger))
        slide(f.find(R.id.seek_bar_delayed), 300)
        // Sliding to 0 after 300 tests the floor: the delay is clamped to 0.001 and does not reach
        // 0.
        slide(f.find(R.id.seek_bar_delayed), 0) // the bar's left end
        slide(f.find(R.id.seek_bar_frequency), 8)
        assertEquals(0.001f, bus(FilterType.getFlanger(), 1))
        // The frequency bar's 8 reaches the bus unscaled.
        assertEquals(8f, bus(FilterType.getFlanger(), 2))
        assertEquals("Change audio Flanger", host.closePanel(f))
    }
}

/** Writes 4 s of 16-bit mono 44.1 kHz silence as a WAV file. */
fun silentWav(wav: File): File = wav.apply {
    // 4 s × 44100 samples/s × 2 bytes gives 352800 bytes of PCM, which follow a 44-byte header.
    val pcm = 4 * 44100 * 2
    writeBytes(ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).apply {
        // The RIFF size is the file length minus 8 (36 + pcm); the fmt chunk is 16 bytes long,
        // format 1 means PCM, and the next field gives 1 channel.
        put("RIFF".toByteArray()); putInt(36 + pcm); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
        // The byte rate is 88200 = 44100 × 2 bytes, block align is 2 and samples are 16 bits; the
        // data bytes keep ByteBuffer.allocate's zeros, which is silence.
        putInt(44100); putInt(88200); putShort(2); putShort(16); put("data".toByteArray()); putInt(pcm)
    }.array())
}
