/*
 * Holds one added filter's id, its FilterType code and its attribute values, and can make a deep
 * copy of itself.
 */
package com.brarotia.xz.garvenix.soloud

import androidx.annotation.Keep

import java.io.Serializable
import java.util.ArrayList

@Keep
data class SoLoudFilter(
    /** 添加后返回的Id*/
    var filterId:Int,
    /** 滤镜类型 对应 FilterType*/
    var filter:Int,
    /** 参数列表*/
    var params:MutableList<FilterParams>
) : Serializable{
    fun clone(): SoLoudFilter {
        // Builds a new list and a new FilterParams for each entry, so edits to the copy never
        // reach this object.
        val filter = SoLoudFilter(this.filterId, this.filter, ArrayList<FilterParams>())
        for (params in this.params) {
            filter.params.add(FilterParams(params.aAttributeId, params.aValue))
        }
        return filter
    }
}
