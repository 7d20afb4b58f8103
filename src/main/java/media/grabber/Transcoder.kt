/*
 * Holds a native transcode handle created at construction; setPaths gives it input and output
 * paths, and release frees it.
 */
package media.grabber

class Transcoder {
    var handle: Long = com.brarotia.xz.garvenix.jni.NativeLib.ffmpegTranscode()


    fun setPaths(inPath: String, outPath: String) {
        com.brarotia.xz.garvenix.jni.NativeLib.transcodeSetPath(handle, inPath, outPath)
    }

    fun release() {
        com.brarotia.xz.garvenix.jni.NativeLib.transcodeRelease(handle)
    }
}
