/*
 * Renders a text layer into a bitmap that becomes the texture of a scene object. Setters write
 * into the shared DrawData and the STextView. Those that can change the text's size call
 * renderText, which re-measures the view and recreates bitmap3 and its canvas; most others only
 * set styleDirty. Once onStop has set ready, onFrame redraws the view into bitmap3 when the time
 * or a dirty flag has changed, and rebuilds the texture when textureDirty is set. renderText and
 * onFrame both lock on textView, so replacing the bitmap and drawing into it never overlap.
 */
package app.text3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import player.Res
import app.ui.common.PlayerLog
import app.util2.BitmapUtils
import app.util2.FontLoader
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import com.brarotia.xz.garvenix.graphics.draft.TextDraft
import com.lltvcn.freefont.core.data.DrawData
import com.lltvcn.freefont.core.data.LayerData
import com.lltvcn.freefont.core.data.ShadowParam
import com.lltvcn.freefont.core.data.StokeParam
import com.lltvcn.freefont.core.view.STextView
import java.io.Serializable
import jv.LayerSize
import org.rajawali3d.materials.textures.ATexture
import org.rajawali3d.materials.textures.Texture

class TextPart : ImagePart(), Serializable {

    /**
     * Time of the last frame drawn, starting at -1.0 so that the first real frame time counts as a
     * change; resetLastTime restores this value.
     */
    var lastTime2 = -1.0
    /**
     * Wraps the current bitmap3 and is recreated together with it by renderText; onFrame skips
     * drawing while it is null.
     */
    var canvas: Canvas? = null
    var textView: STextView = STextView(Utils.getApp().getApplicationContext())
    var drawData: DrawData = DrawData()
    var firstDraw = true
    /**
     * Set when the bitmap only needs redrawing at its current size; onFrame clears it after it
     * draws.
     */
    var styleDirty = false
    /**
     * Set when bitmap3 has been replaced, so onFrame must build a new Texture and re-add the
     * render object instead of only replacing the texture.
     */
    var textureDirty = false
    private var text: String? = null
    /**
     * Stays false until onStop runs, and onFrame draws nothing before then.
     */
    var ready = false

    init {
        val frameLayout = FrameLayout(Utils.getApp())
        frameLayout.addView(textView)

        var initFont = drawData.font
        if (initFont != null && initFont.isNotEmpty()) {
            textView.setTypeface(FontLoader.getTypeface(initFont))
        }
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Passing true gives the first layer a stroke colored 000000 with width 0, so later stroke
        // setters find the stroke already in place.
        ensureStroke(true)
        textView.setData(drawData)
    }

    fun setText(value: String) {
        PlayerLog.error("TextPart setText $value")
        text = value
        textView.setText(value)
        renderText()
        textureDirty = true
    }


    fun setFont(font: String?) {
        drawData.font = font
        val typeface = FontLoader.getTypeface(font)
        PlayerLog.error("setTextTypeface font=$font font=$typeface")
        textView.setTypeface(typeface, drawData.style);
        renderText()
        textureDirty = true
    }

    /**
     * Holds the textView lock so that onFrame cannot draw into a bitmap while it is being recycled
     * and replaced.
     */
    fun renderText() = synchronized(textView) {
        textView.setMaxWidth(projectWidth())
        // A null or empty text shows the placeholder string, so the bitmap is never sized from
        // empty content.
        if (text == null || text!!.isEmpty()) {
            textView.setText(Utils.getApp().getString(Res.StringRes.text_placeholder))
        } else {
            textView.setText(text)
        }
        textView.setGravity(drawData.gravity)
        textView.setTextSize(drawData.textSize.toFloat())
        textView.setLetterSpacing(drawData.letterSpacing)
        textView.setPaintFlags(drawData.paintFlag)
        textView.setTextColor(drawData.color)
        textView.setLineSpacing(0f, drawData.lineSpacing)
        // A spec of 0 is UNSPECIFIED, so the view takes its natural size, limited only by the max
        // width set above.
        textView.measure(0, 0)
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
        // Scale from project space to drawing space. For example, a view width of 1920 and a
        // project width of 960 give s = 2, so a measured 200x50 text becomes a 400x100 bitmap, and
        // the canvas is scaled by 2 so the view still draws at its measured size.
        var s = canvasWidth() / projectWidth()

        PlayerLog.error("TextPart changeText textSize:${drawData.textSize} projectWidth=${projectWidth()} projectHeight=${projectHeight()} canvasWidth=${canvasWidth()} s=${s}")
        var partWidth = textView.measuredWidth
        var partHeight = textView.measuredHeight
        if (partWidth == 0 || partHeight == 0) {
            // 避免创建空尺寸位图
            partWidth = 10
            partHeight = 10
        }
        // With s = 0 the measured size is used unscaled and the canvas is left unscaled.
        if (s != 0f) {
            partWidth = (partWidth * s).toInt()
            partHeight = (partHeight * s).toInt()
        }
        // The previous bitmap is recycled before the reference is replaced; onFrame cannot still
        // be drawing into it because both methods hold the same lock.
        bitmap3?.let {
            BitmapUtils.recycleBitmap(it)
        }
        val textBmp = Bitmap.createBitmap(partWidth, partHeight, Bitmap.Config.ARGB_8888)
        bitmap3 = textBmp
        canvas = Canvas(bitmap3!!)
        if (s != 0f) {
            canvas!!.scale(s, s);
        }
        contentWidth = partWidth
        contentHeight = partHeight
        styleDirty = true
        textureDirty = true
    }

