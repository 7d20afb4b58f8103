package waveform

import android.os.Handler
import android.os.Looper
import media.grabber.AudioGrabber
import kotlin.math.abs

/** The peaks of an audio file, one 16-bit value per block of samples */
class WaveFormData(private val peaks: ShortArray) {
    fun amplitudes(): ShortArray = peaks
}

object WaveFormCallback {
    interface Listener {
        fun onProgress(progress: Float)
        fun onComplete(waveForm: WaveFormData)
    }
}

/** Reads an audio file through the audio grabber on a background thread and reports its peaks on the main thread */
object WaveFormLoader {
    private const val BLOCK = 1024

    fun loadWaveForm(path: String, listener: WaveFormCallback.Listener) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val grabber = AudioGrabber()
            grabber.open(path)
            val total = grabber.getSampleSize().coerceAtLeast(1)
            val peaks = ArrayList<Short>()
            while (true) {
                val data = grabber.readSampleData(BLOCK) ?: break
                if (data.isEmpty()) break
                var peak = 0
                for (i in 0 until data.size / 2) peak = maxOf(peak, abs((data[2 * i + 1].toInt() shl 8) or (data[2 * i].toInt() and 0xff)))
                peaks.add(peak.coerceAtMost(32767).toShort())
                val p = peaks.size * BLOCK / total.toFloat()
                main.post { listener.onProgress(p.coerceAtMost(1f)) }
            }
            grabber.release()
            val data = WaveFormData(peaks.toShortArray())
            main.post { listener.onComplete(data) }
        }.start()
    }
}
