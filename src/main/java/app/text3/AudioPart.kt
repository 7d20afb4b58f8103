/*
 * Plays one timeline clip as a voice on the native AudioBusManage bus, addressed by handle.
 * loadAudio registers the path and reads sample rate and duration. It then seeks, applies gain and
 * pitch, and re-adds every stored filter with its parameters, and only after all of that sets
 * loaded. Until then the fade, volume and pitch setters just store their value. Each SoLoudFilter
 * keeps its filter type (filter), the id the bus returned (filterId) and local parameter values,
 * so drafts and later loads can rebuild the chain. refresh recomputes gain whenever position,
 * fades, volume, pan, timing or frame time change.
 */
package app.text3

import app.ui.common.PlayerLog
import com.brarotia.xz.garvenix.graphics.draft.AudioDraft
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import com.brarotia.xz.garvenix.jni.AudioBusManage
import com.brarotia.xz.garvenix.soloud.FilterParams
import com.brarotia.xz.garvenix.soloud.FilterType
import com.brarotia.xz.garvenix.soloud.SoLoudFilter
import java.io.Serializable

class AudioPart : TimelineClip(), Serializable {

    /**
     * Stays -1 until loadAudio stores the bus handle; refresh returns early while it is -1.
     */
    var handle: Long = -1L

    var looping = false

    var sampleRate = 0

    @Suppress("UNUSED")
    val partHandle get() = handle

    var filters: ArrayList<SoLoudFilter> = ArrayList<SoLoudFilter>()

    /**
     * A value of zero or less turns the fade-out off, because refresh applies it only when it is
     * greater than zero.
     */
    var fadeOutTime = -1f
        set(value) {
            field = value
            if (loaded) {
                refresh()
            }
        }

    var fadeInTime = -1f
        set(value) {
            field = value
            if (loaded) {
                refresh()
            }
        }
    /**
     * Set only at the end of loadAudio, so setters called before loading store their value without
     * touching the bus.
     */
    var loaded: Boolean = false
    /**
     * Round-trips through a draft, so the clone gets its own cloned filter list. It is not loaded
     * and its handle is -1, and newInstance needs a no-argument constructor.
     */
    fun duplicate(): TimelineClip {
        val createDraft = createDraft()
        val clone = AudioPart::class.java.newInstance()
        clone.restoreDraft(createDraft)
        return clone
    }

    override fun split(time: Double) = super.split(time)

    val isStreaming: Boolean
        get() = false

    /**
     * Timing changes move startTime or endTime, so the fades are recomputed through refresh.
     */
    override fun adjustTime(time: Double): Double {
        val duration = super.adjustTime(time)
        refresh()
        return duration
    }

    override fun setRepeat(time: Double) {
        super.setRepeat(time)
    }

    val latency: Long
        get() = -1

    /**
     * Pitch goes straight to the bus rather than through refresh; loadAudio pushes the stored
     * value once the part is loaded.
     */
    var pitch = 1.0f
        set(value) {
            field = value
            if (loaded) {
                AudioBusManage.setPitch(handle, value)
            }
        }

    var volume = 1f
        set(value) {
            field = value
            if (loaded) {
                refresh()
            }
        }

    override fun setPan(time: Double): Double {
        val pan = super.setPan(time)
        refresh()
        return pan
    }

    /**
     * setSpeed and setTempo both end in the bus's setSpeed call.
     */
    override fun setSpeed(time: Double) {
        super.setSpeed(time)
        AudioBusManage.setSpeed(handle, time.toFloat())
    }

    override fun setTempo(time: Double) {
        super.setTempo(time)
        AudioBusManage.setSpeed(handle, time.toFloat())
    }