    fun setTextStr(be: String?) {
        text = be
    }

    fun getTextStr(): String? {
        return text
    }

    /**
     * A null gravity is ignored. Gravity changes only mark the bitmap for redraw and do not
     * re-measure it.
     */
    fun setTextGravity(be: Int?) {
        PlayerLog.error("TextPart setTextGravity $be")
        if (be == null)
            return
        drawData.gravity = be
        textView.setGravity(drawData.gravity)
        styleDirty = true
    }

    fun getTextGravity(): Int {
        return drawData.gravity
    }

    fun setTextPaint(value: Int) {
        drawData.paintFlag = value
        textView.setPaintFlags(value)
        styleDirty = true
    }

    fun getTextPaint(): Int {
        return drawData.paintFlag
    }


    /**
     * Only pushes the new aniType to the view. No dirty flag is set, so the change appears at the
     * next frame whose time differs.
     */
    fun setTextAnimation(aniType: Int?) {
        PlayerLog.error("TextPart setTextAnimation $aniType textStr ${text}")
        if (aniType == null) return
        drawData.aniType = aniType

        textView.setData(drawData)
    }


    /**
     * 设置字幕字号
     */
    fun setTextSize(size: Float) {
        PlayerLog.error("TextPart setTextSize $size")
        drawData.textSize = size
        renderText()
        textureDirty = true
    }

    fun getTextSize(): Float {
        return drawData.textSize.toFloat()
    }

    fun getTextStyle(): Int {
        return drawData.style
    }

    /**
     * Makes the next onFrame treat its time as new, forcing a redraw.
     */
    fun resetLastTime() {
        lastTime2 = -1.0
    }


    /**
     * Flips the bold bit and keeps italic: NORMAL becomes BOLD, ITALIC becomes BOLD_ITALIC, and
     * the reverse. Any other style becomes BOLD. setFont then reapplies the typeface with the new
     * style and re-renders.
     */
    fun toggleBold() {
        when (drawData.style) {
            Typeface.NORMAL -> drawData.style = Typeface.BOLD
            Typeface.BOLD -> drawData.style = Typeface.NORMAL
            Typeface.ITALIC -> drawData.style = Typeface.BOLD_ITALIC
            Typeface.BOLD_ITALIC -> drawData.style = Typeface.ITALIC
            else -> drawData.style = Typeface.BOLD
        }
        setFont(drawData.font)
        styleDirty = true
    }

    /**
     * 切换字幕斜体
     */
    fun toggleItalic() {
        // Flips the italic bit and keeps bold, for example BOLD becomes BOLD_ITALIC. Any unlisted
        // style becomes ITALIC.
        when (drawData.style) {
            Typeface.NORMAL -> drawData.style = Typeface.ITALIC
            Typeface.BOLD -> drawData.style = Typeface.BOLD_ITALIC
            Typeface.ITALIC -> drawData.style = Typeface.NORMAL
            Typeface.BOLD_ITALIC -> drawData.style = Typeface.BOLD
            else -> drawData.style = Typeface.ITALIC
        }
        setFont(drawData.font)
        styleDirty = true
    }

    /**
     * 设置字幕样式
     */
    fun applyTemplate(value: DrawData?) {
        PlayerLog.error("TextPart setTextTemplate $value")
        value ?: return
        PlayerLog.error("setTextTemplate font=${value.font}")
        // From here on, drawData is the passed object itself, so later setters mutate the caller's
        // instance.
        drawData = value
        textView.setData(drawData)
        // A null font is passed on as an empty string. setFont already calls renderText, so the
        // call below lays out the text a second time.
        setFont(drawData.font ?: "")
        renderText()
        textureDirty = true
    }

