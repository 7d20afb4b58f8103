/*
 * Holds the state of one visual clip on a timeline (colour adjustments, filter bitmap, effects,
 * transform values, opacity and three timed animations) and pushes that state to an attached
 * renderer. The add*Anim methods place the start, overall and end animations one after another
 * within the clip's duration, and the startTime/endTime/startOverall/endOverall methods clamp
 * dragged boundaries so the three ranges do not overlap. onFrame seeks each animation to the
 * clip-relative time. attachRenderer replays the stored adjustments and effects, so setters may be
 * called before any renderer exists. toDraft and fromDraft copy the state to and from an
 * ObjectDraft, and fromDraft rebuilds animations by class name.
 */
package app.text3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.widget.ImageView
import app.ui.common.PlayerLog
import app.util2.BitmapUtils
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.bean.EffectType
import com.brarotia.xz.garvenix.bean.FilterBean
import com.brarotia.xz.garvenix.graphics.draft.AnimationDraft
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import com.daimajia.androidanimations.library.Techniques
import eu.Effect
import f9.AnimTarget
import f9.TimeRange
import f9.TimeSpec
import hu.ItemAnim
import java.io.Serializable
import jv.LayerSize
import org.rajawali3d.materials.textures.ATexture

/**
 * 图形渲染视频轨道部件
 */
abstract class PlanePart : TimelineClip(), FrameListener, AnimTarget, Serializable {
    var filterType = ""
    /**
     * Filter lookup image decoded from assets; it is recycled before being replaced in applyFilter
     * and again in release.
     */
    var bitmap: Bitmap? = null
    var filterMix = 1.0f
    var brightness = 0f
    var saturation = 1.0f
    var contrast = 1.0f
    var exposure = 0f
    var whiteBalance = 5000f
    var startAnim: TimeRange? = null
    var overallAnim: TimeRange? = null
    var endAnim: TimeRange? = null
    var effectList = ArrayList<EffectType>()
    var scaleType = ImageView.ScaleType.FIT_CENTER
    var trackIndex: Int = 0
    var trackGroup: Int = 0
    /**
     * -1 marks a content size that has not been set.
     */
    var contentHeight: Int = -1
    var contentWidth: Int = -1
    var renderer: LayerSize? = null
        private set
    var texture: ATexture? = null
    /**
     * Last time passed to onFrame; -1.0 lets the first frame through, and repeated times are
     * skipped.
     */
    private var lastTime = -1.0

    // 旋转缩放平移
    var partScale: Float = 1.0f
        set(value) {
            // Clamps to a 0.01 floor, so 0.005, 0 or a negative scale all become 0.01.
            field = if (value < 0.01f) 0.01f else value
        }
    var renderScale: Float = 1.0f

    var partScaleX = 1.0
    var partScaleY = 1.0
    var rotationZ = 0.0
    var lastRotationZ = 0.0
    var rotation = 0.0
    var marginX = 0f
    var partTranslationX = 0f
    var marginY = 0f
    var partTranslationY = 0f
    var baseScale = 1f
    var scaleModeX = 1f
    var offsetX = 0f
    var offsetY = 0f
    var offsetZ = 0f
    var moveX = 0f
    var moveY = 0f
    var elevation = 0f
    var positionX = 0f
    var anchorX = 0.0
    var baseScaleY = 1f

    /** Z order: layer first, then the order in the layer */
    fun getSortIndex(): Int = layer * 1000 + layerIndex

    /**
     * Alias for getSortIndex; for example layer 2, layerIndex 5 gives 2005, and the ordering only
     * holds while layerIndex stays between 0 and 999.
     */
    val depth: Int
        get() = getSortIndex()

    /** Normal blending */
    fun getBlendMode(): Int = 0

    fun duration(): Double = endTime - startTime

    fun totalTime(): Double = duration()

    /**
     * Clips under 1000 get 20% of their length (600 gives 120); longer clips always get 1000.
     */
    fun defaultDuration(): Long {
        return if (duration() < 1000) (this.duration() * 0.2).toLong() else 1000L
    }

    /**
     * The track fields are copied after the superclass clone.
     */
    override fun cloneClip(): TimelineClip {
        val planePart = super.cloneClip() as PlanePart
        planePart.trackIndex = trackIndex
        planePart.trackGroup = trackGroup
        return planePart
    }

    override fun getPaddingLeft(): Int {
        return 0
    }