    /**
     * Does nothing when path is null. The handle must be stored first, because the sample-rate,
     * duration, seek and filter calls all use it.
     */
    public fun loadAudio() {
        path?.run {
            PlayerLog.error("addFilter_cInstance path:$path")
            handle = AudioBusManage.addAudio(this)
            sampleRate = AudioBusManage.getSampleRate(handle)
            duration = AudioBusManage.getDuration(handle).toDouble()
            // seek stores time and already calls refresh; the explicit refresh below repeats it
            // after the seek.
            seek(this@AudioPart.startTime - this@AudioPart.getPosition())

            refresh()
            AudioBusManage.setPitch(handle, this@AudioPart.pitch)

            // Each re-added filter gets a fresh bus id that overwrites filterId, and its stored
            // parameters are pushed again.
            filters.forEach {
                PlayerLog.error("addFilter_cInstance filter:${it.filter}")
                val addFilter = AudioBusManage.addFilter(handle, it.filter)
                it.filterId = addFilter
                it.params.forEach { value: FilterParams ->
                    PlayerLog.error("createAudioGrabber filterId:${it.filterId},aAttributeId:${value.aAttributeId},aValue:${value.aValue}")
                    AudioBusManage.setFilterParams(handle, it.filterId, value.aAttributeId, value.aValue)
                }
            }
            loaded = true
        }
    }


    /**
     * The part's volume on the bus at its current time (ms in the source, as last sought or played to): volume
     * times the fade-in ramp over its first fadeInTime ms and the fade-out ramp over its last
     * fadeOutTime ms.
     */
    fun refresh(){
        if (handle == -1L) return
        // Example: startTime 1000, sourceStartTime 0 and time 1500 give t 500. With endTime 5000,
        // left is 3500. With fadeInTime 1000 and fadeOutTime 4000, gain is volume × 0.5 × 0.875.
        val t = time - (startTime - sourceStartTime)
        val left = endTime - startTime - t
        var gain = volume
        // A negative ratio is clamped to 0, so the gain never goes below silence.
        if (fadeInTime > 0 && t < fadeInTime) gain *= (t / fadeInTime).toFloat().coerceAtLeast(0f)
        if (fadeOutTime > 0 && left < fadeOutTime) gain *= (left / fadeOutTime).toFloat().coerceAtLeast(0f)
        AudioBusManage.setVolume(handle, gain)
    }

    override fun setFrameTime(time: Double): Double {
        val duration = super.setFrameTime(time)
        refresh()
        return duration
    }

    fun play() {
        AudioBusManage.playPart(handle)
    }

    /** The part's time in its source (ms), as last sought or played to */
    var time = 0.0

    override fun seek(time: Double) {
        AudioBusManage.seek(handle, time)
        // The time is stored before refresh so the fade is computed at the new position.
        this.time = time
        refresh()
    }

    fun stop() {
        AudioBusManage.stopPart(handle)
    }

    /**
     * The handle keeps its value after the bus part is released.
     */
    override fun release() {
        AudioBusManage.releasePart(handle)
    }

    fun setVisible(visible: Boolean) {
    }

    override fun createDraft(): ObjectDraft {
        val audioDraft = AudioDraft().apply {
            toDraft(this)
            fadeOutTime = this@AudioPart.fadeOutTime
            fadeInTime = this@AudioPart.fadeInTime
            volume = this@AudioPart.volume
            pitch = this@AudioPart.pitch
            // Filters are cloned, so later edits to this part do not change the draft.
            filterList = this@AudioPart.filters.mapTo(ArrayList()) { it.clone() }
        }


        return audioDraft
    }

    override fun restoreDraft(draft: ObjectDraft) {
        // Any draft other than an AudioDraft throws ClassCastException here.
        draft as AudioDraft
        fromDraft(draft)
        // These setters reach the bus only if the part is already loaded. The filter list is
        // adopted as the draft holds it and is applied by the next loadAudio.
        fadeOutTime = draft.fadeOutTime
        fadeInTime = draft.fadeInTime
        volume= draft.volume
        pitch = draft.pitch
        filters = draft.filterList
    }








    /**
     * Allows one filter per type; a duplicate throws IllegalArgumentException. The default
     * parameters from createFilter are stored locally but not sent to the bus here.
     */
    fun addFilter(type: Int) {
        val find = this.filters.find { it.filter == type }
        require(find == null) { "soloud filter already exists" }
        PlayerLog.error("addFilter_cInstance filter 111")
        val addFilter = AudioBusManage.addFilter(handle, type)
        val filter = createFilter(addFilter, type)
        filters.add(filter)
    }

