/*
 * Draws an image clip on the timeline as a row of square thumbnail tiles cut from one bitmap, and
 * draws the whole bitmap stretched into layerRect when the clip is selected. update works out the
 * tile count, the square source crop and the first destination tile from the current rects and
 * bitmap. It must therefore run after bitmap is assigned or after the rects move. draw only shifts
 * that tile along the row.
 */
package app.track

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.util2.BitmapUtils
import app.util2.SizeUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

open class ImageTrack : TrackPart() {
    // number of tiles to be drawn
    private var tileCount = 0

    var bitmap: Bitmap? = null
    var ready = false
    private var srcRect: Rect = Rect()
    private var dstRect: Rect = Rect()

    companion object {
        // width of the bitmap to render
        var frameWidth = SizeUtils.dpToPx(40).toInt()
        var frameGap = SizeUtils.dpToPx(2).toInt()
    }

    override val iconRes: Int get() {
        return R.drawable.ic_type_img
    }

    override fun load(function: () -> Unit) {
        update()
    }

    override fun draw(canvas: Canvas) {
        val s = canvas.save()
        canvas.clipRect(trackRect)

        // Tiles past the strip's right edge are cut off by the trackRect clip.
        for (i in 0 until tileCount) {
            bitmap?.let {
                // start from 0, then increase by frame width to +1 ...
                dstRect.left = (boundsRect.left + frameWidth * i).toInt()
                dstRect.right = dstRect.left + frameWidth
                canvas.drawBitmap(it, srcRect, dstRect, paint)
            }
        }
        canvas.drawRect(trackRect, paint)
        icon?.draw(canvas)
        canvas.restoreToCount(s)
    }

    override fun containsPoint(x: Int, y: Int): Boolean {
        return boundsRect.contains(x.toFloat(), y.toFloat())
    }

    override fun drawOverlay(canvas: Canvas) {
        overlay?.draw(canvas, boundsRect)
    }

    override fun drawSelected(canvas: Canvas) {
        val s = canvas.save()
        canvas.clipRect(layerRect)
        bitmap?.let { canvas.drawBitmap(it, srcRect, layerRect, paint) }
        canvas.drawRect(layerRect, paint)
        canvas.restoreToCount(s)
    }

    override fun onTouchEvent(x: Int, y: Int): Boolean {
        return overlay?.hitTest(x, y) ?: false
    }

    override fun release() {
        bitmap?.let { BitmapUtils.recycleBitmap(it) }
        // Once the bitmap has been recycled and cleared, draw and drawSelected skip the bitmap
        // drawing.
        bitmap = null
    }

    override fun update() {
        super.update()
        // One extra tile covers a partial remainder; for example, a width of 100 with frameWidth
        // 40 gives 2 + 1 = 3 tiles.
        tileCount = (trackRect.width() / frameWidth).toInt() + 1

        bitmap?.let {
            // This crops a square from the top-left corner whose side is the shorter dimension, so
            // a 300×200 bitmap yields a 200×200 source.
            srcRect = if (it.width > it.height) {
                Rect(0, 0, it.height, it.height)
            } else {
                Rect(0, 0, it.width, it.width)
            }

            // The first tile is a frameWidth square at the top-left of boundsRect; draw changes
            // only its left and right edges for each tile.
            dstRect = Rect(
                boundsRect.left.toInt(),
                boundsRect.top.toInt(),
                (boundsRect.left + frameWidth).toInt(),
                (boundsRect.top + frameWidth).toInt()
            )

        }
    }
}
