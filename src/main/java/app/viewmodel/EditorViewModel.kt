/*
 * Holds the editor's shared state as LiveData fields plus one message flow, and callers write
 * through small setters and observe the fields. Each setter assigns the field's value directly, so
 * active observers are called before the setter returns, and the setters must be called on the
 * main thread. The clip being edited is kept apart in a private field: setSelectedPart must store
 * it before getSelectedPart is read. buttonsFor maps a type key, and for video the clip, to one of
 * several button lists, each built fresh on every call from fixed ClickType, icon and label
 * entries.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.myapplication.main.fragment.bean.ProportionBean
import com.example.myapplication.widgets.bean.ClickType
import com.example.myapplication.widgets.bean.MainButtonBean
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.TransitionBean
import com.luck.picture.lib.entity.LocalMedia
import com.quaverio.common.bean.BackgroundBean

import app.text3.TimelineClip
import app.text3.VideoPart
import app.ui2.BaseFragment
import app.ui2.ResourceViewModel

import kotlinx.coroutines.flow.MutableSharedFlow

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class EditorViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * The keys are mutable vars, and buttonsFor compares its type argument with their current
     * values by string equality, so reassigning a key changes which type string selects each list.
     */
    companion object {
        var mainKey: String = "main"
        var videoKey: String = "video"
        var textKey: String = "text"
        var audioKey: String = "audio"
        var imageKey: String = "image"
    }

    val proportion: MutableLiveData<ProportionBean> = MutableLiveData<ProportionBean>()
    val background: MutableLiveData<BackgroundBean?> = MutableLiveData<BackgroundBean?>()
    val sticker: MutableLiveData<StickerBean> = MutableLiveData<StickerBean>()
    val transition: MutableLiveData<Pair<TimelineClip?, TransitionBean>> =
        MutableLiveData<Pair<TimelineClip?, TransitionBean>>()
    val partSpeed: MutableLiveData<Pair<TimelineClip, Float>> =
        MutableLiveData<Pair<TimelineClip, Float>>()
    val text: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * Only ever set to true, by confirm; LiveData dispatches every assignment to active observers
     * even when the value is unchanged, so each confirm call notifies them again.
     */
    val confirmed: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Replaced only as a whole pair through setVolumeState; this class reads neither half.
     */
    val volumeState: MutableLiveData<Pair<Boolean, Double>> =
        MutableLiveData<Pair<Boolean, Double>>()
    val speed: MutableLiveData<Double> = MutableLiveData<Double>()
    /**
     * Written here only by postEffectParam, as a (url, progress) pair, so this class never stores
     * null into it despite the nullable type.
     */
    val effectParam: MutableLiveData<Pair<String, Double>?> =
        MutableLiveData<Pair<String, Double>?>()
    val index: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Published by the selectPart function and independent of the private selectPart field read by
     * getSelectedPart; setting one does not update the other.
     */
    val partSelection: MutableLiveData<TimelineClip> = MutableLiveData<TimelineClip>()
    /**
     * Set to true by refresh on every call; because LiveData dispatches each assignment, repeated
     * refresh calls each reach active observers even though the value stays true.
     */
    val refreshFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    //添加 Fragment
    val fragments: MutableLiveData<BaseFragment?> = MutableLiveData<BaseFragment?>()

    val pendingText: MutableLiveData<String?> = MutableLiveData<String?>()

    val alpha: MutableLiveData<Float> = MutableLiveData<Float>()

    /**
     * With replay = 1, a collector that starts later is handed the most recent message at once, so
     * a message already handled reaches any newly started collector again. Replay plus the extra
     * 64 slots give 65 places for messages a slow collector has not taken; once they are full,
     * tryEmit in postMessage returns false and that message is dropped.
     */
    val messageFlow: MutableSharedFlow<String?> = MutableSharedFlow<String?>(replay = 1, extraBufferCapacity = 64)

    val mediaList: MutableLiveData<ArrayList<LocalMedia?>?> =
        MutableLiveData<ArrayList<LocalMedia?>?>()

    val pageFragment: MutableLiveData<BaseFragment?> = MutableLiveData<BaseFragment?>()

    /**
     * mediaUrls, alphaData and pendingTextData are getters that return the very objects mediaList,
     * alpha and pendingText, so a value set through either name reaches observers of both.
     */
    val mediaUrls: MutableLiveData<ArrayList<LocalMedia?>?>
        get() = mediaList

    val alphaData: MutableLiveData<Float>
        get() = alpha

    val pendingTextData: MutableLiveData<String?>
        get() = pendingText

    /**
     * The list is stored as given, so later changes the caller makes to urls appear in the stored
     * value without a new notification.
     */
    fun setMediaList(urls: ArrayList<LocalMedia?>) {
        mediaList.value = urls
    }


    /**
     * Despite the name this assigns value rather than calling postValue, so it must run on the
     * main thread and observers see the pair before it returns.
     */
    fun postEffectParam(url: String, progress: Double) {
        effectParam.value = Pair<String, Double>(url, progress)
    }


    /**
     * Observers get a call for every refresh, not just the first, since the stored value is always
     * true.
     */
    fun refresh() {
        refreshFlag.value = true
    }

    fun selectPart(it: TimelineClip) {
        partSelection.value = it
    }

    /**
     * Backing field for getSelectedPart and setSelectedPart; it shares its name with the
     * selectPart function, which writes partSelection and leaves this field alone.
     */
    private var selectPart: TimelineClip? = null

    //当前编辑的对象，为空时抛出异常
    fun getSelectedPart(): TimelineClip {
        return if (selectPart == null) {
            throw NullPointerException("selectPart is null")
        } else {
            selectPart!!
        }
    }

    /**
     * Passing null clears the selection, after which getSelectedPart throws until a clip is set
     * again.
     */
    fun setSelectedPart(part: TimelineClip?) {
        selectPart = part
    }


    /**
     * Chooses the list for a type key: main gives 7 buttons, image 6, text 3, audio 11, and video
     * 15 when the clip has a separated audio part or 9 otherwise; an unknown key gives an empty
     * list.
     */
    fun buttonsFor(type: String, part: TimelineClip?): kotlin.collections.List<MainButtonBean?> {
        // Only the video key reads part, and it must then be a VideoPart: a null or another clip
        // type fails the cast and throws; the other keys ignore part.
        return if (type == mainKey) {
            mainButtons()
        } else if (type == videoKey) {
            //分离音频则特殊处理
            if ((part as VideoPart).audioPart != null) {
                videoPartButtons()
            } else videoButtons()
        } else if (type == imageKey) {
            imageButtons()
        } else if (type == textKey) {
            textButtons()
        } else if (type == audioKey) {
            audioButtons()
        } else {
            // A new empty list is returned for an unknown key, so callers can detect it by an
            // empty result rather than a null.
            kotlin.collections.ArrayList<MainButtonBean>()
        }
    }

    /**
     * Eleven entries; the last six (tone, EQ, echo, audio shaping, low-frequency enhancement,
     * flanger) are the same audio-effect entries, in the same order, that videoPartButtons
     * appends. Every list method builds a new ArrayList on each call, so callers may reorder or
     * trim the result without affecting later calls.
     */
    fun audioButtons(): ArrayList<MainButtonBean?> {
        val list = arrayListOf<MainButtonBean?>(
            MainButtonBean(
                ClickType.CLICK_CUT,
                R.drawable.ic_main_video_cut,
                getString2(R.string.str_cut)
            ),
            MainButtonBean(
                ClickType.CLICK_VOLUME,
                R.drawable.ic_audio_volume,
                getString2(R.string.str_volume)
            ),
            MainButtonBean(
                ClickType.CLICK_DELETE,
                R.drawable.ic_main_delete,
                getString2(R.string.str_del)
            ),
            MainButtonBean(
                ClickType.CLICK_COPY,
                R.drawable.ic_main_copy,
                getString2(R.string.str_copy)
            ),
            MainButtonBean(
                ClickType.CLICK_SPEED,
                R.drawable.ic_main_speed,
                getString2(R.string.str_speed_change)
            ),
            MainButtonBean(
                ClickType.CLICK_PITCH,
                R.drawable.ic_audio_pitch,
                getString2(R.string.str_tone)
            ),
            MainButtonBean(
                ClickType.CLICK_EQ,
                R.drawable.ic_audio_eq,
                getString2(R.string.str_eq)
            ),
            MainButtonBean(
                ClickType.CLICK_ECHO,
                R.drawable.ic_audio_echo,
                getString2(R.string.str_echo)
            ),
            MainButtonBean(
                ClickType.CLICK_AUDIO_ADJUST,
                R.drawable.ic_audio_shaping,
                getString2(R.string.str_audio_shaping)
            ),
            MainButtonBean(
                ClickType.CLICK_AUDIO_LOW,
                R.drawable.ic_audio_low,
                getString2(R.string.str_low_frequency_enhancement)
            ),
            MainButtonBean(
                ClickType.CLICK_AUDIO_FLANGER,
                R.drawable.ic_audio_flanger,
                getString2(R.string.str_audio_flanger)
            ),
        )
        return list
    }

    /**
     * Seven entries, returned for the main key; unlike the clip lists it holds no delete or copy
     * entry.
     */
    fun mainButtons(): ArrayList<MainButtonBean?> {
        return kotlin.collections.arrayListOf(
            MainButtonBean(
                ClickType.CLICK_AUDIO,
                R.drawable.ic_audio,
                getString2(R.string.str_music)
            ),
            MainButtonBean(
                ClickType.CLICK_TEXT,
                R.drawable.ic_main_text,
                getString2(R.string.str_text)
            ),
            MainButtonBean(
                ClickType.CLICK_STICKER,
                R.drawable.ic_main_sticker,
                getString2(R.string.str_sticker)
            ),
            MainButtonBean(
                ClickType.CLICK_LAYER,
                R.drawable.ic_main_add_2,
                getString2(R.string.str_add)
            ),
            MainButtonBean(
                ClickType.CLICK_PROPORTION,
                R.drawable.ic_main_layer,
                getString2(R.string.str_ratio)
            ),
            MainButtonBean(
                ClickType.CLICK_BG,
                R.drawable.ic_main_bg,
                getString2(R.string.str_bg)
            ),
            MainButtonBean(
                ClickType.CLICK_BROWSER,
                R.drawable.ic_main_browser,
                getString2(R.string.str_main_browser)
            ),
        )
    }

    //图片
    fun imageButtons(): ArrayList<MainButtonBean?> {
        // Six entries: the editing buttons of videoButtons without cut, volume and speed, keeping
        // delete, copy, adjust, animation, filter and effects in the same order.
        val list: ArrayList<MainButtonBean?> = kotlin.collections.arrayListOf(
            MainButtonBean(
                ClickType.CLICK_DELETE,
                R.drawable.ic_main_delete,
                getString2(R.string.str_del)
            ),
            MainButtonBean(
                ClickType.CLICK_COPY,
                R.drawable.ic_main_copy,
                getString2(R.string.str_copy)
            ),
            MainButtonBean(
                ClickType.CLICK_ADJUST,
                R.drawable.ic_main_video_adjust,
                getString2(R.string.str_adjust)
            ),
            MainButtonBean(
                ClickType.CLICK_ANIM,
                R.drawable.ic_main_video_anim,
                getString2(R.string.str_animation)
            ),
            MainButtonBean(
                ClickType.CLICK_FILTER,
                R.drawable.ic_main_video_filter,
                getString2(R.string.str_filter)
            ),
            MainButtonBean(
                ClickType.CLICK_EFFECTS,
                R.drawable.ic_main_video_effects,
                getString2(R.string.str_special_effects)
            ),
        )
        return list
    }

    //文字
    fun textButtons(): ArrayList<MainButtonBean?> {
        // Delete and copy appear in all five clip lists (audio, image, text and both video lists)
        // with the same ClickType values, icons and labels.
        return kotlin.collections.arrayListOf<MainButtonBean?>(
            MainButtonBean(
                ClickType.CLICK_TEXT_EDIT,
                R.drawable.ic_main_text_edit,
                getString2(R.string.str_edit)
            ),
            MainButtonBean(
                ClickType.CLICK_DELETE,
                R.drawable.ic_main_delete,
                getString2(R.string.str_del)
            ),
            MainButtonBean(
                ClickType.CLICK_COPY,
                R.drawable.ic_main_copy,
                getString2(R.string.str_copy)
            )
        )
    }

    /**
     * Fifteen entries: the nine entries of videoButtons in the same order, followed by the six
     * audio-effect entries that end audioButtons.
     */
    fun videoPartButtons(): ArrayList<MainButtonBean?> {
        var list = arrayListOf<MainButtonBean?>(
            MainButtonBean(
                ClickType.CLICK_CUT,
                R.drawable.ic_main_video_cut,
                getString2(R.string.str_cut)
            ),
            MainButtonBean(
                ClickType.CLICK_DELETE,
                R.drawable.ic_main_delete,
                getString2(R.string.str_del)
            ),
            MainButtonBean(
                ClickType.CLICK_COPY,
                R.drawable.ic_main_copy,
                getString2(R.string.str_copy)
            ),
            MainButtonBean(
                ClickType.CLICK_VOLUME,
                R.drawable.ic_audio_volume,
                getString2(R.string.str_volume)
            ),

            MainButtonBean(
                ClickType.CLICK_ADJUST,
                R.drawable.ic_main_video_adjust,
                getString2(R.string.str_adjust)
            ),
            MainButtonBean(
                ClickType.CLICK_SPEED,
                R.drawable.ic_main_speed,
                getString2(R.string.str_speed_change)
            ),
            MainButtonBean(
                ClickType.CLICK_ANIM,
                R.drawable.ic_main_video_anim,
                getString2(R.string.str_animation)
            ),
            MainButtonBean(
                ClickType.CLICK_FILTER,
                R.drawable.ic_main_video_filter,
                getString2(R.string.str_filter)
            ),
            MainButtonBean(
                ClickType.CLICK_EFFECTS,
                R.drawable.ic_main_video_effects,
                getString2(R.string.str_special_effects)
            ),

            MainButtonBean(
                ClickType.CLICK_PITCH,
                R.drawable.ic_audio_pitch,
                getString2(R.string.str_tone)
            ),
            MainButtonBean(
                ClickType.CLICK_EQ,
                R.drawable.ic_audio_eq,
                getString2(R.string.str_eq)
            ),
            MainButtonBean(
                ClickType.CLICK_ECHO,
                R.drawable.ic_audio_echo,
                getString2(R.string.str_echo)
            ),
            MainButtonBean(
                ClickType.CLICK_AUDIO_ADJUST,
                R.drawable.ic_audio_shaping,
                getString2(R.string.str_audio_shaping)
            ),
            MainButtonBean(
                ClickType.CLICK_AUDIO_LOW,
                R.drawable.ic_audio_low,
                getString2(R.string.str_low_frequency_enhancement)
            ),
            MainButtonBean(
                ClickType.CLICK_AUDIO_FLANGER,
                R.drawable.ic_audio_flanger,
                getString2(R.string.str_audio_flanger)
            ),

        )
        return list
    }

    /**
     * Nine entries for a video clip whose audioPart is null; they must stay in step with the first
     * nine of videoPartButtons, which repeat them in the same order.
     */
    fun videoButtons(): ArrayList<MainButtonBean?> {
        val list: ArrayList<MainButtonBean?> = kotlin.collections.arrayListOf(
            MainButtonBean(
                ClickType.CLICK_CUT,
                R.drawable.ic_main_video_cut,
                getString2(R.string.str_cut)
            ),
            MainButtonBean(
                ClickType.CLICK_DELETE,
                R.drawable.ic_main_delete,
                getString2(R.string.str_del)
            ),
            MainButtonBean(
                ClickType.CLICK_COPY,
                R.drawable.ic_main_copy,
                getString2(R.string.str_copy)
            ),
            MainButtonBean(
                ClickType.CLICK_VOLUME,
                R.drawable.ic_audio_volume,
                getString2(R.string.str_volume)
            ),
            MainButtonBean(
                ClickType.CLICK_ADJUST,
                R.drawable.ic_main_video_adjust,
                getString2(R.string.str_adjust)
            ),
            MainButtonBean(
                ClickType.CLICK_SPEED,
                R.drawable.ic_main_speed,
                getString2(R.string.str_speed_change)
            ),
            MainButtonBean(
                ClickType.CLICK_ANIM,
                R.drawable.ic_main_video_anim,
                getString2(R.string.str_animation)
            ),
            MainButtonBean(
                ClickType.CLICK_FILTER,
                R.drawable.ic_main_video_filter,
                getString2(R.string.str_filter)
            ),
            MainButtonBean(
                ClickType.CLICK_EFFECTS,
                R.drawable.ic_main_video_effects,
                getString2(R.string.str_special_effects)
            )
        )
        return list
    }

    fun setVolumeState(state: Pair<Boolean, Double>) {
        volumeState.value = state
    }

    /**
     * The index is stored as given, with no range check against any list.
     */
    fun setIndex(i: Int) {
        index.value = i
    }

    //我的选择已经确认
    fun confirm() {
        confirmed.value = true
    }

    //设置速度
    fun setPartSpeed(part: TimelineClip, value: Float) {
        // The speed is paired with its clip so observers know which clip it applies to. The value
        // is passed on without a range check.
        partSpeed.value = Pair<TimelineClip, Float>(part, value)
    }

    /**
     * A null is stored and passed on to observers unchanged.
     */
    fun setText(textObj: String?) {
        text.value = textObj
    }

    /**
     * The clip may be null while the transition may not; both reach observers in one update so
     * they are never seen apart.
     */
    fun setTransition(clip: TimelineClip?, transitionBean: TransitionBean) {
        transition.value = Pair<TimelineClip?, TransitionBean>(
            clip, transitionBean
        )
    }

    fun setProportion(proportion: ProportionBean) {
        this.proportion.value = proportion
    }


    //发送通用的消息
    fun postMessage(msg: String) {
        // tryEmit never suspends; the extra buffer keeps a burst of messages for a collector that
        // has not yet taken the previous one.
        messageFlow.tryEmit(msg)
    }

    //设置贴
    fun setSticker(stickerBean: StickerBean) {
        sticker.value = stickerBean
    }

    //设置背景
    fun setBackground(background: BackgroundBean?) {
        // Null is accepted and delivered to observers as the new value.
        this.background.value = background
    }


    //倍速播放
    fun setSpeed(value: Double) {
        // A single Double with no range check and no clip attached, kept apart from the per-clip
        // Float values in partSpeed.
        speed.value = value
    }

    //添加一层 Fragment
    fun addFragment(fragment: BaseFragment) {
        // LiveData keeps only the latest fragment, so if several are added while no observer is
        // active, only the last one is delivered when an observer becomes active.
        fragments.value = fragment
    }
}
