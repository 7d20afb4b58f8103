/*
 * Serializable base state shared by every draft part: the source path and path type, timing both
 * on the timeline and within the source, layer order, scale, translation and rotation, optional
 * start, end and overall animations, and a filter with colour adjustments plus an effect list.
 */
package com.brarotia.xz.garvenix.graphics.draft

import android.widget.ImageView

import androidx.annotation.Keep

import com.brarotia.xz.garvenix.bean.EffectType
import com.brarotia.xz.garvenix.bean.PathType

import java.io.Serializable
import java.util.ArrayList

/**
 * 剪辑项目所有的物体（文字、贴纸、滤镜）均可以称为一个 part。
 */
@Keep
abstract class ObjectDraft : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    var path: String? = null

    var pathType = PathType.STICKER_FILE
    var duration: Double = 0.0
    var playSpeed = 1.0
    var sourceStartTime = 0.0

    var startTime = 0.0
    var endTime = 0.0
    var layer = 1
    var layerIndex = 1

    var partScaleX = 1.0
    var partScaleY = 1.0

    //图层的缩放比例
    var partScale = 1f

    var partTranslationX = 0f
    var partTranslationY = 0f
    var partRotateZ = 0.0

    var startAnim: AnimationDraft? = null
    var endAnim: AnimationDraft? = null
    var overallAnim: AnimationDraft? = null
    /**
     * ScaleType is an enum, and enums serialize by name, so this field survives Java serialization
     * together with the rest of the draft.
     */
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /** 滤镜**/
    var filterType = ""
    var filterMix: Float = 1.0f

    var saturation = 1f
    var contrast = 1f
    var exposure = 0.0f
    var whiteBalance = 5000f
    var brightness = 0f

    var effectList = ArrayList<EffectType>()
}
