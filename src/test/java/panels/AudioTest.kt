package panels

import android.Manifest
import android.content.pm.PackageManager
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AdjustSeekBar
import app.audio.ui.AudioPickerFragment
import app.audio.ui.AudioRecorderFragment
import app.audio.ui.AudioRecorderViewModel
import app.audio.ui.AudioShapingFragment
import app.audio.ui.BassBoostFragment
import app.audio.ui.EchoEffectFragment
import app.audio.ui.EqFragment
import app.audio.ui.FlangerFragment
import app.audio.ui.PitchFragment
import app.text3.AudioPart
import app.util2.SettingsStore
import app.viewmodel.AudioListViewModel
import app.viewmodel.VideoProjectViewModel
import com.brarotia.xz.garvenix.soloud.FilterType
import com.quaverio.common.http.AudioModel
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import me.rosuh.filepicker.FilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

@RunWith(RobolectricTestRunner::class)
class AudioTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** An audio part loaded on the bus from a 4 s silent WAV. */
    private fun audioPart() = AudioPart().apply { path = silentWav(File(app.cacheDir, "a.wav")).path; loadAudio() }

    private fun recorder(host: Host): Pair<AudioRecorderFragment, AudioRecorderViewModel> {
        SettingsStore.setAudioRecorderPath(File(app.filesDir, "rec").path)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(a: ByteArray, o: Int, n: Int, b: Boolean): Int { Thread.sleep(10); return 882 }
        })
        val f = host.open(AudioRecorderFragment())
        val vm = ViewModelProvider(f)[AudioRecorderViewModel::class.java]
        while (!runCatching { vm.recorder }.isSuccess) Thread.sleep(5)
        return f to vm
    }

    @Test
    fun recordingIsAddedAtThePlayheadOfOpening() {
        val host = Host(null)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ViewModelProvider(host.activity)[VideoProjectViewModel::class.java].progressLive.value = 2.5
        val (f, vm) = recorder(host)
        tap(host.find(f, R.id.btn_recorder))
        assertTrue(vm.recording)
        Thread.sleep(400)
        tap(host.find(f, R.id.btn_recorder))
        val (path, at) = host.vm.effectParam.value!!
        assertEquals(2.5, at, 0.0)
        assertTrue(File(path).length() > 44 + 200 * 88)
    }

    @Test
    fun tooShortRecordingIsDropped() {
        val host = Host(null)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (f, _) = recorder(host)
        tap(host.find(f, R.id.btn_recorder))
        Thread.sleep(60)
        tap(host.find(f, R.id.btn_recorder))
        assertNull(host.vm.effectParam.value)
        assertEquals(app.getString(R.string.str_recording_short), lastToast())
    }

    @Test
    fun refusedMicrophoneGivesItsToast() {
        val host = Host(null)
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val (f, vm) = recorder(host)
        tap(host.find(f, R.id.btn_recorder))
        val asked = shadowOf(host.activity).lastRequestedPermission
        host.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(false, vm.recording)
        assertEquals(app.getString(R.string.str_recording_permission_not_obtained), lastToast())
    }

    @Test
    fun pitchIsSetAndKeptAtLeastATenth() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(PitchFragment())
        drag(host.find(f, R.id.seek_bar_shift), 1500)
        assertEquals(1.5f, part.pitch)
        drag(host.find(f, R.id.seek_bar_shift), 20)
        assertEquals(0.1f, part.pitch)
        assertEquals("Change audio Pitch", host.close(f))
    }

    @Test
    fun eqSwitchAddsTheFilterAndBandsSetTheirGain() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(EqFragment())
        tap(host.find(f, R.id.switcher_eq))
        drag(host.find<android.view.ViewGroup>(f, R.id.layout_linear).getChildAt(2).findViewById<AdjustSeekBar>(R.id.seekbar)!!, 250)
        assertEquals(2.5f, part.getFilterParam(FilterType.getEq(), 3))
        assertEquals("Change audio EQ", host.close(f))
        val again = host.open(EqFragment())
        tap(host.find(again, R.id.switcher_eq))
        assertNull(part.findFilter(FilterType.getEq()))
    }

    @Test
    fun echoSlidersSetDelayDecayAndFilter() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(EchoEffectFragment())
        tap(host.find(f, R.id.switcher_))
        drag(host.find(f, R.id.seek_bar_delayed), 35)
        drag(host.find(f, R.id.seek_bar_filter), 60)
        assertEquals(0.35f, part.getFilterParam(FilterType.getEcho(), 1))
        assertEquals(0.6f, part.getFilterParam(FilterType.getEcho(), 3))
        tap(host.find(f, R.id.btn_reset))
        assertEquals(41, host.find<SeekBar>(f, R.id.seek_bar_decay).progress)
        assertEquals("Change audio Echo", host.close(f))
    }

    @Test
    fun shapingAmountRunsMinusOneToOneAndReopensWhereItWas() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(AudioShapingFragment())
        tap(host.find(f, R.id.switcher_shaping))
        drag(host.find(f, R.id.seek_bar_shaping), 150)
        assertEquals(0.5f, part.getFilterParam(FilterType.getWaveShaper(), 1))
        assertEquals("Change audio WaveShaper", host.close(f))
        val again = host.open(AudioShapingFragment())
        assertEquals(150, host.find<SeekBar>(again, R.id.seek_bar_shaping).progress)
    }

    @Test
    fun bassBoostSetsItsGain() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(BassBoostFragment())
        tap(host.find(f, R.id.switcher_low))
        drag(host.find(f, R.id.seek_bar_low), 30)
        assertEquals(3f, part.getFilterParam(FilterType.getBassboost(), 1))
        host.close(f)
    }

    @Test
    fun flangerDelayIsAtLeastAMillisecond() {
        val part = audioPart()
        val host = Host(part)
        val f = host.open(FlangerFragment())
        tap(host.find(f, R.id.switcher_flanger))
        drag(host.find(f, R.id.seek_bar_delayed), 5)
        drag(host.find(f, R.id.seek_bar_frequency), 8)
        assertEquals(0.001f, part.getFilterParam(FilterType.getFlanger(), 1))
        assertEquals(8f, part.getFilterParam(FilterType.getFlanger(), 2))
        assertEquals("Change audio Flanger", host.close(f))
    }
}

/** Writes 4 s of 16-bit mono 44.1 kHz silence as a WAV file. */
fun silentWav(wav: File): File = wav.apply {
    val pcm = 4 * 44100 * 2
    writeBytes(ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + pcm); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
        putInt(44100); putInt(88200); putShort(2); putShort(16); put("data".toByteArray()); putInt(pcm)
    }.array())
}
