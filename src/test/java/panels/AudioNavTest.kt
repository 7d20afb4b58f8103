/*
 * Tests each source behind the editor's Music button by where, and on which layer, it adds an
 * AudioPart. Top-level EditorHost extensions hold the shared steps: music taps the button and a
 * source, playhead seeks and waits, and added waits until the project holds n parts with a path.
 * pickFile drives the file picker activity by hand and passes its result back. MediaAudioProvider
 * serves one MediaStore row that points at a test WAV, galleryReady clears PictureSelector's open
 * throttle, and the recorder helper feeds ShadowAudioRecord timed reads.
 */
package panels

import editor.tap
import editor.find
import editor.row
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.audio.fragment.AudioNavFragment
import app.audio.ui.AudioPickerFragment
import app.audio.ui.AudioRecorder
import app.audio.ui.AudioRecorderFragment
import app.audio.ui.AudioRecorderViewModel
import app.clear.TtsDialogFragment
import app.download2.OnlineMusicViewModel
import app.text3.AudioPart
import app.util2.SettingsStore
import app.viewmodel.TTSViewModel
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.quaverio.pexels.MusicSearchDialog
import com.quaverio.pexels.bean.WYMusic
import editor.EditorHost
import java.io.File
import me.rosuh.filepicker.FilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowTextToSpeech
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The editor's Music button, then one of its sources. */
fun EditorHost.music(source: Int) {
    tapButton(R.string.str_music)
    // The source id is looked up in the Music panel's view, so the panel has to be open first.
    tap(panel<AudioNavFragment>().find(source))
}

/** Waits for the n-th audio part of this file in the project and returns it. */
fun EditorHost.added(path: String, n: Int = 1): AudioPart {
    // Counting matches, instead of checking that one exists, lets a test wait for a second add of
    // the same file.
    waitFor("audio part added") { vm.videoProject.audioParts.count { it.path == path } == n }
    // last returns the newest of those parts when the same path was added more than once.
    return vm.videoProject.audioParts.last { it.path == path }
}

/** The playhead put where the user scrolls the timeline. */
fun EditorHost.playhead(ms: Double) {
    vm.seekTo(ms)
    // The wait ends only when progressLive reports exactly ms, so later position checks cannot
    // race the seek.
    waitFor("playhead") { vm.progressLive.value == ms }
}

/** Music → file: the picker (request 1040211) opens, the user picks the file, the editor gets the result. */
fun EditorHost.pickFile(): AudioPart {
    // A 4 s silent WAV is written to external storage, the folder the picker lists; mkdirs makes
    // sure that folder exists.
    val file = silentWav(File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "a.wav"))
    music(R.id.layout_file_select)
    // Robolectric records the editor's startActivityForResult instead of launching it, and its
    // intent is reused to build the picker.
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(1040211, started.requestCode)
    // setup takes the picker through its lifecycle so its list is filled before a row is searched.
    val picker = Robolectric.buildActivity(FilePickerActivity::class.java, started.intent).setup().get()
    val list = picker.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
    // The row is found by comparing each item with the file's path; first fails the test if the
    // file is not listed.
    list.performItemClick(null, (0 until list.count).first { list.getItemAtPosition(it) == file.path }, 0)
    // receiveResult passes the picker's result code and intent back to the editor, as returning
    // from the activity would.
    shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    return added(file.path)
}

/** PictureSelector ignores an open within 600 ms of the last on its clock, which the host restarts for each test. */
fun galleryReady() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1_000_000L) }

