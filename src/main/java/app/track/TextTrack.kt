/*
 * Draws a text clip in two layouts, each with an icon and the clip's text in white: a timeline
 * strip in trackRect and a selected view in layerRect. update fills the strip layout and reads the
 * text from the part, which must be a TextPart or the cast throws. updateLayout fills the selected
 * layout and runs after every drag and resize. Both layouts share one drawable, so its bounds are
 * set just before each draw.
 */
package app.track

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.text3.TextPart
import app.util2.SizeUtils
import com.blankj.utilcode.util.Utils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TextTrack : TrackPart() {

    private var textPaint = Paint()
    var text: String = ""
    private var textY = 0f
    private var textX = 0f
    var baselineY = 0f
    var baselineX = 0f

    private var icon3 = Utils.getApp().getDrawable(R.drawable.ic_main_text)
    private var iconSize3 = SizeUtils.dpToPx(10).toInt()
    private val trackIconRect = Rect()
    private val layerIconRect = Rect()

    override val iconRes: Int get() {
        return -1
    }

    override fun draw(canvas: Canvas) {
        val s = canvas.save()
        canvas.clipRect(trackRect)

        canvas.drawRect(trackRect, paint)

        icon3?.setBounds(trackIconRect)
        icon3?.draw(canvas)
        canvas.drawText(text, textX, textY, textPaint)

        canvas.drawRect(trackRect, paint)
        canvas.restoreToCount(s)
    }

    override fun onDrag(x: Float, y: Float) {
        super.onDrag(x, y)
        updateLayout()
    }

    override fun onResize() {
        super.onResize()
        updateLayout()
    }

    override fun drawSelected(canvas: Canvas) {
        val s = canvas.save()
        canvas.clipRect(layerRect)

        canvas.drawRect(layerRect, paint)
        icon3?.setBounds(layerIconRect)
        icon3?.draw(canvas)
        canvas.drawText(text, baselineX, baselineY, textPaint)

        canvas.drawRect(layerRect, paint)
        canvas.restoreToCount(s)
    }

    fun updateLayout() {
        // This reads textPaint's font metrics, so the position is correct only after update has
        // set the text size.
        baselineY = layerRect.top + layerRect.height() / 2f + textPaint.fontMetrics.bottom
        // The text starts at the icon size plus 20 px from the left: a 10 px margin before the
        // icon and 10 px after it.
        baselineX = layerRect.left + 10f + 10f + iconSize3

        val padding = layerRect.height() / 2 - iconSize3 / 2
        layerIconRect.set(layerRect.left.toInt() + 10, (layerRect.top + padding).toInt(),
            (layerRect.left + iconSize3).toInt() + 10, (layerRect.top + iconSize3 + padding).toInt())
    }

    override fun release() {
    }

    override fun update() {
        super.update()

        textPaint.setTextSize(SizeUtils.dpToPx(12f).toFloat())
        textPaint.setColor(Color.WHITE)

        val partText = (part as TextPart).getTextStr()
        // Null or empty text falls back to a placeholder string resource.
        text = if (partText.isNullOrEmpty()) Utils.getApp().getString(R.string.str_please_input_text) else partText

        // The vertical position comes from boundsRect while the horizontal one comes from
        // trackRect; the extra 2 px lowers the baseline slightly.
        textY = boundsRect.top + boundsRect.height() / 2f + textPaint.fontMetrics.bottom + 2f
        textX = trackRect.left + 10f + 10f + iconSize3

        // padding centres the icon vertically in the strip, 10 px in from its left edge.
        val padding = trackRect.height() / 2 - iconSize3 / 2
        trackIconRect.set(trackRect.left.toInt() + 10, (trackRect.top + padding).toInt(),
            (trackRect.left + iconSize3).toInt() + 10, (trackRect.top + iconSize3 + padding).toInt())
    }
}
