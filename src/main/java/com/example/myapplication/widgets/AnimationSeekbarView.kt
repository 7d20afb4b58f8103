/*
 * Draws a horizontal timeline track with up to three coloured segments: a start segment from 0 to
 * startPosition, an end segment from endPosition to maxPosition, and a middle range held in
 * cPosition. applyPart loads these positions from a PlanePart's animations, and updateRects turns
 * them into thumb rectangles before asking for a redraw. Positions use units from 0 to
 * maxPosition, mapped linearly onto seekbarWidth pixels. A touch that lands on the thumb of a
 * selected segment picks a drag mode. Each later move turns the finger x into a position, passes
 * it through onTouchDrag, stores the returned value and rebuilds the rectangles.
 */
package com.example.myapplication.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.Utils
import app.ui.common.PlayerLog
import app.text3.PlanePart
import app.util2.SizeUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class AnimationSeekbarView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    constructor(context: Context) : this(context, null)

    /**
     * One drawable serves every handle; onDraw sets its bounds to the right rectangle just before
     * each draw.
     */
    private val thumb: Drawable? = Utils.getApp().getDrawable(R.drawable.range_seek_thumb_focus)

    /**
     * Hit areas and draw bounds of the four handles, rebuilt from the positions by updateRects.
     */
    private var startRect = Rect()
    private var cStartRect = Rect()
    private var cEndRect = Rect()
    private var endRect = Rect()

    private val startPaint = Paint()
    private val cPaint = Paint()
    private val endPaint = Paint()
    private val basePaint = Paint()
    private val thumbWidth = SizeUtils.dpToPx(20)
    private val thumbHeight = SizeUtils.dpToPx(24)
    var paddingRight = SizeUtils.dpToPx(16f)
    var paddingLeft = SizeUtils.dpToPx(16f)
    var seekbarHeight = SizeUtils.dpToPx(4f)
    /**
     * Track length in pixels; it stays 0 until the block posted in init has measured the view.
     */
    var seekbarWidth = 0f

    var maxPosition = 10000L

    /**
     * -1 means no start animation: no segment or handle is drawn, and none can be hit.
     */
    var startPosition = -1L

    var endPosition = -1L

    /**
     * first and second are the two ends of the middle range; null hides that range entirely.
     */
    var cPosition: Pair<Long, Long>? = null
    /**
     * These flags decide which segments show handles and accept drags; an unselected segment is
     * still drawn, at alpha 80.
     */
    var startSelect = true
    var cSelect = false
    var endSelect = false

    // 拖动目标：0 开始，1 结束，2/3 中间区间两端，-1 无
    private var dragMode = -1

    fun onStartRangeChange(range: Pair<Int, Int>) {}
    fun onEndRangeChange(range: Pair<Int, Int>) {}

    /**
     * Receives the drag mode and the raw position under the finger, and returns the position to
     * store; when no callback is set, the dragged value becomes 0.
     */
    var onTouchDrag: ((Int, Long) -> Long)? = null

    /**
     * Only two cases assign startPosition: 0 for a negative pos, or cPosition.first once pos
     * reaches it; any other pos leaves startPosition unchanged.
     */
    private fun clampStartPosition(pos: Int) {
        if (pos < 0) {
            startPosition = 0
        }
        if (cPosition != null && pos >= cPosition!!.first) {
            startPosition = cPosition!!.first
        }
    }

    private fun clampEndPosition(pos: Int) {
        if (pos > maxPosition) {
            endPosition = maxPosition
        }
        if (cPosition != null && pos <= cPosition!!.second) {
            endPosition = cPosition!!.second
        }
    }

    /**
     * A missing start or end animation becomes -1, and a missing overall animation leaves cPosition null.
     */
    fun applyPart(part: PlanePart) {
        // The start segment ends where the start animation ends, and the end segment begins where
        // the end animation starts.
        startPosition = part.startAnim?.endTime() ?: -1
        endPosition = part.endAnim?.startTime() ?: -1
        cPosition = part.overallAnim?.let { Pair(it.startTime(), it.endTime()) }
        if (cPosition == null) {
            // updateRects skips the middle pair while cPosition is null, so without this the
            // bounds of the previous range would remain.
            cStartRect.setEmpty()
            cEndRect.setEmpty()
        }
        updateRects()
    }

    init {
        basePaint.style = Paint.Style.FILL_AND_STROKE
        basePaint.strokeWidth = seekbarHeight
        basePaint.color = Color.parseColor("#ff797979")
        startPaint.style = Paint.Style.FILL_AND_STROKE
        startPaint.strokeWidth = seekbarHeight
        startPaint.color = Color.parseColor("#ffff0000")
        cPaint.style = Paint.Style.FILL_AND_STROKE
        cPaint.strokeWidth = seekbarHeight
        cPaint.color = Color.parseColor("#ff00ff00")
        endPaint.style = Paint.Style.FILL_AND_STROKE
        endPaint.strokeWidth = seekbarHeight
        endPaint.color = Color.parseColor("#ff0000ff")
        // Deferred until after layout so measuredWidth is known; the track length is the view
        // width minus both paddings.
        post {
            PlayerLog.debug(" post rectDrag offset ${measuredHeight / 2}")
            seekbarWidth = measuredWidth - paddingLeft - paddingRight
            updateRects()
        }
    }

    /**
     * Each present handle gets a thumbWidth by thumbHeight rect, centred on its track x and
     * hanging just below the bar, since its top sits at the vertical centre plus half the bar
     * height.
     */
    private fun updateRects() {
        if (startPosition > -1) {
            startRect.set(paddingLeft.toInt(), 0, paddingLeft.toInt() + thumbWidth, thumbHeight)
            startRect.offset(-(startRect.width() / 2), measuredHeight / 2 + (seekbarHeight / 2).toInt())
            startRect.offset(positionToX(startPosition).toInt(), 0)
        }
        if (endPosition > -1) {
            endRect.set(paddingLeft.toInt(), 0, paddingLeft.toInt() + thumbWidth, thumbHeight)
            endRect.offset(-(endRect.width() / 2), measuredHeight / 2 + (seekbarHeight / 2).toInt())
            endRect.offset(positionToX(endPosition).toInt(), 0)
        }
        if (cPosition != null) {
            cStartRect.set(paddingLeft.toInt(), 0, paddingLeft.toInt() + thumbWidth, thumbHeight)
            cStartRect.offset(-(cStartRect.width() / 2), measuredHeight / 2 + (seekbarHeight / 2).toInt())
            cStartRect.offset(positionToX(cPosition!!.first).toInt(), 0)
            cEndRect.set(paddingLeft.toInt(), 0, paddingLeft.toInt() + thumbWidth, thumbHeight)
            cEndRect.offset(-(cEndRect.width() / 2), measuredHeight / 2 + (seekbarHeight / 2).toInt())
            val x = positionToX(cPosition!!.second).toInt()
            // The middle range's end handle is kept within the track: with seekbarWidth 300, an x
            // of 320 is cut back to 300.
            cEndRect.offset(if (x > seekbarWidth) seekbarWidth.toInt() else x, 0)
        }
        postInvalidate()
    }

    /**
     * Returns an x relative to paddingLeft: position 2500 with maxPosition 10000 and seekbarWidth
     * 300 gives 75.
     */
    private fun positionToX(position: Long): Float {
        return position.toFloat() / maxPosition * seekbarWidth
    }

    /**
     * Inverse of positionToX; callers subtract paddingLeft from the touch x first.
     */
    private fun xToPosition(pos: Float): Long {
        return (pos * maxPosition / seekbarWidth).toLong()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Gray base track. The segments are drawn over it in the order start, end, middle, so the
        // middle colour shows wherever they overlap.
        canvas.drawLine(paddingLeft, measuredHeight / 2f, paddingLeft + seekbarWidth, measuredHeight / 2f, basePaint)
        if (startPosition > -1) {
            if (startSelect) {
                startPaint.alpha = 255
                thumb?.let {
                    it.setBounds(startRect)
                    it.draw(canvas)
                }
            } else {
                startPaint.alpha = 80
            }
            canvas.drawLine(paddingLeft, measuredHeight / 2f, paddingLeft + positionToX(startPosition), measuredHeight / 2f, startPaint)
        }
        if (endPosition > -1) {
            if (endSelect) {
                endPaint.alpha = 255
                thumb?.let {
                    it.setBounds(endRect)
                    it.draw(canvas)
                }
            } else {
                endPaint.alpha = 80
            }
            canvas.drawLine(paddingLeft + positionToX(endPosition), measuredHeight / 2f, paddingLeft + seekbarWidth, measuredHeight / 2f, endPaint)
        }
        if (cPosition != null) {
            if (cSelect) {
                cPaint.alpha = 255
                thumb?.let {
                    it.setBounds(cStartRect)
                    it.draw(canvas)
                }
                thumb?.let {
                    it.setBounds(cEndRect)
                    it.draw(canvas)
                }
            } else {
                cPaint.alpha = 80
            }
            canvas.drawLine(paddingLeft + positionToX(cPosition!!.first), measuredHeight / 2f, paddingLeft + positionToX(cPosition!!.second), measuredHeight / 2f, cPaint)
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The checks run in the order start, end, middle start, middle end, and the first
                // hit wins where rectangles overlap.
                dragMode = -1
                if (startSelect && startRect.contains(event.x.toInt(), event.y.toInt())) {
                    dragMode = 0
                } else if (endSelect && endRect.contains(event.x.toInt(), event.y.toInt())) {
                    dragMode = 1
                } else if (cSelect && cStartRect.contains(event.x.toInt(), event.y.toInt())) {
                    dragMode = 2
                } else if (cSelect && cEndRect.contains(event.x.toInt(), event.y.toInt())) {
                    dragMode = 3
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // dragMode is reset only by the next ACTION_DOWN; no up or cancel branch clears
                // it.
                when (dragMode) {
                    0 -> {
                        startPosition = xToPosition(event.x - paddingLeft)
                        startPosition = onTouchDrag?.invoke(dragMode!!, startPosition) ?: 0
                        updateRects()
                    }

                    1 -> {
                        endPosition = xToPosition(event.x - paddingLeft)
                        endPosition = onTouchDrag?.invoke(dragMode!!, endPosition) ?: 0
                        updateRects()
                    }

                    2 -> {
                        // Only the dragged end of the pair is replaced; the other end is kept.
                        cPosition = Pair(onTouchDrag?.invoke(dragMode!!, xToPosition(event.x - paddingLeft)) ?: 0, cPosition?.second!!)
                        updateRects()
                    }

                    3 -> {
                        val end = onTouchDrag?.invoke(dragMode!!, xToPosition(event.x - paddingLeft)) ?: 0L
                        cPosition = Pair(cPosition?.first!!, end)
                        updateRects()
                    }

                }
            }

        }
        // Returning true for every event keeps this view receiving the move events of each
        // gesture.
        return true
    }
}
