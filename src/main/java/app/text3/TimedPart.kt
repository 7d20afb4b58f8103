package app.text3

/**
 * Timing contract for timeline clips; adjustTime, setFrameTime and setPan return the value
 * computed by the implementer.
 */
internal interface TimedPart {

    var startTime: Double

    var duration: Double

    fun adjustTime(time: Double): Double

    fun duplicate() : TimelineClip

    fun split(time: Double): TimelineClip

    fun getEndTime(): Double

    fun setFrameTime(value: Double): Double

    fun seek(time: Double)

    fun getPosition(): Double

    fun setRepeat(repeat: Double)

    fun setSpeed(time: Double)

    var gain: Double

    fun setPan(time: Double): Double

    fun setTempo(time: Double)

    fun release()
}
