/*
 * Timeline timing contract with times as Doubles. Parts expose start, duration, end and position,
 * seeking, speed, tempo, gain and pan, splitting or cloning into a TimelineClip, and release.
 */
package app.text3

interface TimedPart {

    fun getStartTime(): Double

    fun setStartTime(value: Double)

    fun getDuration(): Double

    fun setDuration(value: Double)

    fun adjustTime(time: Double): Double

    fun cloneClip() : TimelineClip

    fun split(time: Double): TimelineClip

    fun getEndTime(): Double

    fun setFrameTime(value: Double): Double

    fun seek(time: Double)

    fun getPosition(): Double

    fun setRepeat(repeat: Double)

    fun setSpeed(time: Double)

    fun getGain(): Double

    fun setGain(value: Double)

    fun setPan(time: Double): Double

    fun setTempo(time: Double)

    fun release()
}
