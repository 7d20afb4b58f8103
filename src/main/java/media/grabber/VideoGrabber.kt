/*
 * Wraps a native video grabber handle for rendering to a Surface and for reading frames into a
 * Bitmap. open creates the handle from the url and a sha256 letter hash of it, then works out the
 * output size and sends it to the native side. prepare returns the native result and caches fps.
 * readFrame reuses one byte buffer and one bitmap across calls. releasePrepare and release both
 * recycle that bitmap, and release calls the native release at most once until open resets the
 * flag.
 */
package media.grabber

import android.graphics.Bitmap
import android.view.Surface
import app.ui.common.PlayerLog
import app.util2.HashUtils
import java.nio.ByteBuffer

class VideoGrabber {

    /**
     * Shared with readFrame, which hands this same instance back to callers.
     */
    private var bitmap: Bitmap? = null
    private var buffer: ByteArray? = null
    /**
     * 0 until open assigns it.
     */
    private var handle: Long = 0
    /**
     * -1 until open or calculateOutSize sets it.
     */
    private var outWidth = -1
    private var outHeight = -1
    private var url = ""
    private var fps = 0f
    private var released: Boolean = false
    /**
     * Four bytes per pixel, which readFrame's buffer size relies on.
     */
    private var config = Bitmap.Config.ARGB_8888
    private var resolvedPath: String = ""

    fun setBuffer(buffer: ByteArray?) {
        this.buffer = buffer
    }

    fun getBuffer(): ByteArray? {
        return buffer
    }

    fun setReleased(released: Boolean) {
        this.released = released
    }

    fun isReleased(): Boolean {
        return released
    }

    fun setSurface2(surface: Surface?) {
        com.brarotia.xz.garvenix.jni.NativeLib.setSurface2(handle, surface)
    }

    fun setVideoSpeed(speed: Float) {
        com.brarotia.xz.garvenix.jni.NativeLib.setVideoSpeed(handle, speed)
    }

    fun setTimestamp2(time: Long) {
        com.brarotia.xz.garvenix.jni.NativeLib.setTimestamp2(handle, time)
    }

    fun setTimestamp3(time: Long) {
        com.brarotia.xz.garvenix.jni.NativeLib
            .setTimestamp3(handle, time)
    }

    fun setOutWidth(outWidth: Int) {
        this.outWidth = outWidth
    }

