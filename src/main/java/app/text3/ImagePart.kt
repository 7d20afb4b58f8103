package app.text3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.graphics.draft.ImageDraft
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import org.rajawali3d.materials.textures.ASingleTexture
import org.rajawali3d.materials.textures.Texture
import resources.R
import java.io.File
import java.io.Serializable

open class ImagePart: PlanePart(),Serializable {

    var bitmap3: Bitmap? = null

    /**
     * Does nothing while no texture is attached.
     */
    fun updateTexture(bitmap: Bitmap){
        texture?.run {
            (this as ASingleTexture).setBitmap(bitmap)
        }
    }

    fun loadBitmap():Boolean{
        // A sticker file missing on disk falls back to the bundled placeholder and shows a toast; one
        // that does not decode falls back to the placeholder too.
        // Other path types are read from assets under "sticker/", where a missing asset makes open
        // throw IOException.
        val bitmap = if(PathType.STICKER_FILE == pathType && !File(path).exists()){
            BitmapFactory.decodeResource(Utils.getApp().resources, R.drawable.sticker_placeholder).also {
                ToastUtils.showShort(Utils.getApp().getString(R.string.sticker_file_missing))
            }
        }else if(PathType.STICKER_FILE == pathType){
            BitmapFactory.decodeFile(path) ?: BitmapFactory.decodeResource(Utils.getApp().resources, R.drawable.sticker_placeholder)
        }else{
            Utils.getApp().assets.open("sticker/$path").use { BitmapFactory.decodeStream(it) }
        }
        bitmap3 = bitmap
        // Width and height are stored in contentWidth and contentHeight, as in the other parts.
        this.contentWidth = bitmap.width
        this.contentHeight = bitmap.height
        return true
    }


    override fun createDraft(): ObjectDraft {
        val draft = ImageDraft().apply {
            toDraft(this)
        }
        return draft
    }

    override fun restoreDraft(draft: ObjectDraft) {
        fromDraft(draft)
    }

    override fun onStop() {

    }

    override fun seek(time: Double) {
    }

    override fun release() {
        super.release()

    }

    fun replaceTexture(bitmap: Bitmap) {
        texture?.run {
            (this as Texture).setBitmap(bitmap)
        }
    }


}