/** The device's audio as MediaStore lists it: one file. */
class MediaAudioProvider : ContentProvider() {
    /**
     * A test sets this path before it registers the provider, so every query reports that file.
     */
    companion object { var path = "" }
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p).apply { addRow(arrayOf(1L, "song", "me", "album", 4000L, path, 1000L, 1L)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The Music button's sources, each adding an audio part at the playhead. */
@RunWith(RobolectricTestRunner::class)
class AudioNavTest {
    private val host = EditorHost()

    @Test
    fun filePickerAddsTheFileAtThePlayhead() {
        // open returns the host, which lets the playhead call be chained onto it.
        host.open().playhead(1500.0)
        val part = host.pickFile()
        assertEquals(1500.0, part.getPosition(), 1.0)
        assertEquals(4000.0, part.duration, 1.0)
        // Layer -1 is the first audio layer; the local list test shows that a second overlapping
        // add goes to -2.
        assertEquals(-1, part.layer)
    }

    @Test
    fun ttsHandsItsFileOnlyWhenSpeechWasMade() {
        host.open()
        SettingsStore.setTtsExportPath(File(host.app.filesDir, "tts").path)
        host.music(R.id.layout_tts)
        val dialog = host.panel<AudioNavFragment>().childFragmentManager.findFragmentByTag("TTSDialogFragment") as TtsDialogFragment
        val tts = ViewModelProvider(dialog)[TTSViewModel::class.java]
        host.waitFor("engine") { tts.ttsInitialized.value == true }
        val ok = dialog.find<View>(R.id.btn_ok)
        dialog.find<EditText>(R.id.edit_content).setText("hello")
        // The shadow is set to report ERROR for the next synthesis, so the first Start must show
        // the failure toast and leave OK hidden.
        Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance()).simulateSynthesizeToFileResult(TextToSpeech.ERROR)
        tap(dialog.find(R.id.btn_start))
        assertTrue(lastToast()!!.startsWith(host.app.getString(R.string.str_generation_failed)))
        assertNotEquals(View.VISIBLE, ok.visibility)

        // The dialog's engine is fetched again as the last TextToSpeech instance, and this time it
        // reports SUCCESS.
        Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance()).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        tap(dialog.find(R.id.btn_start))
        host.waitFor("spoken") { ok.visibility == View.VISIBLE }
        tap(ok)
        // The position is 0.0 and not a playhead value, because this test never moves the
        // playhead.
        assertEquals(listOf(0.0, 500.0), host.added(tts.filePath).run { listOf(getPosition(), duration) }) // 5 characters of the engine's 100 ms
    }

    @Test
    fun localListAddsOnTheFirstFreeLayer() {
        host.open().playhead(1500.0)
        MediaAudioProvider.path = silentWav(File(host.app.filesDir, "song.wav")).path
        // The provider is registered under the authority media, MediaStore's authority, so the
        // local list's query reaches it.
        Robolectric.buildContentProvider(MediaAudioProvider::class.java).create("media")
        // The same song is added twice, so the test can check where a second copy goes when it
        // would overlap the first at the same playhead.
        repeat(2) {
            host.music(R.id.layout_local)
            val list = host.panel<AudioPickerFragment>().find<RecyclerView>(R.id.recyclerView)
            host.waitFor("list") { list.adapter!!.itemCount == 1 }
            tap(list.row(0).findViewById(R.id.btn_add)!!)
        }
        host.added(MediaAudioProvider.path, 2)
        // Layers count downward from -1, so the first copy is on -1 and the second on -2, while
        // both keep the 1500 ms start.
        assertEquals(listOf(-1, -2), host.vm.videoProject.audioParts.map { it.layer })
        assertEquals(listOf(1500.0, 1500.0), host.vm.videoProject.audioParts.map { it.getPosition() })
    }

    @Test
    fun onlineTrackIsAdded() {
        host.open()
        SettingsStore.setMusicPath(File(host.app.filesDir, "music").apply { mkdirs() }.path)
        // The track with id 7 is expected to map to this file name in the music folder, and the
        // added part must point at it.
        val file = silentWav(File(SettingsStore.musicDir, "song_7.mp3"))
        host.music(R.id.layout_online)
        val dialog = host.panel<MusicSearchDialog>()
        // The list is filled by setting the view model's LiveData directly, so no search runs.
        ViewModelProvider(dialog)[OnlineMusicViewModel::class.java].musicListLiveData.value =
            listOf(WYMusic("7", "song", "me", null, "http://127.0.0.1/7.mp3"))
        // idle lets the observer bind the new list to the RecyclerView before row 0 is read.
        idle()
        tap(dialog.find<RecyclerView>(R.id.recycler_view).row(0).findViewById(R.id.btn_add)!!)
        host.added(file.path)
    }

    @Test
    fun soundOfAGalleryVideoIsAdded() {
        host.open().playhead(500.0)
        // The clip is written 3000 ms long, which the added part's duration must match.
        val video = File(host.app.filesDir, "v.mp4").also { host.mp4(it, 3000, 200, 100); it.appendBytes("soun".toByteArray()) }
        galleryReady()
        host.music(R.id.layout_extract)
        // The gallery is only checked as started; the selection is then delivered straight through
        // PictureSelector's result listener.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(host.activity).nextStartedActivity.component!!.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = video.path }))
        val part = host.added(video.path)
        assertEquals(500.0, part.getPosition(), 1.0)
        assertEquals(3000.0, part.duration, 1.0)
    }

    private fun recorder(): Pair<AudioRecorderFragment, AudioRecorderViewModel> {
        SettingsStore.setAudioRecorderPath(File(host.app.filesDir, "rec").path)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read blocks for 10 ms before it reports bytes, so the recorded length grows
            // with real time.
            override fun readInByteArray(a: ByteArray, o: Int, n: Int, b: Boolean): Int { Thread.sleep(10); return 882 }
        })
        host.music(R.id.layout_recorder)
        val f = host.panel<AudioRecorderFragment>()
        val vm = ViewModelProvider(f)[AudioRecorderViewModel::class.java]
        // Reading recorder is wrapped in runCatching because it fails until it has been set, and
        // the wait ends as soon as the read succeeds.
        host.waitFor("recorder") { runCatching { vm.recorder }.isSuccess }
        return f to vm
    }

    @Test
    fun recordingIsAddedAtThePlayheadOfOpening() {
        host.open().playhead(2500.0)
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (f, vm) = recorder()
        tap(f.find(R.id.btn_recorder))
        assertTrue(vm.recording)
        // 400 ms of 10 ms reads leaves ample margin over the 200 ms that the duration check needs.
        Thread.sleep(400)
        tap(f.find(R.id.btn_recorder))
        val part = host.added(AudioRecorder.outputFile.path)
        assertEquals(2500.0, part.getPosition(), 1.0)
        assertTrue(part.duration >= 200)
    }

    @Test
    fun refusedMicrophoneAndTooShortRecordingGiveTheirToasts() {
        host.open()
        shadowOf(host.app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val (f, vm) = recorder()
        tap(f.find(R.id.btn_recorder))
        val asked = shadowOf(host.activity).lastRequestedPermission
        // The denial is delivered by calling onRequestPermissionsResult with the request the
        // activity made, as the system dialog would.
        host.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(host.app.getString(R.string.str_recording_permission_not_obtained), lastToast())
        assertEquals(false, vm.recording)

        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tap(f.find(R.id.btn_recorder))
        // Stopping as soon as any sample exists gives a recording too short to keep, so no audio
        // part is added.
        host.waitFor("recording") { vm.recorder.sampleLength > 0 }
        tap(f.find(R.id.btn_recorder))
        assertEquals(host.app.getString(R.string.str_recording_short), lastToast())
        assertEquals(0, host.vm.videoProject.audioParts.size)
    }
}
