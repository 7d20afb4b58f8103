/*
 * Math helpers for 2D screen points: a point's angle around a center, distance as a fraction of a
 * width, triangle area by the shoelace formula, and a point-in-quadrilateral test.
 */
package garvenix.graphics

import android.graphics.Point
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

object Geometry {
    fun angleDegrees(
        centerX: Float, centerY: Float, pointX: Float, pointY: Float
    ): Double {
        val radians = atan2(
            (centerY - pointY).toDouble(),
            (centerX - pointX).toDouble()
        )
        // atan2 gives -180 to 180 degrees; adding 360 and taking the remainder maps this to 0 up
        // to 360, so -90 becomes 270.
        return (Math.toDegrees(radians) + 360.0) % 360.0
    }


    fun distanceRatio(width: Float, x: Float, y: Float, cx: Float, cy: Float): Float {
        val distance = hypot(x.toDouble() - cx, y.toDouble() - cy)
        return (distance / width).toFloat()
    }

    fun triangleArea(a1: Point, a2: Point, a3: Point): Double {
        return abs((a1.x * (a2.y - a3.y) + a2.x * (a3.y - a1.y) + a3.x * (a1.y - a2.y)) / 2.0)
    }

    fun isPointInQuad(a: Point, b: Point, c: Point, d: Point, p: Point): Boolean {
        val A = triangleArea(a, b, c) + triangleArea(c, d, a)
        val A1 = triangleArea(a, b, p)
        val A2 = triangleArea(b, c, p)
        val A3 = triangleArea(c, d, p)
        val A4 = triangleArea(d, a, p)

        // The point is inside when the four triangles fanned from it cover exactly the quad's
        // area.
        return (A1 + A2 + A3 + A4) == A
    }
}
