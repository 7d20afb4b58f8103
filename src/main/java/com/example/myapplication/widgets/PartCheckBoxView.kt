/*
 * Overlays the selected PlanePart with its outline, three action icons and alignment guides.
 * updateAlignment recomputes the part's transformed corners for the content area, which is the
 * view minus viewOffsetX and viewOffsetY on each side. Unless the gesture is a rotation, it snaps
 * the part to the centre or to an edge by rewriting its translation, and then builds the outline
 * path and icon bounds. Because postInvalidate is overridden to run updateAlignment first, every
 * such redraw can move the part, while invalidateView redraws without that step. onDraw shifts the
 * canvas by the offsets and paints the outline, the icons and, during a touch, guide lines for the
 * snapped edges.
 */
package com.example.myapplication.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import app.ui.common.AppConfig
import geometry.FloatPoint
import app.widget.AlignEdge
import app.widget.IconHit
import app.widget.TouchAction
import app.text3.PlanePart
import app.text3.computeTransformPoints
import app.util2.SizeUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import kotlin.math.sqrt

class PartCheckBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Content-area size, recomputed in onLayout and whenever either offset is set.
     */
    var vWidth = 0f
    var vHeight = 0f

    var selectPart: PlanePart? = null

    var viewOffsetX = 0
        set(value) {
            field = value
            vWidth = measuredWidth - field * 2f
        }
    var viewOffsetY = 0
        set(value) {
            field = value
            vHeight = measuredHeight - field * 2f
        }

    /**
     * Icons are squares 2 * iconRadius wide, centred on outline corners.
     */
    val iconRadius = SizeUtils.dpToPx(22).toInt() / 2
    var strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF1AFA29")
        strokeWidth = SizeUtils.dpToPx(2f).toFloat()
    }

    var borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#ff0000")
        strokeWidth = SizeUtils.dpToPx(2f).toFloat()
    }
    /**
     * ROTATE turns off snapping, and NONE hides the guide lines.
     */
    var touch = TouchAction.NONE
    /**
     * A field stays uninitialized if its drawable resolves to null, and any later read of it
     * throws.
     */
    private lateinit var rotateIcon: Drawable
    private lateinit var scaleIcon: Drawable
    private lateinit var delIcon: Drawable

    init {
        val rotateDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rotate)
        if (rotateDrawable != null) {
            rotateIcon = rotateDrawable
        }
        val scaleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_scale)
        if (scaleDrawable != null) {
            scaleIcon = scaleDrawable
        }
        val closeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_part_close)
        if (closeDrawable != null) {
            delIcon = closeDrawable
        }
    }


    private fun setIconBounds(icon: Drawable, cx: Float, cy: Float) {
        icon.setBounds(
            (cx - iconRadius).toInt(),
            (cy - iconRadius).toInt(),
            (cx + iconRadius).toInt(),
            (cy + iconRadius).toInt()
        )
    }


    /**
     * Scale is tested first, then rotate, then delete, and the first hit wins; the bounds are in
     * content-area coordinates, since onDraw adds the offsets only when drawing.
     */
    fun hitTestIcon(x: Float, y: Float): IconHit {
        if (selectPart == null) return IconHit.NONE
        if (scaleIcon.bounds.contains(x.toInt(), y.toInt())) return IconHit.SCALE
        if (rotateIcon.bounds.contains(x.toInt(), y.toInt())) return IconHit.ROTATE
        if (delIcon.bounds.contains(x.toInt(), y.toInt())) return IconHit.DELETE
        return IconHit.NONE
    }

    /**
     * Skips the overridden postInvalidate, so the part's translation is not re-snapped.
     */
    fun invalidateView() {
        super.postInvalidate()
    }

    /**
     * lastEdges keeps the previous snap set for the vibration check; edges is the current set that
     * onDraw reads.
     */
    private var lastEdges = ArrayList<AlignEdge>()
    private var edges = ArrayList<AlignEdge>()
    private var outlinePath = Path()
    fun updateAlignment(): ArrayList<AlignEdge> {
        val part = selectPart ?: return edges
        part.computeTransformPoints(vWidth, vHeight, 0f)
        val cornerPoints = part.cornerPoints
        // The list is cleared before the rotation check, so it stays empty during a rotation and
        // no guides are drawn.
        edges.clear()
        if (touch != TouchAction.ROTATE) {
            val centerViewX = vWidth / 2f
            val centerViewY = vHeight / 2f
            // Snap tolerance in content-area pixels.
            val offset = 10f

            // 中心点左右对齐
            val contentCenterX = part.displayBounds.centerX()
            val leftEdge = centerViewX - offset   // 左边界

            val rightEdge = centerViewX + offset  //右边界
            // With vWidth 1000 the window is 490..510; a content centre at 507 snaps, and its
            // translation becomes 0.
            if (contentCenterX in leftEdge..rightEdge) {
                part.partTranslationX = 0f
                edges.add(AlignEdge.CENTER_HORIZONTAL)
            }
            // 中心点上下对齐
            val contentCenterY = part.displayBounds.centerY()
            val leftToYEdge = centerViewY - offset // 上侧边界
            val rightToYEdge = centerViewY + offset  // 下侧边界
            if (contentCenterY in leftToYEdge..rightToYEdge) {
                part.partTranslationY = 0f
                edges.add(AlignEdge.CENTER_VERTICAL)
            }

            // Edge snapping applies only to unrotated parts, reading x and y pairs from the corner
            // array: index 3 is the second corner's y, 5 the third's y, 0 the first's x and 2 the
            // second's x.
            if (part.rotationZ == 0.0) {
                if (!edges.contains(AlignEdge.CENTER_VERTICAL)) {
                    val ytop = cornerPoints[3]
                    if (ytop in -offset..offset) {
                        //顶部 贴靠上边
                        part.partTranslationY = -(0.5f - part.displayBounds.height() / vHeight / 2)
                        edges.add(AlignEdge.TOP)
                    }
                    val yleft = cornerPoints[5]
                    // If both top and bottom match, both edges are recorded and this later
                    // assignment wins.
                    if (yleft in vHeight - offset..vHeight + offset) {
                        //底部 贴靠下边
                        part.partTranslationY = 0.5f - part.displayBounds.height() / vHeight / 2f
                        edges.add(AlignEdge.BOTTOM)
                    }
                }

                if (!edges.contains(AlignEdge.CENTER_HORIZONTAL)) {
                    val xleft = cornerPoints[0]

                    if (xleft in -offset..offset) {
                        //左侧 贴靠左边
                        part.partTranslationX = -(0.5f - part.displayBounds.width() / vWidth / 2)
                        edges.add(AlignEdge.LEFT)
                    }
                    val xright = cornerPoints[2]
                    if (xright in vWidth - offset..vWidth + offset) {
                        //右侧 贴靠右边
                        part.partTranslationX = 0.5f - part.displayBounds.width() / vWidth / 2f
                        edges.add(AlignEdge.RIGHT)
                    }
                }

            }
            notifyEdgeChange(edges)
        }
        // The outline is rebuilt on every call, rotation included, joining the four corners in
        // order.
        outlinePath.reset()
        outlinePath.moveTo(cornerPoints[0], cornerPoints[1])
        outlinePath.lineTo(cornerPoints[2], cornerPoints[3])
        outlinePath.lineTo(cornerPoints[4], cornerPoints[5])
        outlinePath.lineTo(cornerPoints[6], cornerPoints[7])
        outlinePath.close()
        // icons 坐标
        setIconBounds(delIcon, cornerPoints[0], cornerPoints[1])
        setIconBounds(rotateIcon, cornerPoints[4], cornerPoints[5])
        setIconBounds(scaleIcon, cornerPoints[6], cornerPoints[7])
        // Returns the same list instance, which the next call clears and refills.
        return edges
    }

    private fun notifyEdgeChange(edges: ArrayList<AlignEdge>) {
        // Vibrates for 10 ms only when the new set is non-empty and differs from the last one;
        // list equality is order-sensitive. An empty set is recorded too, so leaving a snap and
        // re-entering it vibrates again.
        if (edges.isNotEmpty() && lastEdges != edges) {
            // 震动反馈
            if (AppConfig.visible) {
                val vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(10)
                }
            }
        }
        lastEdges.clear()
        lastEdges.addAll(edges)
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        vWidth = measuredWidth - viewOffsetX * 2f
        vHeight = measuredHeight - viewOffsetY * 2f
    }

    /**
     * Every call recomputes the alignment, which may change the part's translation.
     */
    override fun postInvalidate() {
        updateAlignment()
        super.postInvalidate()
    }

    val centerToScaleIconDistance: Float
        get() {
            // Half the diagonal of contentBounds: for 300 by 400 the halves are 150 and 200,
            // giving 250; 0 when nothing is selected.
            selectPart?.let { part ->
                part.computeTransformPoints(vWidth, vHeight, 0f)
                val halfHeight = part.contentBounds.height() / 2f
                val halfWidth = part.contentBounds.width() / 2f
                val c = sqrt(halfHeight * halfHeight + halfWidth * halfWidth)
                return c
            }
            return 0f
        }

    val transformationCenterPaint: FloatPoint?
        get() {
            // Centre of displayBounds after a fresh transform; null when nothing is selected.
            selectPart?.let { part ->
                part.computeTransformPoints(vWidth, vHeight, 0f)
                return FloatPoint(part.displayBounds.centerX(), part.displayBounds.centerY())
            }
            return null
        }

    override fun onDraw(canvas: Canvas) {
        if (selectPart == null) return
        strokePaint.strokeWidth = SizeUtils.dpToPx(2f).toFloat()
        val count = canvas.save()
        // Maps the content-area coordinates of the path and icons into the view.
        canvas.translate(viewOffsetX.toFloat(), viewOffsetY.toFloat())
        canvas.drawPath(outlinePath, strokePaint)
        delIcon.draw(canvas)
        rotateIcon.draw(canvas)
        scaleIcon.draw(canvas)
        // Guide lines appear only while a touch action is in progress.
        if (edges.contains(AlignEdge.TOP) && touch != TouchAction.NONE) {
            canvas.drawLine(0f, 0f, this.vWidth, 0f, borderPaint)
        }
        if (edges.contains(AlignEdge.LEFT) && touch != TouchAction.NONE) {
            canvas.drawLine(0f, 0f, 0f, this.vHeight, borderPaint)
        }
        if (edges.contains(AlignEdge.RIGHT) && touch != TouchAction.NONE) {
            canvas.drawLine(this.vWidth, 0f, this.vWidth, this.vHeight, borderPaint)
        }
        if (edges.contains(AlignEdge.BOTTOM) && touch != TouchAction.NONE) {
            canvas.drawLine(0f, this.vHeight, this.vWidth, this.vHeight, borderPaint)
        }
        if (edges.contains(AlignEdge.CENTER_VERTICAL) && touch != TouchAction.NONE) {
            // The centre guides are 100-pixel stubs at both ends, not full lines.
            canvas.drawLine(0f, this.vHeight / 2f, 100f, this.vHeight / 2f, borderPaint)
            canvas.drawLine(this.vWidth - 100, this.vHeight / 2f, this.vWidth, this.vHeight / 2f, borderPaint)
        }
        if (edges.contains(AlignEdge.CENTER_HORIZONTAL) && touch != TouchAction.NONE) {
            canvas.drawLine(this.vWidth / 2f, 0f, this.vWidth / 2f, 100f, borderPaint)
            canvas.drawLine(this.vWidth / 2f, this.vHeight - 100, this.vWidth / 2f, this.vHeight, borderPaint)
        }
        canvas.restoreToCount(count)
    }
}
