/*
 * Plane part used as a background. loadFromPath decodes the file into bitmap2 and sets the content
 * size, which becomes 0×0 when decoding fails. On each frame, when the texture is a VideoTexture,
 * the newest image from its SurfaceTexture is latched. Drafts carry only the base fields in a
 * BgDraft; seek and onStop do nothing.
 */
package app.text3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import background.BackgroundType
import com.brarotia.xz.garvenix.graphics.draft.BgDraft
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import garvenix.graphics.VideoTexture
import java.io.Serializable

class BlurPart: PlanePart(),Serializable {

    var bitmap2: Bitmap? = null
    var angle: Int = 0
    var blurType: BackgroundType = BackgroundType.NONE

    val isGaussianBlur : Boolean
    get() = blurType == BackgroundType.GAUSSIAN_BLUR

    fun loadFromPath(filePath: String?){
        val decodeFile = BitmapFactory.decodeFile(filePath);
        bitmap2 = decodeFile
        this.contentWidth = decodeFile?.width?:0
        this.contentHeight = decodeFile?.height?:0
    }

    override fun onStop() {}

    override fun onFrame(time: Double) {
        super.onFrame(time)
        if (texture is VideoTexture) {
            (texture as VideoTexture).surfaceTexture?.updateTexImage()
        }
    }




    override fun createDraft(): ObjectDraft {
        val bgDraft = BgDraft().apply {
            toDraft(this)
        }
        return bgDraft
    }

    override fun restoreDraft(draft: ObjectDraft) {
        fromDraft(draft)
    }

    override fun seek(time: Double) {

    }



}