    /**
     * 字符间距
     */
    fun setLetterSpacing(value: Float) {
        PlayerLog.error("TextPart setWordSpacing $value")
        drawData.letterSpacing = value
        textView.setLetterSpacing(value)
        renderText()
        textureDirty = true
    }

    /**
     * 行间距
     */
    fun setLineSpacing(value: Float) {
        PlayerLog.error("TextPart setWordSpacing $value")
        drawData.lineSpacing = value
        textView.setLineSpacing(0f, value)
        renderText()
        textureDirty = true
    }

    /**
     * Clears g on the first layer. This throws if layers is empty.
     */
    fun removeStroke() {
        var paintParam = drawData.layers.first().paintParam
        paintParam.g = null
        renderText()
    }

    /**
     * Builds the same two-layer list as ensureStroke when none exists, but the first layer gets a
     * ShadowParam instead of a stroke. A list created here has g left unset until ensureStroke
     * runs.
     */
    fun ensureShadow() {
        if (drawData.layers == null || drawData.layers!!.isEmpty()) {
            drawData.layers = java.util.ArrayList<LayerData?>()
            drawData.layers!!.add(LayerData())
            drawData.layers.first().paintParam = LayerData.b_2()
            drawData.layers.first().paintParam.j = ShadowParam(0.01f, 0.1f, 0.1f, "ffffff")
            drawData.layers!!.add(LayerData())
        }

        if (drawData.layers.first().paintParam.j == null) {
            drawData.layers.first().paintParam.j = ShadowParam(0.01f, 0.1f, 0.1f, "ffffff")
        }

        textView.setData(drawData)
    }

    /**
     * When layers is missing or empty, creates two layers and fills g on the first. When layers
     * exists, it only fills g if it is null. With empty = true the color b is 000000 and the width
     * is 0; otherwise they are ff00ff and 0.1. An existing g is never overwritten.
     */
    fun ensureStroke(empty: Boolean = false) {

        if (drawData.layers == null || drawData.layers!!.isEmpty()) {
            drawData.layers = java.util.ArrayList<LayerData?>()
            drawData.layers!!.add(LayerData())
            drawData.layers.first().paintParam = LayerData.b_2()
            drawData.layers.first().paintParam.g = StokeParam()
            drawData.layers.first().paintParam.b = if (empty) "000000" else "ff00ff"
            drawData.layers.first().paintParam.g.join = "ROUND"
            drawData.layers.first().paintParam.g.width = if (empty) 0f else 0.1f
            drawData.layers!!.add(LayerData())
        }

        if (drawData.layers.first().paintParam.g == null) {
            drawData.layers.first().paintParam.g = StokeParam()
            drawData.layers.first().paintParam.b = if (empty) "000000" else "ff00ff"
            drawData.layers.first().paintParam.g.join = "ROUND"
            drawData.layers.first().paintParam.g.width = if (empty) 0f else 0.1f
        }

        textView.setData(drawData)
    }

    /**
     * Throws if layers is empty, unlike getStrokeSize.
     */
    fun getStrokeColor(): String {
        return drawData.layers.first().paintParam.b
    }

