/*
 * Loads audio entries from AudioScanner, keeps those with a non-empty path, retitles each with its
 * file name and publishes the list through audioList.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.net.AudioScanner
import app.ui2.ResourceViewModel

import com.quaverio.common.http.AudioModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

class AudioListViewModel(application: Application) : ResourceViewModel(application) {

    val audioList = MutableLiveData<List<AudioModel>>()

    fun loadAudioList() {
        viewModelScope.launch(Dispatchers.Main) {
            val data = AudioScanner(context).queryAudio()
            data.removeIf { it.path.isEmpty() }
            data.forEach {
                // The title becomes the last path segment, so a path of /music/a.mp3 gives the
                // title a.mp3.
                it.title = File(it.path).name
            }
            audioList.value = data
        }
    }
}