    override fun getPaddingRight(): Int {
        return 0
    }

    /**
     * floatWidth is truncated toward zero, so 99.7 reports 99; getRight and getBottom use the same
     * values because left and top are always 0.
     */
    override fun getWidth(): Int {
        return floatWidth.toInt()
    }

    override fun getHeight(): Int {
        return floatHeight.toInt()
    }

    override fun getLeft(): Int {
        return 0
    }

    override fun getRight(): Int {
        return floatWidth.toInt()
    }

    override fun getTop(): Int {
        return 0
    }

    override fun getBottom(): Int {
        return floatHeight.toInt()
    }

    override fun getPaddingBottom(): Int {
        return 0
    }

    /**
     * Clamps a new start-animation boundary: negatives become 0, and a value at or past the
     * overall animation's start is pulled back to it (1500 with the overall starting at 1200 gives
     * 1200). The result becomes startAnim's end time and is returned so the caller can use the
     * clamped value.
     */
    fun startTime(startTime: Long): Long {
        var startTime = startTime
        if (startTime < 0) {
            startTime = 0
        }
        val overall = overallAnim
        if (overall != null && startTime >= overall.startTime()) {
            startTime = overall.startTime()
        }
        startAnim?.updateEndTime(startTime)
        if (startAnim != null) {
            startAnim?.updateEndTime(startTime)
        }
        return startTime
    }

    /**
     * Mirror of startTime for the end animation: caps at totalTime, raises a value at or before
     * the overall end up to that end, then makes it endAnim's start time.
     */
    fun endTime(endTime: Long): Long {
        var endTime = endTime
        if (endTime > totalTime().toLong()) {
            endTime = this.totalTime().toLong()
        }
        val overall = overallAnim
        if (overall != null && endTime <= overall.endTime()) {
            endTime = overall.endTime()
        }
        endAnim?.updateStartTime(endTime)
        return endTime
    }

    /**
     * Moves the overall animation's end: the value is capped at totalTime and at endAnim's start,
     * and is not allowed below the overall start.
     */
    fun startOverall(startTime: Long): Long {
        var startTime = startTime
        if (startTime > totalTime().toLong()) {
            startTime = this.totalTime().toLong()
        }
        val end = endAnim
        if (end != null && startTime > end.startTime()) {
            startTime = end.startTime()
        }
        val overall = overallAnim
        if (overall != null && startTime < overall.startTime()) {
            startTime = overall.startTime()
        }
        overallAnim?.updateEndTime(startTime)
        return startTime
    }

    /**
     * Moves the overall animation's start: the value is kept between 0 and the current overall
     * end, and is not allowed below startAnim's end. With no overall animation the cap is 0, so
     * the result is 0 unless startAnim's end raises it.
     */
    fun endOverall(endTime: Long): Long {
        var endTime = endTime
        if (endTime < 0) {
            endTime = 0
        }
        var max = overallAnim?.endTime() ?: 0L
        if (endTime > max) {
            endTime = max
        }
        val start = startAnim
        if (start != null && endTime <= start.endTime()) {
            endTime = start.endTime()
        }
        val overall = overallAnim
        if (overall != null) {
            max = overall.endTime()
            if (endTime > max) {
                endTime = max
            }
        }
        overallAnim?.updateStartTime(endTime)
        return endTime
    }

    /**
     * 进入动画
     */
    fun addStartAnim(start: TimeSpec?) {
        // Passing null removes the start animation without changing the overall one.
        if (start == null) {
            startAnim = null
            return
        }
        // The start animation always begins at 0 and lasts defaultDuration, whatever times the
        // spec had.
        start.updateStartTime(0)
        start.updateEndTime(defaultDuration())
        startAnim = start.createAnimator()
        startAnim?.updateStartTime(start.startTime())
        startAnim?.updateEndTime(start.endTime())
        startAnim?.updateRepeatTimes(start.repeatTimes())
        // Repeat mode is always forced to 1 here and in the other animation builders.
        startAnim?.updateRepeatMode(1)
        startAnim?.bindTarget(this)

        //设置下次动画的时间
        if (overallAnim != null && startAnim!!.endTime() > overallAnim!!.startTime()) {
            // Pushes the overall animation's start back so it begins where the new start animation
            // ends.
            overallAnim!!.updateStartTime(startAnim!!.endTime())
        }
    }

