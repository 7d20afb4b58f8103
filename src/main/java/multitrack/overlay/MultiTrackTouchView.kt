/*
 * Timeline view that turns touch input into horizontal time scrolling, vertical track scrolling,
 * pinch zoom, flings and edits of track parts, and lays those parts out in rows by layer. Touch
 * events enter through onTouchEvent, which handles handle-drags itself and forwards events to a
 * GestureDetector and a MultiTouchGestureDetector whose callbacks are the other overrides here.
 * The horizontal offset trackMoveX and the play time are linked by playTime = trackMoveX * 10 /
 * trackScale, and offset changes from scrolling and flinging are reported through
 * trackListener.onZoomChanged. While layerManagePart is non-null, taps and scrolls go to it
 * instead of the timeline. Layout, edits, selection and release lock on partList; layoutTracks
 * renumbers parts into positive layers for non-audio rows and negative layers for audio rows.
 */
package multitrack.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.addListener
import app.text3.AudioPart
import app.text3.TimelineClip
import app.track.ImageTrack
import app.track.TrackPart
import app.ui.common.PlayerLog
import app.util.previousItem
import app.util2.SizeUtils
import com.example.myapplication.widgets.GestureListener
import garvenix.graphics.MultiTouchGestureDetector
import kotlin.math.abs

open class MultiTrackTouchView : View, GestureListener, MultiTouchGestureDetector.Listener {
    companion object {
        /**
         * Vertical gap in pixels added after every 30 dp row in both layout passes; it lives in
         * the companion, so every instance shares it, and it is computed once from 6 dp.
         */
        var trackGap = SizeUtils.dpToPx(6).toInt()
    }
    private val gestureDetector by lazy { GestureDetector(context, this) }
    private val multiTouchGestureDetector: MultiTouchGestureDetector by lazy { MultiTouchGestureDetector(context, this) }

    /**
     * Parts shown on the timeline; layout, edits, selection and release synchronize on this list.
     */
    val partList = mutableListOf<TrackPart>()
    var coverButtonPart:LayerButton = LayerButton()
    var timeAxisPart:TimeRuler = TimeRuler()
    var layerManagePart: LayerManagePart?=null
    /**
     * Currently selected row; handle drags in onTouchEvent and the end-of-gesture clean-up act
     * only on it.
     */
    var selectTrack: TrackPart? = null
    var startTrackMoveX = 0f
    /**
     * Horizontal offset in pixels of the time at the view centre, kept within 0..duration / 10 *
     * trackScale by clampTrackMoveX.
     */
    var trackMoveX = 0f
    /**
     * Vertical offset added to touch y before hit tests, kept in range by clampTrackMoveY.
     */
    var trackMoveY = 0f
    /**
     * Zoom factor in the offset formula time = offset * 10 / trackScale; pinching changes it
     * additively and never below 0.1.
     */
    var trackScale = 1.0
    var maxTrackHeight = 0f
    /**
     * Extent below y = 0 covered by non-audio rows, trailing gap included.
     */
    var maxVideoTrackHeight = 0f
    /**
     * Negative top of the highest audio row, or 0 when there are no audio parts.
     */
    var maxAudioTrackHeight = 0f
    /**
     * Fling animator; a new one is built for each fling, and any new touch event cancels it.
     */
    private var scroller = ValueAnimator()

    private var scaling = false
    private var touching = false
    private var dragging = false
    private var duration = 0.0
    private var playTime = 0.0
    /**
     * 0 means no drag, 1 a corner-handle drag going to movePart, 2 an edge-handle drag going to
     * pushFollowingParts, 3 a long-press drag going to stretchPart.
     */
    private var dragMode = 0
    /**
     * Set once a handle drag has moved; a fling is ignored while it is true, and the next
     * ACTION_DOWN resets it.
     */
    private var moved = false
    private var lastX: Float? = null
    private var lastY: Float? = null

    var trackListener: TrackListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Offset captured when a fling starts; each frame subtracts the animated value from it.
     */
    var last = 0f

    private var accumulatedScrollX = 0f
    private var accumulatedScrollY = 0f
    /**
     * -1 means no scroll has happened yet in this gesture; ACTION_UP resets it together with both
     * accumulators.
     */
    private var scrollStartTime = -1L

