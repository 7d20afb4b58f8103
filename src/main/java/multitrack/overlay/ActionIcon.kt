/*
 * Draws a drawable icon centred on the middle of the right edge of a given rectangle and remembers
 * that square, so hitTest can only match after draw has run at least once.
 */
package multitrack.overlay

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.util2.SizeUtils
import com.blankj.utilcode.util.Utils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class ActionIcon {
    var iconPadding = SizeUtils.dpToPx(10).toInt()
    val bounds = Rect()

    var icon: Drawable? = Utils.getApp().getDrawable(R.drawable.ic_main)

    fun hitTest(x: Int, y: Int): Boolean {
        return bounds.contains(x, y)
    }

    fun draw(
        canvas: Canvas,
        poRect: RectF,
    ) {
        // The square is 2 × iconPadding wide, centred on the midpoint of the right edge. With
        // iconPadding 10, right 100 and centerY 50, it becomes (90, 40, 110, 60).
        bounds.set(
            poRect.right.toInt() - iconPadding,
            poRect.centerY().toInt() - iconPadding,
            poRect.right.toInt() + iconPadding,
            poRect.centerY().toInt() + iconPadding
        )
        icon?.setBounds(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom
        )
        icon?.draw(canvas) // 使用 draw 替代 paint 绘制
    }

}