    /**
     * These bind helpers wrap a Techniques value in a TimeSpec; a null technique clears that slot.
     */
    fun bindStartAnim(technique: Techniques?) = addStartAnim(technique?.let { TimeSpec(it) })

    fun bindOverallAnim(technique: Techniques?) = addOverallAnim(technique?.let { TimeSpec(it) })

    fun bindEndAnim(technique: Techniques?) = addEndAnim(technique?.let { TimeSpec(it) })

    /**
     * 持续动画
     * @param params 设置动画参数
     */
    fun addOverallAnim(params: TimeSpec?) {
        if (params == null) {
            overallAnim = null
            return
        }
        // 开始时间
        when {
            // The overall animation starts at startAnim's end, or at 0 when there is no start
            // animation.
            startAnim == null -> {
                PlayerLog.error("addOverallAnim=1")
                params.updateStartTime(0)
            }
            else -> {
                PlayerLog.error("addOverallAnim=2")
                val startTime = startAnim?.endTime() ?: -1L
                if (startTime <= -1) {
                    // An existing start animation must report an end of 0 or more; otherwise this
                    // throws and overallAnim is left unchanged.
                    throw IllegalArgumentException("startTechniques?.endTime<=-1")
                }
                params.updateStartTime(startTime)
            }
        }
        // 结束时间
        when {
            // The overall animation ends at endAnim's start, or at the full duration when there is
            // no end animation.
            endAnim == null -> {
                PlayerLog.error("addOverallAnim=3")
                params.updateEndTime(duration().toLong())
            }
            else -> {
                PlayerLog.error("addOverallAnim=4")
                val startTime = endAnim?.startTime() ?: -1L
                if (startTime <= -1) {
                    throw IllegalArgumentException("endTechniques?.startTime<=-1")
                }
                params.updateEndTime(startTime)
            }
        }
        overallAnim = params.createAnimator()
        overallAnim?.updateStartTime(params.startTime())
        overallAnim?.updateEndTime(params.endTime())
        // The overall animation repeats up to 1000 times, so it can keep cycling across the whole
        // middle section.
        overallAnim?.updateRepeatTimes(1000)
        overallAnim?.updateRepeatMode(1)
        overallAnim?.bindTarget(this)
        PlayerLog.error("addOverallAnim:" + params.startTime() + " endTime:" + params.endTime() + " duration:" + params.duration())
    }

    /**
     * 结束动画
     */
    fun addEndAnim(animatorInfo: TimeSpec?) {
        if (animatorInfo == null) {
            endAnim = null
            return
        }
        // The end animation always occupies the last defaultDuration of the clip; for a 5000 clip
        // that is 4000 to 5000.
        animatorInfo.updateStartTime((totalTime() - defaultDuration()).toLong())
        animatorInfo.updateEndTime(totalTime().toLong())
        endAnim = animatorInfo.createAnimator()
        endAnim?.updateStartTime(animatorInfo.startTime())
        endAnim?.updateEndTime(animatorInfo.endTime())
        endAnim?.updateRepeatTimes(animatorInfo.repeatTimes())
        endAnim?.updateRepeatMode(1)
        endAnim?.bindTarget(this)
        //设置下次动画的时间
        if (overallAnim != null && endAnim!!.startTime() < overallAnim!!.endTime()) {
            overallAnim!!.updateEndTime(endAnim!!.startTime())
        }
    }

    /**
     * 设置亮度
     */
    fun applyBrightness(vale: Float) {
        brightness = vale
        renderer?.updateBrightness(vale)
    }

    /**
     * Loads "filter/<type>.png" from the app assets; use closes the stream, and opening a missing
     * asset throws before bitmap or renderer are updated, although filterType and filterMix are
     * already set.
     */
    fun applyFilter(filterBean: FilterBean, mix: Float) {
        filterType = filterBean.filterType
        filterMix = mix
        if (null != bitmap) BitmapUtils.recycleBitmap(bitmap!!)
        bitmap = Utils.getApp().assets.open(
            FILTER_PATH + filterBean.filterType + ".png"
        ).use { BitmapFactory.decodeStream(it) }
        renderer?.updateFilter(bitmap, mix)
    }

    /**
     * 设置饱和度
     */
    fun applySaturation(value: Float) {
        saturation = value
        renderer?.updateSaturation(value)
    }

    /**
     * 对比度
     */
    fun applyContrast(value: Float) {
        contrast = value
        renderer?.updateContrast(value)
    }

