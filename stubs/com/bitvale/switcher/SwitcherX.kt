// Stands in for com.github.bitvale:Switcher (SwitcherX), served only by JitPack: an on/off switch.
package com.bitvale.switcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Attributes are passed to View but not read here, so colours and size are fixed, and setChecked
 * ignores withAnimation and redraws at once, where the library animates the change.
 */
class SwitcherX @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    var isChecked = true
        private set
    private var listener: ((checked: Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener { setChecked(!isChecked) }
    }

    /** Like the library: the listener hears every change of state, from a tap or from code. */
    fun setChecked(checked: Boolean, withAnimation: Boolean = true) {
        if (isChecked == checked) return
        isChecked = checked
        invalidate()
        listener?.invoke(checked)
    }

    fun setOnCheckedChangeListener(listener: (checked: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = resources.displayMetrics.density
        setMeasuredDimension(resolveSize((48 * d).toInt(), widthMeasureSpec), resolveSize((28 * d).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        paint.color = if (isChecked) Color.parseColor("#48EA8B") else Color.parseColor("#FF4651")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (isChecked) width - h / 2 else h / 2, h / 2, h / 2 - 3, paint)
    }
}