    private fun applyFlingX(it: ValueAnimator) {
        // The animator runs from 0 to velocity / 4, so with last = 200 and velocityX = -2000 the
        // offset goes from 200 to 700, is clamped, and is converted to play time with the shared
        // formula.
        val value = it.animatedValue as Int
        trackMoveX = last-value
        clampTrackMoveX()
        playTime = trackMoveX * 10 * (1.0 / trackScale)
        trackListener?.onZoomChanged(playTime)
        postInvalidate()
    }

    private fun applyFlingY(it: ValueAnimator) {
        // Works like the horizontal case but only clamps the vertical offset; no time is reported.
        val value = it.animatedValue as Int
        trackMoveY = last-value
        clampTrackMoveY()
        postInvalidate()
    }

    private fun finishLayerManage() {
        // Clearing the overlay first returns gestures to the timeline; layoutTracks then renumbers
        // layers from the values the overlay left on the parts.
        layerManagePart = null
        trackListener?.onRefresh()
        trackListener?.onLayersChanged()
        trackListener?.onLabelChange(label = "layer change")
        layoutTracks()
        postInvalidate()
    }

    private fun notifyLayerChange() {
        // Logs the layer numbers in list order before forwarding the change.
        PlayerLog.error("layerChange part=${partList.joinToString { it.part.layer.toString() }}")
        trackListener?.onLayersChanged()
    }

    fun clampTrackMoveX() {
        // With duration 60000 and trackScale 1.5 the range is 0..9000; a value outside it snaps to
        // the nearer end.
        if(trackMoveX<0){
            trackMoveX = 0f
        }else if(trackMoveX>(duration / 10) * trackScale){
            trackMoveX =((duration / 10) * trackScale).toFloat()
        }
    }

    fun clampTrackMoveY() {
        // The upper bound comes from the video extent and the lower bound from the negative audio
        // extent and the view height, each shifted by ImageTrack.frameWidth; the upper check runs
        // first.
        if(trackMoveY> (maxVideoTrackHeight- ImageTrack.frameWidth)){
            trackMoveY = (maxVideoTrackHeight- ImageTrack.frameWidth).toFloat()
        }else if(trackMoveY<(maxAudioTrackHeight-measuredHeight+ ImageTrack.frameWidth)){
            trackMoveY = (maxAudioTrackHeight-measuredHeight+ ImageTrack.frameWidth).toFloat()
        }
    }

    fun layoutTracks(){
        // The maxima are zeroed first because both passes add to maxTrackHeight; the lock keeps
        // the synchronized edits from changing layers mid-layout.
        synchronized(partList){
            maxTrackHeight = 0f
            maxVideoTrackHeight = 0f
            maxAudioTrackHeight = 0f
            layoutVideoTracks()
            layoutAudioTracks()
        }
    }

    // Audio tracks are stacked above y = 0 (negative offsets) with layers -1, -2, ...
    fun layoutAudioTracks(){
        val audioList = partList.filter { it.part is AudioPart }.toMutableList()
        audioList.sortByDescending { it.part.layer }
        // Parts sharing a layer share a row, and mutableMapOf keeps insertion order, so rows
        // follow the descending sort. Example: audio layers 5, 5, 2 become -1, -1, -2.
        val map = mutableMapOf<Int, MutableList<TrackPart>>()
        audioList.forEach {
            if(map[it.part.layer]==null){
                map[it.part.layer] = mutableListOf()
            }
            map[it.part.layer]?.add(it)
        }
        var y=0f
        var layer = -1
        // y drops by 30 dp plus trackGap before a row is placed, so the first audio row's top is
        // at -(30 dp + trackGap) and the row ends at or above 0.
        map.forEach { entry ->
            y -= SizeUtils.dpToPx(30).toFloat()
            y -= trackGap
            entry.value.forEach {
                it.onTopChanged(y)
                it.part.layer = layer
                it.update()
            }
            layer--
        }
        // After n rows this equals -n × (30 dp + trackGap); its absolute value is added to the
        // total height.
        maxAudioTrackHeight = y
        maxTrackHeight += abs(y)
        map.clear()
    }

