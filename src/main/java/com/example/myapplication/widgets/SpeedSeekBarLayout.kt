/*
 * A horizontal speed slider view: the left half maps linearly to speeds 0.25–1.0, the right half
 * to 1.0–2.0, and the midpoint means 1.0. A touch moves the thumb, its x offset from centre is
 * turned into a speed, snapped to a nearby preset, turned back into a thumb position and reported
 * through callBack. setSpeed is the one path from a speed to thumbX, and it depends on centerX,
 * which stays 0 until onSizeChanged runs.
 */
package com.example.myapplication.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.util2.SizeUtils

import kotlin.math.roundToInt

class SpeedSeekBarLayout : View {

    private var speed: Float = 1.0f
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private val linePaint: Paint = Paint()
    private val tickPaint: Paint = Paint()
    private var strokeWidth: Float = with(SizeUtils) { 6f.dpToPx() }.toFloat()
    private var thumbX = 0f
    private val speedOptions = listOf(0.25f, 0.5f, 0.75f, 1.0f, 1.5f, 2.0f)
    /**
     * Half-width of the snap window; presets are at least 0.25 apart, so at most one window can
     * contain a given speed.
     */
    private val snapTolerance =0.05

    /**
     * Invoked with the snapped speed after each event handled by onTouchEvent, but not by
     * setSpeed.
     */
    var callBack: ((Float) -> Unit)? = null
    constructor(context: Context) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        linePaint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FFFFFF")
            alpha = 125
            strokeWidth = this@SpeedSeekBarLayout.strokeWidth
        }
        tickPaint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#1DEB11")
            strokeWidth = this@SpeedSeekBarLayout.strokeWidth
        }
    }

    // 重置到中间位置
    fun resetToCenter() {
        // Only a speed already within 0.05 of 1.0 is pulled back to 1.0 and the centre position.
        if (speed in 0.95..1.05) {
            speed = 1.0f
            thumbX = centerX
        }
    }

    fun snapToNearestOption() {
        speedOptions.forEach {
            // A speed within ±0.05 of a preset becomes that preset, e.g. 0.52 → 0.5, while 0.62 is
            // left unchanged.
            if (speed in it - snapTolerance..it + snapTolerance) speed = it
        }
    }

    fun pixelToSlowSpeed(value: Int): Float {
        val minInput = 0f
        val maxInput = centerX
        val minOutput =  0.25f
        val maxOutput = 1f
        require(value.toFloat() in minInput..maxInput) { "Input value must be within the range $minInput to $maxInput." }
        // Linear map of x from [0, centerX] to [0.25, 1]; with centerX 300, x 150 gives
        // 150·0.75/300 + 0.25 = 0.625.
        val mappedValue = (value - minInput) * (maxOutput - minOutput) / (maxInput - minInput) + minOutput
        return mappedValue
    }

    fun pixelToFastSpeed(value: Float): Float {
        val minInput = 0f
        val maxInput = centerX
        val minOutput = 1f
        val maxOutput = 2f
        // Offset right of centre scaled to [1, 2], then clamped: offset 150 with centerX 300 gives
        // 1.5.
        val mappedValue = (value - minInput) * (maxOutput - minOutput) / (maxInput - minInput) + minOutput
        val mappedFloat = mappedValue.coerceIn(minOutput, maxOutput)
        return mappedFloat
    }

    fun slowSpeedToPixel(value: Float): Int {
        val minInput = 0
        val maxInput = centerX
        val minOutput = 0.25
        val maxOutput = 1.0
        require(value in minOutput..maxOutput) { "Mapped value must be within the range $minOutput to $maxOutput." }
        // Inverse of pixelToSlowSpeed: speed 0.5 with centerX 300 gives 0.25·300/0.75 = 100 px
        // from the left edge.
        val mappedValue = minInput + (value - minOutput) * (maxInput - minInput) / (maxOutput - minOutput)
        return mappedValue.toInt()
    }

    fun fastSpeedToPixel(mappedValue: Float): Int {
        val minInput = 0.0
        val maxInput = 1.0
        val min = 0
        val max = centerX.toInt()
        // Yields an offset from centre, not an absolute x: speed 1.5 with centerX 300 gives
        // 0.5·300 = 150, clamped to [0, centerX].
        val unmappedValue = ((mappedValue - maxInput) * (max - min) / (maxInput - minInput) + min)
        val int = unmappedValue.roundToInt()
        return int.coerceIn(min, max)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(0f, centerY, measuredWidth.toFloat(), centerY, linePaint)

        // Left ticks at 0, w/6, w/3 and w/2 sit where the slow mapping places 0.25, 0.5, 0.75 and
        // 1.0.
        for (i in 0 until 4) {
            canvas.drawCircle(i * ((measuredWidth / 6f)), measuredHeight / 2f, strokeWidth / 2 , tickPaint)
        }
        // Right ticks at centre, 1.5·centre and the right edge match 1.0, 1.5 and 2.0 in the fast
        // mapping.
        for (i in 0 until 3) {
            canvas.drawCircle(
                centerX + i * (centerX / 2f),
                measuredHeight / 2f,
                strokeWidth / 2,
                tickPaint
            )
        }
        // Thumb radius is a fixed 20 px, drawn with the half-transparent track paint.
        canvas.drawCircle(thumbX, measuredHeight / 2f, 20f, linePaint)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerY = measuredHeight / 2f
        centerX = measuredWidth / 2f
        // Reposition the thumb for the new width, since every pixel mapping scales by centerX.
        setSpeed(speed)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is treated as x = 0, which maps to the slowest speed.
        thumbX = event?.x ?: 0f
        if (thumbX < 0) {
            thumbX = 0f
        }
        if (thumbX > measuredWidth) {
            thumbX = measuredWidth.toFloat()
        }
        // The sign of the offset picks the half: positive uses the fast mapping on the offset,
        // negative uses the slow mapping on the absolute x.
        val translate = thumbX - centerX
        speed = when {
            translate > 0 -> {
                pixelToFastSpeed(translate)
            }

            translate == 0f -> {
                1.0f
            }

            else -> {
                pixelToSlowSpeed(thumbX.toInt())
            }
        }
        snapToNearestOption()
        // setSpeed snaps again and recomputes thumbX from the snapped speed, so near a preset the
        // thumb jumps onto its tick instead of staying under the finger.
        setSpeed(speed)
        callBack?.invoke(speed)
        // Consuming every event keeps the move and up events arriving after the down.
        return true
    }

    fun setSpeed(speed:Float) {
        this.speed = speed
        snapToNearestOption()
        // Fast speeds are placed at centre plus the offset; slow speeds use the absolute x from
        // the left edge.
        thumbX = if (this.speed == 1.0f) centerX else if (this.speed > 1f) centerX + fastSpeedToPixel(this.speed) else slowSpeedToPixel(this.speed).toFloat()
        postInvalidate()
    }



}
