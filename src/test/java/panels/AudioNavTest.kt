package panels

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.audio.fragment.AudioNavFragment
import app.audio.ui.AudioPickerFragment
import app.audio.ui.AudioRecorderFragment
import app.viewmodel.AudioListViewModel
import app.viewmodel.VideoProjectViewModel
import com.quaverio.common.http.AudioModel
import me.rosuh.filepicker.FilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The Music button's sources (left out of the build while AudioNavFragment is). */
@RunWith(RobolectricTestRunner::class)
class AudioNavTest {
    @Test
    fun filePickerIsOpenedForAudio() {
        val host = Host(null)
        val f = host.open(AudioNavFragment())
        tap(host.find(f, R.id.layout_file_select))
        val started = shadowOf(host.activity).nextStartedActivityForResult
        assertEquals(1040211, started.requestCode)
        assertEquals(FilePickerActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun localListAddsThePickedAudioAtThePlayhead() {
        val host = Host(null)
        ViewModelProvider(host.activity)[VideoProjectViewModel::class.java].progressLive.value = 1.5
        val f = host.open(AudioNavFragment())
        tap(host.find(f, R.id.layout_local))
        val picker = host.activity.supportFragmentManager.findFragmentByTag("OnlineMusicFragment") as AudioPickerFragment
        ViewModelProvider(host.activity)[AudioListViewModel::class.java].audioList.value =
            listOf(AudioModel(1, "a", null, null, 3000, "/music/a.mp3", 1, 1))
        idle()
        tap(picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.row(0).findViewById(R.id.btn_add)!!)
        assertEquals("/music/a.mp3" to 1.5, host.vm.effectParam.value)
    }

    @Test
    fun recorderButtonOpensTheRecorder() {
        val host = Host(null)
        tap(host.find(host.open(AudioNavFragment()), R.id.layout_recorder))
        assertTrue(host.vm.fragments.value is AudioRecorderFragment)
    }
}
