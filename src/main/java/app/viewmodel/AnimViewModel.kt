/*
 * Supplies the text animation picker with its option lists and tabs. getNavTabs returns three tabs
 * with ids 0, 1 and 2, which are the type codes getAnimationsForPart accepts, mapped to the part's
 * startAnim, overallAnim and endAnim in that order. Each option list starts with a null-technique
 * entry and marks as selected the entries matching the animation already set on the given part.
 */
package app.viewmodel

import android.app.Application

import app.text3.PlanePart
import app.ui2.ResourceViewModel

import com.example.myapplication.main.fragment.bean.TextNavBean
import com.brarotia.xz.garvenix.bean.AnimationBean

import f9.a
import f9.e_2

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class AnimViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * Builds new lists and beans on every call, so setting isSelect here never changes lists
     * returned earlier.
     */
    fun getAnimationsForPart(type: Int, part: PlanePart): ArrayList<AnimationBean> {
        // Declared without a value because each when branch must assign it exactly once, including
        // the else branch.
        val ret: ArrayList<AnimationBean>
        when (type) {
            0 -> {
                // Entry animations: 19 options, the null prohibit entry plus fade, drop, landing,
                // zoom, slide and flip techniques.
                ret = arrayListOf(
                    AnimationBean(null, R.drawable.ic_prohibit),
                    AnimationBean(e_2.FadeIn, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeInUp, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeInDown, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeInLeft, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeInRight, R.mipmap.img_ns),
                    AnimationBean(e_2.DropOut, R.mipmap.img_ns),
                    AnimationBean(e_2.Landing, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomIn, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomInDown, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomInLeft, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomInRight, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomInUp, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideInLeft, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideInRight, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideInUp, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideInDown, R.mipmap.img_ns),
                    AnimationBean(e_2.FlipInX, R.mipmap.img_ns),
                    AnimationBean(e_2.FlipInY, R.mipmap.img_ns)
                )
                ret.forEach {
                    // The first entry has a null technique, so its right side is null and it is
                    // selected exactly when startAnim is null; every other entry compares the
                    // start animation's runtime class with its technique's a value.
                    it.isSelect = part.startAnim?.javaClass == it.technique?.a
                }
            }
            1 -> {
                // Overall animations: the null entry plus nine effects such as Flash, Pulse and
                // Bounce.
                ret = arrayListOf(
                    AnimationBean(null, R.drawable.ic_prohibit),
                    AnimationBean(e_2.Flash, R.mipmap.img_ns),
                    AnimationBean(e_2.Pulse, R.mipmap.img_ns),
                    AnimationBean(e_2.RubberBand, R.mipmap.img_ns),
                    AnimationBean(e_2.Shake, R.mipmap.img_ns),
                    AnimationBean(e_2.Swing, R.mipmap.img_ns),
                    AnimationBean(e_2.Wobble, R.mipmap.img_ns),
                    AnimationBean(e_2.Wave, R.mipmap.img_ns),
                    AnimationBean(e_2.Tada, R.mipmap.img_ns),
                    AnimationBean(e_2.Bounce, R.mipmap.img_ns),
                )
                ret.forEach {
                    // Same selection rule as for entry animations, but checked against
                    // overallAnim.
                    it.isSelect = part.overallAnim?.javaClass == it.technique?.a
                }
            }
            2 -> {
                // Exit animations: 18 options mirroring the entry list with Out variants, and
                // TakingOff in place of DropOut and Landing.
                ret = arrayListOf(
                    AnimationBean(null, R.drawable.ic_prohibit),
                    AnimationBean(e_2.FadeOut, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeOutDown, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeOutLeft, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeOutRight, R.mipmap.img_ns),
                    AnimationBean(e_2.FadeOutUp, R.mipmap.img_ns),
                    AnimationBean(e_2.TakingOff, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomOut, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomOutDown, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomOutLeft, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomOutRight, R.mipmap.img_ns),
                    AnimationBean(e_2.ZoomOutUp, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideOutLeft, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideOutRight, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideOutUp, R.mipmap.img_ns),
                    AnimationBean(e_2.SlideOutDown, R.mipmap.img_ns),
                    AnimationBean(e_2.FlipOutX, R.mipmap.img_ns),
                    AnimationBean(e_2.FlipOutY, R.mipmap.img_ns)
                )
                ret.forEach {
                    // Matched against endAnim, so a part without an exit animation shows the
                    // prohibit entry selected.
                    it.isSelect = part.endAnim?.javaClass == it.technique?.a
                }
            }
            else -> {
                // Any type other than 0, 1 or 2 yields an empty list instead of an error.
                ret = ArrayList()
            }
        }
        return ret
    }

    fun getNavTabs(): ArrayList<TextNavBean> {
        // The ids line up with the type codes of getAnimationsForPart, and only the entry tab
        // passes true as the third argument.
        return arrayListOf(
            TextNavBean(getString2(R.string.str_entry_animation), 0, true),
            TextNavBean(getString2(R.string.str_overall_animation), 1),
            TextNavBean(getString2(R.string.str_exit_animation), 2)
        )
    }
}
