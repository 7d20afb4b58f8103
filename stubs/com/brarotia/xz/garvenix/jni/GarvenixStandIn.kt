// Stand-in for the native library libgarvenix (not in the tree, cannot load here): media probing from file
// headers (MP3 decoded through JLayer), frames, the audio bus and the recorder, computed from the input; the host
// shadows route to it.
package com.brarotia.xz.garvenix.jni

import java.io.File
import java.io.RandomAccessFile
import javazoom.jl.decoder.Bitstream
import javazoom.jl.decoder.Decoder
import javazoom.jl.decoder.SampleBuffer

/**
 * Stands in for the native library libgarvenix (the externals of NativeLib and AudioBusManage), which
 * can't be loaded off a device. The host routes the externals here (Robolectric shadows). It probes the
 * file headers (WAV, MP3, MP4/MOV, GIF, PNG, JPEG), hands out handles, plays WAV and MP3 samples (MP3
 * decoded by JLayer) through the audio bus, keeps filter ids and parameters, and writes what the recorder
 * is given to its output file (the frames compressed).
 * Times are in milliseconds, like the timeline.
 */
object GarvenixStandIn {
    /** What a file's header tells: kind, size, length (ms), rate, the PCM data (WAV, MP3, the recorder's sound) */
    class Media(val path: String) {
        var kind = ""; var width = 0; var height = 0; var durationMs = 0L; var fps = 0f
        var sampleRate = 0; var channels = 2; var hasAudio = false; var pcm = ByteArray(0)
        // per-handle state
        var outW = 0; var outH = 0; var time = 0L; var frame = 0L; var volume = 1f; var speed = 1f; var pitch = 1f
        var playing = false; val filters = LinkedHashMap<Int, Int>(); val params = HashMap<String, Float>()
        val mix = ArrayList<Long>()
        val valid get() = kind.isNotEmpty()
    }

    class Recorder(val out: File, val width: Int, val height: Int, val frameRate: Int, val sampleRate: Int, val video: Boolean) {
        // the stand-in's container: ftyp, mvhd (length, set at the end), tkhd (frame size), mdhd (sample rate), then mdat
        // with what it is given, a box each: "vide" a frame compressed (Deflater), "soun" PCM
        val stream = RandomAccessFile(out, "rw").apply { setLength(0); write(mp4Header(width, height, sampleRate)) }; var frames = 0L; var audioBytes = 0L
        // a video's sound ahead of the frames written stays queued until they catch up, and the last frame stays in the
        // encoder until the sound reaches its end; each only while the other stream keeps coming (3 s)
        val audioQueue = ArrayDeque<ByteArray>(); var lastFrameAt = System.currentTimeMillis(); var lastAudioAt = lastFrameAt
        val videoMs get() = frames * 1000.0 / frameRate.coerceAtLeast(1)
        val audioMs get() = audioBytes * 1000.0 / (sampleRate.coerceAtLeast(1) * 4)
        fun box(type: String, data: ByteArray) { stream.writeInt(8 + data.size); stream.write(type.toByteArray()); stream.write(data) }
    }

    private var next = 1L
    val handles = HashMap<Long, Media>()
    val recorders = HashMap<Long, Recorder>()
    var busRate = 44100; var busChannels = 2; var busPlaying = false
    private var nextFilter = 1

    @Synchronized fun open(path: String): Long { handles[next] = probe(path); return next++ }
    fun media(h: Long) = handles[h]
    @Synchronized fun release(h: Long) { handles.remove(h) }

