/*
 * A timeline view that turns project clips into typed track objects, keeps them in the shared
 * `partList` and draws them around a fixed vertical centre line. Each clip goes through a
 * type-specific add method that builds a track, appends it under the `partList` lock and starts
 * its load, which redraws the view when it completes. The public entry points (`setParts`,
 * `addPart`, `addParts`, `removePart`, `updatePart`) change the list first and then recompute
 * overlays, the time axis and the layout. `onDraw` takes the same lock, so drawing never runs
 * while the list is being changed.
 */
package com.example.myapplication.widgets.track.multitrack

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.collection.arraySetOf
import app.ui.common.PlayerLog
import multitrack.overlay.ActionIcon
import multitrack.overlay.MultiTrackTouchView
import pl.droidsonroids.gif.GifDrawable
import app.text3.AudioPart
import app.text3.GifPart
import app.text3.ImagePart
import app.text3.TextPart
import app.text3.TimelineClip
import app.text3.VideoPart
import app.track.AudioTrack
import app.track.GifTrack
import app.track.ImageTrack
import app.track.TextTrack
import app.track.VideoTrack
import util.scaleThumbnail

class MultiTrackView : MultiTrackTouchView {

    /**
     * Static values shared by every instance, so the most recently measured `MultiTrackView` sets
     * what `getViewWidth` and `getViewHeight` return.
     */
    companion object {

        private var viewWidth = 0
        fun getViewWidth(): Int {
            return viewWidth
        }

        fun setViewWidth(width: Int) {
            viewWidth = width
        }

        private var viewHeight = 0
        fun getViewHeight(): Int {
            return viewHeight
        }

        fun setViewHeight(height: Int) {
            viewHeight = height
        }
    }

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }


    /**
     * A 4px anti-aliased green stroke that is used only for the centre line.
     */
    var paint = Paint()
    init {
        paint.strokeWidth = 4f
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#1DEB11")
        paint.isAntiAlias = true
        // Posted to run after layout, because `measuredWidth` and `measuredHeight` are still 0
        // while the initializer runs.
        post {
            viewWidth = measuredWidth
            viewHeight = measuredHeight

            // This starts the tracks a quarter of the width down the view. For a width of 1080 it
            // is -270, and `onDraw` translates by `-trackMoveY`, which is +270.
            trackMoveY = -(measuredWidth / 4F)

            coverButtonPart.canvasWidth = viewWidth
            coverButtonPart.canvasHeight = viewHeight
            coverButtonPart.layout()
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This is the same lock the add, remove, sort and update methods take, so tracks cannot be
        // added or removed while a frame is drawn.
        synchronized(partList) {
            // While the layer manager is open it replaces the whole timeline, and nothing else is
            // drawn.
            if (layerManagePart == null) {
                val count = canvas.save()
                // Moves time zero to the centre line, then scrolls by the horizontal and vertical
                // track offsets.
                canvas.translate((measuredWidth / 2F), 0F)
                canvas.translate(-trackMoveX, -trackMoveY);
                partList.forEach {
                    it.draw(canvas)
                }
                // Overlays are drawn in a second pass so no later track body covers them, and the
                // selected track's foreground is drawn last of all.
                partList.forEach { it.drawOverlay(canvas) }

                if (null != selectTrack) {
                    selectTrack!!.drawForeground(canvas)
                }
                canvas.restoreToCount(count)
                // The ticks follow only the horizontal scroll, so the time axis stays at the top
                // when the tracks scroll vertically.
                val count1 = canvas.save()
                canvas.translate(measuredWidth / 2F, 0F)
                canvas.translate(-trackMoveX, 0F)
                timeAxisPart.drawTicks(canvas)
                canvas.restoreToCount(count1)
                // Drawn after the canvas is restored, so the cover button ignores every scroll
                // offset.
                coverButtonPart.draw(canvas)

                drawCenterLine(canvas)
            } else {
                layerManagePart?.draw(canvas)
            }
        }
    }

    fun drawCenterLine(canvas: Canvas) {
        // The line is skipped while there are no tracks, so an empty timeline shows no marker.
        if (!partList.isEmpty()) {
            canvas.drawLine(
                measuredWidth / 2f, 0f, measuredWidth / 2f, measuredHeight.toFloat(), paint
            )
        }
    }

    /**
     * Returns null when the clip has no path. Any exception from opening the GIF reaches the
     * caller, because nothing here catches it.
     */
    fun decodeGifBitmap(textPart: GifPart): Bitmap? {
        textPart.path?.let {
            val gifDrawable = GifDrawable(it)
            try {
                return gifDrawable.seekToFrameAndGet(0)
            } finally {
                // Runs after the frame is taken, including on the return path, so the drawable's
                // native resources are released on every call.
                gifDrawable.recycle()
            }
        }
        return null
    }

    /**
     * Audio clips get an `AudioTrack`; nothing is decoded up front here, unlike the GIF and image
     * paths.
     */
    fun addCoverPart(audioPart: AudioPart) {
        val trackAudio = AudioTrack()
        trackAudio.part = audioPart
        trackAudio.startIndex = measuredWidth
        trackAudio.endIndex = measuredHeight
        trackAudio.scale = trackScale
        synchronized(partList) {
            partList.add(trackAudio)
        }
        // `postInvalidate` works from any thread, so the redraw is queued no matter which thread
        // runs the load callback.
        trackAudio.load {
            postInvalidate()
        }
    }

    fun addGifPart(gifPart: GifPart) {
        val trackGif = GifTrack()
        trackGif.part = gifPart
        trackGif.startIndex = measuredWidth
        trackGif.endIndex = measuredHeight
        trackGif.scale = trackScale
        trackGif.bitmap = decodeGifBitmap(gifPart)
        synchronized(partList) {
            partList.add(trackGif)
        }
        trackGif.load {
            postInvalidate()
        }

    }

    fun addImagePart(imagePart: ImagePart) {
        val trackImage = ImageTrack()
        trackImage.part = imagePart
        trackImage.startIndex = measuredWidth
        trackImage.endIndex = measuredHeight
        trackImage.scale = trackScale
        PlayerLog.error("addImage a part:$imagePart part:${imagePart.bitmap}")
        // Uses `bitmap3` scaled by `scaleThumbnail`; when `bitmap3` is null the track gets no
        // bitmap.
        trackImage.bitmap = (imagePart.bitmap3?.let { scaleThumbnail(it) })
        synchronized(partList) {
            partList.add(trackImage)
        }
        trackImage.load {
            postInvalidate()
        }

    }

    fun addTextPart(textPart: TextPart) {
        val trackText = TextTrack()
        trackText.part = textPart
        trackText.startIndex = measuredWidth
        trackText.endIndex = measuredHeight
        trackText.scale = trackScale
        synchronized(partList) {
            partList.add(trackText)
        }
        trackText.load {
            postInvalidate()
        }
    }

    /**
     * Replaces every track: `release()` runs first and the list is rebuilt. Null entries and clips
     * of any other type are skipped, because none of the `is` checks match them.
     */
    fun setParts(videoPartList: List<TimelineClip?>) {
        release()
        videoPartList.forEach { part ->
            if (part is VideoPart) {
                addVideoPart(part)
            } else if (part is GifPart) {
                addGifPart(part)
            } else if (part is TextPart) {
                addTextPart(part)
            } else if (part is ImagePart) {
                addImagePart(part)
            } else if (part is AudioPart) {
                addCoverPart(part)
            }
        }
        // Called once after all clips are added, so overlays, the axis and the layout are computed
        // against the complete list.
        sortParts()
        updateTimeAxis()
        layoutTracks()
        postInvalidate()
    }

    /**
     * Adds one clip without clearing the others, then runs the same recompute sequence as
     * `setParts`.
     */
    fun addPart(part: TimelineClip) {
        if (part is VideoPart) {
            addVideoPart(part)
        } else if (part is GifPart) {
            addGifPart(part)
        } else if (part is TextPart) {
            addTextPart(part)
        } else if (part is ImagePart) {
            addImagePart(part)
        } else if (part is AudioPart) {
            addCoverPart(part)
        }

        sortParts()
        updateTimeAxis()
        layoutTracks()
        postInvalidate()
    }

    /**
     * Like `setParts` but without `release()`, so the new tracks are appended to the existing
     * ones.
     */
    fun addParts(timelineClipList: List<TimelineClip?>) {
        timelineClipList.forEach { part ->
            if (part is VideoPart) {
                addVideoPart(part)
            } else if (part is GifPart) {
                addGifPart(part)
            } else if (part is TextPart) {
                addTextPart(part)
            } else if (part is ImagePart) {
                addImagePart(part)
            } else if (part is AudioPart) {
                addCoverPart(part)
            }
        }

        sortParts()
        updateTimeAxis()
        layoutTracks()
        postInvalidate()
    }

    fun addVideoPart(videoPart: VideoPart) {
        val trackVideo = VideoTrack()
        trackVideo.part = videoPart
        trackVideo.startIndex = measuredWidth
        trackVideo.endIndex = measuredHeight
        trackVideo.scale = trackScale
        synchronized(partList) {
            partList.add(trackVideo)
        }
        trackVideo.load {
            postInvalidate()
        }
    }

    /**
     * Matches with `==`, that is `equals`, and removes at most the first matching track. When
     * nothing matches, the list is unchanged, but the selection is still cleared and the
     * same-layer updates still run.
     */
    fun removePart(part: TimelineClip) {
        synchronized(partList) {
            val removeBody = partList.firstOrNull() { it.part == part }

            if (null != removeBody) {
                partList.remove(removeBody)
            }
            this.selectTrack = null
            // Refreshes the tracks left on the removed clip's layer, since their neighbours
            // changed.
            partList.forEach {
                if (it.part.layer == part.layer) {
                    it.update()
                }
            }
        }

        layoutTracks()
        postInvalidate()
    }

    /**
     * This is a quadratic scan that compares every track with every other. For example, if A and B
     * share a layer and A's `getPosition()` is 5000 while B's `getGain()` is 5000, then B gets a
     * new `ActionIcon`. Overlays are only assigned here, never cleared.
     */
    fun sortParts() {
        synchronized(partList) {
            val s = arraySetOf<Int>()
            partList.forEach {
                // tracks on the same layer that directly follow this one get an overlay icon
                val e = partList.filter { data -> (data.part.layer == it.part.layer && data.part.getGain() == it.part.getPosition()) }

                e?.forEach { data ->
                    data.overlay =
                        ActionIcon()
                }
            }

            partList.forEach {
                s.add(it.part.layer)
            }
        }
    }

    /**
     * With a clip, only the first track that equals it is updated. With null, every track and the
     * selected track are updated. Either way the axis is recomputed, but `layoutTracks` is not
     * called.
     */
    fun updatePart(part: TimelineClip? = null) {
        synchronized(partList) {
            if (part != null) {
                partList.firstOrNull { it.part == part }?.update()
            } else {
                partList.forEach { it.update() }
                selectTrack?.update()
            }
        }

        updateTimeAxis()
        postInvalidate()
    }

    /**
     * A part just added to the project (the partFlow of VideoProjectViewModel): it joins the
     * timeline and becomes the selected track.
     */
    fun highlightPart(part: TimelineClip?) {
        // Null is ignored. Otherwise the clip is added, with the full recompute, before
        // `setSelectPart` runs.
        part ?: return
        addPart(part)
        setSelectPart(part)
    }

    /**
     * This is the same condition that makes `onDraw` show only the layer manager.
     */
    fun getLayerManagePartIsOpen(): Boolean {
        return layerManagePart != null ;
    }
}
