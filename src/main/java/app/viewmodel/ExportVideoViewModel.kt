/*
 * Drives a timed export of a restored video project to an MP4 video, an MP3 audio file or a GIF,
 * posting progress, finish and initialization state as LiveData. initExport loads the saved export
 * settings, restores the draft, sizes the output frame and then starts a render thread and/or an
 * audio thread depending on the export type. The render thread steps currentTime one frame
 * interval at a time and renders offscreen into an ImageReader; that reader's listener, on a
 * private handler thread, copies each frame to the video recorder or GIF encoder and clears
 * frameCaptured so the render loop can advance. The audio thread mixes the clips active at the
 * recorder's audio time and feeds the recorder until the export ends. The volatile running,
 * videoDone and audioDone flags coordinate these threads with stopExportAsync, which waits for
 * both loops to finish before releasing resources.
 */
package app.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import player.diffClipLists
import app.render.RenderTarget
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import util.isListEqual
import app.util2.SettingsStore
import app.util2.SizeUtils
import app.util2.alignUp
import com.blankj.utilcode.util.FileUtils
import com.example.myapplication.dialog.ExportParameter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarotia.xz.garvenix.bean.ArgumentsBean
import com.brarotia.xz.garvenix.bean.AudioArgumentsBean
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.bean.GifArgumentsBean
import com.brarotia.xz.garvenix.bean.VideoArgumentsBean
import garvenix.graphics.CoreRenderer
import garvenix.graphics.TestRenderer
import garvenix.graphics.TouchRenderer
import garvenix.graphics.VideoProject
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.brarotia.xz.garvenix.jni.AudioBusManage
import gif.GifRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.grabber.VideoRecorder
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.abs

/**
 * Owns one HandlerThread for image callbacks; stopHandler or stopExportAsync quits its looper.
 */
class ExportVideoViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * Wall-clock milliseconds when the worker threads were started; endTime is set only when a
     * video or GIF export completes.
     */
    var startTime = 0L
    var endTime = 0L
    /**
     * Renders the scene into the ImageReader surface; created only for VIDEO and GIF exports.
     */
    private lateinit var offscreenRenderer: TestRenderer
    private lateinit var imageReader: ImageReader
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Packed pixel copy of one frame, allocated on the first copy and reused for every later frame
     * of the same size.
     */
    private var frameBuffer: ByteArray? = null
    /**
     * Export length on the timeline: the video length or the whole project length, depending on
     * the draft.
     */
    var duration = 0.0
    /**
     * Each of these flags is read and written across the render, audio, image-callback and stop
     * threads, hence volatile.
     */
    @Volatile
    var videoDone = true
    @Volatile
    var audioDone = true
    @Volatile
    var running = false
    @Volatile
    var recordingEnabled = false
    /**
     * True until renderFrame has drawn its warm-up frame; the image listener drops every image
     * while it is set.
     */
    @Volatile
    private var firstFrame = true
    private val progressState = MutableLiveData<Double>()
    private val recordingState = MutableLiveData<Boolean>()
    private val handler: Handler

    init {
        // Image callbacks run on this thread, so frame copying and encoding never block the render
        // loop directly.
        val thread = HandlerThread("export_video_viewmodel")
        thread.start()
        val looper = thread.looper
        handler = Handler(looper)
    }

    private lateinit var renderer: CoreRenderer
    private lateinit var ffMpegRecorder: VideoRecorder
    private lateinit var gifEncoder: GifRecorder
    private lateinit var videoProject: VideoProject
    var outputPath = ""
    lateinit var exportParameter: ExportParameter
    private val finishedState = MutableLiveData<Boolean>()
    @Volatile
    private var audioTime = 0.0
    /**
     * Timeline position of the frame being rendered, advanced only by the render thread.
     */
    @Volatile
    var currentTime = 0.0
    @Volatile
    var exportCompleted = false
    /**
     * 1 for any encoder other than "H.265/HEVC", which gives 0; passed unchanged to the recorder.
     */
    var encoderIndex = 0
    var bitRate = 0
    var audioBitRate = 0
    var frameRate = 0
    var sampleRate = 0
    /**
     * Zero-filled 4096-byte block, created lazily by getAudioOccupyBuffer.
     */
    private var audioOccupyBuffer: ByteArray? = null
    /**
     * Set by renderFrame just before rendering and cleared by the image listener once the frame is
     * taken; it gates the render loop.
     */
    @Volatile
    private var frameCaptured = false
    /**
     * Guards offscreenRenderer.start() so it is called at most once.
     */
    private var offscreenStarted = false

    /**
     * Audio parts active at the current audio time, rebuilt by each mixAudio call; previousClips
     * holds the set from the call before.
     */
    private var selectedClips = ArrayList<AudioPart>()
    private var previousClips = mutableListOf<AudioPart>()

    val recordingFinished: LiveData<Boolean>
        get() = recordingState

    val initFinished: LiveData<Boolean>
        get() = finishedState

    val progress: LiveData<Double>
        get() = progressState

    /**
     * Maps the chosen resolution preset to a target size, scales it to the project's aspect ratio,
     * then aligns the result for the encoder.
     */
    private fun updateResolution() {
        val selectedResolution: Float?
        if (exportParameter.exportType == ExportType.VIDEO) {
            selectedResolution = exportParameter.videoArguments.resolutionRatio.arguments
        } else {
            selectedResolution = exportParameter.gifArguments.resolutionRatio.arguments
        }
        var targetWidth: Float
        var targetHeight: Float
        // Any preset not listed here gives a 0 by 0 target.
        if (selectedResolution == 4f) {
            targetWidth = 4096f
            targetHeight = 2160f
        } else if (selectedResolution == 2f) {
            targetWidth = 2560f
            targetHeight = 1440f
        } else if (selectedResolution == 1080f) {
            targetWidth = 1920f
            targetHeight = 1080f
        } else if (selectedResolution == 720f) {
            targetWidth = 1280f
            targetHeight = 720f
        } else if (selectedResolution == 320f) {
            targetWidth = 320f
            targetHeight = 240f
        } else if (selectedResolution == 240f) {
            targetWidth = 240f
            targetHeight = 160f
        } else if (selectedResolution == 64f) {
            targetWidth = 64f
            targetHeight = 64f
        } else {
            targetWidth = 0f
            targetHeight = 0f
        }
        val originalW = videoProject.oProjectWidth
        val originalH = videoProject.oProjectHeight
        // Landscape example: preset 1080 on a 1000 by 500 project gives ratio 1.92, so the frame
        // is 1920 by 960.
        if (originalW > originalH) {
            val ratio = targetWidth / videoProject.oProjectWidth
            frameWidth = targetWidth.toInt()
            frameHeight = (ratio * videoProject.oProjectHeight).toInt()
        } else {
            val ratio = targetHeight / videoProject.oProjectWidth
            frameWidth = targetHeight.toInt()
            frameHeight = (ratio * videoProject.oProjectHeight).toInt()
        }
        // If alignUp(64) changes the width, the height is scaled by the same factor; for a 240 by
        // 160 frame whose width aligns to 256, the height becomes (256/240*160).toInt() = 170.
        val alignedWidth = frameWidth.alignUp(64)
        if (alignedWidth != frameWidth) {
            frameHeight = (alignedWidth.toFloat() / frameWidth * frameHeight).toInt()
            frameWidth = alignedWidth
        }
        // Both sides end up even.
        frameHeight = frameHeight.alignUp(2)
        frameWidth = frameWidth.alignUp(2)
    }

    /**
     * Copies a padded RGBA plane into the tightly packed frameBuffer, row by row.
     */
    private fun copyFrameBuffer(sourceBuffer: ByteBuffer, width: Int, height: Int, rowPadding: Int, bpp: Int) {
        if (frameBuffer == null) {
            frameBuffer = ByteArray(width * height * bpp)
        }
        var offset = 0
        for (row in 0 until height) {
            // row*rowPadding + offset equals row*rowStride, since offset grows by width*bpp each
            // row; with width 1920, bpp 4 and rowStride 7744, row 2 starts at byte 15488.
            sourceBuffer.position(row * rowPadding + offset)
            sourceBuffer.get(frameBuffer, offset, width * bpp)
            offset += width * bpp
        }
    }

    private fun createFfmpegRecorder() {
        ffMpegRecorder = VideoRecorder()
        // Uses the frame size from updateResolution and the rates chosen in initExport, so both
        // must run first.
        ffMpegRecorder.openVideo(
            outputPath,
            frameWidth,
            frameHeight,
            exportParameter.exportType.ordinal,
            encoderIndex,
            bitRate,
            audioBitRate,
            frameRate,
            sampleRate
        )
    }

    private fun createGifEncoder() {
        // Overwrites outputPath with a new GIF path built from the current time.
        outputPath = SettingsStore.gifDir + "/gif_" + SizeUtils.formatFileName(System.currentTimeMillis()) + ".gif"
        File(outputPath).createNewFile()
        gifEncoder = GifRecorder()
        gifEncoder.start(outputPath, exportParameter.gifArguments)
    }

    /**
     * Builds the offscreen pipeline: the renderer draws the scene into the ImageReader surface,
     * and each image that arrives is sent on to the active encoder.
     */
    private fun setupOffscreenRendering(block: ((Bitmap) -> Unit)?) {
        offscreenRenderer = TestRenderer()
        // The reader holds at most one image, so the next frame cannot arrive until this one is
        // closed.
        imageReader = ImageReader.newInstance(frameWidth, frameHeight, PixelFormat.RGBA_8888, 1)
        imageReader.setOnImageAvailableListener({ reader ->
            val image = reader.acquireLatestImage()
            // Images produced before the first real frame, including the warm-up renders, are
            // closed and discarded.
            if (firstFrame) {
                image?.close()
                return@setOnImageAvailableListener
            }
            if (image != null) {
                image.planes[0].buffer.position(0)
                if (exportParameter.exportType != ExportType.GIF) {
                    // Waits until the recorder's video queue is empty, so at most one frame is
                    // queued while the shared frameBuffer is being reused.
                    while (true) {
                        if (ffMpegRecorder.getVideoQueueSize() > 0) {
                            Thread.sleep(1L)
                        } else {
                            val planes = image.planes
                            val buffer = planes[0].buffer
                            val bpp = planes[0].pixelStride
                            // Bytes of padding at the end of each row beyond the visible pixels.
                            val rowPadding = planes[0].rowStride - frameWidth * bpp
                            copyFrameBuffer(buffer, frameWidth, frameHeight, rowPadding, bpp)
                            ffMpegRecorder.putVideoFrame(frameBuffer!!)
                            progressState.postValue(currentTime / duration)
                            break
                        }
                    }
                } else {
                    val planes = image.planes
                    val buffer = planes[0].buffer
                    val bpp = planes[0].pixelStride
                    val rowPadding = planes[0].rowStride - frameWidth * bpp
                    buffer.position(0)
                    copyFrameBuffer(buffer, frameWidth, frameHeight, rowPadding, bpp)
                    // A new bitmap is built for every GIF frame from the packed copy.
                    val bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888)
                    try {
                        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frameBuffer))
                        gifEncoder.addFrame(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Progress is currentTime / duration; at 500 of 2000 it posts 0.25.
                    progressState.postValue(currentTime / duration)
                }
                image.close()
                // Releases the render loop to draw the next frame; this happens only when an image
                // was acquired.
                frameCaptured = false
            }
        }, handler)
        val indexSurface = imageReader.surface
        offscreenRenderer.setTarget(RenderTarget(indexSurface, frameWidth, frameHeight))
        offscreenRenderer.setScene(renderer)
    }

    /**
     * Runs on a new thread because it blocks until both worker loops have finished.
     */
    fun stopExportAsync() {
        Thread {
            running = false
            // Drops pending image callbacks and stops the handler thread, so no further frames are
            // encoded.
            handler.removeCallbacksAndMessages(null)
            handler.looper.quitSafely()
            // Also waits for running to be false again, in case a worker set it during shutdown.
            while (!videoDone || !audioDone || running) {
                Thread.sleep(2L)
            }
            // The offscreen renderer exists only when recording was enabled for VIDEO or GIF.
            if (recordingEnabled && exportParameter.exportType != ExportType.AUDIO) {
                offscreenRenderer.stop()
            }
            releaseResources()
            AudioBusManage.release()
        }.start()
    }

    /**
     * Deletes the file at outputPath on the IO dispatcher, if it exists.
     */
    fun deleteOutputFile() {
        viewModelScope.launch(Dispatchers.IO) {
            val outputFile = File(outputPath)
            if (outputFile.exists()) {
                outputFile.delete()
            }
        }
    }

    /**
     * Does nothing before initExport has reached the point where recording is enabled.
     */
    fun releaseResources() {
        if (!recordingEnabled) return
        if (exportParameter.exportType == ExportType.VIDEO || exportParameter.exportType == ExportType.AUDIO) {
            ffMpegRecorder.releaseRecorder()
        }
        // The reader exists only for VIDEO and GIF exports, hence the initialization check.
        if (::imageReader.isInitialized) {
            imageReader.close()
        }
        for (clip in videoProject.videoParts) {
            clip.release()
        }
        for (clip in videoProject.audioParts) {
            clip.release()
        }
        // An unfinished export leaves no partial file behind.
        if (!exportCompleted) {
            val outputFile = File(outputPath)
            if (outputFile.exists()) {
                outputFile.delete()
            }
        }
    }

    /**
     * Silence block fed to the recorder when the audio bus returns no data, so the audio stream
     * keeps moving.
     */
    fun getAudioOccupyBuffer(): ByteArray {
        if (audioOccupyBuffer == null) {
            audioOccupyBuffer = ByteArray(4096)
            for (i in 0 until 4096) {
                audioOccupyBuffer!![i] = 0
            }
        }
        return audioOccupyBuffer!!
    }

    /**
     * All setup runs on the IO dispatcher; initFinished posts true once the worker threads have
     * started.
     */
    fun initExport(draft: VideoProjectDraft, block: ((Bitmap) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000)
            FileUtils.createOrExistsDir(SettingsStore.videoDir)
            FileUtils.createOrExistsDir(SettingsStore.gifDir)
            FileUtils.createOrExistsDir(SettingsStore.audioDir)
            // Falls back to the built-in defaults if no valid saved parameters exist.
            exportParameter = loadExportParameter()
            when (exportParameter.exportType) {
                ExportType.VIDEO -> {
                    val video = exportParameter.videoArguments
                    encoderIndex = if (video.encoder.unity != "H.265/HEVC") 1 else 0
                    bitRate = video.videoBitRate.getConvertedArguments()
                    audioBitRate = video.audioBitRate.getConvertedArguments()
                    frameRate = video.videoFrameRate.getConvertedArguments()
                    sampleRate = video.sampleRate.getConvertedArguments()
                    // Appends the video directory and a time-based file name to the current
                    // outputPath.
                    outputPath = outputPath + SettingsStore.videoDir + "/video_" + SizeUtils.formatFileName(System.currentTimeMillis()) + ".mp4"
                }

                ExportType.AUDIO -> {
                    val audio = exportParameter.audioArguments
                    audioBitRate = audio.audioBitRate.getConvertedArguments()
                    sampleRate = audio.sampleRate.getConvertedArguments()
                    outputPath = outputPath + SettingsStore.audioDir + "/audio_" + SizeUtils.formatFileName(System.currentTimeMillis()) + ".mp3"
                }

                // GIF has no audio settings of its own; the bus still needs a real rate for the
                // project's audio parts
                else -> sampleRate = exportParameter.audioArguments.sampleRate.getConvertedArguments()
            }
            renderer = CoreRenderer(context)
            (renderer as TouchRenderer).touchMoveEnabled = true
            videoProject = VideoProject()
            renderer.attachProject(videoProject)
            // Must be initialized before the draft is restored into the project.
            AudioBusManage.init(sampleRate, 2, true)
            delay(100)
            videoProject.restoreFromDraft(draft, videoProject.projectWidth, videoProject.projectHeight, false)
            // Chooses the export length once; both worker loops stop against this value.
            duration = if (draft.isExportBasedVideoDuration) {
                videoProject.getVideoDuration()
            } else {
                videoProject.duration
            }
            renderer.setBackground(videoProject.background)
            (renderer as TouchRenderer).customDrawEnabled = true
            // From here on, releaseResources will actually free resources.
            recordingEnabled = true
            // Needs exportParameter and the restored project size, and must run before the
            // renderer, recorder and encoder are created, since they all use the frame size.
            updateResolution()
            if (exportParameter.exportType == ExportType.VIDEO || exportParameter.exportType == ExportType.GIF) {
                setupOffscreenRendering(block)
            }
            if (exportParameter.exportType == ExportType.VIDEO || exportParameter.exportType == ExportType.AUDIO) {
                createFfmpegRecorder()
            }
            if (exportParameter.exportType == ExportType.GIF) {
                createGifEncoder()
            }
            // Set before the threads start, because each of their loops exits as soon as running
            // is false.
            running = true
            startTime = System.currentTimeMillis()
            // VIDEO starts both threads, GIF only the render thread and AUDIO only the audio
            // thread; a done flag stays true for any thread not started.
            if (exportParameter.exportType == ExportType.VIDEO || exportParameter.exportType == ExportType.GIF) {
                videoDone = false
                startRenderThread()
            }
            if (exportParameter.exportType == ExportType.VIDEO || exportParameter.exportType == ExportType.AUDIO) {
                audioDone = false
                startAudioThread()
            }
            finishedState.postValue(true)
        }
    }

    /**
     * Stopping asynchronously keeps the wait for the worker threads off the thread that clears the
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        stopExportAsync()
    }

    /**
     * Gathers the audio parts active at time: those attached to active video clips, then the
     * project's own audio parts.
     */
    private fun collectSelectedClips(time: Double) {
        val prevSize = selectedClips.size
        selectedClips.clear()
        for (clip in videoProject.videoParts) {
            if (clip is VideoPart && clip.containsTime(time)) {
                clip.audioPart?.let { selectedClips.add(it) }
            }
        }
        for (clip in videoProject.audioParts) {
            if (clip.containsTime(time)) {
                selectedClips.add(clip)
            }
        }
        // Only a change in the count marks the selected clips visible; a same-size swap of clips
        // does not.
        if (prevSize != selectedClips.size) {
            for (clip in selectedClips) {
                clip.setVisible(true)
            }
        }
    }

    /**
     * Same shutdown of the handler as the first step of stopExportAsync, without waiting or
     * releasing anything.
     */
    fun stopHandler() {
        running = false
        handler.removeCallbacksAndMessages(null)
        handler.looper.quitSafely()
    }

    /**
     * Reads the saved parameters as JSON; a missing file or a parse error gives the default
     * settings.
     */
    private fun loadExportParameter(): ExportParameter {
        val parameter: ExportParameter?
        val configFile = File(SettingsStore.configDir + pathSeparator + "exportParameter")
        if (configFile.exists()) {
            val content = configFile
                .readText()
            parameter = try {
                Gson().fromJson<ExportParameter>(content, object : TypeToken<ExportParameter>() {}.type)
            } catch (e: Exception) {
                PlayerLog.error(content.javaClass.toString() + ": " + e.message)
                null
            }
        } else {
            parameter = null
        }
        // Default: a VIDEO export with default arguments, and GIF settings of 10 Fps at the 320
        // preset.
        return parameter ?: ExportParameter(ExportType.VIDEO, VideoArgumentsBean(), AudioArgumentsBean(), GifArgumentsBean(videoFrameRate = ArgumentsBean(arguments = 10f, unity = "Fps"), resolutionRatio = ArgumentsBean(arguments = 320f, unity = "P")))
    }

    /**
     * Mixes and encodes audio until running turns false; an AUDIO export ends itself here once the
     * recorder's audio time passes duration.
     */
    private fun startAudioThread() {
        Thread {
            AudioBusManage.play()
            while (running) {
                mixAudio(audioTime)
                // In a VIDEO export this thread stops only when the render thread clears running.
                if (exportParameter.exportType == ExportType.AUDIO && audioTime > duration) {
                    running = false
                    exportCompleted = true
                    ffMpegRecorder.endRecording()
                    recordingState.postValue(true)
                    break
                }
                // Short pause between mix passes.
                Thread.sleep(1L)
            }
            // Lets stopExportAsync proceed with release.
            audioDone = true
        }.start()
    }

    /**
     * Starts the offscreen renderer and a loop that renders one frame per interval, waiting for
     * each one to be captured before stepping the timeline.
     */
    private fun startRenderThread() {
        val frameRate = if (exportParameter.exportType == ExportType.GIF) {
            exportParameter.gifArguments.videoFrameRate.getConvertedArguments()
        } else {
            exportParameter.videoArguments.videoFrameRate.getConvertedArguments()
        }
        if (!offscreenStarted) {
            offscreenStarted = true
            offscreenRenderer.start()
        }
        // This first render happens while firstFrame is true, so its image is dropped.
        offscreenRenderer.render()
        // Interval in timeline units per frame; 25 fps gives 40.
        val frameInterval = 1000.0 / frameRate
        Thread {
            // Gives each video clip a duration of endTime minus startTime, when that is positive.
            for (clip in videoProject.videoParts) {
                if (clip is VideoPart) {
                    val clipDuration = clip.endTime - clip.startTime
                    if (clipDuration > 0.0) {
                        clip.setDuration(clipDuration)
                    }
                }
            }
            var reachedEnd = false
            while (running) {
                // wait until the image reader has taken the last rendered frame
                if (frameCaptured) {
                    Thread.sleep(2L)
                    continue
                }
                videoDone = false
                renderFrame()
                val time = currentTime
                // With duration 1000 and interval 40, frames are rendered at 0, 40, ... 960, and
                // 960 ends the loop: 25 frames.
                if (time >= duration - frameInterval) {
                    reachedEnd = true
                    break
                }
                // Advances by exactly one interval per captured frame, however long encoding
                // takes.
                currentTime = time + frameInterval
            }
            // the last frame is in the file only once the image listener has taken it
            while (frameCaptured && running) Thread.sleep(2L)
            // Stopped before the end (e.g. the app went to the background): the file is not complete
            if (!reachedEnd || !running) {
                // Marks the thread done without finalizing the output, so releaseResources deletes
                // the file.
                videoDone = true
                return@Thread
            }
            PlayerLog.error("startThread render success")
            // Clearing running also ends the audio thread in a VIDEO export.
            running = false
            exportCompleted = true
            // Finalizes the GIF file or the recorder output, then posts the finish event.
            if (exportParameter.exportType == ExportType.GIF) {
                gifEncoder.save()
            } else {
                ffMpegRecorder.endRecording()
            }
            endTime = System.currentTimeMillis()
            recordingState.postValue(true)
            videoDone = true
        }.start()
    }

    /**
     * Brings each video clip in range up to currentTime, sets the scene time and renders one frame
     * into the ImageReader.
     */
    private fun renderFrame() {
        if (!running) {
            videoDone = true
            return
        }
        // keep each visible video clip's decoder in step with the timeline
        for (clip in videoProject.videoParts) {
            // Only clips that cover currentTime are synchronized.
            if (running && clip is VideoPart && clip.containsTime(currentTime)) {
                val clipStart = clip.startTime
                clip.endTime
                // offset is the decoder position divided by speed, truncated to Int. drift is
                // how far the timeline is ahead of that position within the clip.
                val offset = (clip.currentPosition / clip.playSpeed).toInt()
                val drift = currentTime.toInt() - clipStart - offset
                // Timeline ahead of the clip: catch up by skipping frames, then draw.
                if (drift > 0.0) {
                    // When the timeline leads by more than one frame, the clip decodes one frame
                    // fewer than the lag with startGrabbing(true) and then draws. With frameInterval
                    // 40 and drift 130, skipCount is 3, so two frames are decoded this way before
                    // the drawing startGrabbing().
                    var skipCount = (drift / clip.frameInterval).toInt()
                    if (skipCount > 1) {
                        skipCount--
                        for (i in 0 until skipCount) {
                            clip.startGrabbing(true)
                        }
                    }
                    clip.startGrabbing()
                } else if (drift < 0.0) {
                    // Clip ahead of the timeline: with frameInterval 40, a drift of -30 still
                    // decodes a frame, while -50 decodes none so the timeline can catch up.
                    if (abs(drift) < clip.frameInterval) {
                        clip.startGrabbing()
                    }
                } else {
                    clip.startGrabbing()
                }
            }
        }
        // Every renderer in the scene sees the same integer timeline time.
        renderer.setTime(currentTime.toLong())
        // Once only, render a warm-up frame (dropped by the listener) and pause 500 ms before the
        // first captured frame.
        if (firstFrame) {
            offscreenRenderer.render()
            Thread.sleep(500L)
        }
        // Set before render, as the image listener may take the frame before render returns;
        // the loop in startRenderThread waits for the listener before advancing currentTime.
        frameCaptured = true
        firstFrame = false
        offscreenRenderer.render()
    }

    /**
     * Mixes one block of audio at time and hands it to the recorder, starting clips that became
     * active and stopping those that left.
     */
    private fun mixAudio(time: Double) {
        // Holds the lock while the clip list is rebuilt, read and diffed.
        synchronized(selectedClips) {
            collectSelectedClips(time)
            // Each clip's time is made relative to its own start; a clip starting at 2000 gets 500
            // when time is 2500.
            selectedClips.forEach { it.time = time - it.getStartTime(); it.refresh() }
            // 判断两次列表是否相等，如果当前列表里有previousClips里没的，需要调用Play方法
            if (!selectedClips.isListEqual(previousClips)) {
                val changes = diffClipLists(selectedClips, previousClips)
                if (changes.added.isNotEmpty()) {
                    for (addedClip in changes.added) {
                        addedClip.play()
                    }
                }
                if (changes.removed.isNotEmpty()) {
                    for (removedClip in changes.removed) {
                        // A removed clip is stopped and rewound to 0.
                        removedClip.stop()
                        removedClip.seek(0.0)
                    }
                }
            }
            // Reads the mixed bus output with an argument of 1024; a null result is replaced by
            // silence below.
            val audioData = AudioBusManage.readAudioSampleData(1024)
            // The next call uses the recorder's audio time, so the mixing clock follows what the
            // recorder has taken.
            audioTime = ffMpegRecorder.getAudioRenderTime()
            if (audioData != null) {
                // Waits until the recorder's audio queue is empty before adding this block.
                while (true) {
                    if (ffMpegRecorder.getAudioQueueSize() > 0) {
                        Thread.sleep(1L)
                    } else {
                        ffMpegRecorder.putAudioFrame(audioData)
                        break
                    }
                }
            } else {
                ffMpegRecorder.putAudioFrame(getAudioOccupyBuffer())
            }
        }
        // Saved for the next call's diff, after the lock is released.
        previousClips.clear()
        previousClips.addAll(selectedClips)
        // In a video export the render thread reports the progress
        if (exportParameter.exportType == ExportType.AUDIO) progressState.postValue(audioTime / duration)
    }
}
