/*
 * Lays out and draws one timeline row: a band placed vertically by the clip's layer, colored cover
 * rectangles placed along it by start and end time, and three drag-handle drawables around the
 * selected cover. layoutRects needs part, width and scale to be set first; it derives trackRect
 * and selectionRect, positions the covers, then calls layoutHandles. draw paints the covers with
 * the selected one last, then the handles, using bounds from the last layout. The hit tests read
 * those same handle rects, and moveLeft and moveRight shift the selected cover's rect in pixels.
 */
package track.singletrack

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.text3.TimelineClip
import app.track.TrackPart
import app.ui.common.PlayerLog
import app.util2.SizeUtils
import com.blankj.utilcode.util.Utils
import com.example.myapplication.widgets.track.singletrack.track.CoverBean
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

abstract class SingleTrack {
    /**
     * Must be assigned before layoutRects or load run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var part: TimelineClip
    /**
     * Unscaled track width in pixels; it also sets the pixels-per-time ratio used to place covers.
     */
    var width = 0
    var trackHeight = SizeUtils.dpToPx(40).toInt()
    var gap = SizeUtils.dpToPx(10).toInt()

    /**
     * The only cover given left and right handles, and it is drawn over all the others.
     */
    var selectedBean: CoverBean? = null

    /**
     * Each flag dims its handle to alpha 125 in drawHandles; handles whose flag is unset draw
     * opaque.
     */
    var isLeftSelect = false
    var isRightSelect = false
    var isMiddleSelect = false
    var isMoving = false

    var rectPadding = SizeUtils.dpToPx(2).toInt() //边框矩形比轨道矩形大出的距离

    var trackRect = RectF()
    var selectionRect = RectF()

    //轨道框
    var outlinePaint = Paint()
    var fillPaint = Paint()

