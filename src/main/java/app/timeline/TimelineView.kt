/*
 * Draws one track chart shifted sideways by trackMoveX and sends touches either to the chart's
 * handles or to pan and pinch gestures. A press is mapped into track coordinates and tested
 * against the handles. A hit sets that handle's flag, and later moves drag it by the finger's
 * horizontal change. Moves with no handle held go to the scroll detector, which changes
 * trackMoveX, and to the multi-touch detector, which changes the chart's scale. A press that
 * misses, and any event other than a move, clears all handle flags.
 */
package app.timeline

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.text3.TimelineClip
import app.ui.common.PlayerLog
import garvenix.graphics.MultiTouchGestureDetector
import track.singletrack.SingleTrack
import track.singletrack.ThumbnailTrack

class TimelineView : View {

    private var chart: SingleTrack? = null
    private val gestureDetector: GestureDetector by lazy { createGestureDetector(this) }

    private val multiTouchDetector: MultiTouchGestureDetector by lazy { createMultiTouchDetector(this) }
    private var canCover = false

    /**
     * Horizontal pan in pixels: onDraw translates by it, and onTouchEvent subtracts it so touches
     * land in track coordinates.
     */
    private var trackMoveX = 0f

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = canvas.save()
        canvas.translate(trackMoveX, 0f)
        chart?.draw(canvas)

        canvas.restoreToCount(count)
    }

    private var trackIndex = 0
    val colorList = arrayListOf<String>(
        "#6600ff00",
        "#66ff0000",
        "#660000ff",
        "#66CCCCCC",
        "#66FFFFFF",
        "#66FF0000",
        "#66000000",
        "#6600FF00",
        "#660000FF",
        "#66FFFF00",
        "#6600FFFF",
        "#66FF00FF"
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y

            // With trackMoveX = -100, a touch at x = 300 is tested at x = 400 on the track.
            val tx = x - trackMoveX
            val ty = y
            PlayerLog.error("onTouchEvent x=$x y=$y tx=$tx ty=$y trackMoveX=$trackMoveX")
            lastTouchX = event.x.toDouble()


            chart?.let {
                // Tests go center first, then right, then left, so the center wins where areas
                // overlap; a hit returns before either detector sees the press.
                if (it.hitsCenterHandle(tx, ty)) {
                    it.isMiddleSelect = true
                    postInvalidate()
                    return true
                } else if (it.hitsRightHandle(tx, ty)) {
                    it.isRightSelect = true;
                    postInvalidate()
                    return true
                } else if (it.hitsLeftHandle(tx, ty)) {
                    it.isLeftSelect = true;
                    postInvalidate()
                    return true
                }
            }
            lastTouchX = event.x.toDouble()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            chart?.let {
                if (it.isMiddleSelect) {
                    it.onDragStart(event.x - lastTouchX)
                } else if (it.isLeftSelect) {
                    it.moveLeft(event.x - lastTouchX)
                    lastTouchX = event.x.toDouble()
                } else if (it.isRightSelect) {
                    it.moveRight(event.x - lastTouchX)
                    lastTouchX = event.x.toDouble()
                }
            }
            // Detectors see moves only while no handle is held, so a handle drag never also pans
            // or scales.
            val handleSelected = chart?.let { it.isMiddleSelect || it.isLeftSelect || it.isRightSelect } ?: false
            if (!handleSelected) {
                gestureDetector.onTouchEvent(event)
                multiTouchDetector.onTouchEvent(event)
            }
            // Every move event returns here, without releasing the handles below.
            postInvalidate()
            return true
        }

        // Reached by a press that missed every handle and by every non-move event such as up or
        // cancel, ending any drag.
        chart?.isMiddleSelect = false
        chart?.isRightSelect = false
        chart?.isLeftSelect = false

        gestureDetector.onTouchEvent(event)
        multiTouchDetector.onTouchEvent(event)

        postInvalidate()
        return true
    }


    /**
     * Double, so the deltas handed to the chart are Double.
     */
    private var lastTouchX = -1.0

    // ─── Scroll Listener ────────────────────────────────────────────────────────

    class ScrollListener(
        private val view: TimelineView
    ) : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceX is the previous x minus the current x, so a finger moving right by 20
            // gives -20 and trackMoveX grows by 20, making the content follow the finger.
            view.trackMoveX -= distanceX
            view.postInvalidate()
            return true
        }
    }

    fun setIsCanCover(isCanCover: Boolean) {
        canCover = isCanCover
        chart?.isMoving = isCanCover
    }

    /**
     * Each call replaces the chart with a new ThumbnailTrack whose width comes from measuredWidth,
     * which is 0 before the view has been measured; the callback passed to load redraws the view.
     */
    fun setPart(part: TimelineClip) {
        val thumbChart = ThumbnailTrack()
        thumbChart.part = part
        thumbChart.width = measuredWidth
        thumbChart.isMoving = canCover
        thumbChart.load {
            invalidateChart(this)
        }
        thumbChart.layoutRects()
        chart = thumbChart
    }

    // ─── Multi-Touch Listener ───────────────────────────────────────────────────

    class MultiTouchListener(
        private val view: TimelineView
    ) : MultiTouchGestureDetector.Listener {

        override fun onGestureBegin(detector: MultiTouchGestureDetector): Boolean = true

        override fun onGestureEnd(detector: MultiTouchGestureDetector) {
            // No action needed
        }

        override fun onScale(detector: MultiTouchGestureDetector) {

            PlayerLog.error("multiTouchGestureDetector onScale detector=${detector?.scaleFactor}");

            val chart = view.chart
            if (chart != null) {
                // Scale shifts by the factor's offset from 1 rather than multiplying: at scale 2.0
                // a factor of 1.1 gives 2.1, not 2.2; layoutRects then recomputes the chart's
                // layout.
                val newScale = chart.scale + (detector.scaleFactor - 1f)
                chart.scale = newScale
                chart.layoutRects()
                view.postInvalidate()
            }
        }


        override fun onRotate(detector: MultiTouchGestureDetector) {
            // No action needed
        }

        override fun onTranslate(detector: MultiTouchGestureDetector) {
            // No action needed
        }
    }

    // ─── Static Helpers ─────────────────────────────────────────────────────────


    companion object {

        fun createGestureDetector(view: TimelineView): GestureDetector {
            return GestureDetector(view.context, ScrollListener(view))
        }

        fun createMultiTouchDetector(view: TimelineView): MultiTouchGestureDetector {
            return MultiTouchGestureDetector(view.context, MultiTouchListener(view))
        }

        fun invalidateChart(view: TimelineView) {
            view.postInvalidate()
        }

    }


}
