/*
 * Callback contract through which a multi-track timeline reports clip moves, selection, playhead,
 * scroll, zoom, layer and refresh events.
 */
package multitrack.overlay

import app.text3.TimelineClip

interface TrackListener {
    fun onItemMoved(position: Double, item: TimelineClip)
    fun onPlayheadMoved()
    fun onLabelChange(label: String)
    fun onScrollChanged(position: Double)
    fun onClipSelected(item: TimelineClip?)
    fun onSelectionCleared(lastItem: TimelineClip?)
    fun onDragStart()
    fun onEditEnd()
    fun onZoomChanged(scale: Double)
    fun onRefresh()
    fun onLayersChanged()
}
