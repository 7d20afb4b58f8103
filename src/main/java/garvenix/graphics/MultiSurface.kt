/*
 * Copies frames from one producer to up to two output surfaces. The producer writes into a
 * SurfaceTexture made on an external texture. setMainSurface builds an EGL surface on the main
 * Surface, creates that texture and SurfaceTexture, wraps it in a Surface, and passes it to the
 * registered holder callbacks and then to the caller. Each new frame is drawn to the main EGL
 * surface at the main size, then to the secondary one at its own size. Surface changes and frame
 * drawing run on one high-priority handler thread, and both EGL surfaces share one lazily made
 * context.
 */
package garvenix.graphics

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder
import app.ui.common.PlayerLog
import app.util.releaseHandler
import gles.EglSurface
import gles.RenderContext
import gles.TextureRenderer
import gles.TextureTarget
import java.util.concurrent.CopyOnWriteArrayList

class MultiSurface {
    private var surface: Surface? = null
    /**
     * A bare SurfaceHolder that only keeps callbacks and returns the current Surface. Canvas
     * locking returns null and the size and format setters do nothing. getSurface throws if no
     * Surface has been made yet.
     */
    private var holder: SurfaceHolder? = object : SurfaceHolder {
        override fun addCallback(callback: SurfaceHolder.Callback) {
            getCallbacks(this@MultiSurface).add(callback)
        }

        override fun getSurface(): Surface {
            PlayerLog.errorWithTag(
                "getSurface " + getSurface2(
                    this@MultiSurface
                ), "kugouMediaPlayer"
            )
            return getSurface2(this@MultiSurface)!!
        }

        override fun getSurfaceFrame(): Rect? {
            return null
        }

        override fun isCreating(): Boolean {
            return false
        }

        override fun lockCanvas(): Canvas? {
            return null
        }

        override fun lockCanvas(dirty: Rect?): Canvas? {
            return null
        }

        override fun removeCallback(callback: SurfaceHolder.Callback) {
            getCallbacks(this@MultiSurface).remove(callback)
        }

        override fun setFixedSize(width: Int, height: Int) {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
        override fun setSizeFromLayout() {}
        @Deprecated("Deprecated in Java")
        override fun setType(type: Int) {}
        override fun unlockCanvasAndPost(canvas: Canvas?) {}
    }
    private val callbacks:
            CopyOnWriteArrayList<SurfaceHolder.Callback> = CopyOnWriteArrayList()
    /**
     * One context shared by the main and secondary EGL surfaces, so both can draw the same texture
     * id.
     */
    private val eglContextHolder = lazy { createEglContext() }
    private var primaryEgl: EglSurface? = null
    private var secondaryEgl: EglSurface? = null

    private var textureRenderer: TextureRenderer? = null
    private var textureId = 0

    private var surfaceTexture: SurfaceTexture? = null
    /**
     * A 4x4 matrix that getTransformMatrix fills on each draw and that is passed to the draw call.
     */
    private  var transformMatrix = FloatArray(16)

    private var secondaryWidth = 0
    private var secondaryHeight = 0
    /**
     * These stay -1 until setMainWidth and setMainHeight are called; the secondary surface copies
     * them when it is set.
     */
    private var mainWidth: Int = -1
    private var mainHeight: Int = -1

    /**
     * The thread starts on the first getHandler call, through the lazy handler.
     */
    private val handlerThreadHolder = lazy { createHandlerThread() }

    private val handlerHolder: Lazy<Handler> = lazy { createHandler(this) }

    companion object {
        fun getSurface2(k: MultiSurface): Surface? = k.surface
        fun getCallbacks(k: MultiSurface): CopyOnWriteArrayList<SurfaceHolder.Callback> {
            return k.callbacks
        }

        fun createEglContext(): RenderContext {
            return RenderContext()
        }

        fun createHandler(k: MultiSurface): Handler {
            return Handler(k.getHandlerThread().getLooper())
        }
        /**
         * Does nothing unless the surface is valid. The new EGL surface is made current before the
         * texture is created, because GL object creation needs a current context. On an exception
         * it returns without calling onSurface.
         */
        private fun initEgl(surface: Surface?, k: MultiSurface, onSurface: (Surface) -> Unit) {
            val valid: Boolean = surface?.isValid == true
            if (valid) {
                try {
                    k.primaryEgl?.release()
                    k.primaryEgl = null
                    val k1 = EglSurface(k.getEglContext(), surface, false)
                    k1.makeCurrent()
                    k.primaryEgl = k1
                    k.textureRenderer = TextureRenderer(TextureTarget(TextureTarget.Type.TEXTURE_EXT))
                    k.textureId = k.textureRenderer!!.createTexture()

                    // The frame listener runs on the handler thread, the same thread that owns the
                    // EGL surfaces.
                    k.surfaceTexture = SurfaceTexture(k.textureId, false)
                    k.surfaceTexture!!.setOnFrameAvailableListener(
                        { texture -> onTextureFrame(k, texture) },
                        k.getHandler()
                    )
                    // The old producer Surface is released before the new one wraps the new
                    // SurfaceTexture.
                    k.surface?.release()
                    k.surface = Surface(k.surfaceTexture)
                    // Registered callbacks get surfaceCreated before the caller's onSurface runs.
                    for (callback in k.callbacks) {
                        callback.surfaceCreated(k.holder!!)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            } else {
                PlayerLog.errorWithTag("initEGL = true", "KuGouPlayListViewModel")
                return
            }
            onSurface(k.holder?.getSurface()!!)
        }

        private fun onTextureFrame(k: MultiSurface, texture: SurfaceTexture?) {

            // Each frame is drawn to the primary surface first, then to the secondary; each draw
            // calls updateTexImage before drawing.
            k.primaryEgl?.let { k.drawToSurface(it, k.mainWidth, k.mainHeight) }
            k.secondaryEgl?.let { k.drawToSurface(it, k.secondaryWidth, k.secondaryHeight) }
        }

        /**
         * Draws the current texture into a newly set secondary surface without waiting for a new
         * frame.
         */
        private fun updateSecondary(k: MultiSurface) {
            k.secondaryEgl?.let { k.drawToSurface(it, k.secondaryWidth, k.secondaryHeight) }
        }

        fun createHandlerThread(): HandlerThread {
            val s = "surface_thread"
            val handlerThread = HandlerThread(s)
            handlerThread.setPriority(Thread.MAX_PRIORITY)
            handlerThread.start()
            return handlerThread
        }

    }

    /**
     * Makes the target current, takes the latest frame and its transform, sets the viewport to the
     * given size, draws, and swaps. Exceptions are printed and not thrown further.
     */
    private fun drawToSurface(egl: EglSurface, width: Int, height: Int) {
        try {
            egl.makeCurrent()
            val i2 = surfaceTexture
            if (i2 != null) {
                i2.updateTexImage()
                i2.getTransformMatrix(transformMatrix)
            }
            GLES20.glViewport(0, 0, width, height)

            textureRenderer?.draw(textureId, transformMatrix)
            egl.swapBuffers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getEglContext(): RenderContext = eglContextHolder.value

    fun getHandler():
            Handler = handlerHolder.value

    fun getMainHeight():
            Int = mainHeight

    fun getMainWidth():
            Int = mainWidth

    fun getHandlerThread(): HandlerThread = handlerThreadHolder.value

    /**
     * Runs on the calling thread, not the handler thread. The handler is released first and the
     * shared context last, after the surfaces that use it.
     */
    fun release() {
        releaseHandler(getHandler())
        surfaceTexture?.release()
        surfaceTexture = null
        primaryEgl?.release()
        primaryEgl = null
        secondaryEgl?.release()
        secondaryEgl = null
        textureRenderer?.release(false)
        textureRenderer = null
        surface?.release()
        surface = null
        getEglContext().release()
    }

    /**
     * Tears down and rebuilds on the handler thread. The secondary surface
     * is dropped as well and must be set again.
     */
    fun setMainSurface(surface: Surface?, callback: (Surface) -> Unit) {
        PlayerLog.log("setMainSurface surface:$surface")
        getHandler().post {
            surfaceTexture?.release()
            surfaceTexture = null
            primaryEgl?.release()
            primaryEgl = null
            secondaryEgl?.release()
            secondaryEgl = null
            textureRenderer?.release(false)
            textureRenderer = null

            // If the new surface is not valid, nothing is rebuilt and the callback is not called.
            initEgl(surface, this, callback)
        }
    }

    fun setMainHeight(n: Int) {
        mainHeight = n
    }

    fun setMainWidth(m1: Int) {
        mainWidth = m1
    }


    /**
     * Runs on the handler thread. It releases the old secondary EGL surface, takes the main size
     * as it is at that moment, and draws the current texture into the new surface at once.
     */
    fun setSecondarySurface(surface: Surface?) {
        PlayerLog.log("setSecondarySurface surface:$surface")
        getHandler().post {
            secondaryWidth = -1
            secondaryHeight = -1
            secondaryEgl?.release()
            secondaryEgl = null
            // The secondary surface takes the main size when this runs on the handler thread.
            secondaryWidth = mainWidth
            secondaryHeight = mainHeight
            secondaryEgl = null
            secondaryEgl = EglSurface(getEglContext(), surface, false)
            updateSecondary(this)
        }
    }

}
