/*
 * Abstract timeline clip that keeps its place on the timeline (startTime, endTime), its window
 * into the source (sourceStartTime, duration), its speed and its layer. The timing interface maps
 * onto these fields: getPosition and getGain expose startTime and endTime, while getStartTime
 * exposes sourceStartTime. Editing operations (split, setPan, adjustTime, setFrameTime, setTempo)
 * move these bounds with clamping. Video and audio clips are bounded by the source range; other
 * clips are bounded only by zero and a 100-unit minimum length. toDraft and fromDraft copy the
 * same nine fields to and from an ObjectDraft. cloneClip copies a clip through a draft.
 */
package app.text3

import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.graphics.draft.IDraftPart
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import java.io.Serializable

abstract class TimelineClip : TimedPart, IDraftPart, Serializable {
    @JvmField
    var startTime = 0.0
    @JvmField
    var endTime = 0.0

    var path: String? = null

    // endTime - startTime, kept in sync by the setters
    var visibleDuration = -1.0
        private set
    /**
     * Source length; sourceEndTime is sourceStartTime plus this.
     */
    @JvmField
    var duration = -1.0
    var playSpeed = 1.0
    var layer = 1
    var layerIndex = 1

    /***素材类型 */
    var pathType: PathType = PathType.STICKER_ASSETS

    @JvmField
    var sourceStartTime: Double = 0.0

    override fun getEndTime(): Double = playSpeed

    val sourceEndTime: Double
        get() = sourceStartTime + duration

    /**
     * True when dur lies between start + offsetSec and endTime - offsetSec; with start 10, end 50
     * and offset 5, dur must be in 15..45.
     */
    fun fitsWithWidth(dur: Double, offsetSec: Int): Boolean {
        val start = getPosition()
        return (dur <= getGain() - offsetSec) && ((start + offsetSec) <= dur)
    }

    override fun getStartTime(): Double {
        return sourceStartTime
    }

    override fun getDuration(): Double {
        return duration
    }

    /**
     * The clone is taken before trimming, so it keeps the original end; clip 0–100 split at 40
     * leaves this clip 0–40 and the copy 40–100, one layerIndex higher.
     */
    override fun split(at: Double): TimelineClip {
        val newClip = cloneClip()
        setGain(at)
        newClip.setStartTime(at) // Position where the head ends the tail starts
        newClip.layerIndex = layerIndex + 1
        return newClip
    }

    /**
     * Returns old start minus new start, or 0 when rejected; visibleDuration is not updated here.
     * For media the upper test reduces to endTime - 100, so start 0, end 500, dist 300 moves to
     * 300 and returns -300, while dist 450 is rejected.
     */
    override fun setPan(dist: Double): Double {
        val oldStart = startTime
        val newStart = startTime + dist

        if (this is VideoPart || this is AudioPart) {
            if (newStart < getStartTime()) {
                this.startTime = getStartTime();
            } else if (newStart < this.sourceEndTime - (this.sourceEndTime - getGain()) - 100) {
                this.startTime = newStart;
            }
        } else {
            if (newStart < 0) {
                this.startTime = 0.0;
            } else if (newStart < this.endTime - 100) {
                this.startTime = newStart;
            }
        }

        return oldStart - this.startTime
    }

    override fun setGain(gain: Double) {
        this.endTime = gain

        this.visibleDuration = this.endTime - this.startTime
    }

    override fun getGain(): Double {
        return endTime
    }

    override fun getPosition(): Double {
        return startTime
    }

    override fun setStartTime(dist: Double) {
        this.startTime = dist

        this.visibleDuration = this.endTime - this.startTime
    }

    override fun setDuration(dist: Double) {
        this.duration = dist

        this.visibleDuration = this.endTime - this.startTime
    }

    /**
     * 反哺[TimelineClip]属性
     */
    open fun fromDraft(draft: ObjectDraft) {
        duration = draft.duration
        setRepeat(draft.sourceStartTime)
        startTime = draft.startTime
        endTime = draft.endTime
        playSpeed = draft.playSpeed
        layer = draft.layer
        layerIndex = draft.layerIndex
        path = draft.path
        pathType = draft.pathType
        visibleDuration = endTime - startTime
    }


    /**
     * 反哺[ObjectDraft]
     */
    open fun toDraft(draft: ObjectDraft) {
        with(draft) {
            duration = this@TimelineClip.duration
            sourceStartTime = this@TimelineClip.sourceStartTime
            startTime = this@TimelineClip.startTime
            endTime = this@TimelineClip.endTime
            playSpeed = this@TimelineClip.playSpeed
            layer = this@TimelineClip.layer
            layerIndex = this@TimelineClip.layerIndex
            path = this@TimelineClip.path
            pathType = this@TimelineClip.pathType
        }
    }

    /**
     * 通过反哺[ObjectDraft]属性到Clip中
     */
    override fun cloneClip(): TimelineClip {
        val draft: ObjectDraft = this.createDraft()
        // Reflective creation; every concrete subclass needs a public no-argument constructor.
        val clip = this.javaClass.newInstance()
        clip.restoreDraft(draft)
        return clip
    }

    /**
     * Duration 1000 at tempo 2 gives visibleDuration 500 and endTime = startTime + 500.
     */
    override fun setTempo(tempo: Double) {
        val newVisibleDuration = this.duration / tempo

        this.visibleDuration = newVisibleDuration
        this.playSpeed = tempo
        this.endTime = this.startTime + newVisibleDuration;
    }

    override fun setSpeed(Speed: Double) {
        this.playSpeed = Speed;
    }

    /**
     * For media the lower test reduces to startTime + 100 and the upper one is sourceEndTime;
     * returns old end minus new end, 0 if unchanged, without touching visibleDuration.
     */
    override fun adjustTime(time: Double): Double {
        val oldEndTime = this.endTime

        if (this is VideoPart || this is AudioPart) {
            if (this.endTime + time > this.getStartTime() + (this.getPosition() - this.getStartTime()) + 100 && this.endTime + time < this.sourceEndTime) {
                this.endTime = this.endTime + time;
            }
        } else {
            if (this.endTime + time > this.startTime + 100) {
                this.endTime = this.endTime + time;
            }
        }

        return oldEndTime - this.endTime;
    }

    /**
     * Shifts timeline and source positions together; if start would go below zero, offset becomes
     * -startTime, so start 30 with time -50 moves by -30 to 0.
     */
    override fun setFrameTime(time: Double): Double {
        var offset = time;

        if (this.startTime + time < 0) {
            offset = -(this.startTime + time - time)
        }

        this.startTime += offset;
        this.sourceStartTime += offset;
        this.endTime += offset;

        setRepeat(this.sourceStartTime)

        return offset;
    }

    open fun setOffset(offset: Double) {
        sourceStartTime += offset
    }

    override fun setRepeat(repeat: Double) {
        this.sourceStartTime = repeat;
    }

    /**
     * Both bounds inclusive; the Long arguments are compared against the Double start and end.
     */
    fun containsSpan(fromTimeMilli: Long, toTimeMillis: Long): Boolean {
        return fromTimeMilli >= this.startTime && toTimeMillis <= this.getGain();
    }

    fun containsRange(start: Double, end: Double): Boolean {
        return start >= this.getPosition() && end <= this.getGain()
    }

    /**
     * Inclusive checks the closed range [start, end], otherwise the open range.
     */
    fun containsTime(time: Double, inclusive: Boolean = true): Boolean {
        if (inclusive) {
            val start = getPosition()
            return time <= getGain() && start <= time
        } else {
            return time > getPosition() && time < getGain()
        }
    }
}