    /**
     * 曝光度
     */
    fun applyExposure(value: Float) {
        exposure = value
        renderer?.updateExposure(value)
    }

    /**
     * 白平衡
     */
    fun applyWhiteBalance(value: Float) {
        whiteBalance = value
        renderer?.updateWhiteBalance(value)
    }

    fun setPlaybackSpeed(speed: Float) {
        renderer?.updatePlaybackSpeed(speed)
    }

    /**
     * EFFECT_ORIGINAL is never stored or sent. Other effects are kept in effectList even without a
     * renderer, so attachRenderer can replay them later.
     */
    fun addEffect(effect: EffectType) {
        if (effect != EffectType.EFFECT_ORIGINAL) {
            effectList.add(effect)
            renderer?.addEffect(effect.createEffect())
        }
    }

    /**
     * 直接添加自定义的Effect
     * @param effect
     */
    fun addEffectRaw(effect: Effect) {
        renderer?.addEffect(effect)
    }

    /**
     * Matches on the exact runtime class against animatorClazz, so a subclass instance does not
     * match; returns null when there is no renderer or no match.
     */
    fun findEffect(effectType: EffectType): ItemAnim? {
        val effectList = renderer?.effects()
        if (effectList != null) {
            for (effect in effectList) {
                if (effect.javaClass == effectType.animatorClazz) {
                    return effect
                }
            }
        }

        return null
    }

    /**
     * Returns the live list, not a copy, so changes made by callers also change what toDraft
     * saves.
     */
    fun effects(): ArrayList<EffectType> {
        return effectList
    }

    fun clearEffects() {
        renderer?.clearEffects()
        effectList.clear()
    }

    /**
     * 设置透明度
     * 淡出期间只记录透明度，恢复时再应用
     */
    fun setOpacityInternal(opacity: Float) {
        // A savedOpacity other than -1 means a fade-out is active: the value is stored to apply
        // later, and the renderer stays at 0.
        if (savedOpacity != -1f) {
            savedOpacity = opacity
            return
        }
        targetOpacity = opacity
        renderer?.updateOpacity(opacity)
    }

    /**
     * -1 is the marker for "not faded out".
     */
    var savedOpacity = -1f
    var targetOpacity = 1f
        private set

    /**
     * With no renderer the opacity counts as 1, so the fade is still recorded. A second call while
     * the renderer is already at 0 does nothing, so the first saved value is kept.
     */
    fun fadeOut() {
        if ((renderer?.opacity() ?: 1f) > 0f) {
            savedOpacity = targetOpacity
            renderer?.updateOpacity(0f)
        }
    }

    fun restoreOpacity() {
        val opacity = savedOpacity
        // The marker is reset before calling setOpacityInternal so that the value is applied
        // instead of being stored again.
        if (opacity != -1f) {
            savedOpacity = -1f
            setOpacityInternal(opacity)
            renderer?.updateOpacity(targetOpacity)
        }
    }

    /**
     * Replays the stored colour values, effects and rotation onto the new renderer. With null, the
     * apply calls only rewrite the fields.
     */
    fun attachRenderer(renderer: LayerSize?) {
        this.renderer = renderer
        applyBrightness(this.brightness)
        applySaturation(this.saturation)
        applyContrast(this.contrast)
        applyExposure(this.exposure)
        applyWhiteBalance(this.whiteBalance)
        for (effect in effectList) {
            if (effect !== EffectType.EFFECT_ORIGINAL) {
                this.renderer?.addEffect(effect.createEffect())
            }
        }

        this.renderer?.updateRotation(rotation)
    }

    /**
     * The renderer is detached first, then the reference is cleared through attachRenderer(null).
     */
    fun detachRenderer() {
        renderer?.detach()

        attachRenderer(null)
    }

    fun redraw() {

    }

    val cornerPoints = FloatArray(8)
    val displayBounds = RectF()
    /**
     * This is the same RectF instance as displayBounds, so changing one changes the other.
     */
    val contentBounds: RectF
        get() = displayBounds
    val sourceBounds = RectF()
    var floatWidth = 0f
    var floatHeight = 0f

    /**
     * Animations are seeked with clip-relative time (startTime 2000 and time 2500 seek to 500),
     * and only while the clip contains the time. lastTime is updated even outside the clip.
     */
    override fun onFrame(time: Double) {
        if (lastTime == time) return
        if (containsTime(time)) {
            startAnim?.seekTo((time - startTime).toLong())
            overallAnim?.seekTo((time - startTime).toLong())
            endAnim?.seekTo((time - startTime).toLong())
        }
        lastTime = time
    }

