/*
 * Runs the video editor screen, with a preview surface (playView over surfaceView), a multi-track
 * timeline (multiTrackView) and a button panel that changes with the selected clip. The four
 * activity-scoped ViewModels hold the editing state; initEventObservers subscribes to their
 * LiveData and flows and pushes each change into the views, while setListeners and the panel click
 * handler send preview, timeline and button events back into them. Startup order matters: initView
 * posts layoutPreview, which records the preview frame size and restores the draft from the
 * intent; the first projectLive emission then hands the project to playView and fits the surface.
 * Undo, redo and export go through projectViewModel drafts, and onDestroy releases the views, the
 * thumbnail loader and the native cache.
 */
package com.example.myapplication.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ui.AudioShapingFragment
import app.audio.ui.BassBoostFragment
import app.audio.ui.EchoEffectFragment
import app.audio.ui.EqFragment
import app.audio.ui.FadeInFadeOutFragment
import app.audio.ui.FlangerFragment
import app.audio.ui.PitchFragment
import app.ui2.LoadingActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.example.myapplication.activity.ExportVideoActivity
import com.example.myapplication.activity.HomeActivity
import com.example.myapplication.main.fragment.bean.ProportionBean
import com.example.myapplication.widgets.bean.ClickType
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.bean.InitSizeType
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.brarotia.xz.garvenix.bean.StickerType
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.brarotia.xz.garvenix.jni.NativeLib
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quaverio.pexels.WebActivity2
import app.binding.EditorMainBinding
import app.dialog.ConfirmDialog
import com.zennonex.DownloadModel
import engine.ImageLoaderEngine
import app.clear.ExportDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.common.PlayerLog
import app.audio.fragment.AdjustFragment
import app.audio.fragment.AnimationFragment
import app.audio.fragment.AudioNavFragment
import app.audio.fragment.BackgroundFragment
import app.audio.fragment.EffectFragment
import app.audio.fragment.FilterFragment
import app.audio.fragment.ProportionFragment
import app.audio.fragment.SpeedFragment
import app.audio.fragment.StickerFragment
import app.audio.fragment.TextFragment
import app.audio.fragment.TransitionFragment
import app.audio.fragment.VolumeFragment
import app.text3.AudioPart
import app.text3.ImagePart
import app.text3.PlanePart
import app.text3.TextPart
import app.text3.TimelineClip
import app.text3.VideoPart
import pexels.FileType
import viewmodel.SharedMusicViewModel
import garvenix.graphics.PlayerListener
import me.rosuh.filepicker.config.FilePickerManager
import thumbnail.ThumbnailLoader
import multitrack.overlay.TrackListener
import app.util2.SizeUtils
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.widget.MainButtonListView
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import app.viewmodel.EditorViewModel
import app.viewmodel.ProjectDraftViewModel
import app.viewmodel.VideoProjectViewModel

/**
 * Loading indicators are shown and dismissed by string tag ("initView", "revoke",
 * "changeProportion", "Thumbnail"), and each show in this class has a dismiss under the same tag
 * elsewhere in it.
 */
class MainActivity : LoadingActivity() {

