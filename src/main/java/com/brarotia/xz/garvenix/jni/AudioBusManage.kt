/*
 * Exposes a native audio bus as a singleton of JNI calls. init sets the sample rate and channels,
 * and addAudio registers a file path and returns a Long id. Most other calls take such an id, and
 * many default it to -1 when it is omitted. setFilterParams and getFilterParams address an Int
 * filter id and attribute id with a Float value, the same pair that FilterParams stores.
 */
package com.brarotia.xz.garvenix.jni

import androidx.annotation.Keep

@Keep
object AudioBusManage {
    /**
     * External functions bind on their first call, so the library must already be loaded by then.
     */
    init {
        // Touch NativeLib so that the native library is loaded first
        NativeLib
    }

    @Keep
    external fun init(sampleRate: Int, channels: Int, type: Boolean)

    @Keep
    external fun pause(objectId: Long = -1)

    @Keep
    external fun play(objectId: Long = -1)

    @Keep
    external fun playPart(objectId: Long = -1)

    @Keep
    external fun setPitch(objectId: Long = -1, pitch: Float)

    @Keep
    external fun setSpeed(objectId: Long = -1, speed: Float)

    @Keep
    external fun release()


    @Keep
    external fun releasePart(objectId: Long)


    @Keep
    external fun stopPart(objectId: Long)

    @Keep
    external fun getDuration(objectId: Long = -1): Long


    @Keep
    external fun getSampleRate(objectId: Long = -1): Int


    @Keep
    external fun seek(objectId: Long = -1, time: Double)

    @Keep
    external fun setVolume(objectId: Long = -1, volume: Float)

    @Keep
    external fun addAudio(path: String): Long

    @Keep
    external fun addFilter(objectId: Long = -1, type: Int): Int


    @Keep
    external fun removeFilter(objectId: Long = -1, type: Int): Int

    @Keep
    external fun setFilterParams(
        objectId: Long = -1,
        filterId: Int,
        attributeId: Int,
        aValue: Float
    )

    @Keep
    external fun getFilterParams(objectId: Long = -1, filterId: Int, attributeId: Int): Float

    @Keep
    external fun readAudioSampleData(frameSize: Int): ByteArray?

    @Keep
    data class AppConfig(
        val version: Int = 225,
        val feedbackEmail: String = "feedback@mail.example"
    )

}
