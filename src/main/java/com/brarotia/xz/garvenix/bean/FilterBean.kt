/*
 * Describes one filter with its type, name, icon, a mix value defaulting to 1f, and whether it is
 * selected.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

@Keep
data class FilterBean(
    val filterType: String,
    val name: String,
    var icon: Int,
    var mix: Float = 1f,
    var isSelect: Boolean = false
)
