package gl.transition

/** The rotating-tiles transition between two clips; it keeps its length (ms) for the renderer */
class RotatingTilesTransition {
    var length = 0f
        private set

    fun setDuration(duration: Float) {
        length = duration
    }
}
