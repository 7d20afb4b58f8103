/*
 * Lays out and draws one clip as a horizontal bar on a timeline, plus a square cell in a layer
 * grid. update turns the clip's times into pixel rects (boundsRect, contentRect, trackRect) and
 * icon bounds, and must run again after part, top or scale change; load just calls it. part is
 * lateinit, so it must be assigned before load, update or onResize. drawForeground outlines
 * trackRect and draws the drag handles only while selected. The handle rects are computed during
 * that drawing, so the edge and corner hit tests see only handles placed by the last selected
 * draw. onResize places layerRect from the clip's layer numbers.
 */
package app.track

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import app.ui.common.PlayerLog
import multitrack.overlay.ActionIcon
import app.text3.TimelineClip
import app.util2.SizeUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

abstract class TrackPart : TimelineItem {

    /**
     * Subclasses override this. A value of -1 makes init skip loading an icon.
     */
    open val iconRes: Int
        get() = R.drawable.ic_type_video
    
    var contentRect = RectF()
    var boundsRect = RectF()
    var trackRect = RectF()
    var paint = Paint()
    var icon: Drawable? = null
    lateinit var part: TimelineClip
    var top = 0f
    var leftHandle: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_drag_button_left)
    var rightHandle: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_drag_button_right)
    var leftHandleRect = Rect()
    var rightHandleRect = Rect()
    /**
     * How far, in pixels, the handles reach above and below trackRect.
     */
    val handleInsetY = SizeUtils.dpToPx(1)
    
    var height = SizeUtils.dpToPx(30)
    var scale = 1.0
    var layerRect = RectF()
    var startIndex = 0
    var endIndex = 0
    var locked = false
    var selected = false
    var overlay: ActionIcon? = null
    var leftHandleDimmed = false
    var rightHandleDimmed = false
    
    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dpToPx(2f)
        }
        if (iconRes != -1) {
            icon = Utils.getApp().getDrawable(iconRes)
        }
    }
    
    /**
     * Handles sit just outside trackRect, handleWidth wide and handleInsetY taller at each end.
     * With trackRect.left at 100 and a handleWidth of 36 px, the left handle spans x 64 to 100.
     */
    fun drawHandles(canvas: Canvas) {

        // Locked parts draw no handles, and their handle rects keep whatever bounds they last had.
        if (locked) return
        
        leftHandleRect.set(
            trackRect.left.toInt() - handleWidth,
            trackRect.top.toInt() - handleInsetY,
            trackRect.left.toInt(),
            trackRect.bottom.toInt() + handleInsetY)
        
        leftHandle?.setBounds(leftHandleRect)
        
        rightHandleRect.set(
            trackRect.right.toInt(),
            trackRect.top.toInt() - handleInsetY,
            trackRect.right.toInt() + handleWidth,
            trackRect.bottom.toInt() + handleInsetY)
        
        rightHandle?.setBounds(rightHandleRect)
        leftHandle?.draw(canvas)
        rightHandle?.draw(canvas)
    }
          
    override fun load(loaded: () -> Unit) {
        update()
    }
    
    override fun containsPoint(x: Int, y: Int): Boolean {
        return boundsRect.contains(x.toFloat(), y.toFloat())
    }
    
    /**
     * Dragging moves only the layer-grid cell. The timeline rects are rebuilt from the clip in
     * update.
     */
    override fun onDrag(dx: Float, dy: Float) {
        layerRect.offset(dx, dy)
    }
    
    /**
     * The right handle counts as the edge, and isTouchedCorner uses the left handle. Both rely on
     * rects set by drawHandles.
     */
    override fun isTouchedEdge(x: Int, y: Int): Boolean {
        return rightHandleRect.contains(x, y)
    }
    
    override fun onTopChanged(top: Float) {
        this.top = top
    }
    
    override fun isTouchedCorner(x: Int, y: Int): Boolean {
        return leftHandleRect.contains(x, y)
    }
    
    override fun drawOverlay(canvas: Canvas) {
        overlay?.draw(canvas,boundsRect)
    }
    
    override fun drawForeground(canvas: Canvas) {
        if (selected) {
            canvas.drawRect(trackRect,paint)
            drawHandles(canvas)
        }
    }
    
    override fun containsPointF(x: Float, y: Float): Boolean {
        return layerRect.contains(x,y)
    }
    
    override fun onTouchEvent(x: Int, y: Int): Boolean {
        return overlay?.hitTest(x,y) ?: false
    }
    
    override fun onResize() {
        // layer picks the row and layerIndex the column, both counted from 1. With a layerHeight
        // of 135 px, layer 2 and layerIndex 3 give a cell from (405,135) to (540,270).
        val lH = (part.layer-1).toFloat() * layerHeight
        val l = (part.layerIndex-1).toFloat() * layerHeight
        
        PlayerLog.debug("part.layer=${part.layer} lH=${lH}")
        
        layerRect.set(l, lH, l+ layerHeight, lH + layerHeight)
        paint.color = Color.parseColor(if (selected) "#5292fe" else "#606060")
    }       
    
    override fun update() {
        // part times are divided by this ratio and multiplied by the scale to get x positions
        val scaleRatio = 10.0
        // The left edge comes from getPosition and the right edge from getGain. At scale 2, a
        // position of 500 maps to x 100.
        boundsRect.set(
        (part.getPosition() / scaleRatio * scale).toFloat(),
        top,
        (part.getGain() / scaleRatio * scale).toFloat(),
        top + height)
        // contentRect spans the clip's source range from getStartTime to start plus duration, and
        // VideoTrack lays thumbnails from its left edge. At scale 2, a start of 0 and a duration
        // of 3000 give x 0 to 600.
        contentRect.set(
        (part.getStartTime() / scaleRatio * scale).toFloat(),
        boundsRect.top,
        ((part.duration + part.getStartTime()) / scaleRatio * scale).toFloat(),
        boundsRect.bottom)
        
        trackRect.left = boundsRect.left
        trackRect.top = boundsRect.top - boundsPadding
        trackRect.right = boundsRect.right
        trackRect.bottom = boundsRect.bottom + boundsPadding
        paint.color = Color.parseColor(if (selected) "#5292fe" else "#606060")
        // Locked parts and dimmed handles draw at an alpha of 125 out of 255.
        paint.alpha = if (locked) 125 else 255
        leftHandle?.alpha = if (leftHandleDimmed) 125 else 255
        rightHandle?.alpha = if (rightHandleDimmed) 125 else 255
        
        // The icon is inset by twice iconPadding from the left and once from the top. Its width is
        // fixed at iconSize, and its height keeps the drawable's minimum aspect ratio, so a 24 by
        // 12 minimum gives a height of iconSize/2.
        icon?.apply {
            val l = trackRect.left.toInt() + iconPadding*2
            val t = trackRect.top.toInt() + iconPadding
            val r = l + iconSize
            val b = t + (iconSize.toFloat() / minimumWidth * minimumHeight).toInt()
            setBounds(l, t, r, b)
        }
    }
    /**
     * Pixel sizes shared by every part. They are vars, so changing one affects all instances.
     */
    companion object {
        var handleWidth = SizeUtils.dpToPx(12)
        var handleHalf = SizeUtils.dpToPx(20)/2
        var layerHeight = SizeUtils.dpToPx(45)
        var boundsPadding = SizeUtils.dpToPx(2)
        var iconPadding = SizeUtils.dpToPx(2)
        var iconSize = SizeUtils.dpToPx(18)
    }
}
