/*
 * Callbacks for player events: prepared, plane added or removed, complete, errors, and source
 * changes.
 */
package garvenix.graphics

import app.text3.PlanePart

interface PlayerListener {
    fun onPrepared()

    fun onPlaneAdded(plane: PlanePart)

    fun onPlaneRemoved(plane: PlanePart)

    fun onComplete()

    fun onError(error: String)

    fun onSourceChanged(path: String, reverse: Boolean)

}
