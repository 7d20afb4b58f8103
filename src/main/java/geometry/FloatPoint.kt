package geometry

/** A point in view pixels. */
data class FloatPoint(val x: Float, val y: Float)