    // Non-audio tracks are stacked from y = 0 downwards with layers 1, 2, ...
    fun layoutVideoTracks(){
        val videoList = partList.filter { it.part !is AudioPart }.toMutableList()
        videoList.sortBy { it.part.layer }
        // Ascending order means the lowest original layer becomes layer 1 at y = 0; layers 3, 7, 7
        // become 1, 2, 2 with tops at 0 and 30 dp + trackGap.
        val map = mutableMapOf<Int, MutableList<TrackPart>>()
        videoList.forEach {
            if(map[it.part.layer]==null){
                map[it.part.layer] = mutableListOf()
            }
            map[it.part.layer]?.add(it)
        }
        var layer = 1
        var y=0f
        map.forEach { entry ->
            entry.value.forEach {
                it.onTopChanged(y)
                it.part.layer = layer
                it.update()
            }
            layer++
            y += SizeUtils.dpToPx(30).toFloat()
            y += trackGap
        }
        // Includes the gap after the last row, so two rows give 2 × (30 dp + trackGap).
        maxVideoTrackHeight = y
        maxTrackHeight += y
        map.clear()
    }

    fun updateTimeAxis(){
        // Ticks are rebuilt from the current duration; the ruler's scale is set separately in
        // onScale.
        timeAxisPart.duration = duration
        timeAxisPart.buildTicks()
    }

    override fun onScale(p0: MultiTouchGestureDetector?) {
        // Zooming is blocked while the layer overlay is open.
        if (layerManagePart != null) return
        scaling = true
        val factor = p0?.scaleFactor ?: 1f
        // The change is additive, not multiplicative: a factor of 1.1 turns 1.0 into 1.1, and a
        // factor of 0.9 then turns it back into 1.0.
        trackScale -= 1f-factor
        // At the 0.1 floor the offset is left as is; otherwise it is recomputed from playTime, so
        // the time at the centre stays fixed while zooming, and then it is clamped.
        if(trackScale <0.1){
            trackScale = 0.1
        }else{
            trackMoveX = ((playTime /10)*trackScale).toFloat()
            clampTrackMoveX()
        }
        // Every part and the ruler take the new scale, and the ruler rebuilds its ticks.
        partList.forEach {
            it.scale = trackScale
            it.update()
        }
        timeAxisPart.scale = trackScale
        timeAxisPart.buildTicks()
        postInvalidate()
    }

    override fun onRotate(p0: MultiTouchGestureDetector?) {
    }

    override fun onGestureEnd(p0: MultiTouchGestureDetector?) {
    }

    override fun onTranslate(p0: MultiTouchGestureDetector?) {
    }

    override fun onGestureBegin(p0: MultiTouchGestureDetector?): Boolean {
        return true
    }

    override fun onDown(event: MotionEvent): Boolean {
        // With the overlay open, a press is passed to it as a tap at once; otherwise the listener
        // is told that editing ended.
        if(layerManagePart!=null){
            layerManagePart?.onSingleTapUp(event)
            postInvalidate()
            return false
        }
        trackListener?.onEditEnd()
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if(layerManagePart!=null){
            return false
        }
        // A fling right after a handle drag or during a pinch is ignored, so it does not scroll
        // the timeline.
        if(moved) return false
        if(scaling) return false
        scroller = ValueAnimator()
        scroller.interpolator = DecelerateInterpolator()
        // The fling animates an offset relative to the position at its start
        scroller.addListener(onStart = {
            last = if (abs(velocityX) > abs(velocityY)) trackMoveX else trackMoveY
        })
        // The axis with the larger speed wins; the duration is speed / 4 ms and the distance
        // velocity / 4 px, so velocityX -2000 gives 500 px over 500 ms.
        if (abs(velocityX) > abs(velocityY)) {
            scroller.duration = abs(velocityX).toInt()/4L
            scroller.setIntValues(0, velocityX.toInt() / 4)
            scroller.addUpdateListener { applyFlingX(it) }
        } else {
            scroller.duration = abs(velocityY).toInt()/4L
            scroller.setIntValues(0, velocityY.toInt() / 4)
            scroller.addUpdateListener { applyFlingY(it) }
        }

        scroller.start()
        return false
    }

