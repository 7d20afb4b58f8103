/*
 * Pairs a nullable Technique with an icon and a selection flag that starts false.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import technique.Technique

@Keep
data class AnimationBean(val technique: Technique?, var icon: Int, var isSelect: Boolean = false)
