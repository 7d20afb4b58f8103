/*
 * Probes a media url through a native format handle created at construction. isValid and the
 * stream index getters query the native side on each use, with nothing cached, and release frees
 * the handle.
 */
package media.grabber

/**
 * 音视频格式探测
 */
class FormatProbe(url: String) {
    var handle: Long = com.brarotia.xz.garvenix.jni.NativeLib.avFormat(url)


    val isValid: Boolean
        get() {
            return com.brarotia.xz.garvenix.jni.NativeLib.formatCheckFile(handle)
        }

    fun getAudioStreamIndex(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.formatGetAudioStreamIndex(handle)
    }

    fun getVideoStreamIndex(): Int {
        return com.brarotia.xz.garvenix.jni.NativeLib.formatGetVideoStreamIndex(handle)
    }

    fun release() {
        com.brarotia.xz.garvenix.jni.NativeLib.formatRelease(handle)
    }

}
