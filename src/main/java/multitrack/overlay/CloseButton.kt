/*
 * Places a close icon in the top-right corner of a canvas and tests touches against it.
 * canvasWidth must be set before layout, and both hitTest and draw use whatever layout last
 * computed.
 */
package multitrack.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.ui.common.PlayerLog
import app.util2.SizeUtils
import com.blankj.utilcode.util.Utils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class CloseButton {
    var visible = false
    var canvasWidth = 0
        set(value) {
            PlayerLog.debug("setCanvasWidth=$value")
            field = value
        }
    var canvasHeight = 0
    private val paint = Paint()
    private var bounds = Rect(0, 0, 0, 0)
    private var padding = SizeUtils.dpToPx(10).toInt()

    init {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
    }

    private var iconSize = SizeUtils.dpToPx(20).toInt()
    private var closeIcon: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_close_white)

    /**
     * Before the first layout the bounds are empty, so this returns false for every point.
     */
    fun hitTest(x: Int, y: Int): Boolean {
        return bounds.contains(x, y)
    }

    fun draw(canvas: Canvas) {
        closeIcon?.draw(canvas) // 使用 draw 替代 paint 绘制
    }

    fun layout() {
        // Example: canvasWidth 1080, iconSize 60 and padding 30 give left 990 and right 1050. The
        // top edge sits at MultiTrackTouchView.trackGap.
        bounds.left = canvasWidth - iconSize - padding
        bounds.top = MultiTrackTouchView.trackGap
        bounds.right = canvasWidth - padding
        bounds.bottom = bounds.top + iconSize
        closeIcon?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }
}
