/*
 * Groups audio bit rate and sample rate, defaulting to 128 Kbps (131072 once converted) and 44100
 * Hz.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AudioArgumentsBean(
    var audioBitRate: ArgumentsBean = ArgumentsBean(128f, "Kbps"),
    var sampleRate: ArgumentsBean = ArgumentsBean(44100f, "Hz")
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
