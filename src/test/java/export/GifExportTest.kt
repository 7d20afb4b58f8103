/*
 * GIF recording is tested as a round trip. Frames go through GifRecorder at 10 fps into a
 * temporary file, which is checked for the GIF89a signature. The file is then decoded with Glide's
 * StandardGifDecoder over a Pool that allocates fresh buffers. The tests compare the decoded size,
 * frame count, delay and exact pixel colours, and check that transparent mode clears black pixels
 * while keeping others.
 */
package export

import android.graphics.Bitmap
import android.graphics.Color
import com.brarotia.xz.garvenix.bean.ArgumentsBean
import com.brarotia.xz.garvenix.bean.GifArgumentsBean
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import gif.GifRecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class GifExportTest {
    /**
     * Eight pure colours, so each decoded pixel can be compared for exact equality.
     */
    private val colors = intArrayOf(Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA)

    /** Records frames the way the export does (GifRecorder over GifEncoder) and decodes the file with Glide's GIF decoder. */
    private fun record(transparent: Boolean, vararg frames: Bitmap): StandardGifDecoder {
        val path = File.createTempFile("gif_", ".gif").path
        val recorder = GifRecorder()
        recorder.start(path, GifArgumentsBean(videoFrameRate = ArgumentsBean(10f, "Fps"), isTransparent = transparent))
        frames.forEach { recorder.addFrame(it) }
        recorder.save()
        val bytes = File(path).readBytes()
        assertEquals("GIF89a", String(bytes, 0, 6))
        return StandardGifDecoder(Pool, GifHeaderParser().setData(bytes).parseHeader(), ByteBuffer.wrap(bytes))
    }

    /** A busy pattern of the eight pure colours, so the LZW table fills and restarts. */
    private fun pattern(w: Int, h: Int, shift: Int) = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
        // The colour index is (x*7 + y*13 + shift) % 8; at (17, 5) with shift 0 that is 184 % 8 =
        // 0, which is BLACK.
        for (y in 0 until h) for (x in 0 until w) setPixel(x, y, colors[(x * 7 + y * 13 + shift) % 8])
    }

    @Test
    fun framesComeBackWithSizeCountDelayAndColours() {
        val decoder = record(false, pattern(160, 120, 0), pattern(160, 120, 3), pattern(160, 120, 5))
        assertEquals(160, decoder.width)
        assertEquals(120, decoder.height)
        assertEquals(3, decoder.frameCount)
        // 10 fps gives 100 ms per frame.
        assertEquals(100, decoder.getDelay(0))
        for (shift in intArrayOf(0, 3, 5)) {
            // advance moves to the next frame before nextFrame renders it, so the first pass
            // yields frame one.
            decoder.advance()
            val frame = decoder.nextFrame!!
            for ((x, y) in listOf(0 to 0, 17 to 5, 159 to 119, 80 to 60)) assertEquals(colors[(x * 7 + y * 13 + shift) % 8], frame.getPixel(x, y))
        }
    }

    @Test
    fun transparentExportClearsBlack() {
        val frame = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLACK)
            for (y in 0 until 10) for (x in 10 until 20) setPixel(x, y, Color.RED)
        }
        val decoder = record(true, frame)
        decoder.advance()
        val out = decoder.nextFrame!!
        // A black pixel comes back fully transparent, while the red half keeps its colour.
        assertEquals(0, Color.alpha(out.getPixel(2, 2)))
        assertEquals(Color.RED, out.getPixel(15, 5))
    }

    /**
     * Every obtain allocates anew and every release does nothing, so no buffer is reused between
     * frames.
     */
    private object Pool : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config) = Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int) = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int) = IntArray(size)
        override fun release(array: IntArray) {}
    }
}
