/*
 * Serializable record of one animation: its animator class name as a string, start and end times,
 * and repeat count.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

import java.io.Serializable

@Keep
class AnimationDraft(
        //动画的类
        var animatorClazz: String,
        var startTime: Long, var endTime: Long, var repeatTimes: Int
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
