/*
 * Wraps an Android TextToSpeech engine so that it can speak text, write speech to files and report
 * utterance progress to an optional listener. init must run first: until the engine's init
 * callback fires, tts is null and every other method does nothing or only logs. Rate and pitch are
 * kept in fields so that values set before init are applied once the engine comes up. Progress
 * events from the engine are forwarded unchanged to UtteranceListener.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.util.Log
import app.ui.common.PlayerLog
import java.io.File
import java.util.Locale

class TextToSpeechHelper(
    private val listener: UtteranceListener? = null,
) {
    private var tts: TextToSpeech? = null

    /**
     * Stored here as well as passed to the engine because the engine may not exist yet when
     * setSpeechRate is called; init reapplies it.
     */
    private var speechRate: Float = 1.0f
    private var pitch: Float = 1.0f

    private var voice: Voice? = null

    interface UtteranceListener {
        fun onStart(utteranceId: String?)
        fun onDone(utteranceId: String?)
        fun onError(utteranceId: String?)
    }

    fun init(context: Context, callback: ((Boolean) -> Unit)? = null) {
        // The lambda runs later, when the engine reports its status, so callers must wait for the
        // callback before relying on speak or setLanguage.
        tts = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {

                tts!!.setSpeechRate(speechRate)
                tts!!.setPitch (pitch)
                // register utterance progress listener for callbacks
                tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String) {
                        listener?.onStart(utteranceId)
                    }

                    override fun onDone(utteranceId: String) {
                        listener?.onDone(utteranceId)
                    }
                    @Deprecated("")
                    // onError(String) is deprecated; only this overload is forwarded
                    override fun onError(utteranceId: String) {
                        listener?.onError(utteranceId)
                    }
                })

                // These lists are only logged, at error level, for diagnostics; nothing else
                // depends on them.
                tts!!.availableLanguages.forEach {
                    PlayerLog.error("Available Language: ${it.displayName} $it")
                }
                tts!!.voices.forEach {
                    PlayerLog.error("Available Voice: $it")
                }
                tts!!.engines.forEach {
                    PlayerLog.error("Available Engine: $it")
                }
                // Reports success only after rate, pitch and the progress listener are in place.
                callback?.invoke(true)
            } else {
                Log.e("TTSHelper", "TTS initialization failed")
                callback?.invoke(false)
            }
        }
    }

    // Set language/voice
    fun setLanguage(locale: Locale) {
        tts?.let {
            val result = it.setLanguage(locale)
            // A failure is only logged, so callers get no signal and the engine keeps whatever
            // language it had.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTSHelper", "Language not supported: $locale")
            }
        }
    }

    fun setVoice(voice: Voice) {
        tts?.let {
            // Only a voice that the engine currently lists is accepted. If tts is still null, the
            // call falls through to the same error log.
            if (it.voices.contains(voice)) {
                it.voice = voice
                this.voice = voice
                return
            }
        }
        Log.e("TTSHelper", "Voice not available: $voice")
    }

    // Speed of speech. 1.0 = normal
    fun setSpeechRate(rate: Float) {
        speechRate = rate
        tts?.setSpeechRate(rate)
    }

    // Pitch. 1.0 = normal
    fun setPitch(p: Float) {
        pitch = p
        tts?.setPitch(p)
    }

    // Speak immediately (QUEUE_FLUSH) with utterance id
    fun speak(text: String?) {
        // QUEUE_FLUSH discards anything still queued or speaking. The id is derived from the
        // clock, so two calls in the same millisecond share an id in listener callbacks.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utterance_" + System.currentTimeMillis())
    }

    // Synthesize text to an audio file (works with engines that support file output)
    fun synthesizeToFile(text: String?, filePath: String?) {
        tts?.let {
            val file = File(filePath)
            val utteranceId = "tts_" + System.currentTimeMillis()
            // Use bundle parameters if you need custom params (pitch, locale, etc.)
            val params: Bundle? = null
            val res = it.synthesizeToFile(text, params, file, utteranceId)
            // SUCCESS here means only that the request was queued; completion is signalled through
            // the listener's onDone with the same utteranceId.
            if (res != TextToSpeech.SUCCESS) {
                Log.e("TTSHelper", "failed to save file")
            }
        }
    }

    // Stop and shutdown to free resources
    fun shutdown() {
        tts?.let {
            it.stop()
            it.shutdown()
        }
    }

    /**
     * Copies the engine's languages into a new list. Before init, it returns an empty list.
     */
    fun getAvailableLocales() : ArrayList<Locale> {
        val localList = ArrayList<Locale>()
        tts?.let {
            it.availableLanguages.forEach { locale ->
                localList.add(locale)
            }
        }
        return localList
    }
}
