package jv

import android.graphics.Bitmap
import gles.GlFilter
import hu.ItemAnim
import org.rajawali3d.Object3D
import org.rajawali3d.math.vector.Vector3
import org.rajawali3d.primitives.Plane
import org.rajawali3d.renderer.Renderer
import org.rajawali3d.scene.Scene

/**
 * The mesh of one part: a plane in the renderer's -1..1 view space, sized so that content of
 * contentWidth x contentHeight fits a viewWidth x viewHeight view. It keeps the colour settings,
 * the filter bitmap and the effects that the part's material draws with.
 */
class LayerSize(val viewWidth: Int, val viewHeight: Int, var width: Int, var height: Int) :
    Plane(fitWidth(viewWidth, viewHeight, width, height), fitHeight(viewWidth, viewHeight, width, height), 1, 1, Vector3.Axis.Z, true, false, 1, false) {
    var sortIndex = 0
    var blendMode = 0
    var brightness = 0f
    var saturation = 1f
    var contrast = 1f
    var exposure = 0f
    var whiteBalance = 5000f
    var filterBitmap: Bitmap? = null
    var filterMix = 1f
    var textureRotation = 0.0
    private var alpha = 1f
    private val effectList = ArrayList<ItemAnim>()
    private var scene: Scene? = null

    fun updateBrightness(v: Float) { brightness = v }
    fun updateSaturation(v: Float) { saturation = v }
    fun updateContrast(v: Float) { contrast = v }
    fun updateExposure(v: Float) { exposure = v }
    fun updateWhiteBalance(v: Float) { whiteBalance = v }
    fun updateFilter(bitmap: Bitmap?, mix: Float) { filterBitmap = bitmap; filterMix = mix }
    fun updatePlaybackSpeed(time: Float) { synchronized(effectList) { effectList.forEach { (it as? GlFilter)?.setTime(time) } } }
    fun updateRotation(rotation: Double) { textureRotation = rotation }
    fun updateOpacity(opacity: Float) { alpha = opacity; isVisible = opacity > 0f }
    fun opacity() = alpha
    fun addEffect(effect: ItemAnim) { synchronized(effectList) { effectList.add(effect) } }
    fun effects(): List<ItemAnim> = synchronized(effectList) { ArrayList(effectList) }
    fun clearEffects() { synchronized(effectList) { effectList.clear() } }
    fun scene(): Scene? = scene

    /** Takes the mesh out of the scene it was added to. */
    fun detach() {
        scene?.removeChild(this)
        scene = null
    }

    companion object {
        private fun aspect(w: Int, h: Int) = if (w <= 0 || h <= 0) 1f else w.toFloat() / h
        fun fitWidth(vw: Int, vh: Int, cw: Int, ch: Int) =
            if (aspect(cw, ch) >= aspect(vw, vh)) 2f else 2f * aspect(cw, ch) / aspect(vw, vh)
        fun fitHeight(vw: Int, vh: Int, cw: Int, ch: Int) =
            if (aspect(cw, ch) >= aspect(vw, vh)) 2f * aspect(vw, vh) / aspect(cw, ch) else 2f
    }

    /** The scene of a TouchRenderer: meshes kept in the order of their sort index. */
    class LayerScene(renderer: Renderer) : Scene(renderer) {
        fun addRenderable(layer: LayerSize?) {
            layer ?: return
            layer.scene = this
            addChild(layer)
        }

        fun removeRenderable(layer: Object3D?) {
            if (layer != null) removeChild(layer)
        }

        fun updateRenderable(layer: LayerSize?, sortIndex: Int) {
            layer ?: return
            layer.sortIndex = sortIndex
            val sorted = childrenCopy.sortedBy { (it as? LayerSize)?.sortIndex ?: 0 }
            clearChildren()
            addChildren(sorted)
        }

        fun setSceneColor(color: Int) = setBackgroundColor(color)
    }
}
