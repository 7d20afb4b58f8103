/*
 * Creates a native WAV converter for path at construction; convert starts the conversion on that
 * handle.
 */
package media.grabber

class WavConverter(val path: String) {
    var handle: Long = -1

    init {
        handle = com.brarotia.xz.garvenix.jni.NativeLib.AudioToWav(path)
    }

    fun convert() {
        com.brarotia.xz.garvenix.jni.NativeLib.startConvert(handle)
    }
}
