/*
 * Hosts a rendering surface and a PartCheckBoxView overlay, and turns touches into moves, scales
 * and rotations of the selected PlanePart. setVideoProject must run first. It creates the gesture
 * detectors, looks up both child views and takes the CoreRenderer from the surface, and the other
 * methods and setters read the lateinit fields it fills. On ACTION_DOWN, onTouchEvent records the
 * part's starting values and which overlay icon was hit. It then routes later events to the
 * multi-touch detector or to rotateSelected and scaleSelected; each change goes to the renderer
 * and the overlay is redrawn. On UP or CANCEL it notifies the listener and reports which
 * properties changed since the press.
 */
package com.example.myapplication.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.text3.PlanePart
import app.text3.computeFitMatrix
import app.util2.SizeUtils
import app.widget.AlignEdge
import app.widget.IconHit
import app.widget.TouchAction
import com.brarotia.xz.garvenix.graphics.MyRajawaliSurfaceView
import com.quaverio.common.bean.BackgroundBean
import geometry.FloatPoint
import garvenix.graphics.Geometry
import garvenix.graphics.MultiTouchGestureDetector
import garvenix.graphics.PlayerListener
import garvenix.graphics.RenderListener
import garvenix.graphics.CoreRenderer
import garvenix.graphics.VideoProject
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class PartPlayView : FrameLayout, GestureListener, MultiTouchGestureDetector.Listener {


    private lateinit var videoProject: VideoProject

    private lateinit var touchGestureDetector: MultiTouchGestureDetector             //移动、两指缩放旋转

    private lateinit var gestureDetector: GestureDetector                            //单指点击

    private lateinit var coreRenderer: CoreRenderer

    private lateinit var videoView: MyRajawaliSurfaceView

    private lateinit var checkBoxView: PartCheckBoxView

    /**
     * Center of rotation copied from the overlay when a press hits an icon; rotateSelected does
     * nothing while it is null.
     */
    private var transformationCenter: FloatPoint? = null

    /**
     * Reference length captured from the overlay on an icon press and used by scaleSelected; 0f is
     * passed when it is null.
     */
    private var centerToScaleIconDistance: Float? = null

    /**
     * Icon the current press landed on, set on ACTION_DOWN; it decides how every later event is
     * routed until the next press.
     */
    private var iconHit: IconHit = IconHit.NONE

    /**
     * Difference between the finger's angle around the center at press time and the part's
     * rotationZ, so a drag-rotation starts without a jump.
     */
    private var rotationOffset: Double = 0.0

    /**
     * Previous distance ratio during an icon-scale drag; reset to null on each press so the first
     * move only sets a baseline.
     */
    private var lastScaleRatio: Float? = null

    /**
     * Running translation in view-size units, seeded from the part on press and advanced by
     * onTranslate.
     */
    private var gestureStartX: Float = 0f

    private var gestureStartY: Float = 0f

    /**
     * Values snapshotted on press and compared on release; they stay null when nothing was
     * selected at the press.
     */
    private var startRotation: Double? = null

    private var startPartX: Float? = null

    private var startPartY: Float? = null

    private var startScale: Float? = null

    var onPlayViewListener: PlayerListener? = null


    //是否已初始化
    var isInit = false
        set(value) {
            field = value
            // The field is assigned first, so the renderer reads the new value; coreRenderer is
            // lateinit, so setting this before setVideoProject throws.
            coreRenderer.customDrawEnabled = isInit
        }

    //是否锁定选择下一个part
    var isSelectLock = false

    /**
     * Part being edited; null means touches transform nothing. checkBoxView.selectPart is kept in
     * step by updateSelectPart and removePart.
     */
    var selectPart: PlanePart? = null

    var viewOffsetX = 0
        set(value) {
            // Forwarded to the overlay and to the renderer's viewWidth; these lateinit targets
            // make the assignment throw before setVideoProject.
            field = value
            checkBoxView.viewOffsetX = value
            coreRenderer.viewWidth = value
        }
    var viewOffsetY = 0
        set(value) {
            // Forwarded to the overlay and to the renderer's topOffset; touch coordinates subtract
            // this offset before hit tests.
            field = value
            checkBoxView.viewOffsetY = value
            coreRenderer.topOffset = value
        }



    override fun onScale(scaleGestureDetector: MultiTouchGestureDetector) {
        selectPart?.apply {
            // Additive, not multiplicative: renderScale 1.0 with a scaleFactor of 1.05 becomes
            // 1.05, and the result is copied into partScale before the renderer rescales.
            renderScale += (scaleGestureDetector.scaleFactor - 1)
            partScale = renderScale
            coreRenderer.scalePart(this)
            checkBoxView.postInvalidate()
        }
    }

    override fun onRotate(rotationGestureDetector: MultiTouchGestureDetector) {
        selectPart?.apply {
            // The raw angle accumulates in lastRotationZ and rotationZ is derived from it through
            // adsorbAngle, so the adjusted value never feeds back into the sum.
            lastRotationZ += rotationGestureDetector.angleDelta
            rotationZ = SizeUtils.adsorbAngle(lastRotationZ)
            // The listener gets the angle as two-decimal text; the true flag pairs with the empty
            // text and false sent on release.
            onPlayViewListener?.onSourceChanged(
                String.format("%.2f", rotationZ),
                true
            )
            coreRenderer.rotatePart(this, rotationZ)
            checkBoxView.postInvalidate()
        }
    }


    override fun onTranslate(gestureDetector: MultiTouchGestureDetector) {
        selectPart?.apply {
            val width = checkBoxView.vWidth.toFloat()
            val height = checkBoxView.vHeight.toFloat()
            // Pixel deltas become fractions of the overlay size, so a 27 px move in a 540 px wide
            // view adds 0.05; gestureStartX was seeded from partTranslationX on ACTION_DOWN.
            gestureStartX += (gestureDetector.focusDeltaX / width)
            partTranslationX = gestureStartX
            gestureStartY += (gestureDetector.focusDeltaY / height)
            partTranslationY = gestureStartY
            // Asks the overlay for the edges the part now lines up with; when any listed edge is
            // present it is called a second time.
            val alignEdgeList = checkBoxView.updateAlignment()
            if (alignEdgeList.contains(AlignEdge.CENTER_HORIZONTAL)
                || alignEdgeList.contains(AlignEdge.CENTER_VERTICAL)
                || alignEdgeList.contains(AlignEdge.ROTATE)
                || alignEdgeList.contains(AlignEdge.TOP)
                || alignEdgeList.contains(AlignEdge.BOTTOM)
                || alignEdgeList.contains(AlignEdge.RIGHT)
                || alignEdgeList.contains(AlignEdge.LEFT)
            ) {
                checkBoxView.updateAlignment()
            }
            // Placement runs after the alignment calls and before the overlay redraw.
            coreRenderer.placePart(this)
            checkBoxView.invalidateView()
        }
    }

    /**
     * Returning true accepts every multi-touch gesture.
     */
    override fun onGestureBegin(gestureDetector: MultiTouchGestureDetector?): Boolean {
        return true
    }

    override fun onGestureEnd(gestureDetector: MultiTouchGestureDetector?) {}


    /**
     * Deletes the plane in the renderer and clears the selection in both this view and the
     * overlay.
     */
    fun removePart(part: PlanePart) {
        coreRenderer.deletePlane(part)
        selectPart = null
        checkBoxView.selectPart = null
        checkBoxView.postInvalidate()
    }


    /**
     * Renders are requested only once isInit is true.
     */
    fun requestRenderIfInit() {
        if (!isInit) return
        coreRenderer.requestRender()
    }

    fun refreshRenderer() {
        coreRenderer.refreshTextures()
    }

    private fun rotateSelected(e: MotionEvent) {
        transformationCenter?.apply {
            // Angle of the finger around transformationCenter in offset-free coordinates. If the
            // press was at 30° with the part at 10°, the offset is 20, so dragging to 50° sets
            // lastRotationZ to 30.
            val angle = Geometry.angleDegrees(
                x.toFloat(),
                y.toFloat(),
                e.x - viewOffsetX,
                e.y - viewOffsetY
            )
            selectPart?.apply {
                lastRotationZ = angle - rotationOffset
                rotationZ = SizeUtils.adsorbAngle(lastRotationZ)
                coreRenderer.rotatePart(this, rotationZ)
                onPlayViewListener?.onSourceChanged(
                    String.format("%.2f", rotationZ),
                    true
                )
                checkBoxView.postInvalidate()
            }
        }
    }

    private fun scaleSelected(e: MotionEvent) {
        // Ratio of the finger's current distance from the part's display center to the distance
        // saved on press; missing bounds or distance fall back to 0f.
        val ratio = Geometry.distanceRatio(
            centerToScaleIconDistance ?: 0f,
            selectPart?.displayBounds?.centerX() ?: 0f,
            selectPart?.displayBounds?.centerY() ?: 0f,
            e.x - viewOffsetX,
            e.y - viewOffsetY
        )
        // The first move after a press only stores a baseline, so no scaling happens on it.
        if (lastScaleRatio == null) {
            lastScaleRatio = ratio
            return
        }
        // Change since the last move: a ratio going from 1.0 to 1.2 gives a delta of -0.2, so
        // partScale rises by 0.2, and a shrinking ratio lowers it.
        val delta = lastScaleRatio!! - ratio
        lastScaleRatio = ratio
        selectPart?.apply {
            partScale -= delta
            coreRenderer.scalePart(this)
        }
        checkBoxView.postInvalidate()
    }

    /**
     * Selection is set on both this view and the overlay, which redraws on the next frame.
     */
    fun updateSelectPart(part: PlanePart?) {
        this.selectPart = part
        checkBoxView.selectPart = part
        checkBoxView.postInvalidate()
    }

    /**
     * These GestureListener callbacks only delegate to the interface defaults; onSingleTapUp is
     * the one that adds behavior.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return super.onDown(e)
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onShowPress(e: MotionEvent) {
        super.onShowPress(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (selectPart != null && isSelectLock) {
            //锁定选择Part
            return super.onSingleTapUp(e)
        }
        // Picks with x minus viewOffsetX and the raw y; this method does not set selectPart
        // itself, so any selection comes back from the renderer.
        coreRenderer.pickPart(e.x - viewOffsetX, e.y)
        return super.onSingleTapUp(e)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before init, every event is consumed and ignored.
        if (!isInit) return true
        // Tap detection sees each event before the press snapshot below.
        gestureDetector.onTouchEvent(event)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            startRotation = selectPart?.rotationZ
            startPartX = selectPart?.partTranslationX
            startPartY = selectPart?.partTranslationY
            startScale = selectPart?.partScale
            //取出点击位置是哪一点
            iconHit = checkBoxView.hitTestIcon(event.x - viewOffsetX, event.y - viewOffsetY)
            checkBoxView.touch = TouchAction.TOUCH
            // Any icon hit switches the overlay to its ROTATE touch state and prepares the center,
            // distance and angle offset for rotateSelected and scaleSelected.
            if (iconHit != IconHit.NONE) {
                checkBoxView.touch = TouchAction.ROTATE
                // 开始变换时按当前视图尺寸刷新部件矩阵
                selectPart?.let {
                    it.computeFitMatrix(checkBoxView.vWidth, checkBoxView.vHeight)
                }
                centerToScaleIconDistance = checkBoxView.centerToScaleIconDistance
                transformationCenter = checkBoxView.transformationCenterPaint
                if (transformationCenter != null) {
                    val angle = Geometry.angleDegrees(
                        transformationCenter!!.x.toFloat(),
                        transformationCenter!!.y.toFloat(),
                        event.x - viewOffsetX,
                        event.y - viewOffsetY
                    )

                    rotationOffset = angle
                    // The value kept is the press angle minus the part's current rotation, or
                    // minus 0.0 with no selection.
                    rotationOffset = angle - (selectPart?.rotationZ ?: 0.0)
                }
            }
            selectPart?.apply {
                gestureStartY = partTranslationY
                gestureStartX = partTranslationX
            }
            // Cleared so scaleSelected treats the next move as its baseline.
            lastScaleRatio = null
            checkBoxView.invalidateView()
        }
        // Routing runs for every event, including the DOWN just handled, and only while a part is
        // selected.
        selectPart?.let {
            when (iconHit) {
                IconHit.NONE -> {
                    //没有点到图标的情况, 选中图片,移动,两指缩放旋转
                    touchGestureDetector.onTouchEvent(event)
                }
                IconHit.ROTATE -> {
                    rotateSelected(event)
                }
                IconHit.DELETE -> {
                    //删除
                    selectPart?.apply {
                        // A DELETE hit hands the part to the listener's onPlaneAdded. Returning
                        // false on ACTION_DOWN means this view gets no further events of that
                        // gesture, so the release block below does not run for it.
                        onPlayViewListener?.onPlaneAdded(this)
                    }
                    return false
                }
                IconHit.SCALE -> {
                    scaleSelected(event)
                }
            }
        }
        // Release or cancel ends the gesture: the overlay leaves its touch state, then the
        // listener gets an empty text with false, followed by onComplete.
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            checkBoxView.touch = TouchAction.NONE
            checkBoxView.invalidateView()
            onPlayViewListener?.onSourceChanged("", false)
            onPlayViewListener?.onComplete()
            if (startRotation != null) {
                selectPart?.let {
                    // Builds the names of properties that differ from the press snapshot and
                    // passes them to onError when the text is not empty. For example, changing
                    // only rotation and scale gives "Rotate Scale".
                    var string = ""
                    if (startRotation != it.rotationZ) {
                        string += "Rotate "
                    }
                    if (startPartX != it.partTranslationX) {
                        string += "TranslationX "
                    }
                    if (startPartY != it.partTranslationY) {
                        string += "partTranslationY "
                    }
                    if (startScale != it.partScale) {
                        string += "Scale"
                    }
                    if (string.length > 0) {
                        onPlayViewListener?.onError(string)
                    }
                }
            }
            // Cleared so a later release after a press with no selection skips the comparison.
            startRotation = null
            startPartX = null
            startPartY = null
            startScale = null

        }
        return true
    }




    /**
     * 设置播放时间, 选中的part不在该时间内时取消选中
     */
    fun setPlayTime(playTime: Double) {
        if (!isInit) return
        // Selection is dropped when the play time falls outside the part's time range; the player
        // receives the time either way.
        selectPart?.let {
            if (!it.containsTime(playTime)) {
                selectPart = null
                checkBoxView.selectPart = null

                checkBoxView.postInvalidate()
            }
        }
        videoView.setPlayer(playTime)
    }




     /**
     * 设置视频的bg
     */
    fun setVideoBg(background: BackgroundBean?) {
        // The background is stored on the project and also passed to the renderer; both need
        // setVideoProject to have run.
        videoProject.background = background
        coreRenderer.setBackground(background)
    }


    fun setVideoProject(project: VideoProject) {
         // Call this once the surface_view and check_box_view children are in the layout, and
         // before any touch, offset or isInit change; it fills every lateinit field.
         touchGestureDetector =
            MultiTouchGestureDetector(context, this)
         gestureDetector = GestureDetector(context, this)
        videoView = findViewById(R.id.surface_view)!!
        videoProject = project
        checkBoxView = findViewById(R.id.check_box_view)!!
        coreRenderer = videoView.coreRenderer
        // Mirrors what the isInit and offset setters do, so the renderer and overlay start from
        // the current values.
        coreRenderer.customDrawEnabled = isInit
        checkBoxView.viewOffsetX = viewOffsetX
        checkBoxView.viewOffsetY = viewOffsetY
        checkBoxView.postInvalidate()
        coreRenderer.viewWidth = viewOffsetX
        coreRenderer.topOffset = viewOffsetY
        coreRenderer.attachProject(videoProject)
        coreRenderer.setOnRajawaliListener(object : RenderListener {
            override fun onReady() {
                // When the renderer is ready, any selection is cleared before the listener is told
                // it is prepared.
                selectPart = null
                checkBoxView.selectPart = null

                checkBoxView.postInvalidate()
                onPlayViewListener?.onPrepared()
            }

            override fun onPlaneUpdated(part: PlanePart) {
            }

            override fun onPlaneRemoved(part: PlanePart) {
                // This callback selects the given part in this view and the overlay, then forwards
                // it to the listener.
                selectPart = part
                checkBoxView.selectPart = selectPart

                onPlayViewListener?.onPlaneRemoved(part)
                checkBoxView.postInvalidate()
            }

            override fun onFinished() {

            }

        })

    }

    /**
     * Used for layout inflation; child views are not looked up here but in setVideoProject.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)


}
