/*
 * An image view that clips its drawn content to a circle or rounded rectangle and can stroke a
 * border over it. Radii, the circle flag and border settings come from XML attributes at
 * construction or from the two setters, which also push color and width into the shared paint. The
 * clip and border paths are rebuilt on every draw from the current field values. In circle mode,
 * measuring forces a square and a size change derives the circle radius when none was given.
 */
package com.galvarix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Reused across draws and reset each time, so onDraw allocates no new paths.
     */
    private val clipPath = Path()
    private val clipBounds = RectF()
    /**
     * Stroked after the image in rounded-rectangle mode; it is inset by half the border width.
     */
    private val borderPath = Path()
    private val borderBounds = RectF()
    /**
     * When true, the clip is a circle centered at (cornerRadius, cornerRadius), and the per-corner
     * radii are ignored.
     */
    private var circle = false
    private var borderColor = 0
    private var borderWidth = 0f
    /**
     * In circle mode this is the circle radius; otherwise it is the fallback for any corner whose
     * own radius is zero.
     */
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private val borderPaint: Paint?

    init {
        // Missing attributes default to zero or false, so an unstyled view draws the plain image
        // with no clip or border.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        circle = array.getBoolean(R.styleable.RoundImageView_round_circle, false)
        borderColor = array.getColor(R.styleable.RoundImageView_round_border_color, 0)
        borderWidth = array.getDimension(R.styleable.RoundImageView_round_border_width, 0f)
        cornerRadius = array.getDimension(R.styleable.RoundImageView_round_corner_radius, 0f)
        topLeftRadius = array.getDimension(R.styleable.RoundImageView_round_top_left_radius, 0f)
        topRightRadius = array.getDimension(R.styleable.RoundImageView_round_top_right_radius, 0f)
        bottomLeftRadius = array.getDimension(R.styleable.RoundImageView_round_bottom_left_radius, 0f)
        bottomRightRadius = array.getDimension(R.styleable.RoundImageView_round_bottom_right_radius, 0f)
        // Recycling must come after the last read from the array.
        array.recycle()

        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        updatePaint()
    }

    /**
     * @param topLeftRadius   top-left radius
     * @param topRightRadius  top-right radius
     * @param bottomLeftRadius   bottom-left radius
     * @param bottomRightRadius   bottom-right radius
     * @param borderWidth   border size
     * @param borderColor   border color
     */
    fun setRadii(
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0
    ) {
        // Omitted arguments default to zero, which removes the border and lets those corners fall
        // back to cornerRadius.
        this.topLeftRadius = topLeftRadius
        this.topRightRadius = topRightRadius
        this.bottomLeftRadius = bottomLeftRadius
        this.bottomRightRadius = bottomRightRadius
        this.borderWidth = borderWidth
        this.borderColor = borderColor

        updatePaint()
    }

    /**
     * @param cornerRadius   corner size
     * @param borderWidth   border size
     * @param borderColor   border color
     * @param circle   is circle or not
     */
    fun setCircleBorder(
        cornerRadius: Float,
        borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
        circle: Boolean = false
    ) {
        // With circle set, cornerRadius acts as the circle's radius.
        this.cornerRadius = cornerRadius
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        this.circle = circle

        updatePaint()
    }

    /**
     * STROKE style centers the line on the path, which is why onDraw insets the border path by
     * half the width.
     */
    private fun updatePaint() {
        borderPaint?.let {
            it.color = borderColor
            it.strokeWidth = borderWidth
            it.style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width; for example, a 4px border gives 2.
        val outset = borderWidth / 2f

        // Clipping happens only when some radius is positive; otherwise the image is drawn
        // unclipped.
        if (cornerRadius > 0f || topLeftRadius > 0f || topRightRadius > 0f
            || bottomLeftRadius > 0f || bottomRightRadius > 0f) {
            // Without a reset, shapes from earlier draws would pile up in the reused paths.
            clipPath.reset()
            borderPath.reset()
            if (circle) {
                // The circle ignores padding and fits the view only when it is 2r square; a
                // 200x200 view with no radius gets r = 100 from onSizeChanged.
                clipPath.addCircle(cornerRadius, cornerRadius, cornerRadius, Path.Direction.CW)
            } else {
                // A zero corner falls back to cornerRadius. The fallback is local to this draw, so
                // the fields keep their own values.
                var topLeftRadius = this.topLeftRadius
                var topRightRadius = this.topRightRadius
                var bottomLeftRadius = this.bottomLeftRadius
                var bottomRightRadius = this.bottomRightRadius
                if (topLeftRadius == 0f) {
                    topLeftRadius = cornerRadius
                }
                if (topRightRadius == 0f) {
                    topRightRadius = cornerRadius
                }
                if (bottomLeftRadius == 0f) {
                    bottomLeftRadius = cornerRadius
                }
                if (bottomRightRadius == 0f) {
                    bottomRightRadius = cornerRadius
                }

                // addRoundRect takes an x/y pair per corner, clockwise from top-left, so
                // bottom-right comes before bottom-left.
                val radii = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )

                // The outer edge of the stroke lands on the padded bounds; with width 200, padding
                // 10 and border 4, left is 12 and right is 188.
                borderBounds.set(
                    paddingLeft + outset,
                    paddingTop + outset,
                    measuredWidth - paddingRight - outset,
                    measuredHeight - paddingBottom - outset
                )
                borderPath.addRoundRect(borderBounds, radii, Path.Direction.CW)

                // Each positive radius grows by the outset so the clip's corners follow the
                // stroke's outer curve, while square corners stay square; for example, 16 with a
                // 4px border becomes 18.
                if (outset > 0) {
                    for (i in radii.indices) {
                        if (radii[i] > 0) {
                            radii[i] += outset
                        }
                    }
                }
                clipBounds.set(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    measuredWidth - paddingRight.toFloat(),
                    measuredHeight - paddingBottom.toFloat()
                )
                clipPath.addRoundRect(clipBounds, radii, Path.Direction.CW)
            }

            // No save or restore follows, so both the image and the border are drawn inside this
            // clip.
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)

        // The border is drawn after the image so it sits on top.
        if (borderWidth > 0f) {
            borderPaint?.let {
                if (circle) {
                    // The radius shrinks by half the stroke so the outer edge touches the clip
                    // circle; r 100 with a 4px border strokes at 98.
                    canvas.drawCircle(cornerRadius, cornerRadius, cornerRadius - borderWidth /2f, it)
                } else {
                    canvas.drawPath(borderPath, it)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        // The spec sizes are used whatever their mode; a 300x200 spec in circle mode measures as
        // 200x200.
        if (circle && sizeWidth > 0 && sizeHeight > 0 && sizeWidth != sizeHeight) {
            val size = minOf(sizeWidth, sizeHeight)
            setMeasuredDimension(size, size)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A 200x150 view gets a radius of 75. Once set, the radius is positive, so later size
        // changes keep it.
        if (circle && cornerRadius <= 0f) {
            cornerRadius = minOf(w, h) / 2f
        }
    }
}
