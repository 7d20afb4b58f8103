/*
 * Holds a video-editing project and its ProjectPlayer and turns UI requests into changes on the
 * project: adding audio, image, GIF, text and video parts, copying, cutting, reversing, resizing,
 * moving and deleting them. After each change, observers are told through LiveData fields and
 * replaying shared flows; most adds publish the new part, the new duration, the playhead and an
 * event string. restoreVideoProject must run first, because it assigns the lateinit videoProject,
 * hands it to the player and sets the flag that lets seekTo work. Player position and state are
 * collected in init to drive the progress, auto-pause and selected-index values.
 */
package app.viewmodel

import android.app.Application
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.text3.AudioPart
import app.text3.GifPart
import app.text3.ImagePart
import app.text3.TextPart
import app.text3.TimelineClip
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import com.blankj.utilcode.util.ToastUtils
import com.example.myapplication.main.fragment.bean.ProportionBean
import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.StickerType
import com.brarotia.xz.garvenix.bean.TransitionBean
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.quaverio.common.bean.BackgroundBean
import gl.transition.RotatingTilesTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import garvenix.graphics.VideoProject
import player.ProjectPlayer
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class VideoProjectViewModel(
    application: Application,
) : ResourceViewModel(application) {

    /**
     * Stays false until restoreVideoProject finishes its setup, and seekTo ignores every request
     * while it is false.
     */
    private var playing: Boolean = false

    /**
     * Assigned only inside restoreVideoProject, so every other method that reads it throws
     * UninitializedPropertyAccessException if called before a restore; onCleared checks
     * isInitialized for that reason.
     */
    lateinit var videoProject: VideoProject
    val editor: ProjectPlayer = ProjectPlayer()

    /**
     * With DROP_OLDEST, tryEmit always succeeds and never suspends: if collectors are slow, the
     * oldest buffered parts are dropped, and a new collector receives only the most recent part.
     */
    val partFlow: MutableSharedFlow<TimelineClip?> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Receives the full list of restored video and audio parts from restoreVideoProject; replay =
     * 1 lets a late collector still get the last list.
     */
    val trackPartsFlow: MutableSharedFlow<List<TimelineClip?>> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Same as trackPartsFlow, but filled by restoreVideoProject2 when a draft is reloaded into the
     * existing project.
     */
    val allPartsFlow: MutableSharedFlow<List<TimelineClip?>> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val projectLive: MutableLiveData<VideoProject> = MutableLiveData()
    val selectedPartLive: MutableLiveData<TimelineClip?> = MutableLiveData()
    val partsLive: MutableLiveData<List<TimelineClip?>> = MutableLiveData()
    val progressLive: MutableLiveData<Double?> = MutableLiveData(0.0)
    val durationLive: MutableLiveData<Double> = MutableLiveData()
    val selectedIndexLive: MutableLiveData<Int> = MutableLiveData()
    val backgroundLive: MutableLiveData<BackgroundBean> = MutableLiveData()
    val reversedPartLive: MutableLiveData<TimelineClip?> = MutableLiveData()
    val readyLive: MutableLiveData<Boolean> = MutableLiveData()
    val sizeChangedLive: MutableLiveData<Boolean> = MutableLiveData()
    val eventLive: MutableLiveData<String?> = MutableLiveData()

    // Playback pauses once the player reaches this position; -1.0 disables it
    private var position = -1.0
    /**
     * Makes restoreVideoProject one-shot: it is cleared on the first call, and later calls return
     * at once.
     */
    private var restoreStarted = true
    /**
     * Both stay -1 until the caller sets them; they are passed as-is to createVideoGrabber and
     * restoreFromDraft.
     */
    var width: Int = -1
    var height: Int = -1

    init {
        // Each player position goes to progressLive. If a stop point was set by
        // setPositionAndRefresh and the position reaches it, playback pauses and the stop point is
        // cleared, so the pause happens only once. For example, with a stop point of 4.0, an
        // emission of 4.02 pauses and resets it to -1.0.
        editor.positionFlow
            .onEach {
                progressLive.value = it
                if (position != -1.0 && it >= position) {
                    pausePlayback()
                    position = -1.0
                }
            }
            .launchIn(viewModelScope)
        // The player's state value is forwarded unchanged as the selected index.
        editor.stateFlow
            .onEach {
                selectedIndexLive.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Loads the audio and places it, using the nullable layer, before adding it to the project, so
     * the duration read afterwards already includes the new part.
     */
    fun addAudio(url: String, layer: Double?) {
        viewModelScope.launch(Dispatchers.Main) {
            val part: AudioPart = AudioPart()
            part.path = url
            part.loadAudio()
            videoProject.placeAudioPart(part, layer)
            videoProject.addAudioPart(part)
            partFlow.tryEmit(part)
            durationLive.value = videoProject.duration
            progressLive.value = part.getPosition()
            eventLive.value = "addAudio"
        }
    }

    /**
     * The GIF gets a fixed duration of 5000 and is placed at the player's current position. If
     * loadGif returns false, nothing is added and no observer is notified.
     */
    fun addGif(sticker: StickerBean) {
        viewModelScope.launch(Dispatchers.Main) {
            val part: GifPart = GifPart()
            part.path = sticker.path
            part.trackIndex = videoProject.projectWidth
            part.trackGroup = videoProject.projectHeight
            part.duration = 5000.0
            if (part.loadGif()) {
                videoProject.placeVideoPart(part, editor.position)
                videoProject.addVideoPart(part)
                partFlow.tryEmit(part)
                durationLive.value = videoProject.duration
                progressLive.value = part.getPosition()
                eventLive.value = "addGif"
            }
        }
    }

    /**
     * simpleMode is accepted but not forwarded; the sticker is built with SIZE_DEFAULT, which
     * addGif does not look at.
     */
    fun addGifFromUrl(url: String, simpleMode: Boolean = false) {
        addGif(
            StickerBean(
                PathType.STICKER_FILE,
                StickerType.STICKER_GIF,
                InitSizeType.SIZE_DEFAULT,
                url
            )
        )
    }

    /**
     * SIZE_DEFAULT and any other unlisted size leave partScale at the ImagePart default. The
     * bitmap is loaded before placement, with no success check, unlike the GIF and video paths.
     */
    private fun addImage(sticker: StickerBean, simpleMode: Boolean = true) {
        viewModelScope.launch(Dispatchers.Main) {
            val part: ImagePart = ImagePart()
            when (sticker.initialSize) {
                InitSizeType.SIZE_MINI    -> part.partScale = 0.3f
                InitSizeType.SIZE_STANDARD -> part.partScale = 1.0f
                InitSizeType.SIZE_MAX     -> part.partScale = 2.0f
                else                      -> {}
            }
            part.trackIndex = videoProject.projectWidth
            part.trackGroup = videoProject.projectHeight
            part.path = sticker.path
            part.pathType = sticker.pathType
            part.duration = 5000.0
            part.loadBitmap()
            videoProject.placeVideoPart(part, editor.position)
            videoProject.addVideoPart(part)
            partFlow.tryEmit(part)
            durationLive.value = videoProject.duration
            progressLive.value = part.getPosition()
            eventLive.value = "addImage"
        }
    }

    fun addImageFromUrl(url: String, simpleMode: Boolean = false) {
        addImage(
            StickerBean(
                PathType.STICKER_FILE,
                StickerType.STICKER_IMG,
                InitSizeType.SIZE_DEFAULT,
                url
            ),
            simpleMode
        )
    }

    /**
     * Does nothing when the sticker or its stickerType is null. Video stickers pass only their
     * path, so their size setting is not used.
     */
    fun addSticker(sticker: StickerBean?) {
        if (sticker != null)
            when(sticker.stickerType?:return) {
                StickerType.STICKER_IMG -> addImage(sticker)
                StickerType.STICKER_GIF -> addGif(sticker)
                StickerType.STICKER_VIDEO -> addVideo(sticker.path)
            }
    }

    /**
     * Unlike the other add methods, this runs on the caller's thread without launching a
     * coroutine. It sets LiveData with .value, so it must be called on the main thread. It returns
     * the part so the caller can keep editing it.
     */
    fun addText(text: String): TextPart {
        val part: TextPart = TextPart()
        part.trackIndex = videoProject.projectWidth
        part.trackGroup = videoProject.projectHeight
        part.setTextStr(text)
        part.scaleType = ImageView.ScaleType.CENTER
        part.duration = 5000.0
        part.renderText()
        videoProject.placeVideoPart(part, editor.position)
        videoProject.addVideoPart(part)
        partFlow.tryEmit(part)
        durationLive.value = videoProject.duration
        progressLive.value = part.getPosition()
        eventLive.value = "addText"
        return part
    }

    /**
     * Used for copies and split-off pieces. It skips placeVideoPart and placeAudioPart, so the
     * clip keeps its own timing, and it leaves durationLive unchanged. The type checks run in
     * order, and a clip matching none of the four types is not added but is still emitted on
     * partFlow.
     */
    private fun addToProject(part: TimelineClip) {
        PlayerLog.error("0addToProject " + part.path)
        if (part is AudioPart) {
            PlayerLog.error("0addToProject " + part.path)
            part.loadAudio()
            videoProject.addAudioPart(part)
        } else if (part is VideoPart) {
            part.createVideoGrabber(width, height)
            videoProject.addVideoPart(part)
        } else if (part is TextPart) {
            part.renderText()
            videoProject.addVideoPart(part)
        } else if (part is ImagePart) {
            part.loadBitmap()
            videoProject.addVideoPart(part)
        }
        partFlow.tryEmit(part)
    }

    /**
     * The part is added only if createVideoGrabber succeeds with the current width and height; on
     * failure no observer hears about it.
     */
    fun addVideo(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val part: VideoPart = VideoPart()
            part.trackIndex = videoProject.projectWidth
            part.trackGroup = videoProject.projectHeight
            part.path = url
            if (part.createVideoGrabber(width, height)) {
                videoProject.placeVideoPart(part, editor.position)
                videoProject.addVideoPart(part)
                partFlow.tryEmit(part)
                durationLive.value = videoProject.duration
                progressLive.value = part.getPosition()
                eventLive.value = "addVideo"
            }
        }
    }

    /**
     * If the playhead ends up outside the resized part, it jumps to the position returned by the
     * project. That seek only takes effect once playing is true.
     */
    fun resizePart(part: TimelineClip, scale: Float) {
        val newPosition = videoProject.resizePart(part, scale)
        durationLive.value = videoProject.duration
        if (!part.containsTime(progressLive.value ?: .0)) {
            seekTo(newPosition)
        }
    }

    fun applyTransition(pair: Pair<TimelineClip?, TransitionBean>) {
        if (pair.first == null) return
        RotatingTilesTransition().setDuration(5000f)
    }

    /**
     * This method changes only the stored project size; it does not notify any LiveData, so
     * callers must trigger their own refresh.
     */
    fun setProportion(proportionBean: ProportionBean) {
        // A width of 0 takes the size from the first video part's contentWidth and contentHeight, or
        // falls back to 1080x1920 when there are no video parts.
        if (proportionBean.w == 0) {
            if (videoProject.videoParts.size >= 1) {
                videoProject.projectWidth = videoProject.videoParts[0].contentWidth
                videoProject.projectHeight = videoProject.videoParts[0].contentHeight
            } else {
                videoProject.projectWidth = 1080
                videoProject.projectHeight = 1920
            }
        } else {
            // Any nonzero width is used as given, together with h, with no check on h.
            videoProject.projectWidth = proportionBean.w
            videoProject.projectHeight = proportionBean.h
        }
    }

    /**
     * True when the audio parts run longer than the video parts. Equal lengths give false.
     */
    fun isCanvasOversized(): Boolean {
        return videoProject.getAudioDuration() > videoProject.getVideoDuration()
    }

    /**
     * Copies of audio parts go one layer below the original, and every audio part already below it
     * shifts down one layer to make room. Copies of other parts go one layer above, and every
     * higher video part shifts up. For example, copying a video part on layer 2 moves parts on
     * layers 3 and 4 to 4 and 5, and the copy takes layer 3.
     */
    fun copyPart(part: TimelineClip?) {
        if (part == null) throw NullPointerException("copyPart is null")
        PlayerLog.error("copyPart o layer:" + part.layer + " part:" + part)
        val oCopy: TimelineClip = part.cloneClip()
        if (part is AudioPart) {
            oCopy.layer = oCopy.layer - 1
            for (audioPart in videoProject.audioParts.filter { it.layer < part.layer }) {
                audioPart.layer = (audioPart.layer - 1)
            }
        } else {
            oCopy.layer = oCopy.layer + 1
            for (videoPart in videoProject.videoParts.filter { it.layer > part.layer }) {
                videoPart.layer = (videoPart.layer + 1)
            }
        }
        addToProject(oCopy)
        eventLive.value = "CopyPart"
    }

    /**
     * Splits the part at the current playhead. It returns false with a toast when there is no
     * progress value, when the playhead is outside the part, or when fitsWithWidth rejects the
     * position; the first case shows a message with an error code appended.
     */
    fun cutPart(o: TimelineClip?): Boolean {
        if (o == null) throw NullPointerException("cut part is null")
        val seekPosition: Double = progressLive.value ?: run {
            ToastUtils.showShort(
                getString2(R.string.str_cropping_failed_error_code) +
                        "100211"
            )
            return false
        }
        if (!o.containsTime(seekPosition)) {
            ToastUtils.showShort(R.string.str_cropping_time_is_not)
            return false
        }
        if (!o.fitsWithWidth(seekPosition, 200)) {
            ToastUtils.showShort(R.string.str_cropping_time_short)
            return false
        }
        // The earlier half stays in o and the returned o2 is the second piece. For non-audio
        // parts, later parts on the same layer shift their layerIndex up by one so o2 can sit
        // right after o. For example, with o at index 1, parts at 2 and 3 become 3 and 4.
        val o2: TimelineClip = o.split(seekPosition)
        if (o2 !is AudioPart) {
            for (videoPart in videoProject.videoParts.filter { it.layer == o.layer && it.layerIndex > o.layerIndex }) {
                videoPart.layerIndex = (videoPart.layerIndex + 1)
            }
        }
        PlayerLog.error("111addToProject " + o2.path)
        addToProject(o2)
        eventLive.value = "CutPart"
        return true
    }

    /**
     * The part is released after it leaves the project and is then posted through
     * selectedPartLive, so observers receive a part that has already been released.
     */
    fun deletePart(part: TimelineClip) {
        videoProject.removePart(part)
        part.release()
        selectedPartLive.value = part
        durationLive.value = videoProject.duration
        eventLive.value = "DeletePart"
    }

    /**
     * The snapshot of all parts is published before releaseAll, so observers can still use those
     * references to clear their own views. setValue requires the main thread.
     */
    fun clearAllParts() {
        PlayerLog.error("deletePart 02 ")
        val list: MutableList<TimelineClip> = ArrayList<TimelineClip>()
        list.addAll(videoProject.videoParts)
        list.addAll(videoProject.audioParts)
        partsLive.setValue(list)
        PlayerLog.error("deletePart 03 ")
        videoProject.releaseAll()
        durationLive.value = videoProject.duration
        PlayerLog.error("deletePart 04 ")
    }

    /**
     * Releasing and stopping run on a new plain thread, so they finish after onCleared returns.
     */
    override fun onCleared() {
        super.onCleared()
        Thread(Runnable {
            if (this::videoProject.isInitialized) videoProject.releaseAll()
            editor.stop()
        }).start()
    }

    /**
     * Keeps the project's aspect ratio. Landscape projects fill the available width, all others
     * (including square ones) fill the available height. For example, 1920x1080 in a 1000-wide
     * area gives height 1000/1920*1080 = 562.5, cut to 562. 1080x1920 in a 1500-high area gives
     * width 843.
     */
    fun calculateFitSize(availableWidth: Int, availableHeight: Int): Pair<Int, Int> {
        var previewWidth = availableWidth
        var previewHeight = availableHeight
        if (videoProject.projectWidth > videoProject.projectHeight) {
            previewHeight = (previewWidth.toFloat() / videoProject.projectWidth * videoProject.projectHeight).toInt()
        } else {
            previewWidth = (previewHeight.toFloat() / videoProject.projectHeight * videoProject.projectWidth).toInt()
        }
        return Pair(previewWidth, previewHeight)
    }

    fun updateDuration() {
        videoProject.updateDuration()
        durationLive.value = videoProject.duration
    }

    /**
     * Saves a stop point for the position collector in init, then starts playback, so the player
     * pauses on its own once it reaches that position.
     */
    fun setPositionAndRefresh(position: Double) {
        this.position = position
        editor.play()
    }

    fun refreshPlayer() {
        editor.play()
    }

    fun pausePlayback() {
        editor.pause()
    }

    fun resumePlayback() {
        // Toggles instead of always resuming, so calling it while already playing pauses playback.
        editor.togglePlayPause()
    }

    fun releasePlayer() {
        editor.resync()
    }

    /**
     * Ignored until a restore has set playing to true. progressLive is updated with postValue, so
     * the new value may reach observers later than the seek.
     */
    fun seekTo(progress: Double, e: Boolean = true) {
        if (playing) {
            editor.seekTo(progress, e)
            progressLive.postValue(progress)
        }
    }

    /**
     * A null draft gives an empty project and publishes only the project itself. A draft is
     * restored after a 100 ms delay, and then its parts, duration and background are published.
     * The player gets the project only after restoreFromDraft, and readyLive turns true 300 ms
     * after seeking is enabled.
     */
    fun restoreVideoProject(project: VideoProjectDraft?) {
        if (!restoreStarted) return
        restoreStarted = false
        viewModelScope.launch(Dispatchers.Main) {
            if (project == null) {
                videoProject = VideoProject()
                editor.project = videoProject
                editor.state = ProjectPlayer.STATE_PAUSED
                projectLive.value = videoProject
            } else {
                videoProject = VideoProject()
                delay(100)
                videoProject.restoreFromDraft(project, width, height)
                // The event is raised only when the draft's isDraft flag is false.
                if (!project.isDraft) eventLive.value = "first add"
                projectLive.value = videoProject
                val list: MutableList<TimelineClip> = mutableListOf()
                list.addAll(videoProject.videoParts)
                list.addAll(videoProject.audioParts)
                trackPartsFlow.tryEmit(list)
                durationLive.value = videoProject.duration
                editor.project = videoProject
                editor.state = ProjectPlayer.STATE_PAUSED
                backgroundLive.value = videoProject.background
            }
            playing = true
            delay(300)
            readyLive.value = true
        }
    }

    /**
     * Reloads a draft into the existing project. The old size is read before clearing and
     * restoring so it can be compared afterwards: sizeChangedLive is true when either width or
     * height changed. It needs videoProject to be assigned already.
     */
    fun restoreVideoProject2(project: VideoProjectDraft) {
        viewModelScope.launch(Dispatchers.Main) {
            val projectWidth = videoProject.projectWidth
            val projectHeight = videoProject.projectHeight
            clearAllParts()
            editor.clearClips()
            videoProject.restoreFromDraft(project, width, height)
            val list = mutableListOf<TimelineClip>()
            list.addAll(videoProject.videoParts)
            list.addAll(videoProject.audioParts)
            allPartsFlow.tryEmit(list)
            durationLive.value = videoProject.duration
            backgroundLive.value = videoProject.background
            delay(300)
            PlayerLog.error("restoreVideoProject2 width=$projectWidth height=$projectHeight")
            if (projectWidth == videoProject.projectWidth && projectHeight == videoProject.projectHeight)
                sizeChangedLive.value = false
            else
                sizeChangedLive.value = true
        }
    }

    /**
     * Flips the reverso flag. The part must be a VideoPart; any other type throws
     * ClassCastException at the cast.
     */
    fun reversePart(part: TimelineClip?) {
        if (part == null) throw NullPointerException("reversoPart is null")
        (part as VideoPart).reverso = !part.reverso
        reversedPartLive.value = part
        eventLive.value = "ReversoPart"
    }

    /**
     * Moves the part to the new time and republishes the duration, since the move can make the
     * project longer or shorter.
     */
    fun updatePartPosition(seekPosition: Double, part: TimelineClip) {
        videoProject.moveTo(seekPosition, part)
        durationLive.value = videoProject.duration
    }
}
