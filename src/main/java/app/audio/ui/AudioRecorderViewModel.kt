/*
 * Wraps an AudioRecorder for a recording screen: initRecorder builds it on the IO dispatcher,
 * startRecording starts it along with a background thread that posts the elapsed time to
 * elapsedTime every 100 ms, and stopRecording halts both and returns the output path or null. The
 * volatile recording flag is the shared signal that ends that polling thread, and stopRecording or
 * onCleared clears it.
 */
package app.audio.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import app.util2.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class AudioRecorderViewModel(application: Application) : ResourceViewModel(application) {

    val elapsedTime = MutableLiveData<Long>()
    @Volatile var recording = false
    lateinit var recorder: AudioRecorder

    override fun onCleared() {
        super.onCleared()
        recording = false

    }

    fun initRecorder() {
        viewModelScope.launch(Dispatchers.IO) {
            // This field is assigned asynchronously, so startRecording and stopRecording must not
            // run before this coroutine has set the lateinit field.
            recorder = AudioRecorder(File(SettingsStore.recorderDir + File.separator))
            recorder.callback = object : AudioRecorder.RecorderCallback {
                override fun onProgress(progress: Int) {}
                override fun onError(error: Int) {}
            }
        }
    }

    fun startRecording() {
        recorder.start(1, ".mp3", context)
        recording = true
        Thread {
            while (recording) {
                elapsedTime.postValue(recorder.elapsedMillis())
                Thread.sleep(100)
            }
        }.start()
    }

    fun stopRecording(): String? {
        PlayerLog.error("stop mSampleLength:${recorder.sampleLength}")
        recorder.stop()
        recording = false

        // The checks run in order: no samples returns null silently, fewer than 200 shows the
        // too-short toast, and a missing output file shows the failure toast; only after all three
        // is the path returned.
        if (recorder.sampleLength <= 0) return null
        if (recorder.sampleLength < 200) {
            ToastUtils.showShort(R.string.str_recording_short)
            return null
        }
        if (!AudioRecorder.outputFile.exists()) {
            ToastUtils.showShort(R.string.str_recording_failed)
            return null
        }
        return AudioRecorder.outputFile.absolutePath
    }
}
