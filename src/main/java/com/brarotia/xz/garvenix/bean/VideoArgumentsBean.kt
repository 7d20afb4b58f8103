/*
 * Holds export settings as value-unit pairs, defaulting to H.265/HEVC, 4 Mbps video, 30 fps, 128
 * Kbps audio, 1080P and 44100 Hz, and estimates output size from the video bit rate alone.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoArgumentsBean(
        var encoder: ArgumentsBean = ArgumentsBean(null, "H.265/HEVC"),
        var videoBitRate: ArgumentsBean = ArgumentsBean(4f, "Mbps"),//4mbps
        var videoFrameRate: ArgumentsBean = ArgumentsBean(30F, "Fps"),//30
        var audioBitRate: ArgumentsBean = ArgumentsBean(128F, "Kbps"),//128Kbps
        var resolutionRatio: ArgumentsBean = ArgumentsBean(1080F, "P"),//1080P
        var sampleRate: ArgumentsBean = ArgumentsBean(44100f, "Hz"),
) : Serializable {

    /**
     * Estimated size of duration milliseconds at videoBitRate; the default 4 Mbps for 10 s gives
     * "5.0mb".
     */
    fun calculationFileSize(duration: Long): String {
        // The float result is not rounded, so toString can give long fractions such as
        // "5.0123456mb".
        return (videoBitRate.getConvertedArguments() / 8f / 1024 / 1024 * duration / 1000).toString() + "mb"
    }

    companion object {
        /**
         * A fixed serial version keeps serialized instances readable while the class stays
         * compatible.
         */
        private const val serialVersionUID: Long = 1
    }
}
