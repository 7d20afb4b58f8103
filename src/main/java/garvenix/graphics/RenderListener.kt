/*
 * Callbacks for when rendering is ready, a plane is updated or removed, and rendering finishes.
 */
package garvenix.graphics

import app.text3.PlanePart

interface RenderListener {
    fun onReady()

    fun onPlaneUpdated(plane: PlanePart)

    fun onPlaneRemoved(plane: PlanePart)

    fun onFinished()

}