    fun getStrokeSize(): Float {
        // Any exception, such as a null g or an empty layer list, yields 0f.
        return try {
            drawData.layers.first().paintParam.g.width
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    /**
     * 设置字幕背景颜色
     * @param value #000000
     */
    fun setBackgroundColor(value: String?) {
        PlayerLog.error("TextPart setBackgroundColor $value")
        // Strips every '#', so "#000000" is stored as "000000". A null value stays null.
        drawData.bgColor = value?.replace("#", "")
        textView.setData(drawData)
        styleDirty = true
    }

    /**
     * 设置字幕字体颜色
     */
    fun setTextColor(value: Int) {
        PlayerLog.error("TextPart setTextGravity $value")
        drawData.color = value
        textView.setTextColor(value)
        styleDirty = true
    }

    /**
     * 设置字幕描边颜色
     * @param value ff00ff
     */
    fun setStrokeColor(value: String) {
        PlayerLog.error("TextPart setStrokeColor $value")
        ensureStroke()
        drawData.layers.first().paintParam.b = value.replace("#", "")
        renderText()
    }

    /**
     * 设置字幕描边大小
     */
    fun setStrokeSize(value: Float) {
        var value = value

        PlayerLog.error("TextPart setStrokeSize $value")
        // Values of 0.02 or less are raised to 0.02, so 0 or a negative input becomes 0.02.
        if (value <= 0.02f) value = 0.02f
        ensureStroke()
        drawData.layers.first().paintParam.g.width = value
        renderText()
    }

    /**
     * 设置字幕阴影颜色
     * @param value ff00ff
     */
    fun setShadowColor(value: String) {
        PlayerLog.error("TextPart setShadowColor $value")
        ensureShadow()
        // Shadow changes only redraw the bitmap at its current size; its dimensions are not
        // recomputed.
        drawData.layers.first().paintParam.j.color = value.replace("#", "")
        styleDirty = true
    }

    /**
     * 设置字幕阴影大小
     */
    fun setShadowSize(value: Float) {
        PlayerLog.error("TextPart setShadowSize $value")
        ensureShadow()
        drawData.layers.first().paintParam.j.radius = value
        styleDirty = true
    }

    fun setShadowX(value: Float) {
        PlayerLog.error("TextPart setShadowX $value")
        ensureShadow()
        drawData.layers.first().paintParam.j.x = value
        styleDirty = true
    }

    fun setShadowY(value: Float) {
        PlayerLog.error("TextPart setShadowY $value")
        ensureShadow()
        drawData.layers.first().paintParam.j.y = value
        styleDirty = true
    }

    override fun createDraft(): ObjectDraft {
        val textDraft = TextDraft()
        super.toDraft(textDraft)
        textDraft.textStr = text
        textDraft.drawData = drawData

        return textDraft
    }

    override fun onFrame(time: Double) {
        super.onFrame(time)
        synchronized(textView) {
            if (!ready) return
            var canvas = canvas
            if (bitmap3 == null || canvas == null) return

            // Exact Double comparison: the frame is skipped only when this time equals the last
            // one and no flag forces a draw.
            val timeChanged = lastTime2 != time
            lastTime2 = time
            if (!timeChanged && !styleDirty && !textureDirty && !firstDraw) return

            styleDirty = false
            // Cleared to transparent first, because the view draws over whatever was already in
            // the bitmap.
            bitmap3?.eraseColor(Color.TRANSPARENT)

            // The animation position is the time since startTime, truncated to Long; for example
            // 1500.7 with a startTime of 500 seeks to 1000.
            textView.tAnimation?.seek((time - startTime).toLong())
            textView.draw(canvas)


            if (textureDirty) {
                textureDirty = false
                // The render object is removed and re-added around the resize, so the scene picks
                // up a texture of the new bitmap dimensions.
                val texture = Texture("bitmap", bitmap3);
                renderer()?.scene()?.removeChild(renderObject())
                renderer()?.width = texture.bitmap.width
                renderer()?.height = texture.bitmap.height

                applyTexture(texture)
                renderer()?.scene()?.addChild(renderObject())
            }
            // Runs on every drawn frame, including right after a rebuild, so the texture holds the
            // pixels just drawn.
            bitmap3?.let {
                replaceTexture(it);
            }
            if (firstDraw) firstDraw = false
        }
    }

    fun projectWidth(): Int = trackIndex

    fun projectHeight(): Int = trackGroup

    /** The width the text is drawn at: the renderer's view, else the project */
    fun canvasWidth(): Float = (renderer?.viewWidth ?: projectWidth()).toFloat()

    /**
     * renderer and renderObject both return the same renderer field, so resizing, removal and
     * re-adding all act on one object.
     */
    fun renderer(): LayerSize? = renderer

    fun renderObject(): LayerSize? = renderer

    fun applyTexture(texture: ATexture) {
        this.texture = texture
    }

    override fun seek(seekTime: Double) {

    }

    /**
     * drawData and text are set at once, but the typeface, view data and layout are posted to the
     * main looper. The view therefore shows the draft only after that message runs.
     */
    override fun restoreDraft(draft: ObjectDraft) {
        super.fromDraft(draft)
        draft as TextDraft
        drawData = draft.drawData ?: DrawData()
        text = draft.textStr

        val self = this
        Handler(Looper.getMainLooper()).post {
            applyDraft(draft, self)
        }

    }

    companion object {
        /**
         * Applies the typeface with the stored style before setData and setText, and then
         * renderText measures the result and builds a new bitmap.
         */
        fun applyDraft(draft: ObjectDraft, part: TextPart) {
            draft as TextDraft
            val typeface = FontLoader.getTypeface(part.drawData.font);
            part.textView.setTypeface(typeface, part.drawData.style)
            part.textView.setData(part.drawData);
            part.textView.setText(draft.textStr)
            part.renderText()
        }
    }

    /**
     * Renders once more and only then sets ready, so the first frame that onFrame draws uses a
     * bitmap sized for the current text.
     */
    override fun onStop() {
        renderText()
        ready = true
    }

}
