/*
 * Draws a video clip as a strip of thumbnail frames along its timeline bar, and shows one frame in
 * its layer-grid cell. load reserves null slots in frames, and ThumbnailLoader fills them. Its
 * callback then maps display slots to frames through updateFrameIndexes before signalling the
 * caller. update recomputes the rects and that mapping, and draw tiles the bitmaps clipped to
 * trackRect. release recycles every loaded bitmap and empties the list.
 */
package app.track

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import app.text3.VideoPart
import thumbnail.ThumbnailLoader
import app.util2.BitmapUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class VideoTrack : TrackPart() {
    
    override val iconRes: Int
        get() = R.drawable.ic_type_video
    
    var lastFrameIndex = 0
    var frames = ArrayList<Bitmap?>()
    var frameIndexes = intArrayOf()
    var frameRect = Rect()
    var frameCount = 0
    
    override fun load(loaded: () -> Unit) {
        update()
        // One slot per 1000 units of duration, capped at 60. A duration of 90000 yields 60 slots,
        // and 500 yields none.
        frameCount = (part.duration / 1000).toInt()
        if (frameCount > 60) {
            frameCount = 60
        }
        // Slots start as null so that frames.size already equals frameCount while the loader fills
        // them in.
        repeat(frameCount) {
            frames.add(null)
        }
        ThumbnailLoader.loadFrames((part as VideoPart),frameCount,height,frames){
            updateFrameIndexes()
            loaded()
        }
    }

    override fun draw(canvas: Canvas) {
        val layer = canvas.save()
        canvas.clipRect(trackRect)
        try {
            // Thumbnail i is drawn at contentRect.left plus i*height, so each tile is treated as
            // height wide. Empty slots are skipped by getOrNull, and exceptions are printed rather
            // than thrown.
            frameIndexes.forEachIndexed {i,frameIndex ->
                frames.getOrNull(frameIndex)?.also {
                    canvas.drawBitmap(it,contentRect.left+height*i,contentRect.top,paint)
            }}
        } catch (t: Exception) {
            t.printStackTrace()
        }
        canvas.drawRect(trackRect, paint)
        icon?.draw(canvas)
        canvas.restoreToCount(layer)
    }
    
    override fun containsPoint(x: Int, y: Int): Boolean {
        return boundsRect.contains(x.toFloat(), y.toFloat())
    }
    
    override fun drawOverlay(canvas: Canvas) {
        overlay?.draw(canvas,boundsRect)
    }
    override fun onResize() {
        super.onResize()
        // frameRect and lastFrameIndex change only once a first frame exists. The index is the
        // fraction of duration between the start time and the position, scaled to frames.size.
        frames.firstOrNull()?.also {
            frameRect.set(0,0,it.width,it.height)
            
            lastFrameIndex = ((part.getPosition()-part.getStartTime()) / part.duration * frames.size).toInt()
    }}
    
    
    override fun drawSelected(canvas: Canvas) {
        val layer = canvas.save()
        canvas.clipRect(layerRect)
        
        // If the index is out of range or the slot is still null, the cell shows only its outline.
        frames.getOrNull(lastFrameIndex)?.also {frame ->
            canvas.drawBitmap(frame, frameRect, layerRect, paint)
        }
        canvas.drawRect(layerRect, paint)
        canvas.restoreToCount(layer)
    }
    
    // Maps each thumbnail slot across the content width to a frame index
    fun updateFrameIndexes() {
        // The slot count is the number of height-wide tiles across contentRect, plus two. A 600 px
        // content width with a height of 90 gives 8 slots.
        val partFrameCount = (contentRect.width() / height + 2).toInt()
        
        if (partFrameCount <= 0) return
        
        // With fewer slots than frames, the integer stride picks evenly spaced frames: 40 frames
        // over 8 slots use 0, 5, ... 35. With more slots, a fractional stride repeats frames: 4
        // frames over 8 slots give 0,0,1,1,2,2,3,3. Equal counts map one to one.
        if (partFrameCount < frames.size) {
            frameIndexes = IntArray(partFrameCount)
            val u = frames.size / partFrameCount
            repeat(partFrameCount) {
                frameIndexes[it] = it * u
            }
        } else if (partFrameCount > frames.size) {
            frameIndexes = IntArray(partFrameCount)
            val u = frames.size.toFloat() / partFrameCount
            repeat(partFrameCount) {
                frameIndexes[it] = (it * u).toInt()
            }
        } else {
            frameIndexes = IntArray(partFrameCount)
            repeat(partFrameCount) { i ->
                frameIndexes[i] = i
            }
        }
        
        // Reversed video parts show the same frames in the opposite order along the strip.
        if ((part as VideoPart).reverso) {
            frameIndexes.reverse()
        }
        
    }
    override fun onTouchEvent(x: Int, y: Int): Boolean {
        return overlay?.hitTest(x,y) ?: false
    }
            
    override fun release() {
        // Each non-null bitmap is recycled before the list is cleared under a lock on frames, so
        // later draws find no frames.
        frames.forEach {bitmap ->
            if (bitmap != null) {
                BitmapUtils.recycleBitmap(bitmap)
            }
        }
        synchronized(frames) { frames.clear() }
    }
    
    override fun update() {
        super.update()
        updateFrameIndexes()
    }
}
