// Stands in for jaygoo's WaveLineView (JitPack only): sine lines that move while the animation runs.
package jaygoo.widget.wlv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.sin

/**
 * This stub reads no styled attributes and always draws one white dotted sine, unlike the
 * library's view, whose colours can be set in XML.
 */
class WaveLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 3f }
    private var phase = 0f
    var isRunning = false
        private set

    fun startAnim() {
        isRunning = true
        invalidate()
    }

    fun stopAnim() {
        isRunning = false
    }

    override fun onDraw(canvas: Canvas) {
        val mid = height / 2f
        for (x in 0 until width step 4) {
            canvas.drawPoint(x.toFloat(), mid + sin(x / 40f + phase) * mid * 0.6f, paint)
        }
        if (isRunning) {
            phase += 0.2f
            postInvalidateOnAnimation()
        }
    }
}
