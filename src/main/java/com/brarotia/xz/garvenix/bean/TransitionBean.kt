package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep

/**
 * 转场bean
 */
@Keep
data class TransitionBean(
    var type: TransitionType,
    var color: String? = "",
    var path: String? = ""
)
