/*
 * Names the output kinds an export can produce: video, GIF or audio.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

@Keep
enum class ExportType {
    VIDEO, GIF, AUDIO
}
