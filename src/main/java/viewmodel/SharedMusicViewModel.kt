package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaverio.pexels.bean.WYMusic

/**
 * Hands the track picked in the online music search to the screen that adds it.
 */
class SharedMusicViewModel : ViewModel() {
    val selectedMusic = MutableLiveData<WYMusic>()

    fun selectMusic(music: WYMusic) {
        selectedMusic.value = music
    }
}