    fun probe(path: String): Media {
        val m = Media(path)
        val f = File(path)
        if (!f.isFile) return m
        val b = f.readBytes()
        fun le(o: Int, n: Int) = (0 until n).fold(0L) { a, i -> a or ((b[o + i].toLong() and 0xff) shl (8 * i)) }
        fun be(o: Int, n: Int) = (0 until n).fold(0L) { a, i -> (a shl 8) or (b[o + i].toLong() and 0xff) }
        fun at(s: String, from: Int = 0): Int { val k = s.toByteArray(); for (i in from..b.size - k.size) if ((k.indices).all { b[i + it] == k[it] }) return i; return -1 }
        when {
            b.size >= 44 && String(b, 0, 4) == "RIFF" && String(b, 8, 4) == "WAVE" -> {
                val fmt = at("fmt "); val data = at("data")
                m.kind = "wav"; m.hasAudio = true
                m.channels = le(fmt + 10, 2).toInt(); m.sampleRate = le(fmt + 12, 4).toInt()
                val size = minOf(le(data + 4, 4).toInt(), b.size - data - 8)
                m.pcm = b.copyOfRange(data + 8, data + 8 + size)
                m.durationMs = size * 1000L / (le(fmt + 8 + 8, 4).coerceAtLeast(1)) // byte rate
            }
            b.size >= 10 && String(b, 0, 3) == "GIF" -> { m.kind = "gif"; m.width = le(6, 2).toInt(); m.height = le(8, 2).toInt() }
            b.size >= 24 && b[1] == 'P'.code.toByte() && String(b, 1, 3) == "PNG" -> { m.kind = "png"; m.width = be(16, 4).toInt(); m.height = be(20, 4).toInt() }
            b.size >= 4 && (b[0].toInt() and 0xff) == 0xFF && (b[1].toInt() and 0xff) == 0xD8 -> {
                m.kind = "jpeg"
                var i = 2
                while (i + 9 < b.size) {
                    val mk = b[i + 1].toInt() and 0xff
                    if (mk in 0xC0..0xC3) { m.height = be(i + 5, 2).toInt(); m.width = be(i + 7, 2).toInt(); break }
                    i += 2 + be(i + 2, 2).toInt()
                }
            }
            b.size >= 3 && String(b, 0, 3) == "ID3" || b.size >= 2 && (b[0].toInt() and 0xff) == 0xFF && (b[1].toInt() and 0xE0) == 0xE0 -> {
                val bits = Bitstream(b.inputStream()); val decoder = Decoder(); val pcm = java.io.ByteArrayOutputStream()
                while (true) {
                    val frame = bits.readFrame() ?: break
                    val s = decoder.decodeFrame(frame, bits) as SampleBuffer
                    for (i in 0 until s.bufferLength) { pcm.write(s.buffer[i].toInt()); pcm.write(s.buffer[i].toInt() shr 8) }
                    bits.closeFrame()
                }
                m.kind = "mp3"; m.hasAudio = true; m.pcm = pcm.toByteArray()
                m.sampleRate = decoder.outputFrequency; m.channels = decoder.outputChannels
                m.durationMs = m.pcm.size * 1000L / (m.sampleRate * m.channels * 2).coerceAtLeast(1)
            }
            b.size >= 12 && String(b, 4, 4) == "ftyp" -> {
                m.kind = "mp4"
                val mvhd = at("mvhd")
                if (mvhd > 0) {
                    val v1 = b[mvhd + 4].toInt() == 1
                    val scale = be(mvhd + if (v1) 24 else 16, 4)
                    val dur = if (v1) be(mvhd + 28, 8) else be(mvhd + 20, 4)
                    if (scale > 0) m.durationMs = dur * 1000 / scale
                }
                var t = at("tkhd")
                while (t > 0 && m.width == 0) { // the width and height end the tkhd box (16.16 fixed)
                    val size = be(t - 4, 4).toInt()
                    m.width = (be(t - 4 + size - 8, 4) shr 16).toInt(); m.height = (be(t - 4 + size - 4, 4) shr 16).toInt()
                    t = at("tkhd", t + 4)
                }
                m.hasAudio = at("soun") > 0
                m.fps = if (m.width > 0) 30f else 0f
                val mdhd = at("mdhd")
                m.sampleRate = if (!m.hasAudio) 0 else if (mdhd > 0) be(mdhd + 16, 4).toInt() else 44100
                val mdat = at("mdat"); var o = mdat + 4; val pcm = java.io.ByteArrayOutputStream()
                while (mdat > 0 && o + 8 <= b.size && String(b, o + 4, 4) in listOf("vide", "soun")) { // the recorder's boxes
                    if (String(b, o + 4, 4) == "soun") pcm.write(b, o + 8, be(o, 4).toInt() - 8)
                    o += be(o, 4).toInt()
                }
                m.pcm = pcm.toByteArray()
            }
        }
        return m
    }

    /** A frame: RGBA grey whose level follows the time, so frames differ */
    fun readFrame(h: Long, pixs: ByteArray, time: Long): Long {
        val m = media(h) ?: return -1
        val level = ((time / 40) % 200 + 30).toByte()
        for (i in pixs.indices) pixs[i] = if (i % 4 == 3) -1 else level
        m.time = time; m.frame++
        return time
    }

    /** Reads [samples] frames of 16-bit PCM from the handle's position, at its volume */
    fun readSamples(h: Long, samples: Int): ByteArray? {
        val m = media(h) ?: return null
        val frameBytes = 2 * m.channels.coerceAtLeast(1)
        val start = (m.time * m.sampleRate / 1000 * frameBytes).toInt()
        if (start >= m.pcm.size) return null
        val out = m.pcm.copyOfRange(start, minOf(m.pcm.size, start + samples * frameBytes))
        m.time += out.size * 1000L / frameBytes / m.sampleRate.coerceAtLeast(1)
        return out
    }

