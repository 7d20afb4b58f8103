/*
 * Lays out two touch regions along the top of a canvas, a layer icon at the left edge and a square
 * at the right edge, and reports which one a touch hits. layout must run after canvasWidth is set,
 * and only the left icon is drawn.
 */
package multitrack.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.util2.SizeUtils
import com.blankj.utilcode.util.Utils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class LayerButton {
    var visible = false
    var canvasWidth = 0
    var canvasHeight = 0
    private val paint = Paint()
    private var bounds = Rect(0, 0, 0, 0)
    val deleteRect = Rect(0, 0, 0, 0)
    var padding = SizeUtils.dpToPx(10).toInt()

    init {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
    }
    var iconSize = SizeUtils.dpToPx(30).toInt()
    var layerIcon: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_layer)

    /**
     * Returns 0 for deleteRect, 1 for the left icon and -1 for neither. deleteRect is checked
     * first, so it wins if the two ever overlap.
     */
    fun hitTest(x: Int, y: Int): Int {
        if (deleteRect.contains(x, y)) {
            return 0
        } else if (bounds.contains(x, y)) {
            return 1
        }
        return -1
    }

    fun draw(canvas: Canvas) {
        layerIcon?.draw(canvas) // 使用 draw 替代 paint 绘制
    }

    fun layout() {
        // deleteRect mirrors the icon from the right edge. Both regions share their top at
        // trackGap and the height iconSize.
        deleteRect.left = canvasWidth - iconSize - padding
        deleteRect.top = MultiTrackTouchView.trackGap
        deleteRect.right = canvasWidth - padding
        deleteRect.bottom = deleteRect.top + iconSize
        bounds.left = padding
        bounds.top = MultiTrackTouchView.trackGap
        bounds.right = padding + iconSize
        bounds.bottom = deleteRect.top + iconSize
        layerIcon?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }
}
