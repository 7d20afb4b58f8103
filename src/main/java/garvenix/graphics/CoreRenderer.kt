/*
 * Keeps a scene of timeline clips in step with a playhead and draws it each frame. For each frame
 * it gives a mesh to every clip near the playhead, takes the mesh away from clips outside that
 * window, and advances or fades each clip. It also keeps one background plane, which can be a
 * solid color, an image, a tiled bitmap, or a blurred copy of the visible clip with the lowest
 * sort index. lastTouchTime decides when this work runs: the clip pass runs only when the playhead
 * differs from it or touch-move is on, and any code that sets it to -1 forces a pass. Meshes are
 * built by createRenderMesh and enter the scene through addRenderer, and loops over videoParts
 * lock on that list.
 */
package garvenix.graphics

import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.Surface
import android.widget.ImageView
import app.text3.BlurPart
import app.text3.ImagePart
import app.text3.PlanePart
import app.text3.TextPart
import app.text3.TimelineClip
import app.text3.VideoPart
import app.text3.attachSurfaceCallback
import app.ui.common.PlayerLog
import background.BackgroundType
import com.quaverio.common.bean.BackgroundBean
import effect.BlurEffect
import filter.Filters.MaterialFilter
import java.util.ArrayList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import material.MaterialConfig
import jv.LayerSize
import org.rajawali3d.materials.textures.ATexture
import org.rajawali3d.materials.textures.Texture
import shader.TextureShader