    /** The bus mix: each playing part's samples, added up, at the bus format (16-bit) */
    @Synchronized fun mix(frameSize: Int): ByteArray? {
        if (!busPlaying) return null
        val acc = IntArray(frameSize * busChannels)
        handles.values.filter { it.playing && it.pcm.isNotEmpty() }.forEach { m ->
            val ch = m.channels.coerceAtLeast(1)
            val start = (m.time * m.sampleRate / 1000).toInt()
            for (i in 0 until frameSize) {
                val f = start + i * m.sampleRate / busRate
                if ((f + 1) * ch * 2 > m.pcm.size) break
                for (c in 0 until busChannels) {
                    val o = (f * ch + minOf(c, ch - 1)) * 2
                    acc[i * busChannels + c] += (((m.pcm[o + 1].toInt() shl 8) or (m.pcm[o].toInt() and 0xff)) * m.volume).toInt()
                }
            }
            m.time += frameSize * 1000L / busRate
        }
        val out = ByteArray(acc.size * 2)
        acc.forEachIndexed { i, v -> val s = v.coerceIn(-32768, 32767); out[2 * i] = s.toByte(); out[2 * i + 1] = (s shr 8).toByte() }
        return out
    }

    fun addFilter(h: Long, type: Int): Int { val id = nextFilter++; media(h)?.filters?.put(type, id); return id }
    fun removeFilter(h: Long, type: Int): Int = media(h)?.filters?.remove(type) ?: -1
    fun setParam(h: Long, filterId: Int, attr: Int, v: Float) { media(h)?.params?.put("$filterId/$attr", v) }
    fun getParam(h: Long, filterId: Int, attr: Int): Float = media(h)?.params?.get("$filterId/$attr") ?: 0f

    @Synchronized fun recorder(path: String, w: Int, h: Int, exportType: Int, frameRate: Int, sampleRate: Int): Long {
        File(path).parentFile?.mkdirs()
        recorders[next] = Recorder(File(path), w, h, frameRate, sampleRate, exportType != 2) // 2: ExportType.AUDIO
        return next++
    }
    private fun live(h: Long) = recorders[h]?.takeIf { it.stream.channel.isOpen }
    @Synchronized fun putVideo(h: Long, data: ByteArray): Int {
        val r = live(h) ?: return -1
        r.box("vide", java.io.ByteArrayOutputStream().also { o -> java.util.zip.DeflaterOutputStream(o).use { it.write(data) } }.toByteArray())
        r.frames++; r.lastFrameAt = System.currentTimeMillis(); writeAudio(r); return 0
    }
    @Synchronized fun putAudio(h: Long, data: ByteArray): Int {
        val r = live(h) ?: return -1
        r.audioQueue.add(data.copyOf()); r.lastAudioAt = System.currentTimeMillis(); writeAudio(r); return 0
    }
    @Synchronized fun audioQueueSize(h: Long): Int = recorders[h]?.let { writeAudio(it); it.audioQueue.size } ?: 0
    @Synchronized fun videoQueueSize(h: Long): Int =
        live(h)?.let { if (it.video && it.audioMs < it.videoMs && System.currentTimeMillis() - it.lastAudioAt < 3000) 1 else 0 } ?: 0
    private fun writeAudio(r: Recorder) {
        while (r.audioQueue.isNotEmpty() && (!r.video || r.audioMs < r.videoMs || System.currentTimeMillis() - r.lastFrameAt > 3000))
            r.audioQueue.removeFirst().let { r.box("soun", it); r.audioBytes += it.size }
    }
    fun videoTime(h: Long): Double = recorders[h]?.videoMs ?: 0.0
    fun audioTime(h: Long): Double = recorders[h]?.audioMs ?: 0.0
    /** Writes the length (the frames' at the frame rate, else the samples') into mvhd and closes the file; sound still queued past the last frame is dropped */
    @Synchronized fun endRecorder(h: Long): Int {
        val r = recorders[h] ?: return -1
        r.audioQueue.clear()
        r.stream.run { seek(40); writeInt((if (r.frames > 0) r.videoMs else r.audioMs).toInt()); close() }
        return 0
    }

    fun mp4Header(w: Int, h: Int, rate: Int): ByteArray = java.nio.ByteBuffer.allocate(16 + 108 + 92 + 32 + 8).apply {
        putInt(16).put("ftypisom".toByteArray()).putInt(0)
        putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000)
        position(16 + 108); putInt(92).put("tkhd".toByteArray())
        position(16 + 108 + 92 - 8); putInt(w shl 16).putInt(h shl 16)
        putInt(32).put("mdhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(rate)
        position(16 + 108 + 92 + 32); putInt(0).put("mdat".toByteArray())
    }.array()
    @Synchronized fun releaseRecorder(h: Long) { recorders.remove(h)?.stream?.close() }

    /** AudioToWav + startConvert: writes the source's PCM as a WAV next to it */
    fun toWav(h: Long) {
        val m = media(h) ?: return
        if (m.pcm.isEmpty()) return
        RandomAccessFile(m.path.substringBeforeLast('.') + ".wav", "rw").use { f ->
            f.setLength(0); f.write(wavHeader(m.pcm.size, m.sampleRate, m.channels)); f.write(m.pcm)
        }
    }

    fun wavHeader(size: Int, rate: Int, ch: Int): ByteArray {
        val b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(ch.toShort())
            .putInt(rate).putInt(rate * ch * 2).putShort((ch * 2).toShort()).putShort(16).put("data".toByteArray()).putInt(size)
        return b.array()
    }
}
