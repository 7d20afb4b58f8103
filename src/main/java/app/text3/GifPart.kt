/*
 * Image part whose bitmap follows a GIF. loadGif opens the decoder and sets duration, content size
 * and bitmap3. onFrame does work only when the clip time (frame time minus startTime) is new and
 * not negative. It then seeks the decoder, copies the frame through a reused ByteBuffer into
 * bitmap3, and uploads it to the texture.
 */
package app.text3

import android.graphics.Bitmap
import app.ui.common.PlayerLog
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.xz.garvenix.graphics.draft.GifDraft
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import org.rajawali3d.materials.textures.Texture
import org.rajawali3d.materials.textures.TextureManager
import pl.droidsonroids.gif.GifDrawable
import resources.R
import java.io.Serializable
import java.nio.ByteBuffer

open class GifPart:ImagePart(), Serializable {
    private var gifDecoder : GifDrawable? = null
    private var frameBuffer: ByteBuffer? = null
    private var lastPlayTime = -1.0
    private var firstFrame = true

    /**
     * Any exception, such as a null path becoming an empty file name, shows a toast and returns
     * false, leaving the decoder null.
     */
    fun loadGif():Boolean{
        return try {
            val drawable = GifDrawable(path?:"")
            drawable.run {
                seekTo(0)
                this@GifPart.duration = this.duration.toDouble()
                bitmap3 = Bitmap.createBitmap(this.intrinsicWidth,this.intrinsicHeight, Bitmap.Config.ARGB_8888);
                this@GifPart.contentWidth = this.intrinsicWidth
                this@GifPart.contentHeight = this.intrinsicHeight
                this@GifPart.duration = this.duration.toDouble()
            }
            gifDecoder = drawable
            true
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(R.string.gif_load_failed)
            false
        }
    }

    override fun createDraft(): ObjectDraft {
        val draft = GifDraft().apply {
            toDraft(this)
        }
        return draft
    }

    override fun restoreDraft(draft: ObjectDraft) {
        fromDraft(draft)
    }

    override fun onFrame(time: Double) {
        super.onFrame(time)

        val mPlayTime = time - this.startTime
        if(mPlayTime<0){
            return
        }
        // Repeated frames at the same clip time skip decoding and upload.
        if(lastPlayTime==mPlayTime) return
        PlayerLog.debug("GifPart mPlayTime=$mPlayTime playTime=$time")
        lastPlayTime = mPlayTime

        if (frameBuffer == null) {
            // The buffer holds four bytes per pixel to match ARGB_8888; for example, 100×50 pixels
            // need 20000 bytes. It is sized once from bitmap3.
            frameBuffer = ByteBuffer.allocate(bitmap3!!.width * bitmap3!!.height * 4);
        }
        frameBuffer?.run buffer@{
            position(0);
            gifDecoder?.run {
                val frame = this.seekToPositionAndGet(mPlayTime.toInt())
                frame?.run {
                    copyPixelsToBuffer(this@buffer)
                    recycle()
                }
            }

            position(0)
            bitmap3?.copyPixelsFromBuffer(this)

            PlayerLog.debug("GifPart mPlayTime 22 =$mPlayTime playTime=$time")
            bitmap3?.run {
                updateTexture(this)
            }
            // The first frame only sets the texture's bitmap; later frames also ask the
            // TextureManager to replace the texture.
            if(!firstFrame){
                TextureManager.getInstance().replaceTexture(texture as Texture)
            }
            firstFrame = false
        }

    }
    /**
     * The base release runs before the GIF decoder is recycled.
     */
    override fun release() {
        super.release()
        gifDecoder?.recycle()
    }





}
