/*
 * One filter attribute id paired with its Float value, mutable and Serializable.
 */
package com.brarotia.xz.garvenix.soloud

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FilterParams(
    /**属性id*/
    var aAttributeId:Int,
    /**值*/
    var aValue:Float
) : Serializable
