/*
 * Wraps a native recorder. openVideo logs the path, creates the handle from the output path and
 * the audio and video encoding settings, and runs recorderPrepare right away. Audio and video
 * frames are pushed as byte arrays, and each push returns the native int result. Queue sizes and
 * render times are read from the same handle. endRecording and releaseRecorder are separate native
 * calls, so the put and get calls all need openVideo first, while handle is still non-zero.
 */
package media.grabber

import app.ui.common.PlayerLog

class VideoRecorder {

    /**
     * 0 until openVideo sets it.
     */
    var handle: Long = 0

    var tag = "VideoGrabber"

    fun openVideo(
        path: String,
        width: Int,
        height: Int,
        audioSampleRate: Int,
        audioChannels: Int,

        audioBitRate: Int,

        videoBitiRate: Int,
        frameRate: Int,
        frameGop:Int
    ) {

        PlayerLog.error("openVideo path=$path")
        handle = com.brarotia.xz.garvenix.jni.NativeLib.videoRecorder(
            path,
            width,
            height,
            audioSampleRate,
            audioChannels,
            audioBitRate,
            videoBitiRate,
            frameRate,
            frameGop
        )

        // Preparation happens inside openVideo, so a caller never prepares the recorder
        // separately.
        com.brarotia.xz.garvenix.jni.NativeLib.recorderPrepare(handle)
    }

    fun putAudioFrame(data: ByteArray): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.putAudioFrame(handle, data)
    }

    fun getAudioQueueSize():Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.getAudioQueueSize(handle)
    }
    fun getVideoQueueSize(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.getVideoQueueSize(handle)
    }

    fun putVideoFrame( data:ByteArray): Int = com.brarotia.xz.garvenix.jni.NativeLib.putVideoFrame(
        handle,
        data
    )


    fun getVideoRenderTime(): Double {
        return com.brarotia.xz.garvenix.jni.NativeLib.getVideoRenderTime(handle)
    }
    fun getAudioRenderTime(): Double {
        return com.brarotia.xz.garvenix.jni.NativeLib.getAudioRenderTime(handle)
    }

    fun endRecording(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.endRecorder(handle)
    }

    fun releaseRecorder() {
        com.brarotia.xz.garvenix.jni.NativeLib.videoRecorderRelease(handle)
    }
}
