/*
 * Contract for timeline items: loading with a completion callback, drawing in several passes, hit
 * testing, handling drag, resize and touch input, updating layout, and releasing resources.
 */
package app.track

import android.graphics.Canvas

interface TimelineItem {
    fun load(function: () -> Unit)
    fun draw(canvas: Canvas)
    fun containsPoint(x: Int, y: Int): Boolean
    fun onDrag(x: Float, y: Float)
    fun drawOverlay(canvas: Canvas)
    fun onResize()
    fun drawSelected(canvas: Canvas)
    fun containsPointF(x: Float, y: Float): Boolean
    fun onTouchEvent(x: Int, y: Int): Boolean
    fun isTouchedEdge(x: Int, y: Int): Boolean
    fun onTopChanged(top: Float)
    fun isTouchedCorner(x: Int, y: Int): Boolean
    fun drawForeground(canvas: Canvas)
    fun release()
    fun update()
}
