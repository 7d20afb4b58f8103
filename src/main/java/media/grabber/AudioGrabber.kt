/*
 * Wraps a native audio grabber handle: open creates the handle from a url, and every other call
 * passes that handle to NativeLib. A dirty flag records fade, speed, pitch, volume, timestamp,
 * open or mix changes made since configureFilters last ran. Callers read the flag with
 * isFiltersDirty and call configureFilters or reconfigure to clear it. The released flag keeps
 * release from running the native release twice, and open resets it. grabber stays -1 until open
 * has run, so the other calls need open first.
 */
package media.grabber

import app.text3.AudioPart

class AudioGrabber {
    /**
     * Set by open; -1 before that.
     */
    var grabber: Long = -1 // 原生 grabber 句柄
    var url = ""
    private var released: Boolean = false

    fun getSampleSize(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.audioGetSampleSize(grabber)

    }

    fun isReleased(): Boolean {
        return released
    }

    fun setReleased(released: Boolean) {
        this.released = released
    }

    fun setFadeInTime(startValue: Float, endValue: Float) {
        com.brarotia.xz.garvenix.jni.NativeLib.audioSetFadeInTime(grabber, startValue, endValue)
        mFiltersDirty = true
    }

    fun setFadeOutTime(startValue: Float, endValue: Float) {
        com.brarotia.xz.garvenix.jni.NativeLib.audioSetFadeOutTime(grabber, startValue, endValue)
        mFiltersDirty = true
    }

    /**
     * Starts true, so a grabber that was never configured reports that it needs configureFilters.
     */
    private var mFiltersDirty = true

    fun isFiltersDirty(): Boolean {
        return mFiltersDirty
    }

    fun setFiltersDirty(dirty: Boolean) {
        mFiltersDirty = dirty
    }

    fun open(url: String) {
        mFiltersDirty = true

        grabber = com.brarotia.xz.garvenix.jni.NativeLib.audioGrabber(url)
        this.url = url
        // Clearing the flag lets a grabber that was released and then reopened be released again.
        released = false
    }

    fun addMixGrabber(mixGrabber: Long) {
        com.brarotia.xz.garvenix.jni.NativeLib.audioAddMixGrabber(grabber, mixGrabber)
    }

    fun updateMixGrabbers(grabberList: List<AudioPart>) {
        // Both branches give the list size, so an empty list gives an empty array that is never
        // passed on.
        val audios = LongArray(if (grabberList.isEmpty()) {
            0
        } else {
            grabberList.size
        })
        for (i in grabberList.indices) {
            audios[i] = grabberList[i].handle
        }

        // An empty list is sent as null rather than a zero-length array.
        val changed = if (grabberList.isEmpty()){
            com.brarotia.xz.garvenix.jni.NativeLib.audioComparisonMixAudios(grabber, null)
        } else {
            com.brarotia.xz.garvenix.jni.NativeLib.audioComparisonMixAudios(grabber, audios)
        }

        // The flag is set only when the native comparison returns false; a true result leaves it
        // as it was.
        if (!changed) {
            mFiltersDirty = true
        }

    }

    fun reconfigure() {
        configureFilters()
    }

    fun configureFilters() {
        com.brarotia.xz.garvenix.jni.NativeLib.audioConfigureFilters(grabber)
        // This is the only method that clears the flag.
        mFiltersDirty = false
    }

    fun clearMixGrabbers() {
        com.brarotia.xz.garvenix.jni.NativeLib.audioClearMixGrabber(grabber)
    }

    fun getSampleRate(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.audioGetSampleRate(grabber)
    }

    fun playFrame() {
        com.brarotia.xz.garvenix.jni.NativeLib.playAudioFrame(grabber)
    }

    fun readSampleData(size: Int): ByteArray? {
        return com.brarotia.xz.garvenix.jni.NativeLib.readAudioSampleData(grabber, size)

    }

    fun getCurrentTime(): Long {
        return com.brarotia.xz.garvenix.jni.NativeLib.audioGetCurrentTime(grabber)
    }

    /**
     * The native duration is widened to Double.
     */
    fun getDuration(): Double = com.brarotia.xz.garvenix.jni.NativeLib.audioGetDuration(grabber).toDouble()


    fun setSourceStartTime(time: Double) {
        com.brarotia.xz.garvenix.jni.NativeLib.setSourceStartTime(grabber, time)
    }

    fun setTimestamp(time: Long) {
        mFiltersDirty = true
        com.brarotia.xz.garvenix.jni.NativeLib.audioSetTimestamp(grabber, time)
    }

    fun setSpeed(speed: Double) {
        com.brarotia.xz.garvenix.jni.NativeLib.audioSetSpeed(grabber, speed.toFloat())
        mFiltersDirty = true
    }

    fun setPitch(pitch: Float) {
        com.brarotia.xz.garvenix.jni.NativeLib.audioSetPitch(grabber, pitch)
        mFiltersDirty = true
    }

    fun setVolume(volume: Float) {
        com.brarotia.xz.garvenix.jni.NativeLib.audioSetVolume(grabber, volume)
        mFiltersDirty = true
    }

    fun release() {
        if (released) {
            // 避免重复调用
            return
        }
        // The flag is set before the native call, so a second release returns early even if the
        // native call throws; grabber keeps its old value.
        released = true

        com.brarotia.xz.garvenix.jni.NativeLib.audioCrabberRelease(grabber)

    }

    companion object {
        const val TAG = "AudioGrabber"
    }

}
