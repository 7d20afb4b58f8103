/*
 * Lets the user rearrange track parts on a grid where each part's layer picks the row on the y
 * axis and its layerIndex picks the cell on the x axis. Taps select a part, and drags either move
 * the selected part between cells or pan the whole grid. After each swap or layer change, the
 * parts of the affected layers are packed end to end in time and onLayerChange is called. The
 * parts list belongs to the caller and is changed in place, and the close button hands control
 * back through onTap.
 */
package multitrack.overlay

import android.graphics.Canvas
import android.view.MotionEvent
import app.track.TrackPart
import app.ui.common.PlayerLog

class LayerManagePart(
    val parts: MutableList<TrackPart>,
    var selectedPart: TrackPart?,
    private val canvasWidth: Int,
    val canvasHeight: Int,
    val onTap: Function0<Unit>,
    val onLayerChange: Function0<Unit>
) {


    /**
     * Tracks the selected part's position in content coordinates during a drag, starting from its
     * layerRect when it is tapped.
     */
    var selectedLeft = 0f
    var selectedTop = 0f
    private var pendingX = 0f
    private var pendingY = 0f

    var closeButton = CloseButton()

    private var contentWidth = 0
    private var contentHeight = 0

    /**
     * Translation from view to content coordinates. It is applied when drawing and subtracted from
     * tap points, and a drag with no selection changes it.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    private var lastTapTime = -1L

    init {
        selectedPart?.selected = true
        // Both maxima start at 1, so the content is always at least one cell wide and one cell
        // tall.
        var maxRow = 1
        var maxLayer = 1
        parts.forEach { trackPart ->
            trackPart.onResize()
            if (trackPart.part.layer > maxLayer) {
                maxLayer = trackPart.part.layer
            }
            if (trackPart.part.layerIndex > maxRow) {
                maxRow = trackPart.part.layerIndex
            }
            PlayerLog.debug("getFormXY selectTrack mPart=${trackPart.part.path} layer=${trackPart.part.layer} layerIndex=${trackPart.part.layerIndex}")
        }
        contentWidth = maxRow * TrackPart.layerHeight
        contentHeight = maxLayer * TrackPart.layerHeight
        // Wide content starts one cell from the left; narrower content is centred. Example:
        // canvasWidth 1000, layerHeight 100 and maxRow 4 give contentWidth 400 and offsetX 300.
        offsetX = if (contentWidth >= canvasWidth) TrackPart.layerHeight.toFloat() else ((canvasWidth - contentWidth) / 2).toFloat()
        offsetY = TrackPart.layerHeight.toFloat()
        closeButton.canvasWidth = canvasWidth
        closeButton.canvasHeight = canvasHeight
        closeButton.layout()
        lastTapTime = -1L
    }

    fun draw(canvas: Canvas) {
        // Only the parts are translated. restoreToCount puts the close button back in view
        // coordinates, which is where onCloseClick tests it.
        val checkpoint = canvas.save()
        canvas.translate(offsetX, offsetY)
        parts.forEach {
            if (it != selectedPart) {
                it.drawSelected(canvas)
            }
        }
        // The selected part is drawn last so it paints over the others.
        selectedPart?.drawSelected(canvas)
        canvas.restoreToCount(checkpoint)
        closeButton.draw(canvas)
    }

    /**
     * Sorts one layer's parts by layerIndex, moves the first to start at 0, and moves each later
     * part to start at the previous part's getGain(). Shifts that truncate to 0, meaning less than
     * 1 in size, are skipped.
     */
    private fun relayoutLayer(layer: Int) {
        val layerParts = parts.filter { it.part.layer == layer }
        val list = layerParts.sortedWith { o1, o2 ->
            o1.part.layerIndex.compareTo(o2.part.layerIndex)
        }
        var lastPart: TrackPart? = null
        list.forEach {
            val offset: Double
            if (lastPart == null) {
                offset = 0.0 - it.part.getPosition()
                if (offset.toInt() != 0) {
                    it.moveBy(offset)
                }
            } else {
                offset = lastPart!!.part.getGain() - it.part.getPosition()
                if (offset.toInt() != 0) {
                    it.moveBy(offset)
                }
            }
            lastPart = it
        }
    }

    /**
     * Shifts startTime, the repeat value and the gain by the same offset, so the part keeps its
     * span.
     */
    private fun TrackPart.moveBy(offset: Double) {
        this.part.startTime = this.part.getPosition() + offset
        this.part.setRepeat(this.part.sourceStartTime + offset)
        this.part.setGain(this.part.getGain() + offset)
    }

    private fun TrackPart.moveAndRelayout(offset: Double) {
        this.moveBy(offset)
        relayoutLayer(this.part.layer)
    }

    fun onSingleTapUp(e: MotionEvent) {
        PlayerLog.debug("onScroll onSingleTapUp -${e.y}")
        val touchX = e.x
        val touchY = e.y
        var selectedOk = false

        // Taps arrive in view coordinates, but parts hit-test in content coordinates. If several
        // parts contain the point, the last one in the list becomes selected.
        val validTouchX = touchX - offsetX
        val validTouchY = touchY - offsetY
        parts.forEach { part ->
            if (part.containsPointF(validTouchX, validTouchY)) {
                if (selectedPart != part) {
                    selectedPart = part
                    selectedPart?.selected = true
                    selectedLeft = part.layerRect.left
                    selectedTop = part.layerRect.top
                }
                selectedOk = true
            }
        }
        // Every other part is deselected and its handle dimming is cleared. Then all parts
        // recompute their rects.
        parts.forEach {
            if (it != selectedPart) {
                it.selected = false
                it.leftHandleDimmed = false
                it.rightHandleDimmed = false
            }
            it.onResize()
        }
        if (!selectedOk) {
            selectedPart?.selected = false
            selectedPart?.onResize()
            selectedPart = null
        }
    }

    fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) {
        val selected = selectedPart
        if (selected != null) {
            // GestureDetector reports distance as previous minus current, so subtracting it makes
            // the part follow the finger.
            selectedLeft -= distanceX
            selectedTop -= distanceY
            selected.onDrag(-distanceX, -distanceY)

            //判断拖动选中的top和left是否是布局中某个layer的中心点top和left
            val centerY = selectedTop / TrackPart.layerHeight + 2 - 0.5f
            // Example with layerHeight 100: a selectedLeft of 200 gives 3.5. Its fraction lies
            // inside (0.2, 0.8), so moveToRow becomes 3. A selectedLeft of 250 gives 4.0, which
            // falls outside that band and leaves the row unchanged.
            val centerX = selectedLeft / TrackPart.layerHeight + 2 - 0.5f
            var moveToLayer = selected.part.layer
            var moveToRow = selected.part.layerIndex
            //横向在行增加过程中，离整行的距离更近
            if (centerX > centerX.toInt() + 0.2 && centerX < centerX.toInt() + 0.8) {
                moveToRow = centerX.toInt()
            }
            //竖向在层增加过程中，离整层的距离更近
            if (centerY > centerY.toInt() + 0.2 && centerY < centerY.toInt() + 0.8) {
                moveToLayer = centerY.toInt()
            }
            //下降交叉交流，跟前面的TrackPart交换
            val cover = parts.firstOrNull { it.part.layer == moveToLayer && it.part.layerIndex == moveToRow && it != selected }
            // The part under the drag takes the selected part's old cell, and the selected part
            // takes the other's. swapParts then exchanges their start times.
            if (cover != null) {
                val cLayer = cover.part.layer
                val cLayerIndex = cover.part.layerIndex
                cover.part.layer = selected.part.layer
                cover.part.layerIndex = selected.part.layerIndex
                selected.part.layer = cLayer
                selected.part.layerIndex = cLayerIndex
                cover.onResize()
                swapParts(cover, selected)
            } else {
                //跨层和跨行的拖动互斥，优先跨层
                if (moveToLayer > selected.part.layer) {
                    selected.part.layerIndex = selected.part.layerIndex
                    selected.part.layer++
                    selected.onResize()
                    moveToLayer(selected, selected.part.layer - 1)
                    return
                }
                if (moveToLayer < selected.part.layer) {
                    selected.part.layerIndex = selected.part.layerIndex
                    selected.part.layer--
                    if (selected.part.layer < 1) {
                        selected.part.layer = 1
                    }
                    selected.onResize()
                    moveToLayer(selected, selected.part.layer + 1)
                    return
                }
                val overLapList = parts.filter {
                    var overLap = selected.part.layer == it.part.layer
                    if (overLap) {
                        overLap = it != selected
                    }
                    if (overLap) {
                        overLap = it.part.layerIndex > selected.part.layerIndex
                    }
                    overLap
                }
                // The row moves at most one index per event toward moveToRow.
                if (moveToRow > selected.part.layerIndex) {
                    selected.part.layerIndex++;
                }
                if (moveToRow < selected.part.layerIndex) {
                    selected.part.layerIndex--;
                }
            }
        } else {
            //拖动画布
            offsetX -= distanceX
            offsetY -= distanceY
        }
    }

    /**
     * e is in view coordinates, which matches where the close button was laid out.
     */
    fun onCloseClick(e: MotionEvent) {
        if (closeButton.hitTest(
                e.x.toInt(), e.y.toInt()
            )
        ) {
            // Calls update on every part before onTap is invoked.
            parts.forEach {
                it.update()
            }
            onTap()
        }
    }

    /**
     * Resets the drag state from the selected part. It then rewrites parts in place, ordered by
     * layer ascending and by layerIndex within each layer. An empty list stays empty.
     */
    fun sortParts() {
        selectedPart?.onResize()
        selectedLeft = selectedPart?.layerRect?.left ?: 0f
        selectedTop = selectedPart?.layerRect?.top ?: 0f
        pendingX = 0f
        pendingY = 0f
        lastTapTime = -1
        // Both bounds start at 0, so minRow only drops for layers at or below 0, and the range
        // always covers every layer that is present.
        var minRow = 0
        var maxRow = 0
        val layerMap = linkedMapOf<Int, MutableList<TrackPart>>()
        parts.forEach {
            if (it.part.layer > maxRow) {
                maxRow = it.part.layer
            }
            if (it.part.layer < minRow) {
                minRow = it.part.layer
            }
            val sameIndexPart = layerMap[it.part.layer]
            if (sameIndexPart == null) {
                layerMap[it.part.layer] = mutableListOf(it)
            } else {
                sameIndexPart.add(it)
            }
        }
        parts.clear()
        for (i in minRow..maxRow) {
            val rows = layerMap[i]
            if (rows != null) {
                parts.addAll(rows.sortedWith { o1, o2 ->
                    o1.part.layerIndex.compareTo(o2.part.layerIndex)
                })
            }
        }
    }

    /**
     * Example: positions 0 and 500 move part1 by +500 and part2 by -500. Each call then repacks
     * that part's current layer, which after the swap in onScroll is its new one.
     */
    fun swapParts(part1: TrackPart, part2: TrackPart) {
        val position2 = part2.part.getPosition()
        val position1 = part1.part.getPosition()
        part1.moveAndRelayout(position2 - position1)
        part2.moveAndRelayout(position1 - position2)
        onLayerChange()
    }

    /**
     * Repacks both the layer the part now occupies and the layer it left, so neither one keeps a
     * gap or an overlap.
     */
    fun moveToLayer(selected: TrackPart, toLayer: Int) {
        relayoutLayer(selected.part.layer)
        relayoutLayer(toLayer)
        onLayerChange()
    }

}
