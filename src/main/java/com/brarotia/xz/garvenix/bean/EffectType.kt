/*
 * Lists the video effects, each optionally tied to a filter class. createEffect builds a new
 * GPUImage from that class by reflection, so each call returns a fresh instance.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import blur.ZoomBlurFilter
import filter.BadTvFilter
import filter.ColorInvertFilter
import app.gpu.filter.OffsetBlendFilter
import app.gpu.filter.WaveFilter
import org.rajawali3d.ext.gpuimage.GPUImage

@Keep
enum class EffectType(val animatorClazz: Class<*>? = null) {
    /**
     * This entry has no filter class, so calling createEffect on it throws.
     */
    EFFECT_ORIGINAL,
    EFFECT_ZOOM_BLUR(ZoomBlurFilter::class.java),//变焦模糊
    EFFECT_BAD_TV(BadTvFilter::class.java),//老电视
    EFFECT_WOBBLE(WaveFilter::class.java),//波浪
    EFFECT_SPOOKY2(OffsetBlendFilter::class.java),//灵
    EFFECT_COLOR_INVERT(ColorInvertFilter::class.java),//反色

    ;

    fun createEffect(): GPUImage {
        // The class needs an accessible no-argument constructor, and the result must be a GPUImage
        // or the cast fails.
        if (animatorClazz != null) return animatorClazz.newInstance() as GPUImage
        else throw RuntimeException("animatorClazz is null")
    }
}