    /**
     * The player state codes are mutable vars; the value of statePlaying, 10003, is the one the
     * selectedIndexLive observer compares against to choose the pause icon.
     */
    companion object {
        var stateReady = 10002
        var statePlaying = 10003
        var stateSeeking = 10004
        var stateDone = 10005
        const val REQUEST_CODE_SETTINGS = 1001
    }

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later view
     * lookup goes to that same inflated tree.
     */
    private val binding: EditorMainBinding by lazy {
        EditorMainBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through ViewModelProvider(this), so the same instance comes back on
     * every access and survives configuration changes.
     */
    private val videoEditorViewModel: VideoProjectViewModel by lazy {
        ViewModelProvider(this).get(VideoProjectViewModel::class.java)
    }

    private val editorViewModel: EditorViewModel by lazy {
        ViewModelProvider(this).get(EditorViewModel::class.java)
    }

    private val projectViewModel: ProjectDraftViewModel by lazy {
        ViewModelProvider(this).get(ProjectDraftViewModel::class.java)
    }

    private val mediaViewModel: SharedMusicViewModel by lazy {
        ViewModelProvider(this).get(SharedMusicViewModel::class.java)
    }

    /**
     * Null when the screen was opened without a "VideoProject" extra; the value, null or not, goes
     * to restoreVideoProject in layoutPreview.
     */
    private val draftFromIntent: VideoProjectDraft? by lazy {
        intent.getSerializableExtra("VideoProject") as VideoProjectDraft?
    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the activity reaches STARTED; it is launched for WebActivity2 and its
     * results go to onActivityResultReceived.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultReceived(result)
        }

    /**
     * setContentView has to run before initView, because initView posts work to binding.root and
     * reads view sizes; FLAG_KEEP_SCREEN_ON keeps the display on while the editor is open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setStatusBarColor(R.color.main_color)
        setContentView(binding.root)
        initView()
        initEventObservers()
        setListeners()
        initExtra()
    }

    override fun onDestroy() {
        // The views and native resources are released before super.onDestroy, while the binding is
        // still usable.
        binding.multiTrackView.release()
        binding.surfaceView.release()
        ThumbnailLoader.release()
        NativeLib.cacheManageRelease()
        super.onDestroy()
        PlayerLog.error("MainActivity onDestroy")
    }

    /**
     * Back is always consumed. When removeFragment reports that it closed an open fragment,
     * nothing else happens; otherwise the exit confirmation dialog is shown rather than the
     * activity finishing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (removeFragment()) {
                true
            } else {
                confirmExit()
                true
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        videoEditorViewModel.pausePlayback()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // confirm feeds the confirmed observer, which invalidates the timeline and the check-box
        // overlay and asks the preview to render, so the screen is redrawn on return.
        editorViewModel.confirm()
    }

    /**
     * A result with no Intent is ignored. For the file picker, each returned path is posted as an
     * effect parameter at the current playhead (0.0 when progress is still null); the effectParam
     * observer then adds it as audio.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

        lifecycleScope.launch(Dispatchers.Main) {
            // request code of the file selection screen
            if (requestCode == 1040211) {
                val params = FilePickerManager.obtainData(true)
                for (path in params) {
                    val progress = videoEditorViewModel.progressLive.value ?: 0.0
                    editorViewModel.postEffectParam(path, progress)
                }
            }
        }
    }

    /**
     * Handles results from WebActivity2. The "data" extra is JSON parsed with Gson into a
     * DownloadModel, and a parse failure is logged and leaves media null. With no media, nothing
     * is added and nothing is logged.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val jsonData = intent?.getStringExtra("data")
            var media: DownloadModel? = null
            if (jsonData != null) {
                try {
                    media = Gson().fromJson(jsonData, object : TypeToken<DownloadModel>() {}.type)
                } catch (e: Exception) {
                    PlayerLog.error("${jsonData::class.java}: ${e.message}")
                }
            }

            // The type is read before the media check; a null or unlisted type falls to the else
            // branch, so nothing is added but the result is still logged.
            val type = result.data?.getSerializableExtra("type") as FileType?
            if (media == null) return
            // The full path joins the model's directory and file name, e.g. path "/data/dl" and
            // fileName "a.mp4" give "/data/dl/a.mp4" on Android, where the separator is "/".
            val filePath = media.path + File.separator + media.fileName

            when (type) {
                FileType.VIDEO -> videoEditorViewModel.addVideo(filePath)
                FileType.IMAGE -> videoEditorViewModel.addImageFromUrl(filePath)
                // GIFs downloaded here use SIZE_DEFAULT, while GIFs imported from the gallery in
                // importMedia use SIZE_MINI.
                FileType.GIF -> videoEditorViewModel.addGif(StickerBean(PathType.STICKER_FILE, StickerType.STICKER_GIF, InitSizeType.SIZE_DEFAULT, filePath))
                // Downloaded audio is placed at the current playhead value, which may be null
                // before any progress has been emitted.
                FileType.AUDIO -> videoEditorViewModel.addAudio(
                    filePath,
                    videoEditorViewModel.progressLive.value
                )
                else -> Unit
            }
            PlayerLog.error("activityResultLauncher data $media type $type")
        }
    }

    /**
     * Swaps the bottom panel to the button set for tag. The current tag is stored on
     * buttonContainer under R.id.main_view_tag_id, which lets a repeat call with the same tag keep
     * the existing MainButtonListView and only point it at the new part.
     */
    private fun showPartPanel(tag: String, part: TimelineClip?) {
        videoEditorViewModel.pausePlayback()
        // 从一个按钮dis切换到另一个，可以只更新数据

        val preTag = binding.buttonContainer.getTag(R.id.main_view_tag_id)
        // The stored tag is typed Any, so this is an equals check against the String tag; it is
        // null before the first panel has been built.
        if (preTag != null && preTag == tag) {

            val mainButtonListView = binding.buttonContainer.getChildAt(0) as MainButtonListView
            mainButtonListView.part = part
            return
        }

        // buttonsFor may return null entries; they are filtered out before the list view gets
        // them.
        val partButtonListView = MainButtonListView(
            this,
            part,
            editorViewModel.buttonsFor(tag, part).filterNotNull()
        )

        partButtonListView.setOnMainButtonClickListener(object :
            MainButtonListView.PartClickListener {
            // Every button pauses playback first, and while the timeline's layer management is
            // open it only shows a hint toast and does nothing else.
            override fun onClick(buttonType: ClickType, part: TimelineClip?) {
                PlayerLog.debug("onClick=$buttonType")
                videoEditorViewModel.pausePlayback()
                if (binding.multiTrackView.getLayerManagePartIsOpen()) {
                    ToastUtils.showShort(R.string.str_exit_layer_hint)
                    return
                }

                when (buttonType) {
                    ClickType.CLICK_LAYER -> {
                        pickMediaFromGallery()
                    }

                    ClickType.CLICK_BG -> {
                        showFragment(BackgroundFragment())
                    }

                    ClickType.CLICK_BROWSER -> {
                        activityResultLauncher.launch(
                            Intent(
                                this@MainActivity,
                                WebActivity2::class.java
                            )
                        )
                    }

                    ClickType.CLICK_PROPORTION -> {
                        showFragment(ProportionFragment())
                    }

                    ClickType.CLICK_STICKER -> {
                        showFragment(StickerFragment())
                    }

                    ClickType.CLICK_TEXT -> {
                        // CLICK_TEXT and CLICK_TEXT_EDIT share openPartEditor, which creates a new
                        // empty text part when no part is selected.
                        openPartEditor(TextFragment(), part)
                    }

                    ClickType.CLICK_TEXT_EDIT -> {
                        openPartEditor(TextFragment(), part)
                    }

                    ClickType.CLICK_AUDIO -> {
                        showFragment(AudioNavFragment())
                    }

                    ClickType.CLICK_ADJUST -> {
                        showFragment(AdjustFragment())
                    }

                    ClickType.CLICK_FILTER -> {
                        showFragment(FilterFragment())
                    }

                    ClickType.CLICK_EFFECTS -> {
                        showFragment(EffectFragment())
                    }

                    ClickType.CLICK_SPEED -> {
                        showFragment(SpeedFragment())
                    }

                    ClickType.CLICK_VOLUME -> {
                        showFragment(VolumeFragment())
                    }

                    ClickType.CLICK_PITCH -> {
                        // The audio-effect fragments are shown with true as the second argument,
                        // while the general editing fragments use the default.
                        showFragment(PitchFragment(), true)
                    }

                    ClickType.CLICK_ANIM -> {
                        showFragment(AnimationFragment())
                    }

                    ClickType.CLICK_FADE_IN_FADE_OUT -> {
                        showFragment(FadeInFadeOutFragment())
                    }

                    ClickType.CLICK_EQ -> {
                        showFragment(EqFragment(), true)
                    }

                    ClickType.CLICK_ECHO -> {
                        showFragment(EchoEffectFragment(), true)
                    }

                    ClickType.CLICK_AUDIO_ADJUST -> {
                        showFragment(AudioShapingFragment(), true)
                    }

                    ClickType.CLICK_AUDIO_FLANGER -> {
                        showFragment(FlangerFragment(), true)
                    }

                    ClickType.CLICK_AUDIO_LOW -> {
                        showFragment(BassBoostFragment(), true)
                    }

                    ClickType.CLICK_DELETE -> {
                        deletePart(part)
                    }

                    ClickType.CLICK_COPY -> {
                        videoEditorViewModel.copyPart(part)
                    }

                    ClickType.CLICK_REVERSO -> {
                        videoEditorViewModel.reversePart(part)
                    }

                    ClickType.CLICK_CUT -> {
                        // The timeline is refreshed only when cutPart returns true.
                        if (videoEditorViewModel.cutPart(part)) {
                            binding.multiTrackView.updatePart()
                        }
                    }
                }
            }
        })
        // The tag is stored before the view swap, so a later call with the same tag takes the
        // reuse path above.
        binding.buttonContainer.setTag(R.id.main_view_tag_id, tag)
        if (binding.buttonContainer.childCount >= 1) {
            val childView = binding.buttonContainer.getChildAt(0)
            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 200
            childView.animation = alphaAnimation
        }
        // The new panel fades in over 200 ms after the old one has been removed.
        val childAnimation = AlphaAnimation(0f, 1f)
        childAnimation.duration = 200
        partButtonListView.animation = childAnimation
        binding.buttonContainer.removeAllViews()
        binding.buttonContainer.addView(partButtonListView)

    }

    /**
     * The "initView" loading stays up until projectLive first emits. layoutPreview is posted so
     * that it runs on a later main-thread pass, after the first layout has normally given
     * videoBgFrame its size.
     */
    private fun initView() {
        showLoadingTag(true, "initView")
        binding.root.post {
            layoutPreview()
        }

        // Every emission, not only the first, stores the project on the ViewModel, hands it to
        // playView, dismisses "initView" and re-fits the preview once layout has run.
        videoEditorViewModel.projectLive.observe(this) { videoProject ->
            dismissLoadingTag("initView")
            videoEditorViewModel.videoProject = videoProject
            binding.playView.setVideoProject(videoProject)

            binding.root.post {
                updatePreviewLayout()
            }
        }

        // The panel starts on the main button set with no part selected.
        showPartPanel(EditorViewModel.mainKey, null)
    }

    /**
     * The frame size is stored on the ViewModel before restoreVideoProject is called, so it is
     * already set when the restore runs.
     */
    private fun layoutPreview() {
        videoEditorViewModel.width = binding.videoBgFrame.width
        videoEditorViewModel.height = binding.videoBgFrame.height
        videoEditorViewModel.restoreVideoProject(draftFromIntent)
    }

    /**
     * Fits the render surface inside the measured preview frame and centres it in playView. For
     * example, a 1080x800 playView and a fit size of 600x800 give offsetX (1080-600)/2 = 240 and
     * offsetY 0. isInit is set only after the resized surface layout has been handled on a later
     * pass.
     */
    private fun updatePreviewLayout() {
        val size = videoEditorViewModel.calculateFitSize(
            binding.videoBgFrame.measuredWidth,
            binding.videoBgFrame.measuredHeight
        )

        val layoutParams = binding.surfaceLayout.layoutParams
        layoutParams.width = size.first
        layoutParams.height = size.second
        binding.surfaceLayout.layoutParams = layoutParams

        val offsetX = (binding.playView.width - layoutParams.width) / 2
        binding.playView.viewOffsetX = offsetX
        val offsetY = (binding.playView.height - layoutParams.height) / 2
        binding.playView.viewOffsetY = offsetY

        binding.surfaceLayout.post {
            binding.playView.isInit = true
        }
    }

    /**
     * With an existing part, only the editor is opened. With no part, an empty text part is
     * created, selected in both the preview and editor state, and shown; 100 ms later its timing
     * is reset and the overlay and preview are redrawn.
     */
    private fun openPartEditor(fragment: TextFragment, part: TimelineClip?) {
        if (part != null) {
            showFragment(fragment)
        } else {
            val textPart = videoEditorViewModel.addText("")
            binding.playView.updateSelectPart(textPart)
            binding.playView.requestRenderIfInit()
            editorViewModel.setSelectedPart(textPart)
            showFragment(fragment)
            Handler(Looper.getMainLooper()).postDelayed({
                textPart.resetLastTime()
                binding.checkBoxView.postInvalidate()
                binding.playView.requestRenderIfInit()
                binding.playView.postInvalidate()
            }, 100)
        }
    }

    /**
     * Entries are skipped when null, when they have no real path, or when the file does not exist.
     * The MIME check order matters: "image/gif" contains both "gif" and "image", so the gif test
     * must come before the image test for GIFs to become stickers. Types that match none of the
     * three, such as audio, are ignored.
     */
    private fun importMedia(mediaList: List<LocalMedia?>) {
        for (mediaItem in mediaList) {
            if (mediaItem == null) continue
            val realPath = mediaItem.realPath
            if (realPath == null) continue

            val badFile = !File(realPath).exists()
            if (badFile) continue

            val mimeType = mediaItem.mimeType
            if (mimeType.contains("video", true)) {
                videoEditorViewModel.addVideo(realPath)
            } else if (mimeType.contains("gif", true)) {
                videoEditorViewModel.addGif(
                    StickerBean(
                        PathType.STICKER_FILE,
                        StickerType.STICKER_GIF,
                        InitSizeType.SIZE_MINI,
                        realPath
                    )
                )
            } else if (mimeType.contains("image", true)) {
                videoEditorViewModel.addImageFromUrl(realPath)
            }
        }
    }

    /**
     * The timeline is hidden in both cases. Only when show is false are the play, undo and redo
     * buttons hidden and preview selection locked; the pageFragment observer undoes all of this.
     */
    override fun onFragmentShown(show: Boolean) {
        binding.multiTrackView.visibility = View.GONE
        if (!show) {
            binding.playerButton.visibility = View.INVISIBLE
            binding.revokeButton.visibility = View.INVISIBLE
            binding.restoreButton.visibility = View.INVISIBLE
            binding.playView.isSelectLock = true
        }
    }

    private fun setListeners() {

        binding.playView.onPlayViewListener = object : PlayerListener {
            // Once the preview is prepared, the timeline selection is cleared and the main panel
            // shown.
            override fun onPrepared() {
                binding.multiTrackView.setSelectPart(null)
                showPartPanel(EditorViewModel.mainKey, null)
            }

            override fun onPlaneAdded(part: PlanePart) {
                // Forwards to deletePart, which ignores null and otherwise deletes the part and
                // returns to the main panel.
                deletePart(part)
            }

            // Selects the part in the editor state and the timeline, then opens the matching
            // panel; only VideoPart, TextPart and ImagePart open one, and any other type leaves
            // the panel unchanged.
            override fun onPlaneRemoved(part: PlanePart) {
                editorViewModel.setSelectedPart(part)
                binding.multiTrackView.setSelectPart(part)
                if (part is VideoPart) {
                    showPartPanel(EditorViewModel.videoKey, part)
                } else if (part is TextPart) {
                    showPartPanel(EditorViewModel.textKey, part)
                } else if (part is ImagePart) {
                    showPartPanel(EditorViewModel.imageKey, part)
                }
            }

            override fun onComplete() {

            }

            // Player errors are not shown to the user; they are sent as a message together with
            // the current project.
            override fun onError(error: String) {
                projectViewModel.sendMessage(
                    videoEditorViewModel.videoProject,
                    error
                )
            }

            // The flag only controls whether angleText is visible; its text is updated even when
            // it is hidden.
            override fun onSourceChanged(source: String, name: Boolean) {
                if (name) {
                    binding.angleText.visibility = View.VISIBLE
                } else {
                    binding.angleText.visibility = View.GONE
                }
                binding.angleText.text = source
            }
        }

        binding.multiTrackView.trackListener = object : TrackListener {
            override fun onDragStart() {

            }

            override fun onLabelChange(event: String) {
                projectViewModel.sendMessage(
                    videoEditorViewModel.videoProject,
                    event
                )
            }

            // A null selection clears the preview selection and returns to the main panel. Only
            // PlanePart selections are mirrored into the preview, but AudioPart also gets its own
            // panel here, which onPlaneRemoved never does.
            override fun onClipSelected(part: TimelineClip?) {
                editorViewModel.setSelectedPart(part)
                if (part == null) {
                    binding.playView.updateSelectPart(null)
                    showPartPanel(EditorViewModel.mainKey, null)
                } else {
                    if (part is PlanePart) {
                        binding.playView.updateSelectPart(part)
                    }
                    when (part) {
                        is VideoPart -> {
                            showPartPanel(EditorViewModel.videoKey, part)
                        }

                        is TextPart -> {
                            showPartPanel(EditorViewModel.textKey, part)
                        }

                        is ImagePart -> {
                            showPartPanel(EditorViewModel.imageKey, part)
                        }

                        is AudioPart -> {
                            showPartPanel(EditorViewModel.audioKey, part)
                        }
                    }

                }
            }

            // The value is passed straight to seekTo with false as the second argument.
            override fun onZoomChanged(scale: Double) {
                videoEditorViewModel.seekTo(scale, false)
            }

            override fun onScrollChanged(fraction: Double) {

            }

            override fun onEditEnd() {
                videoEditorViewModel.pausePlayback()
            }

            // Dragging a clip on the timeline moves it to the reported time in the project.
            override fun onItemMoved(time: Double, part: TimelineClip) {
                videoEditorViewModel.updatePartPosition(
                    time,
                    part
                )
            }

            override fun onPlayheadMoved() {
                binding.playView.requestRenderIfInit()
            }

            override fun onRefresh() {
                // Recomputes the project duration, which reaches durationLive and so the duration
                // label and timeline.
                videoEditorViewModel.updateDuration()
            }

            // Stores the reported part as selected and opens the transition editor for it.
            override fun onSelectionCleared(part: TimelineClip?) {
                editorViewModel.setSelectedPart(part)
                showFragment(TransitionFragment())
            }

            override fun onLayersChanged() {
                binding.playView.refreshRenderer()
            }
        }

        // All toolbar buttons use the throttled listener, so rapid repeated taps are not all
        // handled.
        binding.playerButton.setOnThrottleClickListener { view ->
            onPlayClick(view)
        }
        binding.exportButton.setOnThrottleClickListener { view ->
            onExportClick(view)
        }
        binding.revokeButton.setOnThrottleClickListener { view ->
            onRevokeClick(view)
        }
        binding.restoreButton.setOnThrottleClickListener { view ->
            onRestoreClick(view)
        }
        binding.closeButton.setOnThrottleClickListener { view ->
            onCloseClick(view)
        }
    }

    private fun initExtra() {
    }

    /**
     * The flows are collected in lifecycleScope, which runs from here until destroy regardless of
     * STARTED state, whereas the LiveData observers only deliver while the activity is at least
     * STARTED.
     */
    private fun initEventObservers() {
        // Each emission launches its own main-dispatcher coroutine, so the view update is queued
        // instead of running inside the collector.
        videoEditorViewModel.partFlow.onEach { part ->
            lifecycleScope.launch(Dispatchers.Main) {
                binding.multiTrackView.highlightPart(part)
                binding.playView.requestRenderIfInit()
            }
        }.launchIn(lifecycleScope)

        videoEditorViewModel.trackPartsFlow.onEach { parts ->
            if (parts.isEmpty()) return@onEach
            lifecycleScope.launch(Dispatchers.Main) {
                binding.multiTrackView.addParts(parts)
            }
        }.launchIn(lifecycleScope)

        // Replaces the whole timeline contents and redraws the preview.
        videoEditorViewModel.allPartsFlow.onEach { parts ->
            lifecycleScope.launch(Dispatchers.Main) {
                binding.multiTrackView.setParts(parts)
                binding.playView.postInvalidate()
                binding.playView.requestRenderIfInit()
            }
        }.launchIn(lifecycleScope)

        // A non-null part is removed from the timeline and, when it is a PlanePart, from the
        // preview too, then the timeline is refreshed once.
        videoEditorViewModel.selectedPartLive.observe(this) { part ->
            if (part != null) {
                binding.multiTrackView.removePart(part)
                if (part is PlanePart) {
                    binding.playView.removePart(part)
                }
                binding.multiTrackView.updatePart()
            }
        }

        // Batch form of the observer above: null entries are skipped with continue, and the
        // timeline is refreshed only once after the loop.
        videoEditorViewModel.partsLive.observe(this) { parts ->
            if (parts != null) {
                for (part in parts) {
                    binding.multiTrackView.removePart(part ?: continue)
                    if (part is PlanePart) {
                        binding.playView.removePart(part)
                    }
                }
                binding.multiTrackView.updatePart()
            }
        }

        // Null progress is ignored; otherwise the timeline, the preview and the time label all
        // move to the same position.
        videoEditorViewModel.progressLive.observe(this) { progress ->
            progress ?: return@observe
            binding.multiTrackView.setPlayTime(progress)
            binding.playView.setPlayTime(progress)
            binding.timeText.text = SizeUtils.formatDoubleDuration(progress)
        }

        videoEditorViewModel.durationLive.observe(this) { durationTime ->
            binding.durationText.text = "/" + SizeUtils.formatDoubleDuration(durationTime)
            binding.multiTrackView.setDuration(durationTime)
        }

        // The index is forwarded to the editor state; only 10003 (statePlaying) shows the pause
        // icon, and every other code shows play.
        videoEditorViewModel.selectedIndexLive.observe(this) { index ->
            editorViewModel.setIndex(index)
            // 10003: playing
            if (10003 == index) {
                binding.playerButton.setImageResource(R.drawable.ic_pause)
            } else {
                binding.playerButton.setImageResource(R.drawable.ic_play)
            }
        }

        // Playback position from the editor updates the time label and redraws the timeline
        // without changing the preview's play time.
        videoEditorViewModel.editor.positionFlow.onEach { time ->
            binding.multiTrackView.postInvalidate()
            binding.timeText.text = SizeUtils.formatDoubleDuration(time)
        }.launchIn(lifecycleScope)

        videoEditorViewModel.backgroundLive.observe(this) { background ->
            binding.playView.setVideoBg(background)
        }

        videoEditorViewModel.reversedPartLive.observe(this) { reverseBean ->
            binding.multiTrackView.updatePart(reverseBean)
        }

        // Once the project is ready, the views are redrawn and the project is passed to
        // fetchProject.
        videoEditorViewModel.readyLive.observe(this) { _ ->
            binding.multiTrackView.postInvalidate()
            binding.checkBoxView.postInvalidate()
            binding.playView.requestRenderIfInit()
            projectViewModel.fetchProject(videoEditorViewModel.videoProject)
        }

        // After an undo or redo restore, true rebuilds a proportion from the project's own size
        // with an empty name, which triggers the proportion observer below. "revoke", shown by the
        // undo and redo paths, is dismissed here whatever the flag is.
        videoEditorViewModel.sizeChangedLive.observe(this) { isRevoke ->
            if (isRevoke == true) {
                val width = videoEditorViewModel.videoProject.projectWidth
                val height = videoEditorViewModel.videoProject.projectHeight
                editorViewModel.setProportion(
                    ProportionBean(
                        "",
                        width,
                        height
                    )
                )
            }
            dismissLoadingTag("revoke")
            binding.multiTrackView.postInvalidate()
            binding.checkBoxView.postInvalidate()
            binding.playView.requestRenderIfInit()
        }

        // The new proportion is applied in a coroutine, and the preview is re-fitted only after
        // setProportion returns. The loading overlay is dismissed after a fixed 1000 ms,
        // independent of when that coroutine finishes.
        editorViewModel.proportion.observe(this) { proportion ->
            showLoadingTag(true, "changeProportion")
            lifecycleScope.launch {
                videoEditorViewModel.setProportion(proportion)
                updatePreviewLayout()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                dismissLoadingTag("changeProportion")
            }, 1000)
        }

        // A background change updates the preview and is sent as a "change bg" message with the
        // project.
        editorViewModel.background.observe(this) { background ->
            binding.playView.setVideoBg(background)
            projectViewModel.sendMessage(
                videoEditorViewModel.videoProject,
                "change bg"
            )
        }

        editorViewModel.sticker.observe(this) { returnObject ->
            videoEditorViewModel.addSticker(returnObject)
        }

        editorViewModel.transition.observe(this) { pair ->
            videoEditorViewModel.applyTransition(pair)
        }

        // Both pair values go to resizePart, and the timeline is then refreshed to show the new
        // length.
        editorViewModel.partSpeed.observe(this) { speedInfo ->
            videoEditorViewModel.resizePart(speedInfo.first, speedInfo.second)
            binding.multiTrackView.updatePart()
        }

        // Text edits apply only when the preview's selected part is a TextPart; a null text
        // becomes an empty string.
        editorViewModel.text.observe(this) { text ->
            val videoPart = binding.playView.selectPart
            if (videoPart != null && videoPart is TextPart) {
                videoPart.setText(text ?: "")
                binding.checkBoxView.postInvalidate()
                binding.playView.requestRenderIfInit()
            }
        }

        editorViewModel.confirmed.observe(this) { _ ->
            binding.multiTrackView.postInvalidate()
            binding.checkBoxView.postInvalidate()
            binding.playView.requestRenderIfInit()
        }

        // When first is true, the position is set and refreshed, using -1.0 when second is null;
        // when it is false, playback is paused.
        editorViewModel.volumeState.observe(this) { other ->
            if (other.first) {
                videoEditorViewModel.setPositionAndRefresh(other.second ?: -1.0)
            } else {
                videoEditorViewModel.pausePlayback()
            }
        }

        editorViewModel.speed.observe(this) { selectType: Double ->
            videoEditorViewModel.seekTo(selectType)
        }

        // Receives the path/time pairs posted from onActivityResult and adds each one as audio.
        editorViewModel.effectParam.observe(this) { other ->
            other ?: return@observe
            videoEditorViewModel.addAudio(other.first, other.second)
        }

        // A part sent here is deleted through deletePart, which ignores null.
        editorViewModel.partSelection.observe(this) { part ->
            deletePart(part)
        }

        // Messages from the editor flow and from eventLive below both go to sendMessage with the
        // current project; null messages are skipped.
        editorViewModel.messageFlow.onEach { message ->
            message ?: return@onEach
            projectViewModel.sendMessage(
                videoEditorViewModel.videoProject,
                message
            )
        }.launchIn(lifecycleScope)

        videoEditorViewModel.eventLive.observe(this) { message ->
            message ?: return@observe
            projectViewModel.sendMessage(
                videoEditorViewModel.videoProject,
                message
            )
        }

        // Music without a path is skipped; otherwise it is inserted at the current playhead.
        mediaViewModel.selectedMusic.observe(this) { music ->
            music.path?.let { videoEditorViewModel.addAudio(it, videoEditorViewModel.progressLive.value) }
        }

        // Any pageFragment emission restores the buttons, timeline and selection that
        // onFragmentShown hid.
        editorViewModel.pageFragment.observe(this) { _ ->
            binding.playerButton.visibility = View.VISIBLE
            binding.revokeButton.visibility = View.VISIBLE
            binding.restoreButton.visibility = View.VISIBLE
            binding.multiTrackView.visibility = View.VISIBLE
            binding.playView.isSelectLock = false
        }

        editorViewModel.refreshFlag.observe(this) { _ ->
            removeFragment()
        }

        // The root slides up by alpha plus 10 dp when alpha is positive, e.g. alpha 300 with
        // dpToPx(10) = 30 gives translationY -330; zero or negative puts it back at 0.
        editorViewModel.alpha.observe(this) { alpha ->
            binding.root.translationY =
                if (alpha <= 0) 0f else -(alpha + SizeUtils.dpToPx(10).toFloat())
        }

        editorViewModel.fragments.observe(this) { type ->
            type ?: return@observe
            showFragment(type)
        }

        editorViewModel.mediaList.observe(this) { mediaList ->
            mediaList ?: return@observe
            importMedia(mediaList)
        }

        projectViewModel.operationResult.observe(this) { flag ->
            binding.revokeButton.isEnabled = flag.first
            binding.restoreButton.isEnabled = flag.second
        }

        // Progress below 100 shows the "Thumbnail" loading with the percentage; 100 or more
        // updates the text and dismisses it; null is ignored.
        ThumbnailLoader.setProgressListener(this) { progress ->
            progress?.let {
                if (it < 100) {
                    showLoadingTag(true, "Thumbnail")
                    setLoadingText(it)
                } else {
                    setLoadingText(it)
                    dismissLoadingTag("Thumbnail")
                }
            }
        }
    }

