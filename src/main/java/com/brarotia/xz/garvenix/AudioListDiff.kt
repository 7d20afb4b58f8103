package com.brarotia.xz.garvenix

import androidx.annotation.Keep
import app.text3.AudioPart

/**
 * 实体音频列表的差异
 */
@Keep
data class AudioListDiff(
    val added: List<AudioPart>,
    val removed: List<AudioPart>
)