    fun setOutHeight(outHeight: Int) {
        this.outHeight = outHeight
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun setFps(fps: Float) {
        this.fps = fps
    }

    fun calculateOutSize(
        imageWidth: Int,
        imageHeight: Int,
        width: Int,
        height: Int
    ) {
        //控制裁剪后的大小 方便显示
        var size: Double = Math.max(width, height).toDouble()
        // If the larger target side is over 1000, the target is scaled so that side is 1000:
        // 1920x1080 gives factor 0.5208 and a target of 1000x562, while 800x600 stays unchanged.
        var w = width
        var h = height
        if (size > 1000) {
            val factor = 1000 / size
            w = (w * factor).toInt()
            h = (h * factor).toInt()
        }
        // Landscape images fit the target width, and portrait or square images fit the target
        // height. An image already within the target keeps its own size.
        if (imageWidth > imageHeight) {

            if (imageWidth > w) {
                // For a 1280x720 image and a 1000x562 target, outWidth is 1000 and the factor is
                // 0.78125, so outHeight is 562 after truncation.
                outWidth = w
                val factor = w.toFloat() / imageWidth
                outHeight = (imageHeight * factor).toInt()
            } else {
                outWidth = imageWidth
                outHeight = imageHeight
            }
        } else {
            if (imageHeight > h) {
                // For a 720x1280 image and a 1000x562 target, the factor is 562/1280 = 0.439,
                // giving a 316x562 output.
                val factor: Float = (h.toFloat() / imageHeight)
                outWidth = (imageWidth * factor).toInt()
                outHeight = h
            } else {
                outWidth = imageWidth
                outHeight = imageHeight
            }
        }
        PlayerLog.debug(
            "calculationOutSize imageWidth:" + imageWidth +
                    " imageHeight:" + imageHeight +
                    " width:" + w +
                    " height:" + h +
                    " outWidth:" + outWidth +
                    " outHeight:" + outHeight
        )
    }

    /**
     * 设置界面
     *
     * @param surface 界面
     */
    fun setSurface(surface: Surface?) {
        com.brarotia.xz.garvenix.jni.NativeLib.setSurface(handle, surface)

    }

    /**
     * 打开视频
     *
     * @param url     视频路径
     * @param width   控件宽度
     * @param height  控件高度
     * @param isWrite 是否是写操作
     */
    fun open(url: String, width: Int = -1, height: Int = -1, isWrite: Boolean = true) {
        this.url = url
        // The hash of the url is passed to the native grabber together with the url and isWrite.
        resolvedPath = HashUtils.sha256Letters(url)
        handle = com.brarotia.xz.garvenix.jni.NativeLib.videoGrabber(
            this.url,
            resolvedPath,
            isWrite
        )
        // Only width is checked, so a width of -1 means use the native image size whatever height
        // is.
        if (width == -1) {
            outWidth = getImageWidth()
            outHeight = getImageHeight()
        } else {
            // 用于裁剪视频尺寸不满足目标播放位置尺寸的情况
            calculateOutSize(getImageWidth(), getImageHeight(), width, height)
        }

        // This must follow the handle creation, because the image size getters read from the
        // native handle.
        com.brarotia.xz.garvenix.jni.NativeLib.setOutImageSize(handle, outWidth, outHeight)
        released = false
    }

    fun prepare(): Int {
        val result: Int = com.brarotia.xz.garvenix.jni.NativeLib.prepare(handle)
        // fps is read only after prepare, so getFps returns 0 before the first prepare.
        fps = com.brarotia.xz.garvenix.jni.NativeLib.getFps(handle)
        return result
    }

    fun releasePrepare() {
        // The field is nulled only when the bitmap was recycled here, and a null field makes the
        // next readFrame allocate a new buffer and bitmap.
        bitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
                bitmap = null
            }

        }
        com.brarotia.xz.garvenix.jni.NativeLib.releasePrepare(handle)
    }

    fun getRenderTime(): Long {
        return com.brarotia.xz.garvenix.jni.NativeLib.getRenderTime(handle)
    }
    fun getVideoRotate(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.getVideoRotate(handle)
    }
    fun getFps(): Float {
        return fps
    }

    fun readFrame(time: Long): Bitmap? {
        // The buffer and bitmap are allocated on the first call and again after the bitmap is
        // released, at 4 bytes per pixel for ARGB_8888 (1000x562 gives 2,248,000 bytes). Later
        // size changes do not resize them.
        if (buffer == null || bitmap == null) {

            buffer = ByteArray(outWidth * outHeight * 4)
            bitmap = Bitmap.createBitmap(
                outWidth,
                outHeight,
                config
            )
        }
        val b: ByteArray = buffer!!
        // The native call fills b for the given time. copyPixelsFromBuffer then reads
        // outWidth*outHeight*4 bytes from it into the bitmap.
        com.brarotia.xz.garvenix.jni.NativeLib.readFrameToArray(handle, b, time)
        bitmap?.copyPixelsFromBuffer(ByteBuffer.wrap(b))

        // Each call overwrites and returns the same Bitmap, so a caller that keeps a frame must
        // copy it before the next read.
        return bitmap

    }

    fun renderFrameNoCache(isWaitFinished: Boolean = false) {
        com.brarotia.xz.garvenix.jni.NativeLib.renderFrameNoCache(handle, isWaitFinished)
    }

    fun renderFrame(time: Long, isWaitFinished: Boolean = false) {
        com.brarotia.xz.garvenix.jni.NativeLib.renderFrame(handle, time, isWaitFinished)
    }

    fun release() {
        if (released) {
            // 避免重复调用
            return
        }
        // The flag is set first, so a repeated call returns before logging or touching native
        // state.
        released = true
        PlayerLog.error("VideoGrabber release")

        // Recycling and nulling here makes getBitmap return null after release.
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap!!.recycle()
            bitmap = null
        }
        com.brarotia.xz.garvenix.jni.NativeLib.release(handle)

    }

    fun refreshRender() {
        com.brarotia.xz.garvenix.jni.NativeLib.refreshRender(handle)
    }

    fun getImageWidth(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.getImageWidth(handle)
    }

    fun getImageHeight(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.getImageHeight(handle)

    }

    fun getOutWidth(): Int {
        return outWidth
    }

    fun getOutHeight(): Int {
        return outHeight
    }

    fun getLengthInTime(): Double {
        return com.brarotia.xz.garvenix.jni.NativeLib.getLengthInTime(handle).toDouble()
    }

    fun getUrl(): String {
        return url
    }

    companion object {
        const val TAG = "VideoGrabber"

        const val STATUS_OK = 0
        const val STATUS_PENDING = -1
        const val STATUS_WAIT = -2
        const val STATUS_FAILED = -3
    }
}
