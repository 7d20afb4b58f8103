/*
 * Maps each technique of the view-animation library to an animator class in this package by name,
 * and implements those animators as key-frame tracks sampled by time. A TimeSpec keeps a
 * technique's times and builds its animator by reflection. Each TimeRange carries its own times
 * and repeat count, is bound to an AnimTarget and, on seekTo, writes its results into values. Each
 * subclass is only a list of named tracks whose evenly spaced key values are interpolated
 * linearly, with translations given as fractions of the target's width or height.
 */
package f9

import com.daimajia.androidanimations.library.Techniques

/** The animation techniques are the view-animation library's; each has its animator here: f9.<name> */
typealias e_2 = Techniques

/** The animator class of a technique */
val Techniques.a: Class<*> get() = Class.forName("f9.$name")

/** What an animation moves: a part, read like a View (size and place) */
interface AnimTarget {
    fun getWidth(): Int
    fun getHeight(): Int
    fun getLeft(): Int
    fun getRight(): Int
    fun getTop(): Int
    fun getBottom(): Int
    fun getPaddingLeft(): Int
    fun getPaddingRight(): Int
    fun getPaddingBottom(): Int
}

/** The times (ms, in the part) and repeat count an animator is made with */
class TimeSpec(private val technique: Techniques) {
    private var start = 0L
    private var end = 0L
    fun updateStartTime(t: Long) { start = t }
    fun updateEndTime(t: Long) { end = t }
    fun startTime() = start
    fun endTime() = end
    fun duration() = end - start
    fun repeatTimes() = 1
    /**
     * Looks up f9.<enum name>, so Techniques.FadeIn gives f9.FadeIn, and calls its no-argument
     * constructor; a name with no class here throws ClassNotFoundException.
     */
    fun createAnimator(): TimeRange = technique.a.newInstance() as TimeRange
}

/**
 * An animation seeked by time: between startTime and endTime (repeated repeatTimes) it runs its key frames.
 * After seekTo, [values] holds alpha, scale, translationX/Y (px of the target's size), rotation, rotationX/Y (degrees).
 */
abstract class TimeRange(private vararg val keys: Pair<String, FloatArray>) {
    private var start = 0L
    private var end = 0L
    private var repeat = 1
    private var mode = 1
    var target: AnimTarget? = null
        private set
    /**
     * Filled per key by seekTo; a key that a subclass never names is absent, not zero.
     */
    val values = HashMap<String, Float>()

    fun startTime() = start
    fun endTime() = end
    fun repeatTimes() = repeat
    fun updateStartTime(t: Long) { start = t }
    fun updateEndTime(t: Long) { end = t }
    fun updateRepeatTimes(n: Int) { repeat = n }
    fun updateRepeatMode(m: Int) { mode = m }
    fun bindTarget(t: AnimTarget) { target = t }

    fun seekTo(time: Long) {
        // A zero or negative span is treated as 1 ms, so the modulo and the division below never
        // divide by zero.
        val d = (end - start).coerceAtLeast(1)
        val t = time - start
        // Progress within one cycle, from 0 to 1: it is 0 before start, holds at 1 from start +
        // span * repeat onward, and restarts each cycle in between; with start 1000, end 1500,
        // repeat 2 and time 1800, t is 800, 800 % 500 is 300 and p is 0.6.
        val p = when {
            t <= 0 -> 0f
            t >= d * repeat -> 1f
            else -> (t % d).toFloat() / d
        }
        for ((k, v) in keys) {
            // x is the position among n evenly spaced keys; clamping i to n - 2 keeps i + 1 in
            // range at p = 1, so a track needs at least two values. For s(0.1, 0.475, 1) at p =
            // 0.25, x is 0.5, i is 0 and the value is 0.1 + 0.375 * 0.5 = 0.2875.
            val x = p * (v.size - 1)
            val i = x.toInt().coerceAtMost(v.size - 2)
            val value = v[i] + (v[i + 1] - v[i]) * (x - i)
            // Translations become pixels: FadeInUp's 0.25 on a target 400 px high starts 100 px
            // down, and with no target bound the offset is 0.
            values[k] = when (k) {
                "translationX" -> value * (target?.getWidth() ?: 0)
                "translationY" -> value * (target?.getHeight() ?: 0)
                else -> value
            }
        }
    }
}

/**
 * Shorthands that pair a property name with its key values for the classes below; f only builds
 * the array for properties without a shorthand.
 */
private fun f(vararg v: Float) = v
private fun alpha(vararg v: Float) = "alpha" to v
private fun x(vararg v: Float) = "translationX" to v
private fun y(vararg v: Float) = "translationY" to v
private fun s(vararg v: Float) = "scale" to v
private fun r(vararg v: Float) = "rotation" to v

/**
 * Entrance animations end at rest: alpha 1, no offset, scale 1 and no rotation.
 */
class FadeIn : TimeRange(alpha(0f, 1f))
class FadeInUp : TimeRange(alpha(0f, 1f), y(0.25f, 0f))
class FadeInDown : TimeRange(alpha(0f, 1f), y(-0.25f, 0f))
class FadeInLeft : TimeRange(alpha(0f, 1f), x(-0.25f, 0f))
class FadeInRight : TimeRange(alpha(0f, 1f), x(0.25f, 0f))
/**
 * Falls from one target height above, reaches rest at a third of the time, rises to 0.1 of the
 * height above at two thirds, then settles.
 */
