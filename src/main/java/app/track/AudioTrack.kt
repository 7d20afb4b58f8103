/*
 * Draws an audio clip as a timeline strip made of red vertical waveform bars, an icon and the file
 * name. load starts an asynchronous waveform read and lays the strip out at once with update, so
 * the strip first draws without bars. When the loader completes, the data is stored and the
 * caller's callback runs so the caller can redraw. update must run again after trackRect changes,
 * because the icon bounds and the text position are cached from it.
 */
package app.track

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.util2.SizeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import waveform.WaveFormCallback
import waveform.WaveFormData
import waveform.WaveFormLoader

class AudioTrack : TrackPart() {
    private var waveForm: WaveFormData? = null

    // left offset of the audio waveform bars
    var barOffset = 0

    // space between bars
    var barSpacing = 1

    // amplitude scale of the audio waveform
    var amplitudeScale = 1f

    private var textPaint = Paint()
    private var barPaint = Paint()
    private var label = ""
    private var textY = 0f
    private var textX = 0f

    private var icon2 = Utils.getApp().getDrawable(R.drawable.ic_audio)
    private var iconSize2 = SizeUtils.dpToPx(15).toInt()

    override val iconRes: Int get() {
        return -1
    }

    override fun load(function: () -> Unit) {
        part.path?.let {
            WaveFormLoader.loadWaveForm(it, object : WaveFormCallback.Listener {
                override fun onProgress(progress: Float) {}
                override fun onComplete(waveForm: WaveFormData) {
                    this@AudioTrack.waveForm = waveForm
                    function.invoke()
                }
            })
        }
        // This runs whether or not a path exists, so the label and icon layout are ready before
        // any waveform arrives.
        update()
    }

    override fun draw(canvas: Canvas) {
        // Clipping to trackRect keeps the scaled bars and the text inside the strip, and
        // restoreToCount removes the clip again before later drawing.
        val s = canvas.save()
        canvas.clipRect(trackRect)

        drawWaveForm(canvas)
        canvas.drawRect(trackRect, paint)
        icon2?.draw(canvas)
        canvas.drawText(label, textX, textY, textPaint)

        canvas.restoreToCount(s)
    }

    override fun containsPoint(x: Int, y: Int): Boolean {
        return boundsRect.contains(x.toFloat(), y.toFloat())
    }

    override fun onDrag(x: Float, y: Float) {
    }

    override fun drawOverlay(canvas: Canvas) {
        overlay?.draw(canvas, boundsRect)
    }

    override fun onResize() {
    }

    override fun drawSelected(canvas: Canvas) {

    }

    private fun drawWaveForm(canvas: Canvas) {
        waveForm?.let {
            val s = canvas.save()

            // t is contentRect.left expressed in bar units, so after scaling by sx the first bar
            // lands on contentRect.left; for example, left 100, width 200 and 400 amplitudes give
            // t 200 and sx 0.5, and bar 0 is drawn at 200 × 0.5 = 100.
            val t = (contentRect.left * (it.amplitudes().size / contentRect.width()))
            val sx = contentRect.width() / it.amplitudes().size

            canvas.scale(sx, 1f)
            for (i in it.amplitudes().indices) {
                val x = i * barSpacing + barOffset + t
                // Each bar rises from the content bottom by the sample divided by 32767, the
                // largest 16-bit signed value, times the height and amplitudeScale, so a
                // full-scale sample fills the whole height at scale 1.
                canvas.drawLine(x, contentRect.top + contentRect.height(), x,
                    contentRect.height() - it.amplitudes()[i] / 32767f * contentRect.height() * amplitudeScale + contentRect.top,
                    barPaint)
            }
            canvas.scale(1f, 1f)
            canvas.restoreToCount(s)
        }
    }

    override fun containsPointF(x: Float, y: Float): Boolean {
        return layerRect.contains(x, y)
    }

    override fun onTouchEvent(x: Int, y: Int): Boolean {
        return overlay?.hitTest(x, y) ?: false
    }

    override fun release() {
        // Clearing the data makes drawWaveForm skip the bars until load runs again.
        waveForm = null
    }

    override fun update() {
        super.update()
        label = FileUtils.getFileName(part.path)

        textPaint.setTextSize(SizeUtils.dpToPx(12f).toFloat())
        textPaint.setColor(Color.WHITE)

        barPaint.setColor(Color.RED)
        barPaint.setStyle(Paint.Style.FILL)

        // padding centres the icon vertically; the icon sits 10 px in from the left edge and the
        // label starts 10 px after it.
        val padding = trackRect.height() / 2 - iconSize2 / 2
        icon2?.setBounds(trackRect.left.toInt() + 10, (trackRect.top + padding).toInt(),
            (trackRect.left + iconSize2).toInt() + 10, (trackRect.top + iconSize2 + padding).toInt())

        // The baseline sits at the vertical centre, moved down by the font's bottom metric.
        textY = trackRect.bottom - trackRect.height() / 2f + textPaint.fontMetrics.bottom
        textX = trackRect.left + iconSize2 + 10f + 10f
    }
}