    /**
     * Like the panel buttons, play is blocked while layer management is open.
     */
    private fun onPlayClick(view: View) {
        if (binding.multiTrackView.getLayerManagePartIsOpen()) {
            ToastUtils.showShort(R.string.str_exit_layer_hint)
            return
        }
        videoEditorViewModel.resumePlayback()
    }

    /**
     * Undo pauses, waits 500 ms on the main dispatcher, then asks for the previous draft. The
     * callback restores it on the UI thread whichever thread delivers it, and the "revoke" loading
     * shown here is dismissed by the sizeChangedLive observer.
     */
    private fun onRevokeClick(view: View) {
        view.playClickAnimation()
        videoEditorViewModel.pausePlayback()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            projectViewModel.updateProjectDraft(videoEditorViewModel.videoProject) { undoData ->
                if (undoData != null) runOnUiThread {
                    PlayerLog.error("draftViewModel btn revoke ${undoData.msg}")
                    showLoadingTag(true, "revoke")
                    videoEditorViewModel.restoreVideoProject2(undoData)
                }
            }
        }
    }

    /**
     * Redo has no delay; the callback is moved onto the UI thread before restoreDraft runs.
     */
    private fun onRestoreClick(view: View) {
        view.playClickAnimation()
        videoEditorViewModel.pausePlayback()
        projectViewModel.loadProjectDraft(videoEditorViewModel.videoProject) { redoData ->
            runOnUiThread { restoreDraft(redoData) }
        }
    }

    /**
     * A null draft is ignored, so no loading overlay is shown that would need dismissing.
     */
    private fun restoreDraft(redoData: VideoProjectDraft?) {
        PlayerLog.error("draftViewModel btn restore ")
        redoData?.let {
            showLoadingTag(true, "revoke")
            videoEditorViewModel.restoreVideoProject2(it)
        }
    }

    private fun onCloseClick(view: View) {
        view.playClickAnimation()
        confirmExit()
    }

    /**
     * Export pauses playback, then lets the user pick an export type, which goes on to
     * exportWithCheck.
     */
    private fun onExportClick(view: View) {
        videoEditorViewModel.pausePlayback()
        val dialogFragment = ExportDialogFragment()
        dialogFragment.exportCallback = { type ->
            exportWithCheck(type)
        }
        dialogFragment.show(supportFragmentManager, "SaveArgumentsDialogFragment")
    }

    /**
     * Only the OK listener is set here: it closes the dialog and leaves for the home screen.
     */
    private fun confirmExit() {
        videoEditorViewModel.pausePlayback()
        val saveDialogFragment = ConfirmDialog()
        val hintText = getString(R.string.str_is_exit_edit)
        saveDialogFragment.setTitle(hintText)
        saveDialogFragment.okListener = {
            saveDialogFragment.dismiss()
            finishToHome()
        }

        saveDialogFragment.show(supportFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * Null is ignored; otherwise the part is deleted, the panel goes back to the main set and the
     * top fragment is closed.
     */
    private fun deletePart(part: TimelineClip?) {
        if (part != null) {
            videoEditorViewModel.deletePart(part)
            showPartPanel(EditorViewModel.mainKey, null)
            removeFragment()
        }
    }

    /**
     * The activity finishes first, and then HomeActivity is started from this still-valid context.
     */
    private fun finishToHome() {
        Toast.makeText(this, getString(R.string.str_save_draft), Toast.LENGTH_SHORT).show()
        this.finish()
        startActivity(Intent(this, HomeActivity::class.java))
        System.gc()
    }

    /**
     * The extra prompt appears only for VIDEO exports when isCanvasOversized is true; there, OK
     * exports with the flag set to true and cancel exports with false. Every other case exports
     * with false directly.
     */
    private fun exportWithCheck(type: ExportType) {
        if (videoEditorViewModel.isCanvasOversized() && type == ExportType.VIDEO) {
            val saveDialogFragment = ConfirmDialog()
            val hintText = Utils.getApp().getString(R.string.str_audio_too_long)
            saveDialogFragment.setTitle(hintText)
            val noStr = Utils.getApp().getString(R.string.str_no)
            saveDialogFragment.setCancelText(noStr)
            saveDialogFragment.okListener = {
                exportProject(true)
            }

            saveDialogFragment.cancelListener = {
                exportProject(false)
            }
            saveDialogFragment.show(supportFragmentManager, "ConfirmDialogFragment")
        } else {
            exportProject(false)
        }
    }

    /**
     * The confirmed draft gets the duration flag, is put under "data" in a Bundle stored as the
     * "Bundle" extra, and the editor finishes after ExportVideoActivity is started.
     */
    private fun exportProject(basedVideoDuration: Boolean) {
        projectViewModel.confirmProjectAction(
            videoEditorViewModel.videoProject,
            "ProjectExport"
        ) { draft ->
            draft.isExportBasedVideoDuration = basedVideoDuration
            val intent = Intent(this, ExportVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", draft)
            intent.putExtra("Bundle", bundle)
            startActivity(intent)
            finish()
            System.gc()
        }
    }

    /**
     * Opens the gallery for a single image or video. On a result, an open StickerFragment is
     * closed first, then the selection goes through importMedia; cancelling does nothing.
     */
    private fun pickMediaFromGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(ImageLoaderEngine.getInstance())
            .isWithSelectVideoImage(true)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (currentFragment is StickerFragment) {
                        removeFragment()
                    }
                    importMedia(result)
                }

                override fun onCancel() {

                }
            })
    }
}