class DropOut : TimeRange(alpha(0f, 1f), y(-1f, 0f, -0.1f, 0f))
class Landing : TimeRange(alpha(0f, 1f), s(1.5f, 1f))
class ZoomIn : TimeRange(alpha(0f, 1f), s(0.45f, 1f))
/**
 * With three keys the middle one falls at half time: at p = 0.5 the scale is 0.475 and the part is
 * 0.06 of its height below rest.
 */
class ZoomInDown : TimeRange(alpha(0f, 1f), s(0.1f, 0.475f, 1f), y(-1f, 0.06f, 0f))
class ZoomInLeft : TimeRange(alpha(0f, 1f), s(0.1f, 0.475f, 1f), x(-1f, 0.05f, 0f))
class ZoomInRight : TimeRange(alpha(0f, 1f), s(0.1f, 0.475f, 1f), x(1f, -0.05f, 0f))
class ZoomInUp : TimeRange(alpha(0f, 1f), s(0.1f, 0.475f, 1f), y(1f, -0.06f, 0f))
class SlideInLeft : TimeRange(alpha(0f, 1f), x(-1f, 0f))
class SlideInRight : TimeRange(alpha(0f, 1f), x(1f, 0f))
class SlideInUp : TimeRange(alpha(0f, 1f), y(1f, 0f))
class SlideInDown : TimeRange(alpha(0f, 1f), y(-1f, 0f))
class FlipInX : TimeRange(alpha(0.25f, 1f), "rotationX" to f(90f, -15f, 15f, 0f))
class FlipInY : TimeRange(alpha(0.25f, 1f), "rotationY" to f(90f, -15f, 15f, 0f))
/**
 * Attention animations end at rest; Wave alone starts tilted by 12 degrees.
 */
class Flash : TimeRange(alpha(1f, 0f, 1f, 0f, 1f))
class Pulse : TimeRange(s(1f, 1.1f, 1f))
class RubberBand : TimeRange("scaleX" to f(1f, 1.25f, 0.75f, 1.15f, 1f), "scaleY" to f(1f, 0.75f, 1.25f, 0.85f, 1f))
class Shake : TimeRange(x(0f, 0.05f, -0.05f, 0.05f, -0.05f, 0.05f, -0.05f, 0f))
class Swing : TimeRange(r(0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f))
class Wobble : TimeRange(x(0f, -0.25f, 0.2f, -0.15f, 0.1f, -0.05f, 0f), r(0f, -5f, 3f, -3f, 2f, -1f, 0f))
class Wave : TimeRange(r(12f, -12f, 3f, -3f, 0f))
class Tada : TimeRange(s(1f, 0.9f, 1.1f, 1.1f, 1.1f, 1f), r(0f, -3f, 3f, -3f, 3f, 0f))
class Bounce : TimeRange(y(0f, 0f, -0.3f, 0f, -0.15f, 0f, 0f))
/**
 * Exit animations start from rest and end hidden or moved away.
 */
class FadeOut : TimeRange(alpha(1f, 0f))
class FadeOutDown : TimeRange(alpha(1f, 0f), y(0f, 0.25f))
class FadeOutUp : TimeRange(alpha(1f, 0f), y(0f, -0.25f))
class FadeOutLeft : TimeRange(alpha(1f, 0f), x(0f, -0.25f))
class FadeOutRight : TimeRange(alpha(1f, 0f), x(0f, 0.25f))
class TakingOff : TimeRange(alpha(1f, 0f), s(1f, 1.5f))
/**
 * Alpha is already 0 at half time while the scale keeps shrinking to 0.
 */
class ZoomOut : TimeRange(alpha(1f, 0f, 0f), s(1f, 0.3f, 0f))
class ZoomOutDown : TimeRange(alpha(1f, 1f, 0f), s(1f, 0.475f, 0.1f), y(0f, -0.06f, 1f))
class ZoomOutLeft : TimeRange(alpha(1f, 1f, 0f), s(1f, 0.475f, 0.1f), x(0f, 0.05f, -1f))
class ZoomOutRight : TimeRange(alpha(1f, 1f, 0f), s(1f, 0.475f, 0.1f), x(0f, -0.05f, 1f))
class ZoomOutUp : TimeRange(alpha(1f, 1f, 0f), s(1f, 0.475f, 0.1f), y(0f, 0.06f, -1f))
class SlideOutLeft : TimeRange(alpha(1f, 0f), x(0f, -1f))
class SlideOutRight : TimeRange(alpha(1f, 0f), x(0f, 1f))
class SlideOutUp : TimeRange(alpha(1f, 0f), y(0f, -1f))
class SlideOutDown : TimeRange(alpha(1f, 0f), y(0f, 1f))
class FlipOutX : TimeRange(alpha(1f, 0f), "rotationX" to f(0f, 90f))
class FlipOutY : TimeRange(alpha(1f, 0f), "rotationY" to f(0f, 90f))