class CoreRenderer(context: Context?) :
    TouchRenderer(context) {
    /**
     * Reused for every background mode; initScene sets it to center-crop on layer 0, and each
     * rebuild first removes its old mesh from the scene.
     */
    private var backgroundPlane: BlurPart = BlurPart()
    private var background: BackgroundBean? = null
    /**
     * Becomes true on the first applyBackground call. Until then, applyGaussianBlur calls
     * applyBackground itself, so the first clip pass builds the background.
     */
    private var backgroundApplied = false
    /**
     * The clip the blurred background was last built from. applyGaussianBlur skips the rebuild
     * while the nearest clip is still this one, and applyBackground sets it to null to force a
     * fresh blur.
     */
    private var lastBlurTarget: TimelineClip? = null
    override fun initScene() {
        super.initScene()
        backgroundPlane.scaleType = (
            ImageView.ScaleType.CENTER_CROP
        )
        backgroundPlane.layer = (0)
    }

    override fun onRender(l1: Long, d1: Double) {
        // While pickingEnabled is on (pause sets it), the frame returns early and even the base
        // renderer draws nothing.
        if (pickingEnabled) return
        // Without custom drawing the base renderer draws the scene as it is, and no clips are
        // attached or detached.
        if (!customDrawEnabled) {
            super.onRender(l1, d1)
            return
        }
        // The plane pass runs only when the playhead has moved since the last pass, or while
        // touch-move is on. Setting the stored time to anything other than the playhead, as
        // lastTouchTime = -1 does, forces the next frame through.
        if (lastTouchTime == playhead && !touchMoveEnabled) {
            super.onRender(l1, d1)
            return
        }
        // Storing the playhead here means the next frame at the same time skips the clip pass.
        lastTouchTime = playhead
        val list = videoProject.videoParts
        synchronized(list, {
            for (m in list) {
                m.floatWidth = viewportWidth.toFloat()
                m.floatHeight = viewportHeight.toFloat()
                // The range test is given playhead + 100 and playhead. A clip that passes it keeps
                // or gets a mesh even when containsTime is still false; such a clip is faded out
                // rather than advanced.
                if (m.containsRange(
                        playhead + 100.0,
                        playhead.toDouble()
                    )
                ) {
                    if (m is VideoPart) {
                        // A null renderer marks a clip with no mesh, so each clip's mesh is built
                        // once and then reused until it is detached. onStop is called before the
                        // mesh is attached.
                        if (m.renderer == null) {
                            m.onStop()
                            // When the video surface is ready, onVideoReady sets lastTouchTime to
                            // -1, so the next frame runs the clip pass and shows the new frame.
                            m.attachSurfaceCallback({
                                onVideoReady(this)
                            })
                            val texture = m.texture
                            // If the video part has no texture yet, no mesh is added and renderer
                            // stays null, so a later pass tries again.
                            if (texture != null) {
                                addRenderer(m, createRenderMesh(m, texture))
                            }
                        }
                    } else {
                        if (m is TextPart) {
                            if (m.renderer == null) {
                                m.onStop()
                                // A text clip gets a texture from bitmap3, then one onFrame at the
                                // playhead, before its mesh is built.
                                val s = Texture("bitmap", m.bitmap3)
                                m.texture = s
                                m.onFrame(playhead.toDouble())
                                addRenderer(
                                    m,
                                    createRenderMesh(m, s)
                                )
                            }
                        } else {
                            if (m is ImagePart) {
                                if (m.renderer == null) {
                                    m.onStop()
                                    val s = Texture("bitmap", m.bitmap3)
                                    m.texture = s
                                    addRenderer(
                                        m,
                                        createRenderMesh(m, s)
                                    )
                                }
                            }
                        }
                    }
                    // The playhead is read once, so containsTime, setPlaybackSpeed and onFrame all
                    // see the same value for this clip.
                    val playhead = playhead
                    if (m.containsTime(playhead.toDouble())) {
                        m.restoreOpacity()
                        m.setPlaybackSpeed(playhead.toFloat())
                        m.onFrame(playhead.toDouble())
                    } else {
                        m.fadeOut()
                    }
                } else {
                    // The clip is outside the window: its mesh leaves the scene and is detached,
                    // and it is built again if the clip comes back.
                    val renderer = m.renderer
                    if (renderer !== null){
                        getScene().removeRenderable(renderer)
                        m.detachRenderer()
                    }
                }
            }
            // The background is updated after the clips, so the blur can pick from clips that are
            // already attached; the background plane is then advanced like a visible clip.
            applyGaussianBlur()
            backgroundPlane.restoreOpacity()
            backgroundPlane.setPlaybackSpeed(playhead.toFloat())
            backgroundPlane.onFrame(playhead.toDouble())
        })
        super.onRender(l1, d1)
    }

    override fun release() {
        super.release()

    }

    /**
     * Each mesh takes its size from viewportWidth and viewportHeight when it is created, so custom
     * drawing detaches all clip meshes here and the next pass rebuilds them at the new size. After
     * that the background is rebuilt and a pass is forced.
     */
    override fun onRenderSurfaceSizeChanged(gl: GL10?, width: Int, height: Int) {
        super.onRenderSurfaceSizeChanged(gl, width, height)
        if (customDrawEnabled) {
            for (m in videoProject.videoParts) {
                getScene().removeRenderable(m.renderer)
                m.detachRenderer()
            }
        }
        applyBackground()
        requestRender()
    }

    /**
     * The clip's sort index is copied onto the mesh only here; if a clip's order changes later,
     * refreshTextures is needed to re-sort it.
     */
    fun addRenderer(m: PlanePart, d: LayerSize) {
        m.attachRenderer(
            d
        )
        d.sortIndex = m.getSortIndex()
        getScene().addRenderable(d)
    }

    override fun onOffsetsChanged(
        xOffset: Float,
        yOffset: Float,
        xOffsetStep: Float,
        yOffsetStep: Float,
        xPixelOffset: Int,
        yPixelOffset: Int
    ) {
    }

    /**
     * Rebuilds the background from the stored bean. It first clears the old mesh and resets angle
     * and the scene color to 0. If the bean is null it returns with an empty background and does
     * not force a pass.
     */
    fun applyBackground() {
        backgroundApplied = true
        if (backgroundPlane.renderer != null) {
            getScene().removeRenderable(backgroundPlane.renderer)
            backgroundPlane.detachRenderer()
        }
        backgroundPlane.angle = 0
        getScene().setSceneColor(0)
        val bean = this.background ?: return
        // Clearing this makes the next applyGaussianBlur build the blur again, even if the nearest
        // clip has not changed.
        lastBlurTarget = null
        when (bean.type) {
            BackgroundType.COLOR -> {
                // For COLOR no mesh is made: the parsed color int is kept in angle and used as the
                // scene color.
                backgroundPlane.angle = Color.parseColor(bean.color)
                getScene().setSceneColor(backgroundPlane.angle)
            }

            BackgroundType.IMAGE -> {
                // The bitmap is loaded into bitmap2 from the path, and the mesh takes the plane's
                // current contentWidth and contentHeight.
                backgroundPlane.loadFromPath(bean.path)
                val d = backgroundPlane
                val s = Texture("bitmap", d.bitmap2)
                backgroundPlane.texture = s
                val rctd =
                    createRenderMesh(d, s)

                d.attachRenderer(rctd)

                getScene().addRenderable(backgroundPlane.renderer)
            }

            BackgroundType.IMAGE_TILEABLE -> {
                // The content size is set to the project size before the bitmap is made at that
                // size, so mesh and bitmap match.
                backgroundPlane.contentWidth = videoProject.projectWidth
                backgroundPlane.contentHeight = videoProject.projectHeight
                backgroundPlane.bitmap2 = (
                    bean.getBitmap(
                        videoProject.projectWidth,
                        videoProject.projectHeight,
                        false
                    )
                )
                val d = backgroundPlane
                val s = Texture("bitmap", d.bitmap2)
                backgroundPlane.texture = s
                d.attachRenderer(
                    createRenderMesh(
                        d,
                        s
                    )
                )
                getScene().addRenderable(backgroundPlane.renderer)
            }

            else -> {}
        }
        // Forces the next frame through the clip pass, so the new background shows at once.
        lastTouchTime = -1
    }

    /**
     * The mesh joins the viewport size to the clip's content size. Its material holds the texture
     * with a texture shader, a material filter and zero color influence. Blending uses the clip's
     * blend mode, and if the clip has a bitmap it is applied as a filter with filterMix. Every
     * caller here sets m.texture to the given texture first, so mipmapping is turned off on that
     * same texture.
     */
    fun createRenderMesh(m: PlanePart, texture: ATexture): LayerSize {
        val config = MaterialConfig()

        config.addTexture(texture)
        config.setShader((TextureShader()))
        config.setFilter((MaterialFilter()))
        config.setColorInfluence(0.0f)
        m.texture?.setMipmap((false))
        val d =
            LayerSize(
                viewportWidth,
                viewportHeight,
                m.contentWidth,
                m.contentHeight
            )
        d.setMaterial(config)

        d.setBlendingEnabled(true)
        d.blendMode = m.getBlendMode()
        val bitmap = m.bitmap
        if (bitmap != null) {
            d.updateFilter(bitmap, m.filterMix)
        }
        return d
    }

    override fun onRenderSurfaceCreated(config: EGLConfig?, gl: GL10?, width: Int, height: Int) {
        super.onRenderSurfaceCreated(config, gl, width, height)
    }

    /**
     * Does nothing for a plane with no mesh; otherwise it removes the mesh from the scene and
     * forces a pass.
     */
    fun deletePlane(plane: PlanePart) {
        PlayerLog.error("deletePart 11 ")
        val d = plane.renderer
        if (d != null) {
            PlayerLog.error("deletePart 12 ")
            getScene().removeRenderable(d)
            PlayerLog.error("deletePart 13 ")
            plane.detachRenderer()
            lastTouchTime = -1
            PlayerLog.error("deletePart 14 ")
        }
    }

    // Visible non-text plane with the lowest sort index at the given time
    fun findNearestPlane(d1: Double): TimelineClip? {
        val planes = videoProject.videoParts
        // Locks the list so clips are not added or removed while they are scanned.
        return synchronized(planes) {
            val iterable = videoProject.videoParts
            val visible = ArrayList<Any?>()
            for (next in iterable) {
                val m = next as PlanePart
                val inRange = m.containsTime(d1)
                if (inRange && m !is TextPart) {
                    visible.add(next)
                }
            }
            val iterator = visible.iterator()
            var nearest: Any?
            if (!iterator.hasNext()) {
                nearest = null
            } else {
                nearest = iterator.next()
                // Only a strictly smaller index replaces the current pick, so ties keep the
                // earlier clip: indexes 3, 1, 1 pick the first clip with 1.
                if (iterator.hasNext()) {
                    var minIndex = (nearest as PlanePart).getSortIndex()
                    do {
                        val candidate = iterator.next()
                        val index = (candidate as PlanePart).getSortIndex()
                        if (minIndex > index) {
                            minIndex = index
                            nearest = candidate
                        }
                    } while (iterator.hasNext())
                }
            }
            nearest as TimelineClip?
        }
    }

    override fun onFrameAvailable(texture: SurfaceTexture?) {
        super.onFrameAvailable(texture)
    }

    /**
     * Draws nothing itself; it only makes the next onRender run the clip pass.
     */
    fun requestRender() {
        lastTouchTime = -1
    }

    /**
     * Returns early when the mode is not GAUSSIAN_BLUR, when no non-text clip is visible, or when
     * the nearest clip is the one already blurred; in each of these cases the current background
     * mesh stays.
     */
    fun applyGaussianBlur() {
        val applied = backgroundApplied
        if (!applied) {
            applyBackground()
        }

        if (backgroundPlane.blurType !== BackgroundType.GAUSSIAN_BLUR) return
        val i = findNearestPlane(playhead.toDouble()) ?: return
        if (i == lastBlurTarget) return

        val m = i as PlanePart

        lastBlurTarget = i
        if (backgroundPlane.renderer != null) {
            getScene().removeRenderable(backgroundPlane.renderer)
            backgroundPlane.detachRenderer()
        }
        // The background copies the clip's size and rotation, so the blurred copy is framed like
        // the clip.
        backgroundPlane.contentWidth = m.contentWidth
        backgroundPlane.contentHeight = m.contentHeight
        backgroundPlane.rotation = m.rotation
        if (m is VideoPart) {
            // The video texture's surface callback starts a thread that sends this clip's video
            // output into that texture.
            backgroundPlane.texture = (VideoTexture("sintelTrailer") {
                startPlaybackThread(i, this, it)
            })
            val texture = backgroundPlane.texture
            if (texture != null) {
                val d1 = createRenderMesh(
                    backgroundPlane,
                    texture
                )

                // Two BlurEffect passes of strength 3.0 are added; they differ only in the boolean
                // flag.
                d1.addEffect(BlurEffect(3.0f, false))
                d1.addEffect(BlurEffect(3.0f, true))
                // addRenderer gives the mesh the background plane's sort index, not the clip's.
                addRenderer(backgroundPlane, d1)

            }
        } else if (m is ImagePart) {

            val m1 = backgroundPlane
            val s = Texture("bitmap", m.bitmap3)
            backgroundPlane.texture = s
            val d = createRenderMesh(
                backgroundPlane,
                s
            )
            d.addEffect(BlurEffect(3.0f, false))
            d.addEffect(BlurEffect(3.0f, true))
            addRenderer(backgroundPlane, d)
            m1.texture = s
        }
    }

    companion object {
        private fun onVideoReady(d: CoreRenderer) {
            d.requestRender()
        }
        private fun startPlaybackThread(i: TimelineClip, d: CoreRenderer, surface: Surface) {
            // A new thread is started for each blur rebuild of a video clip, so the surface
            // hand-off runs off the calling thread.
            Thread { playVideoOnSurface(i, surface, d) }.start()

        }
        private fun playVideoOnSurface(i: TimelineClip, surface: Surface, d: CoreRenderer) {

            val q = i as VideoPart

            // привязка твоего видео к surface
            q.setOutputSurface(surface)

            q.stopGrabbing()

            // Forces a pass once the clip writes to the blur surface.
            d.lastTouchTime = -1
        }

    }

    /**
     * Updates each clip's mesh in the scene with its current sort index, while holding the list
     * lock.
     */
    fun refreshTextures() {
        synchronized(
            videoProject.videoParts,
            {
                for (m in videoProject.videoParts) {
                       getScene().updateRenderable(
                        m.renderer,
                        m.getSortIndex()
                    )
                }
            }
        )
    }

    /**
     * This only sets pickingEnabled, which makes onRender return before any drawing.
     */
    fun pause() {
        pickingEnabled = true
    }

    /**
     * The next frame sees a playhead that differs from lastTouchTime and runs the clip pass.
     */
    fun setTime(time: Long) {
        playhead = (time)
    }


    /**
     * blurType follows the bean's type, or NONE when the bean is null. The rebuild runs at once
     * only with custom drawing; the forced pass happens either way.
     */
    fun setBackground(bean: BackgroundBean?) {
        this.background = bean
        if (bean == null) {
            backgroundPlane.blurType = BackgroundType.NONE

        } else {
            backgroundPlane.blurType = bean.type
        }
        if (customDrawEnabled) {
            applyBackground()
        }
        requestRender()
    }

}
