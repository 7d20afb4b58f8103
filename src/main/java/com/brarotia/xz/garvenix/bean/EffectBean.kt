/*
 * Couples an EffectType with an icon, a mix value defaulting to 1, and a selection flag.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

@Keep
data class EffectBean(
    val filterType: EffectType,
    var icon: Int,
    var mix: Float = 1f,
    var isSelect: Boolean = false
)
