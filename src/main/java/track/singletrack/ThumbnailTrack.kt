/*
 * Extends SingleTrack to fill the selection area with square thumbnail tiles of side trackHeight,
 * picked from a list of bitmaps that are loaded asynchronously. After each layout or load,
 * computeThumbnailIndices maps tile slots to bitmap positions.
 */
package track.singletrack

import android.graphics.Bitmap
import android.graphics.Canvas
import app.text3.VideoPart
import thumbnail.ThumbnailLoader

class ThumbnailTrack : SingleTrack() {
    var thumbs = ArrayList<Bitmap?>()
    var thumbCount = 0
    var thumbnailIndices = IntArray(0)

    fun computeThumbnailIndices() {
        //多少张缩略图的范围
        val c = (trackRect.width() / trackHeight + 1).toInt()
        if (c <= 0) {
            return
        }

        if (c > thumbs.size) {
            thumbnailIndices = IntArray(c)
            // More tiles than bitmaps repeats bitmaps: 4 bitmaps and 9 tiles give step 0.44 and
            // indices 0,0,0,1,1,2,2,3,3; with no bitmaps every index is 0.
            val step = thumbs.size.toFloat() / c
            var i = 0
            while (i < c) {
                thumbnailIndices[i] = (i * step).toInt()
                i++
            }
        } else if (c < thumbs.size) {
            thumbnailIndices = IntArray(c)
            // Fewer tiles than bitmaps skips some: 20 bitmaps and 9 tiles give step 2 and indices
            // 0 to 16.
            val step = thumbs.size / c
            var a = 0
            while (a < c) {
                thumbnailIndices[a] = a * step
                a++
            }
        } else {
            thumbnailIndices = IntArray(c)
            var i = 0
            while (i < c) {
                thumbnailIndices[i] = i
                i++
            }
        }
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        // Clipping keeps the extra, partly covered tile inside selectionRect; the restore lets
        // super.draw paint the covers and handles unclipped.
        canvas.clipRect(selectionRect)
        try {
            val thumbCount = thumbnailIndices.size
            for (i in 0 until thumbCount) {
                // A failed lookup, such as index 0 on an empty list, skips only that tile.
                try {
                    val thumb = thumbs[thumbnailIndices[i]]
                    if (thumb != null) {
                        canvas.drawBitmap(thumb, trackRect.left + (i * trackHeight), trackRect.top, outlinePaint)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //画轨道矩形
        canvas.drawRect(selectionRect, outlinePaint)
        canvas.restoreToCount(save)
        super.draw(canvas)
    }

    override fun layoutRects() {
        super.layoutRects()
        computeThumbnailIndices()
    }

    //load缩略图
    override fun load(function: () -> Unit) {
        layoutRects()
        // One bitmap per 1000 units of duration, capped at 60.
        thumbCount = (part.duration / 1000).toInt()

        if (thumbCount > 60) {
            thumbCount = 60
        }

        for (i in 0 until thumbCount) {
            thumbs.add(null)
        }
        ThumbnailLoader.loadThumbnails(part as VideoPart, thumbCount, trackHeight, thumbs) {
            computeThumbnailIndices()
            function()
        }
    }
}
