/*
 * Bundles GIF export settings: bit rate, frame rate and resolution, each an ArgumentsBean of a
 * number and unit string, plus a transparency flag.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GifArgumentsBean(
    var videoBitRate: ArgumentsBean = ArgumentsBean(4f, "Mbps"),
    var videoFrameRate: ArgumentsBean = ArgumentsBean(30f, "Fps"),
    var resolutionRatio: ArgumentsBean = ArgumentsBean(1080f, "P"),
    var isTransparent: Boolean = false,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID avoids a computed one changing between builds and rejecting
         * stored instances.
         */
        private const val serialVersionUID: Long = 1
    }
}