    override fun release() {
        if (null != bitmap) BitmapUtils.recycleBitmap(bitmap!!)
    }

    /**
     * Animations are saved by runtime class name together with their times so that createAnim can
     * rebuild them by reflection. The effect list is shared with the draft rather than copied.
     */
    override fun toDraft(draft: ObjectDraft) {
        super.toDraft(draft)
        draft.filterType = filterType
        draft.filterMix = filterMix
        draft.partScale = this.partScale
        draft.partScaleX = this.partScaleX
        draft.partScaleY = this.partScaleY
        draft.partRotateZ = this.rotationZ
        draft.partTranslationX = this.partTranslationX
        draft.partTranslationY = this.partTranslationY
        draft.scaleType = this.scaleType
        draft.brightness = this.brightness
        draft.saturation = this.saturation
        draft.contrast = this.contrast
        draft.exposure = this.exposure
        draft.whiteBalance = this.whiteBalance
        draft.effectList = this.effectList
        startAnim?.let {
            val aniClazzName = startAnim!!.javaClass.name
            draft.startAnim = (
                AnimationDraft(
                    aniClazzName,
                    startAnim!!.startTime(), startAnim!!.endTime(), startAnim!!.repeatTimes()
                )
            )
        }
        overallAnim?.let {
            val aniClazzName = overallAnim!!.javaClass.name
            draft.overallAnim = (
                AnimationDraft(
                    aniClazzName,
                    overallAnim!!.startTime(), overallAnim!!.endTime(), overallAnim!!.repeatTimes()
                )
            )
        }
        endAnim?.let {
            val aniClazzName = endAnim!!.javaClass.name
            draft.endAnim = (
                AnimationDraft(
                    aniClazzName,
                    endAnim!!.startTime(), endAnim!!.endTime(), endAnim!!.repeatTimes()
                )
            )
        }
    }

    /**
     * The filter bitmap is reloaded only for a non-empty filterType. partScale goes through its
     * 0.01 floor, while renderScale takes the raw draft value. No renderer is attached here, so
     * the values reach a renderer only on the next attachRenderer.
     */
    override fun fromDraft(objectDraft: ObjectDraft) {
        super.fromDraft(objectDraft)
        filterType = objectDraft.filterType
        filterMix = objectDraft.filterMix
        if (filterType.isNotEmpty()) {
            bitmap = Utils.getApp().assets.open(
                FILTER_PATH + filterType + ".png"
            ).use { BitmapFactory.decodeStream(it) }
        }
        partScale = objectDraft.partScale
        renderScale = objectDraft.partScale
        partScaleX = objectDraft.partScaleX
        partScaleY = objectDraft.partScaleY
        rotationZ = objectDraft.partRotateZ
        lastRotationZ = objectDraft.partRotateZ
        partTranslationX = objectDraft.partTranslationX
        partTranslationY = objectDraft.partTranslationY
        this.scaleType = objectDraft.scaleType
        this.brightness = objectDraft.brightness
        this.saturation = objectDraft.saturation
        this.contrast = objectDraft.contrast
        this.exposure = objectDraft.exposure
        this.whiteBalance = objectDraft.whiteBalance
        this.effectList = objectDraft.effectList
        startAnim =
            createAnim(objectDraft.startAnim)
        overallAnim =
            createAnim(objectDraft.overallAnim)
        endAnim = createAnim(objectDraft.endAnim)
    }

    /**
     * The class named in the draft needs a no-argument constructor that newInstance can call and
     * must implement TimeRange; otherwise this throws. Returns null for a null draft.
     */
    fun createAnim(animationDraft: AnimationDraft?): TimeRange? {
        if (animationDraft == null) {
            return null
        }
        val anim = Class.forName(animationDraft.animatorClazz).newInstance() as TimeRange
        anim.updateStartTime(animationDraft.startTime)
        anim.updateEndTime(animationDraft.endTime)
        anim.updateRepeatTimes(animationDraft.repeatTimes)
        anim.updateRepeatMode(1)
        anim.bindTarget(this)
        return anim
    }

    companion object {
        /**
         * Asset folder prefix; the file name is the filter type plus ".png".
         */
        const val FILTER_PATH: String = "filter/"
    }
}
