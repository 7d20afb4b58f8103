/*
 * Callback for each frame's time and for when playback stops.
 */
package app.text3

interface FrameListener {
    fun onFrame(time: Double)

    fun onStop()
}
