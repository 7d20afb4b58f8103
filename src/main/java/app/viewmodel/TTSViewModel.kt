/*
 * Synthesizes text to WAV files and plays them back. initTts creates the output directory and
 * initialises TextToSpeechHelper, reporting success through ttsInitialized. speak sets filePath
 * and fileName, marks isSpeaking true, and asks the engine to write to that path. The listener
 * sets isSpeaking back to false on onDone or onError. play then toggles one shared MediaPlayer on
 * filePath, and playbackCompleted fires when playback ends. filePath is the state linking speak,
 * the error handler and play.
 */
package app.viewmodel

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui2.ResourceViewModel
import app.util2.SettingsStore
import app.util2.SizeUtils
import app.util2.getResString
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.TextToSpeechHelper
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TTSViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * Empty until speak runs. Both play and the error handler read it.
     */
    var filePath: String = ""
        set(value) {
            field = value
        }

    var fileName: String = ""
        set(value) {
            field = value
        }

    /**
     * True from speak until the engine reports done or error.
     */
    private val _isSpeaking: MutableLiveData<Boolean> = MutableLiveData()
    val isSpeaking: LiveData<Boolean>
        get() = _isSpeaking

    private val _ttsInitialized: MutableLiveData<Boolean> = MutableLiveData()
    val ttsInitialized: LiveData<Boolean>
        get() = _ttsInitialized

    private val _playbackCompleted: MutableLiveData<Boolean> = MutableLiveData()
    val playbackCompleted: LiveData<Boolean>
        get() = _playbackCompleted

    /**
     * Callbacks use postValue, which may be called from any thread.
     */
    private val ttsEngine = TextToSpeechHelper(object : TextToSpeechHelper.UtteranceListener {

        override fun onStart(s: String?) {

        }

        override fun onDone(s: String?) {
            _isSpeaking.postValue(false)
        }

        // Deletes whatever file filePath names at that moment. File.delete returns false rather
        // than throwing if the file is absent.
        override fun onError(utteranceId: String?) {
            ToastUtils.showShort( getResString(R.string.str_generation_failed) + " utteranceId：" + utteranceId)
            File(filePath).delete()
            _isSpeaking.postValue(false)
        }

    })

    fun initTts() {
        viewModelScope.launch(Dispatchers.IO) {
            // mkdirs also creates missing parent directories, so synthesis has somewhere to write.
            val file = File(SettingsStore.getTtsDir())
            if (!file.exists()) {
                file.mkdirs()
            }
            ttsEngine.init(context) {
                _ttsInitialized.postValue(it)
            }
        }
    }

    /**
     * One player is reused for every playback and released in onCleared.
     */
    private val mediaPlayer = MediaPlayer()

    // Toggles playback: stops when playing, otherwise plays the generated file
    fun play(): Boolean {
        try {
            // Re-set on each call, replacing any earlier listener.
            mediaPlayer.setOnCompletionListener {
                _playbackCompleted.postValue(true)
            }
            if (!mediaPlayer.isPlaying) {

                // reset returns the player to idle so setDataSource can run again after an earlier
                // playback or stop. prepare blocks until the file is loaded.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(filePath)
                mediaPlayer.prepare()
                mediaPlayer.start()
                return true
            } else {
                // After stop, isPlaying is false, so the next call takes the reset branch. false
                // means nothing is playing now.
                mediaPlayer.stop()
                return false
            }
        } catch (e: Exception) {
            // Covers cases such as an empty filePath or a missing file, where setDataSource or
            // prepare throws.
            ToastUtils.showShort(getResString(R.string.str_play_fail) + ": " + e.message)
            return false
        }
    }

    fun setLocale(locale: Locale) {
        ttsEngine.setLanguage(locale)
    }

    fun setPitch(f1: Float) {
        ttsEngine.setPitch(f1)
    }

    fun setSpeechRate(f1: Float) {
        ttsEngine.setSpeechRate(f1)
    }

    fun speak(speak: String) {
        _isSpeaking.postValue(true)
        // The name comes from the current time. Both fields are replaced before synthesis, so the
        // listener and play see the latest path.
        fileName = "tts_" + SizeUtils.formatFileName(System.currentTimeMillis()) + ".wav"
        filePath = SettingsStore.getTtsDir() + "/" + fileName
        ttsEngine.synthesizeToFile(speak, filePath)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops before releasing if playback is still running.
        if(mediaPlayer.isPlaying){
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    fun findLocale(str: String): Locale? {
        val arrayList = ArrayList<Locale>()
        for (str2 in ttsEngine.getAvailableLocales()) {
            // getDisplayName() uses the default locale. Names taken from getLocaleNames therefore
            // map back to their Locale, and the first exact match wins.
            if (str2.getDisplayName() == str) {
                return str2
            }
        }
        return null
    }

    fun getLocaleNames(): ArrayList<String> {
        val arrayList = ArrayList<String>()
        // The order follows getAvailableLocales.
        for (str in ttsEngine.getAvailableLocales()) {
            arrayList.add(str.getDisplayName())
        }
        return arrayList
    }


}