    // 三种拖动按钮
    private var leftTrackHandle: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_drag_button_left)
    private var rightTrackHandle: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_drag_button_right)
    private var centerTrackHandle: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_drag_button)



    //手柄的区域
    var dragLeftRect: RectF = RectF()
    var dragCenterRect: RectF = RectF()
    var dragRightRect: RectF = RectF()
    var handleHalf = SizeUtils.dpToPx(20).toInt() / 2

    var scale = 1f

    var verticalPadding: Int = SizeUtils.dpToPx(1).toInt()

    val covers = ArrayList<CoverBean>()

    init {
        outlinePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = SizeUtils.dpToPx(2f).toFloat()

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = SizeUtils.dpToPx(2f).toFloat()
        fillPaint.color = Color.RED
    }

    open fun draw(canvas: Canvas) {

        for (cover in covers) {
            if (cover != selectedBean) {
                fillPaint.color = cover.color
                canvas.drawRect(cover.rect, fillPaint)
            }
        }
        selectedBean?.let {
            fillPaint.color = it.color
            canvas.drawRect(it.rect, fillPaint)
        }

        drawHandles(canvas)
    }

    open fun drawHandles(canvas: Canvas) {
        leftTrackHandle?.alpha = if (isLeftSelect) 125 else 255
        rightTrackHandle?.alpha = if (isRightSelect) 125 else 255
        centerTrackHandle?.alpha = if (isMiddleSelect) 125 else 255

        leftTrackHandle?.draw(canvas)
        rightTrackHandle?.draw(canvas)
        centerTrackHandle?.draw(canvas)
    }

    fun addCover(bean: CoverBean) {
        covers.add(bean)
        selectedBean = bean
        // The new cover becomes selected, and layout reruns so its rect and the handles follow its
        // times.
        layoutRects()
    }

    fun hitsCenterHandle(x: Float, y: Float) = dragCenterRect.contains(x, y)

    fun hitsLeftHandle(x: Float, y: Float) = dragLeftRect.contains(x, y)

    fun hitsRightHandle(x: Float, y: Float) = dragRightRect.contains(x, y)

    open fun layoutRects() {
        val timelineY = part.layer//获取当前part的层级
        val part = this.part
        // Rows stack downward by layer, with the band ending at top: layer 2, trackHeight 120 and
        // gap 30 give top 300 and a band from 180 to 300.
        val top = timelineY * (gap + trackHeight)
        //轨道Rect
        trackRect.set(
            0f, (top - trackHeight).toFloat(), width.toFloat(),
            top.toFloat()
        )
        //左边交点 x坐标位置
        trackRect.left *= scale
        trackRect.right *= scale

        val leftIntersection = trackRect.left
        val rightIntersection = trackRect.right

        //边框矩形
        selectionRect.left = leftIntersection - rectPadding
        selectionRect.top = trackRect.top - rectPadding
        selectionRect.right = rightIntersection + rectPadding
        selectionRect.bottom = trackRect.bottom + rectPadding


        //中间手柄的矩形,竖直方向以边框矩形的中点为中心
        dragCenterRect[0 - handleHalf.toFloat(), selectionRect.centerY() - handleHalf.toFloat(), 0 + handleHalf.toFloat()] =
            selectionRect.centerY() + handleHalf.toFloat()
        PlayerLog.debug(" brRect.centerY()=${selectionRect.centerY()}")
        // The indexed assignment above calls RectF.set, giving a square of side 2*handleHalf
        // centred on x=0 and on the middle of selectionRect; layoutHandles may move it.
        centerTrackHandle?.bounds = Rect().apply { dragCenterRect.roundOut(this) }

        // Pixels per unit of visible duration: width 1000 and visibleDuration 10000 give 0.1, so a
        // cover from 2000 to 5000 at scale 1 spans x 200 to 500.
        val time = width / part.visibleDuration.toFloat()

        covers.forEach {
            it.rect.left = trackRect.left + it.startTime * time * scale
            it.rect.right = trackRect.left + it.endTime * time * scale
            // Covers take selectionRect's padded height, and any pixel edits from moveLeft or
            // moveRight are replaced here.
            it.rect.top = selectionRect.top
            it.rect.bottom = selectionRect.bottom
        }


        // Runs last because it reads the cover rects just computed.
        layoutHandles()
    }

    fun layoutHandles() {
        selectedBean?.let { bean ->
            bean.rect?.let { rect ->
                dragLeftRect.set(
                    (rect.left - TrackPart.handleWidth),
                    rect.top - verticalPadding,
                    (rect.left),
                    rect.bottom + verticalPadding
                )
                leftTrackHandle?.bounds = dragLeftRect.run {
                    Rect().apply { roundOut(this) }
                }

                // The left handle ends at the cover's left edge and this one starts at its right
                // edge; each is TrackPart.handleWidth wide and taller by verticalPadding.
                dragRightRect.set(
                    rect.right,
                    rect.top - verticalPadding,
                    (rect.right + TrackPart.handleWidth),
                    rect.bottom + verticalPadding
                )
                rightTrackHandle?.bounds = dragRightRect.run {
                    Rect().apply { roundOut(this) }
                }

                // A cover at least as wide as the track keeps the centre handle where layoutRects
                // placed it.
                if (rect.width() < width) {
                    dragCenterRect.set(
                        rect.centerX() - TrackPart.handleHalf,
                        rect.centerY() - TrackPart.handleHalf,
                        rect.centerX() + TrackPart.handleHalf,
                        rect.centerY() + TrackPart.handleHalf
                    )
                    centerTrackHandle?.bounds = dragCenterRect.run {
                        Rect().apply { roundOut(this) }
                    }
                }

            }
        }
    }


    //加载缩略图
    open fun load(function: () -> Unit) {
        // Only recomputes layout; the callback is not run here.
        layoutRects()
    }

    fun onDragStart(timelineX: Double) {

    }

    //左手柄开始滑动的时候,左移动多少距离,手指向左边滑动,当前滑块的位置向左边移动,手指向右边滑动,当前滑块也需要向右边移动
    fun moveLeft(xMove: Double) {
        // Moves only the pixel edge: startTime and the handle bounds stay as they were until
        // something recomputes them.
        selectedBean?.let { bean ->
            bean.rect.left += xMove.toFloat()
        }
    }

    //拖住右手柄向左/右移动
    fun moveRight(xMove: Double) {
        selectedBean?.let { bean ->
            bean.rect.right += xMove.toFloat()
            val time = (width / part.visibleDuration).toDouble()
            // Inverts the placement in layoutRects: right 500, trackRect.left 0, scale 1 and time
            // 0.1 give 5000; the value is only logged.
            val itEndTime = ((bean.rect.right - trackRect.left) / (scale * time))
            PlayerLog.error("moveRight itEndTime=${itEndTime} right=${bean.rect.right} time=${time} width=${width}")
        }
    }

}
