/*
 * Collects Bitmap frames into an in-memory GIF and writes it to a file. start must run first: it
 * sets the output path and frame rate and creates a fresh buffer and encoder. addFrame starts the
 * encoder on the first frame. save finishes the encoder and writes the buffered bytes to
 * outputPath, printing any write error instead of throwing it.
 */
package gif

import android.graphics.Bitmap
import com.brarotia.xz.garvenix.bean.GifArgumentsBean
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

class GifRecorder {

    var frameRate = 0f
    var frameDelay = 0f
    lateinit var outputStream : ByteArrayOutputStream
    var outputPath : String = ""
    lateinit var encoder:GifEncoder

    fun start(path:String, gifArguments: GifArgumentsBean){
        outputPath=path
        // With no rate given this falls back to 5 frames per second, which gives a frameDelay of
        // 1000 / 5 = 200 ms.
        this.frameRate=gifArguments.videoFrameRate.arguments?:5.0f
        outputStream = ByteArrayOutputStream()
        encoder=GifEncoder()
        encoder.setQuality(10) // 设置质量
        if(gifArguments.isTransparent) encoder.setTransparent(0) // 使用黑色作为透明底
        encoder.setFrameRate(frameRate) // 设置帧率
    }

    fun addFrame(img: Bitmap) {
        if (!encoder.isStarted) {
            encoder.start(outputStream)
        }
        if (encoder.addFrame(img)) {
            // The per-frame delay in milliseconds is updated only when the encoder accepts the
            // frame.
            frameDelay = (1000 / frameRate)
        }
    }

    fun save() {
        encoder.finish()
        try {
            val fileOutputStream =  FileOutputStream(outputPath)
            fileOutputStream.use { it.write(outputStream.toByteArray()) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