    fun createFilter(sourceFilter: Int, filter: Int): SoLoudFilter {
        val ret = SoLoudFilter(sourceFilter, filter, ArrayList())
        // Fills default parameters by type. Eq gets nine at 1.0, echo gets 1.0, 0.23, 0.41 and
        // 0.0, bass boost gets two at 1.0, wave shaper gets two at 0, and pitch gets 1.0, 1.0 and
        // 0.0. Any other type keeps an empty list.
        when (filter) {
            FilterType.getEq() -> {
                for (i in 0..8) {
                    when (i) {

                        0 -> {
                            ret.params.add(FilterParams(i, 1.0f))
                        }

                        else -> {
                            ret.params.add(FilterParams(i, 1.0f))
                        }
                    }

                }
            }
            FilterType.getEcho() -> {
                for (i in 0..3) {
                    val params = FilterParams(i, 1.0f)
                    when (i) {
                        0 -> {
                            params.aValue = 1.0f
                        }

                        1 -> {
                            params.aValue = 0.23f
                        }

                        2 -> {
                            params.aValue = 0.41f
                        }

                        3 -> {
                            params.aValue = 0.0f
                        }
                    }
                    ret.params.add(params)
                }
            }

            FilterType.getFlanger() -> {
                // Index 3 has no case, so it keeps the constructor value 1.0.
                for (i in 0..3) {
                    val params = FilterParams(i, 1.0f)
                    when (i) {
                        0 -> {
                            params.aValue = 1.0f
                        }

                        1 -> {
                            params.aValue = 0.01f
                        }

                        2 -> {
                            params.aValue = 10.0f
                        }
                    }
                    ret.params.add(params)
                }
            }

            FilterType.getBassboost() -> {
                for (i in 0..1) {
                    ret.params.add(FilterParams(i, 1.0f))
                }
            }
            FilterType.getWaveShaper() -> {
                for (i in 0..1) {
                    ret.params.add(FilterParams(i, 0f))
                }
            }
            FilterType.getPitch() -> {
                for (i in 0..2) {
                    val params = FilterParams(i, 1.0f)
                    when (i) {
                        0 -> {
                            params.aValue = 1.0f
                        }

                        1 -> {
                            params.aValue = 1.0f
                        }

                        2 -> {
                            params.aValue = 0.0f
                        }
                    }
                    ret.params.add(params)
                }
            }
        }
        return ret
    }

    /**
     * Matches on the filter type field, not on the bus-assigned filterId.
     */
    fun findFilter(filterId: Int): SoLoudFilter? = this.filters.find { it.filter == filterId }

    /**
     * The argument goes to the bus as it is, and local entries are removed by comparing their bus
     * id with the value the bus returns.
     */
    fun removeFilter(filterId: Int) {
        val filterId1 = AudioBusManage.removeFilter(handle, filterId)
        this.filters.removeIf { return@removeIf it.filterId==filterId1 }
    }

    /**
     * The filter is looked up by type, but the bus call uses its stored bus id. The local copy is
     * updated too, so drafts and reloads keep the value. If the type is absent, nothing happens.
     */
    fun setFilterParam(filterId:Int,attributeId:Int,value:Float){
        val filter = filters.find { it.filter == filterId }
        filter?.run {
            AudioBusManage.setFilterParams(handle, this.filterId, attributeId, value)
            this.params.find {
                it.aAttributeId==attributeId
            }?.run {
                this.aValue=value
            }
        }

    }

    /**
     * Reads the live value from the bus, not the local copy; returns -1 when no filter of that
     * type exists.
     */
    fun getFilterParam(filterId:Int,attributeId:Int):Float{
        val filter = filters.find { it.filter == filterId }
        filter?.run {
            return AudioBusManage.getFilterParams(handle, this.filterId, attributeId)
        }
        return -1f
    }

}
