/*
 * Describes a span from startTime to endTime. Its color starts at 0 and its drawing rectangle
 * starts empty.
 */
package com.example.myapplication.widgets.track.singletrack.track

import android.graphics.RectF
import androidx.annotation.Keep

@Keep
data class CoverBean(

    /** 开始时间  */
    var startTime: Int,

    /** 结束时间  */
    var endTime: Int,
) {

    /** 背景色  */
    var color = 0

    /** 绘制的矩形 */
    var rect = RectF()

}