    fun beginPartDrag(part: TrackPart, event: MotionEvent) {
        // Mode 3 sends later ACTION_MOVE events to stretchPart. The event object itself is changed
        // to ACTION_UP before the multi-touch detector gets it, so the caller also sees the
        // altered action.
        dragging = true
        dragMode = 3
        part.locked = true
        setSelectPart(part.part)
        event.action = MotionEvent.ACTION_UP
        multiTouchGestureDetector.onTouchEvent(event)
    }

    override fun onLongPress(event: MotionEvent) {
        // Starts a drag only when no handle drag or overlay is active; each part containing the
        // point goes through beginPartDrag, so the last one selected becomes selectTrack.
        if (dragMode != 0) return
        if (layerManagePart != null) return
        val x = event.x.toInt()
        val y = event.y.toInt()
        partList.forEach {
            // Screen x maps to timeline pixels with the view centre at trackMoveX: width 1080, x
            // 600 and trackMoveX 200 give realX 260.
            val realX = x - measuredWidth / 2 + trackMoveX.toInt()
            val realY = y + trackMoveY.toInt()

            if (it.containsPoint(realX, realY)) {
                beginPartDrag(it, event)
            }
            postInvalidate()
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // With the overlay open, scrolls move its content instead of the timeline.
        if(layerManagePart!=null){
            layerManagePart?.onScroll(e1, e2, distanceX, distanceY)
            postInvalidate()
            return false
        }
        // Returning true consumes the scroll without moving the timeline during a pinch or a part
        // drag.
        if(scaling) return true
        if(dragMode!=0) return true
        // The first scroll of a gesture stamps the start of the direction window.
        if (scrollStartTime == -1L) {
            scrollStartTime = System.currentTimeMillis()
        }
        // For the first 30 ms only the scroll direction is measured
        if (System.currentTimeMillis() > scrollStartTime + 30) {
            // After the window the totals stop changing, so the chosen axis stays fixed until
            // ACTION_UP clears them; totals of 40 and 12, for example, lock the scroll to
            // horizontal.
            if (accumulatedScrollX > accumulatedScrollY) {
                trackMoveX += distanceX
                clampTrackMoveX()
                playTime = trackMoveX * 10 * (1.0 / trackScale)
                trackListener?.onZoomChanged(playTime)
            } else {
                trackMoveY += distanceY
                clampTrackMoveY()
            }
        } else {
            accumulatedScrollX += abs(distanceX)
            accumulatedScrollY += abs(distanceY)
        }
        postInvalidate()
        return false
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        // With the overlay open, taps go to its close handling.
        if(layerManagePart!=null){
            layerManagePart?.onCloseClick(event)
            return false
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        val hit = coverButtonPart.hitTest(x, y)
        // Hit code 0 starts a drag through the listener and 1 opens the layer overlay; any other
        // code falls through to part selection.
        if (hit == 0) {
            trackListener?.onDragStart()
            return true
        }else if(hit == 1){
            openLayerManage()
            return true
        }
        // Selection and handle flags are reset part by part inside the same loop that tests each
        // part.
        selectTrack = null
        partList.forEach {
            it.selected = false
            it.rightHandleDimmed = false
            it.leftHandleDimmed = false
            val realX = x - measuredWidth / 2 + trackMoveX.toInt()
            val realY = y + trackMoveY.toInt()
            // When a part's own onTouchEvent accepts the point, the listener gets
            // onSelectionCleared and the method returns at once, leaving later parts unvisited.
            if(it.onTouchEvent(realX,realY)){
                trackListener?.onSelectionCleared(it.part)
                return true
            }
            if (it.containsPoint(realX, realY)) {
                it.selected = true
                selectTrack = it
            }
            it.update()
            postInvalidate()
        }
        // onClipSelected receives null when no part contained the point.
        trackListener?.onClipSelected(selectTrack?.part)
        if (selectTrack != null && selectTrack?.part != null) {
            // A play time outside the selected part's getPosition..getGain range sends the nearer
            // bound through onZoomChanged; a range of 1000..3000 with playTime 500 sends 1000.
            if (playTime < selectTrack!!.part.getPosition()) {
                trackListener?.onZoomChanged(selectTrack!!.part.getPosition())
            } else if (playTime > selectTrack!!.part.getGain()) {
                trackListener?.onZoomChanged(selectTrack!!.part.getGain())
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any new touch stops a running fling.
        if (scroller.isRunning) {
            scroller.cancel()
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // moved and touching are reset per gesture; while touching is set, setPlayTime leaves
            // the offset alone.
            moved = false
            touching = true
            val x = event.x.toInt()
            val y = event.y.toInt()
            val realX = x - measuredWidth / 2 + trackMoveX.toInt()
            val realY = y + trackMoveY.toInt()
            if (selectTrack != null) {
                // A corner touch selects mode 1 and an edge touch mode 2; the edge test runs
                // second, so it wins when both match.
                if (selectTrack!!.isTouchedCorner(realX, realY)) {
                    selectTrack!!.leftHandleDimmed = true
                    dragMode = 1
                    startTrackMoveX = 0f
                    selectTrack!!.update()
                }

                if (selectTrack!!.isTouchedEdge(realX, realY)) {
                    selectTrack!!.rightHandleDimmed = true
                    dragMode = 2
                    startTrackMoveX = 0f
                    selectTrack!!.update()
                }
                postInvalidate()
            }
            // ACTION_DOWN does not return here; it falls through to the detector calls at the end.
            lastX = event.x
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            if (lastX != null) {
                // offsetX is positive when the finger moves left.
                val offsetX = lastX!! - event.x
                if (dragMode != 0) {
                    moved = true
                    // Pixels become time units with the playTime formula: at trackScale 1.5, a 15
                    // px move to the right gives -100.
                    val second = offsetX * 10 * (1.0 / trackScale)
                    val part = selectTrack
                    if (part != null) {
                        // Mode 1 goes to movePart, mode 2 to pushFollowingParts, and any other
                        // non-zero mode to stretchPart with the sign reversed.
                        when (dragMode) {
                            1 -> {
                                movePart(part,second)
                            }
                            2 -> {
                                pushFollowingParts(part.part, second)
                            }
                            else -> {
                                stretchPart(part,-second)
                            }
                        }
                    }
                    // The listener, the part and the time axis are refreshed after every move step
                    // of a drag.
                    trackListener?.onRefresh()
                    selectTrack?.update()
                    updateTimeAxis()
                    postInvalidate()
                }
            }
            lastX = event.x
            lastY = event.y

            // Moves reach both detectors even during a drag; onScroll then returns early because
            // dragMode is set.
            gestureDetector.onTouchEvent(event)
            multiTouchGestureDetector.onTouchEvent(event)
            return true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touching = false
            // With the overlay open, lifting the finger makes it sort its parts, and the timeline
            // state is left alone.
            if(layerManagePart!=null){
                layerManagePart?.sortParts()
                postInvalidate()
            }else{
                // The pinch flag and the scroll-direction lock are cleared, so the next gesture
                // starts fresh.
                scaling = false
                accumulatedScrollX = 0f
                accumulatedScrollY = 0f
                scrollStartTime = -1L
                selectTrack?.apply {
                    // The label names the kind of drag that just ended, before dragMode returns to
                    // 0.
                    if (dragMode != 0) {
                        if(dragMode==1){
                            trackListener?.onLabelChange("Left drag")
                        }else if(dragMode==2){
                            trackListener?.onLabelChange("Right drag")
                        }else if(dragMode==3){
                            trackListener?.onLabelChange("drag")
                        }

                        dragMode = 0
                        rightHandleDimmed = false
                        leftHandleDimmed = false
                        trackListener?.onRefresh()
                    }

                    // beginPartDrag sets locked, so a long-press drag ends with the part unlocked
                    // and the selection cleared.
                    if (locked){
                        locked = false
                        dragging = false
                        setSelectPart(null)
                    }
                    update()
                    postInvalidate()
                }
                // The time at the view centre, from the same offset formula, is reported at each
                // gesture end.
                val currentTimeUs = trackMoveX * 10 * (1.0 / trackScale)
                trackListener?.onScrollChanged(currentTimeUs)
            }
            gestureDetector.onTouchEvent(event)
            multiTouchGestureDetector.onTouchEvent(event)
            return true
        }
        gestureDetector.onTouchEvent(event)
        multiTouchGestureDetector.onTouchEvent(event)
        return true
    }

    // Sum of the free gaps before and between the given parts, assumed sorted by position
    fun calcAvailableSpan(neighbors: List<TrackPart>): Double {
        // -1.0 marks that no part has been seen yet and is also the result for an empty list.
        // Example with getPosition..getGain ranges: A 100..300, B 350..500 and P starting at 600
        // give 100 + 50 + 100 = 250.
        var available = -1.0
        var previousGain = 0.0
        neighbors.forEach { neighbor ->
            if (available == -1.0) {
                available = neighbor.part.getPosition() - 0
                previousGain = neighbor.part.getGain()
            } else {
                available += neighbor.part.getPosition() - previousGain
                previousGain = neighbor.part.getGain()
            }
        }
        return available
    }

    fun stretchPart(part: TrackPart, st: Double) {
        synchronized(partList) {
            // A positive amount applies setFrameTime to the part and then to each later part on
            // its layer that begins before the running getGain; the running value advances after
            // each part changed.
            if(st>0){
                val neighbors = partList.filter { it.part.layer == part.part.layer }
                    .filter { it.part != part }
                    .filter { it.part.getPosition() > part.part.getPosition() }
                    .toMutableList()
                neighbors.sortBy { it.part.getPosition() }
                part.part.setFrameTime(st)
                var gain = part.part.getGain()
                neighbors.forEach { nei ->
                    if (nei.part.getPosition() < gain) {
                        nei.part.setFrameTime(st)
                        nei.update()
                        gain = nei.part.getGain()
                    }
                }
            }else if(st<0){
                // A negative amount is limited by the free space before the part on its layer:
                // with 250 available, -300 becomes -250, and with no space nothing changes.
                var tall = st
                val neighbors = partList.filter { it.part.layer == part.part.layer }
                    .filter { it.part.getPosition() < part.part.getPosition() }
                    .toMutableList()
                neighbors.add(part)
                neighbors.sortBy { it.part.getPosition() }
                if (neighbors.isEmpty()) return
                var available = calcAvailableSpan(neighbors)
                if (available <= 0.0) return
                if (available < abs(tall)) {
                    tall = -available
                }
                if (neighbors.size <= 1) {
                    part.part.setFrameTime(tall)
                    return
                }
                // Walking from the latest part backwards, each earlier part whose getGain reaches
                // the next part's position gets the same amount; at the first gap only the latest
                // part gets it, and the return leaves stretchPart entirely because forEach is
                // inline.
                neighbors.sortByDescending { it.part.getPosition() }
                var gain = 0.0
                var newTallDown: TimelineClip? = null
                neighbors.forEach { neighbor ->
                    if (newTallDown == null) {
                        newTallDown = neighbor.part
                        gain = neighbor.part.getPosition()
                    } else {
                        if ((gain - neighbor.part.getGain()) > 0) {
                            newTallDown?.setFrameTime(tall)
                            available -= tall
                            return
                        }
                        neighbor.part.setFrameTime(tall)
                        available -= tall
                        gain = neighbor.part.getPosition()
                        neighbor.update()
                    }
                }
                // Reached only when no gap was found, so the part itself gets the amount after its
                // whole chain.
                part.part.setFrameTime(tall)
            }
        }
    }

    /**
     * The dragged clip gets adjustTime with the negated amount, and later clips on its layer that
     * begin before the running getGain get setFrameTime with it, in the same chain as the positive
     * branch of stretchPart.
     */
    fun pushFollowingParts(part: TimelineClip, st: Double) {
        synchronized(partList){
            val neighbors = partList.filter { it.part.layer == part.layer }
                .filter { it.part != part }
                .filter { it.part.getPosition() > part.getPosition() }
                .toMutableList()
            neighbors.sortBy { it.part.getPosition() }
            part.adjustTime(-st)
            var gain = part.getGain()
            neighbors.forEach { nei ->
                if (nei.part.getPosition() < gain) {
                    nei.part.setFrameTime(-st)
                    nei.update()
                    gain = nei.part.getGain()
                }
            }
        }
    }

    fun movePart(part: TrackPart, st: Double) {
        synchronized(partList){
            var newSt = st
            // A positive amount (finger moving left) is negated and limited by calcAvailableSpan
            // over the part and the parts before it on its layer.
            if(newSt>0){
                newSt = -newSt
                val neighbors = partList.filter { it.part.layer == part.part.layer }
                    .filter { it.part.getPosition() < part.part.getPosition() }
                    .toMutableList()
                neighbors.add(part)
                neighbors.sortBy { it.part.getPosition() }
                if (neighbors.isEmpty()) return
                val available = calcAvailableSpan(neighbors)
                if (available <= 0.0) return
                PlayerLog.error("1 movePartStartTime  expected:$newSt canMove=$available movePartStartTime=${neighbors.size}")
                if (available < abs(newSt)) {
                    newSt = -available
                }
                PlayerLog.error("1 movePartStartTime  actual:$newSt canMove=$available")
                // With no earlier part on the layer, the limited amount is applied directly.
                if (neighbors.size == 1) {
                    part.part.setPan(newSt)
                    return
                }
                val newDown = previousItem(neighbors, part) ?: run {
                    part.part.setPan(newSt)
                    return
                }
                val start: Double = part.part.getPosition() + newSt
                val gain: Double = newDown.part.getGain()
                // difference is the previous part's getGain minus this part's position; when it is
                // no larger in size than the amount it is used instead, so a previous part ending
                // at 500, this part at 600 and an amount of -150 give setPan(-100).
                val difference = gain - part.part.getPosition()
                PlayerLog.error("1 movePartStartTime 112 ll=$newSt" + " di:" + difference + " start:" + start + " e:" + newDown.part.getGain())
                if (abs(difference) <= abs(newSt)) {
                    part.part.setPan(difference)
                } else {
                    part.part.setPan(newSt)
                }
            }else{
                // A zero or negative amount is negated and applied with no neighbour check.
                newSt = -newSt
                part.part.setPan(newSt)
            }
        }
    }

    fun release() {
        // Each part is released and the list is emptied under the lock, then the ruler's ticks are
        // cleared.
        synchronized(partList){
            partList.forEach {
                it.release()
            }
            partList.clear()
            timeAxisPart.clearTicks()
        }
    }

    fun openLayerManage() {
        // The overlay works on the live partList with the current measured size; its tap callback
        // ends the mode through finishLayerManage, and each layer change is logged and forwarded.
        layerManagePart = LayerManagePart(
            parts = partList,
            selectedPart = null,
            canvasWidth = measuredWidth,
            canvasHeight = measuredHeight,
            onTap = { finishLayerManage() },
            onLayerChange = { notifyLayerChange() }
        )
        postInvalidate()
    }

    fun setDuration(time: Double) {
        // Storing the duration also widens or narrows the clamp range used by clampTrackMoveX.
        duration = time
        updateTimeAxis()
        postInvalidate()
    }

    fun setPlayTime(time: Double) {
        // While a finger is down, the offset stays under gesture control; otherwise it follows the
        // time, so time 2000 at scale 1.5 gives offset 300 before clamping.
        if (!touching){
            playTime = time
            trackMoveX = ((playTime / 10) * trackScale).toFloat()
            clampTrackMoveX()
            postInvalidate()
        }
        // A selection that no longer contains the time is dropped and the listener gets null; this
        // check runs even while touching.
        if(selectTrack != null && selectTrack?.part?.containsTime(time) !=true){
            trackListener?.onClipSelected(null)
            setSelectPart(null)
        }
    }

    fun setSelectPart(part: TimelineClip?) {
        synchronized(partList){
            // null clears selection and handle flags on every part; a non-null clip selects its
            // matching rows without clearing the others.
            if (part == null) {
                partList.forEach {
                    it.selected = false
                    it.leftHandleDimmed = false
                    it.rightHandleDimmed = false
                    it.update()
                }
                selectTrack = null
            } else {
                partList.forEach {
                    if (it.part == part) {
                        selectTrack = it
                        it.selected = true
                        selectTrack?.update()
                    }
                }
            }
        }
        postInvalidate()
    }
}
