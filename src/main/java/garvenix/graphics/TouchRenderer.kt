/*
 * Rajawali renderer base that keeps the attached project's plane parts in sync with their settings
 * and works out which part a touch selects. When custom drawing is on, each render pass places,
 * scales and rotates every part that has a renderer before the scene draws. Touch picking tests
 * parts from highest depth down against their transformed corner quads, and selection changes go
 * to the registered listener. attachProject must run before rendering or picking, since
 * videoProject is lateinit.
 */
package garvenix.graphics

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Point
import android.view.MotionEvent
import app.text3.PlanePart
import app.text3.computeTransformPoints
import jv.LayerSize
import org.rajawali3d.Object3D
import org.rajawali3d.primitives.Plane
import org.rajawali3d.renderer.Renderer
import org.rajawali3d.util.OnObjectPickedListener

abstract class TouchRenderer(context: Context?) : Renderer(context),
    OnObjectPickedListener, SurfaceTexture.OnFrameAvailableListener {
    lateinit var videoProject: VideoProject
    var playhead: Long = 0
    var selectedPart: PlanePart? = null
    private var listener: RenderListener? = null
    var touchMoveEnabled: Boolean = false
    var customDrawEnabled: Boolean = false
    var pickingEnabled: Boolean = false
    var viewWidth: Int = 0
    var topOffset: Int = 0
    var lastTouchTime: Long = -1

    fun placePart(part: PlanePart) {
        val layer = part.renderer ?: return
        // Dividing by half the viewport width turns pixels into the scene's -1 to 1 range, so 270
        // in a 1080-wide viewport gives 0.5, before partTranslationX is added.
        layer.setX(
            part.positionX / (this.viewportWidth / 2.0) + part.partTranslationX
        )
        // The whole sum is negated because screen Y grows downward while scene Y grows upward.
        layer.setY(
            -(part.offsetY
                    / (this.viewportHeight / 2.0) + part.partTranslationY)
        )
    }

    fun rotatePart(part: PlanePart, toTime: Double) {
        val layer = part.renderer ?: return
        layer.setRotZ(part.anchorX + part.rotationZ)
    }

    fun scalePart(part: PlanePart) {
        val layer = part.renderer ?: return
        val scaleX = (part.partScale * part.baseScale * part.partScaleX).toDouble()
        val scaleY = (part.partScale * part.baseScaleY * part.partScaleY).toDouble()
        layer.setScaleX(scaleX)
        layer.setScaleY(scaleY)
    }

    fun pickPart(x: Float, y: Float) {
        // Highest depth is tested first, so the topmost part under the touch wins.
        val sortedParts =
            this.videoProject.videoParts.sortedWith(compareByDescending<PlanePart> { it.depth })
        for (part in sortedParts) {
            if (part.containsTime(this.playhead.toDouble())) {
                val poly =
                    part.computeTransformPoints(
                        this.viewportWidth.toFloat(), this.viewportHeight.toFloat(), 0f
                    )
                val a1 = Point(poly[0].toInt(), poly[1].toInt())
                val a2 = Point(poly[2].toInt(), poly[3].toInt())
                val a3 = Point(poly[4].toInt(), poly[5].toInt())
                val a4 = Point(poly[6].toInt(), poly[7].toInt())
                // The touch Y is shifted by topOffset so it is measured in the same space as the
                // part's corners.
                val a5 = Point(x.toInt(), y.toInt() - this.topOffset)
                val inside = Geometry.isPointInQuad(a1, a2, a3, a4, a5)
                if (inside) {
                    this.selectedPart = part
                    this.listener?.onPlaneRemoved(part)
                    return
                } else {
                    this.selectedPart = null
                    this.listener?.onReady()
                }
            }
        }
    }

    fun attachProject(videoProject: VideoProject) {
        this.videoProject = videoProject
    }

    fun setOnRajawaliListener(onRajawaliListener: RenderListener) {
        this.listener = onRajawaliListener
    }

    override fun initScene() {
    }

    override fun getNewDefaultScene() = LayerSize.LayerScene(this)

    fun getScene() = currentScene as LayerSize.LayerScene

    open fun release() {
        stopRendering()
    }

    override fun onFrameAvailable(texture: SurfaceTexture?) {
        // Each new texture frame asks the surface for a redraw.
        mSurface?.requestRenderUpdate()
    }

    override fun onRender(time: Long, delta: Double) {
        if (!this.customDrawEnabled) {
            super.onRender(time, delta)
            return
        }
        // The list's monitor is held for the whole pass, so other code that locks the same list
        // cannot run during it.
        synchronized(this.videoProject.videoParts) {
            for (part in this.videoProject.videoParts) {
                if (part.renderer != null) {
                    // throws if the renderer was cleared since the check above
                    part.renderer as Plane
                    this.placePart(part)
                    this.scalePart(part)
                    this.rotatePart(part, 0.0)
                }
            }
        }
        super.onRender(time, delta)
    }

    override fun onObjectPicked(plane: Object3D) {
        val parts = this.videoProject.videoParts ?: return
        for (it in parts) {
            // There is no early return, so if several parts share the picked object, the last
            // match becomes the selection.
            if (it.renderer == plane) {
                this.selectedPart = it
                this.listener?.onPlaneRemoved(it)
            }
        }
    }

    /**
     * A tap on empty space clears the selection.
     */
    override fun onNoObjectPicked() {
        this.selectedPart = null
        this.listener?.onReady()
    }

    override fun onTouchEvent(event: MotionEvent?) {}
}
