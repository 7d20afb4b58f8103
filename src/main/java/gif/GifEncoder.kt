package gif

import android.graphics.Bitmap
import java.io.OutputStream

/**
 * Writes an animated GIF89a, one image per addFrame. Each frame gets its own 256-colour table: the
 * most frequent colours of the frame (counted on every quality-th pixel, at 5 bits a channel), each
 * pixel taking the nearest of them; the indices are LZW-coded.
 */
class GifEncoder {
    var isStarted = false
        private set
    private var out: OutputStream? = null
    private var quality = 10
    private var transparent: Int? = null
    private var delay = 0
    private var width = 0
    private var height = 0

    fun setQuality(quality: Int) {
        this.quality = maxOf(1, quality)
    }

    /** Frames mark the palette entry nearest this colour (RGB) as transparent. */
    fun setTransparent(color: Int) {
        transparent = color
    }

    /** The delay between frames, in hundredths of a second. */
    fun setFrameRate(fps: Float) {
        if (fps > 0f) delay = Math.round(100f / fps)
    }

    fun start(os: OutputStream): Boolean {
        out = os
        os.write("GIF89a".toByteArray())
        isStarted = true
        return true
    }

    fun addFrame(image: Bitmap?): Boolean {
        val os = out
        if (image == null || os == null || !isStarted) return false
        if (width == 0) {
            // the first frame sets the screen size; no global colour table
            width = image.width
            height = image.height
            writeShort(os, width); writeShort(os, height)
            os.write(0x70); os.write(0); os.write(0)
        }
        val w = minOf(width, image.width)
        val h = minOf(height, image.height)
        val pixels = IntArray(w * h)
        image.getPixels(pixels, 0, w, 0, 0, w, h)
        val counts = IntArray(32768)
        for (i in pixels.indices step quality) counts[key(pixels[i])]++
        val palette = (0 until 32768).filter { counts[it] > 0 }.sortedByDescending { counts[it] }.take(256)
        val nearest = IntArray(32768) { -1 }
        fun indexOf(k: Int): Int {
            if (nearest[k] < 0) nearest[k] = palette.indices.minByOrNull { distance(palette[it], k) } ?: 0
            return nearest[k]
        }
        val indices = ByteArray(pixels.size) { indexOf(key(pixels[it])).toByte() }
        val transIndex = transparent?.let { indexOf(key(it)) } ?: -1
        // graphic control extension: disposal 2 (restore background) when transparent, delay, transparent index
        os.write(0x21); os.write(0xF9); os.write(4)
        os.write(if (transIndex >= 0) (2 shl 2) or 1 else 0)
        writeShort(os, delay)
        os.write(maxOf(transIndex, 0)); os.write(0)
        // image descriptor with a local table of 256 entries
        os.write(0x2C); writeShort(os, 0); writeShort(os, 0); writeShort(os, w); writeShort(os, h)
        os.write(0x87)
        for (i in 0 until 256) {
            val k = if (i < palette.size) palette[i] else 0
            os.write((k shr 10 and 31) * 255 / 31); os.write((k shr 5 and 31) * 255 / 31); os.write((k and 31) * 255 / 31)
        }
        writeLzw(os, indices)
        return true
    }

    fun finish(): Boolean {
        val os = out ?: return false
        os.write(0x3B)
        os.flush()
        isStarted = false
        out = null
        width = 0
        height = 0
        return true
    }

    private fun key(c: Int) = (c shr 9 and 0x7C00) or (c shr 6 and 0x3E0) or (c shr 3 and 0x1F)

    private fun distance(a: Int, b: Int): Int {
        val r = (a shr 10 and 31) - (b shr 10 and 31)
        val g = (a shr 5 and 31) - (b shr 5 and 31)
        val bl = (a and 31) - (b and 31)
        return r * r + g * g + bl * bl
    }

    private fun writeShort(os: OutputStream, v: Int) {
        os.write(v and 0xFF); os.write(v shr 8 and 0xFF)
    }

    /** LZW with 8-bit roots, codes of 9 to 12 bits, a clear code when the table is full. */
    private fun writeLzw(os: OutputStream, data: ByteArray) {
        val clear = 256
        val block = ByteArray(255)
        var blockLen = 0
        var acc = 0
        var accBits = 0
        var bits = 9
        var next = clear + 2
        val table = HashMap<Int, Int>()
        fun emit(code: Int) {
            acc = acc or (code shl accBits)
            accBits += bits
            while (accBits >= 8) {
                block[blockLen++] = acc.toByte()
                acc = acc ushr 8
                accBits -= 8
                if (blockLen == 255) { os.write(255); os.write(block); blockLen = 0 }
            }
        }
        fun emitAndGrow(code: Int) {
            emit(code)
            if (bits < 12 && next > (1 shl bits) - 1) bits++
        }
        os.write(8)
        emit(clear)
        var prefix = data[0].toInt() and 0xFF
        for (i in 1 until data.size) {
            val c = data[i].toInt() and 0xFF
            val k = (prefix shl 8) or c
            val code = table[k]
            if (code != null) { prefix = code; continue }
            emitAndGrow(prefix)
            if (next < 4096) table[k] = next++
            else { emit(clear); table.clear(); next = clear + 2; bits = 9 }
            prefix = c
        }
        emitAndGrow(prefix)
        emit(clear + 1)
        if (accBits > 0) block[blockLen++] = acc.toByte()
        if (blockLen > 0) { os.write(blockLen); os.write(block, 0, blockLen) }
        os.write(0)
    }
}
