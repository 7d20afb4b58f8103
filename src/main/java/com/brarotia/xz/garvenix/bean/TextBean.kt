/*
 * Holds one text style entry: title, its DrawData, a nullable system flag, and selection state.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import com.lltvcn.freefont.core.data.DrawData

@Keep
data class TextBean(
    var title:String?=null,
    var data:DrawData?=null,
    var isSystem:Boolean?=null,
    var isSelect:Boolean=false,
)
