/*
 * Captures audio on a background thread into a file laid out as a WAV header followed by raw
 * samples. start creates the file, sets outputFile and launches the read loop. stop clears running
 * and waits until the loop has written the final header. running and sampleLength are volatile
 * because the loop and the calling threads share them, and the callbacks run on the recording
 * thread.
 */
package app.audio.ui

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records from an audio source (MediaRecorder.AudioSource) as 16-bit mono PCM at 44.1 kHz into a
 * new WAV-framed file in dir, named by the given extension. sampleLength is the recorded length in ms.
 */
class AudioRecorder(private val dir: File) {
    interface RecorderCallback {
        fun onProgress(progress: Int)
        fun onError(error: Int)
    }

    var callback: RecorderCallback? = null
    @Volatile
    var sampleLength = 0L
        private set
    @Volatile
    private var running = false
    private var startTime = 0L
    private var thread: Thread? = null

    @SuppressLint("MissingPermission")
    fun start(source: Int, ext: String, context: Context) {
        dir.mkdirs()
        outputFile = File(dir, "record_" + System.currentTimeMillis() + ext)
        sampleLength = 0
        startTime = System.currentTimeMillis()
        running = true
        // At least 4096 bytes, whatever getMinBufferSize returns, including a negative error code.
        val size = maxOf(AudioRecord.getMinBufferSize(RATE, CHANNEL, FORMAT), 4096)
        val record = AudioRecord(source, RATE, CHANNEL, FORMAT, size)
        val file = outputFile
        thread = Thread {
            val buffer = ByteArray(size)
            var bytes = 0L
            try {
                RandomAccessFile(file, "rw").use { out ->
                    out.setLength(0)
                    // Placeholder for the 44-byte header, which is written for real after
                    // recording, once the data size is known.
                    out.write(ByteArray(44))
                    record.startRecording()
                    while (running) {
                        val n = record.read(buffer, 0, buffer.size)
                        if (n < 0) {
                            callback?.onError(n)
                            break
                        }
                        out.write(buffer, 0, n)
                        bytes += n
                        // Two bytes per 16-bit mono sample: 88200 bytes are 44100 samples, which
                        // at 44100 Hz is 1000 ms.
                        sampleLength = bytes / 2 * 1000 / RATE
                        callback?.onProgress(sampleLength.toInt())
                    }
                    record.stop()
                    out.seek(0)
                    out.write(wavHeader(bytes))
                }
            } finally {
                record.release()
            }
        }.also { it.start() }
    }

    fun stop() {
        running = false
        // Waits for the loop to exit, so the header is in place once stop returns.
        thread?.join()
        thread = null
    }

    /**
     * While recording, this is wall time since start; afterwards it is the length derived from the
     * bytes written.
     */
    fun elapsedMillis(): Long = if (running) System.currentTimeMillis() - startTime else sampleLength

    private fun wavHeader(dataBytes: Long): ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt((36 + dataBytes).toInt()); put("WAVE".toByteArray())
        // Byte rate is RATE*2 = 88200 for one channel of 2-byte samples, followed by block align 2
        // and 16 bits per sample.
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(RATE); putInt(RATE * 2)
        putShort(2); putShort(16); put("data".toByteArray()); putInt(dataBytes.toInt())
    }.array()

    companion object {
        private const val RATE = 44100
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val FORMAT = AudioFormat.ENCODING_PCM_16BIT

        /** The file of the last recording started. */
        var outputFile = File("")
    }
}
