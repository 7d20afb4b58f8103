/*
 * Produces square thumbnails from a native thumbnail handle. open creates the handle from the
 * path, the output path, a hash of the path and the requested size. prepare reads the rotation and
 * swaps the stored width and height for 90 or 270 degrees. readFrame fills a reused buffer and
 * bitmap sized from those values, rotates the frame back by the negative rotation and crops the
 * centre square. prepare has to run before the first readFrame, because the buffer keeps the size
 * it had at first use.
 */
package media.grabber

import android.graphics.Bitmap
import android.graphics.Matrix
import app.util2.HashUtils
import java.nio.ByteBuffer

class VideoThumbnail {
    private var handle: Long = 0
    private var buffer: ByteArray? = null
    /**
     * Assigned together with buffer on the first readFrame, which is why only buffer is tested for
     * null.
     */
    private lateinit var bitmap: Bitmap
    private var outWidth = -1
    private var outHeight = -1
    private var rotate = 0
    private var config = Bitmap.Config.ARGB_8888
    fun cropToSquare(input: Bitmap): Bitmap {
        val w: Int = input.getWidth()
        val h: Int = input.getHeight()
        // For 640x360 input, x is (640-360)/2 = 140, giving the 360x360 centre. Square input takes
        // the else branch with y 0 and returns the whole image.
        return if (w > h) {
            val x: Int = (w - h) / 2
            Bitmap.createBitmap(input, x, 0, h, h, null, false)
        } else {
            val y: Int = (h - w) / 2
            Bitmap.createBitmap(input, 0, y, w, w, null, false)
        }
    }

    fun open(path: String, outPath: String, width: Int, height: Int) {
        val hash: String = HashUtils.sha256Letters(path)
        handle = com.brarotia.xz.garvenix.jni.NativeLib.videoThumbnail(path, outPath, hash, width, height)
        outWidth = width
        outHeight = height
    }

    fun prepare(): Int {
        val ret: Int = com.brarotia.xz.garvenix.jni.NativeLib.thumbnailPrepare(handle)
        rotate = com.brarotia.xz.garvenix.jni.NativeLib.thumbnailGetRotate(handle)
        val w = outWidth
        val h = outHeight
        // Both signs count, so -90 swaps as well: open with 320x180 and rotation 90 leaves
        // 180x320.
        if (90 == Math.abs(rotate) || 270 == Math.abs(rotate)) {
            outWidth = h
            outHeight = w
        } else {
            outWidth = w
            outHeight = h
        }
        return ret
    }

    fun readFrame(time: Long): Bitmap {
        if (buffer == null) {
            this.buffer = ByteArray(outWidth * outHeight * 4)
            this.bitmap = Bitmap.createBitmap(
                outWidth,
                outHeight,
                config
            )
        }
        val b: ByteArray = buffer!!
        com.brarotia.xz.garvenix.jni.NativeLib.thumbnailReadFrameToArray(handle, b, time)
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(b))
        // The rotated bitmap is a new object each call, and the cropped result is new unless the
        // input is already square.
        if (rotate != 0) {
            return cropToSquare(rotate(
                bitmap, (-rotate).toFloat(), bitmap.getWidth() / 2,
                bitmap.getHeight() / 2
            ))
        }
        return cropToSquare(bitmap)
    }

    fun release() {
        com.brarotia.xz.garvenix.jni.NativeLib.thumbnailRelease(handle)
    }

    fun rotate(
        bitmap: Bitmap,
        degree: Float,
        x: Int,
        y: Int
    ): Bitmap {
        val matrix: Matrix = Matrix()
        matrix.postRotate(degree, x.toFloat(), y.toFloat())
        // With a rotation matrix, createBitmap returns a new bitmap sized to the rotated bounds,
        // and filter true smooths the resampling.
        return Bitmap.createBitmap(
            bitmap,
            0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
        )
    }

    companion object {
        const val TAG = "VideoThumbnail"
    }
}
