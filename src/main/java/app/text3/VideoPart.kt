/*
 * Represents a plane element backed by a video file. createVideoGrabber probes the file, prepares
 * a VideoGrabber, copies its rotation, size and duration into the part, and adds an AudioPart when
 * there is an audio stream. Most timing setters run the superclass version and then pass the value
 * to audioPart when present. Without wait, startGrabbing renders only once setSurface has set
 * surfaceReady. The lateinit grabber must exist before any accessor, seek or release call.
 */
package app.text3

import android.view.Surface
import android.widget.ImageView
import player.Res
import app.ui.common.PlayerLog
import com.blankj.utilcode.util.ToastUtils
import garvenix.graphics.VideoTexture
import com.brarotia.xz.garvenix.graphics.draft.AudioDraft
import com.brarotia.xz.garvenix.graphics.draft.ObjectDraft
import com.brarotia.xz.garvenix.graphics.draft.VideoDraft
import media.grabber.FormatProbe
import media.grabber.VideoGrabber
import java.io.Serializable

class VideoPart : PlanePart(), Serializable {
    /**
     * Assigned only in createVideoGrabber when a video stream is found; earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoGrabber: VideoGrabber

    /**
     * Volatile because setSurface writes it while grabWhenReady polls it from another thread.
     */
    @Volatile var surfaceReady: Boolean = false

    var looping: Boolean = false

    var audioPart: AudioPart? = null

    /**
     * When true, seekTo counts back from the total time; kept in the draft.
     */
    var reverso: Boolean = false

    /**
     * Polls surfaceReady every 10 ms, then renders one uncached frame.
     */
    private fun grabWhenReady(videoPart: VideoPart, wait: Boolean) {
        while (!videoPart.surfaceReady) {
            Thread.sleep(10)
        }
        videoPart.videoGrabber.renderFrameNoCache(wait)
    }

    /**
     * Returns false only when the probe is invalid or prepare fails, after releasing what was
     * opened; a null path skips loading.
     */
    fun createVideoGrabber(width: Int = 0, height: Int = 0, hardDecode: Boolean = true): Boolean {
        PlayerLog.debug("createVideoGrabber path " + path)

        val path = path
        if (path != null) {
            val formatProbe = FormatProbe(path)
            if (!formatProbe.isValid) {
                formatProbe.release()
                ToastUtils.showShort(Res.StringRes.videoLoadFailed)
                return false
            }
            // A negative index means the stream is absent, so an audio-only file creates no
            // grabber.
            if (formatProbe.getVideoStreamIndex() > -1) {
                this.videoGrabber = VideoGrabber()
                this.videoGrabber.open(
                    path,
                    width,
                    height,
                    hardDecode
                )

                // A nonzero prepare result counts as failure; grabber and probe are released
                // before returning.
                if (this.videoGrabber.prepare() != 0) {
                    ToastUtils.showShort(Res.StringRes.videoLoadFailed)
                    this.videoGrabber.releasePrepare()
                    this.videoGrabber.release()
                    formatProbe.release()
                    return false
                }

                rotation = this.videoGrabber.getVideoRotate().toDouble()
                contentWidth = this.videoGrabber.getOutWidth()
                contentHeight = this.videoGrabber.getOutHeight()
                setDuration(this.videoGrabber.getLengthInTime().toDouble())
            }
            if (formatProbe.getAudioStreamIndex() > -1) {
                // An existing audioPart, such as one from restoreDraft, is kept.
                if (this.audioPart == null) {
                    val audioPart = AudioPart()
                    audioPart.path = path
                    audioPart.loadAudio()
                    this.audioPart = audioPart
                }
                setSpeed(getEndTime())
            }
            formatProbe.release()
        }

        // Re-applies the saved position relative to the start: position 5.0 with start 2.0 calls
        // seek(3.0), giving timestamp (getEndTime() * 3.0).toLong().
        if (getPosition() > 0.0) {
            seek(getPosition() - getStartTime())
        }
        return true
    }

    /**
     * 1000 divided by fps: 25 fps gives 40.0, and a rate of 0 gives Infinity under float division.
     */
    val frameInterval: Float
        get() = 1000.0f / this.videoGrabber.getFps()

    fun getFrameRate(): Float {
        return this.videoGrabber.getFps()
    }

    /**
     * Returns the grabber's image height, while height2 returns its image width.
     */
    val width2: Int
        get() = this.videoGrabber.getImageHeight()

    val height2: Int
        get() = this.videoGrabber.getImageWidth()

    val audioLevel: Float
        get() = if (this.audioPart != null) this.audioPart!!.pitch else 0.0f

    val currentPosition: Long
        get() = this.videoGrabber.getRenderTime()

    val audioVolume: Float
        get() = if (this.audioPart != null) this.audioPart!!.volume else 0.0f

    override fun setStartTime(time: Double) {
        super.setStartTime(time)
        if (this.audioPart != null) {
            this.audioPart!!.setStartTime(time)
        }
    }

    override fun setDuration(duration: Double) {
        super.setDuration(duration)
        if (this.audioPart != null) {
            this.audioPart!!.setDuration(duration)
        }
    }

    /**
     * The audio part gets the original delta and its result is ignored.
     */
    override fun adjustTime(delta: Double): Double {
        val delta2 = super.adjustTime(delta)
        if (this.audioPart != null) {
            this.audioPart!!.adjustTime(delta)
        }
        return delta2
    }

    /**
     * Builds and casts the audio draft first, then toDraft fills the shared fields.
     */
    override fun createDraft(): ObjectDraft {
        val audioPart = if (this.audioPart != null) this.audioPart!!.createDraft() else null
        val videoDraft = VideoDraft()
        videoDraft.audioDraft = audioPart as AudioDraft?
        videoDraft.reverso = this.reverso
        toDraft(videoDraft)
        return videoDraft
    }

    /**
     * Any exception from the cast or updateFrame is printed and swallowed, so the frame callback
     * continues.
     */
    override fun onFrame(time: Double) {
        super.onFrame(time)
        try {
            (texture as VideoTexture).updateFrame()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setFrameTime(time: Double): Double {
        val delta = super.setFrameTime(time)
        PlayerLog.error("VideoPart move startTime:" + getPosition() + " time:" + time + " " + path)
        if (this.audioPart != null) {
            this.audioPart!!.setFrameTime(time)
        }
        return delta
    }

    fun getTotalTime(): Double = duration

    fun syncTo(time: Double) {
        looping = false
        seekTo(time)
    }

    fun stopGrabbing() {
        this.videoGrabber.refreshRender()
    }

    /**
     * Progress is a fraction of getEndTime(): end time 8000 and progress 0.25 give 2000, or 10000
     * - 2000 = 8000 reversed with total time 10000.
     */
    fun seekTo(progress: Double, auto: Boolean = false) {
        // Reversed playback counts back from the total time
        if (this.reverso) {
            videoGrabber.renderFrame(((getTotalTime() - progress * getEndTime()).toLong()), auto)
        } else {
            videoGrabber.renderFrame((progress * getEndTime()).toLong(), auto)
        }
    }

    /**
     * With wait true it renders whatever surfaceReady says; false means rendering was deferred to
     * a thread.
     */
    fun startGrabbing(wait: Boolean = false): Boolean {
        return if (wait) {
            this.videoGrabber.renderFrameNoCache(wait)
            true
        } else if (this.surfaceReady) {
            this.videoGrabber.renderFrameNoCache(wait)
            true
        } else {
            // No surface yet: render from a background thread once it is set
            val videoPart = this
            Thread(Runnable { grabWhenReady(videoPart, wait) }).start()
            false
        }
    }

    /**
     * Does not call super; the grabber gets the scaled timestamp, the audio part the raw fraction.
     */
    override fun seek(time: Double) {
        this.videoGrabber.setTimestamp2((getEndTime() * time).toLong())
        if (this.audioPart != null) {
            this.audioPart!!.seek(time)
        }
    }

    override fun setRepeat(repeat: Double) {
        super.setRepeat(repeat)
        if (this.audioPart != null) {
            this.audioPart!!.setRepeat(repeat)
        }
    }

    override fun setSpeed(speed: Double) {
        super.setSpeed(speed)
        if (this.audioPart != null) {
            this.audioPart!!.setSpeed(speed)
        }
        this.videoGrabber.setVideoSpeed(speed.toFloat())
    }

    override fun setOffset(offset: Double) {
        super.setOffset(offset)
        if (this.audioPart != null) {
            this.audioPart!!.setOffset(offset)
        }
    }

    /**
     * Passing null clears surfaceReady, so a later startGrabbing without wait defers.
     */
    fun setSurface(surface: Surface?) {
        this.videoGrabber.setSurface(surface)
        this.surfaceReady = surface != null
    }

    fun setAudioLevel(level: Float) {
        if (this.audioPart != null) {
            this.audioPart!!.pitch = level
        }
    }

    override fun setPan(pan: Double): Double {
        val delta = super.setPan(pan)
        if (this.audioPart != null) {
            this.audioPart!!.setPan(pan)
        }
        return delta
    }

    override fun onStop() {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun setOutputSurface(outputSurface: Surface?) {
        this.videoGrabber.setSurface2(outputSurface)
    }


    /**
     * The audio part receives the tempo through setSpeed, not setTempo.
     */
    override fun setTempo(tempo: Double) {
        super.setTempo(tempo)
        if (this.audioPart != null) {
            this.audioPart!!.setSpeed(tempo)
        }
        this.videoGrabber.setVideoSpeed(tempo.toFloat())
    }

    override fun release() {
        super.release()
        setSurface(null)
        setOutputSurface(null)
        this.videoGrabber.release()
        if (this.audioPart != null) {
            this.audioPart!!.release()
        }
    }

    /**
     * The draft must be a VideoDraft or the cast throws; a null reverso becomes false, and an
     * audio draft replaces audioPart with a freshly loaded one before fromDraft.
     */
    override fun restoreDraft(draft: ObjectDraft) {
        val videoDraft: VideoDraft?  = draft as VideoDraft
        videoDraft!!.reverso.also { this.reverso = it ?: false }
        val audioDraft = videoDraft.audioDraft
        if (audioDraft != null) {
            this.audioPart = AudioPart()
            this.audioPart!!.restoreDraft(audioDraft)
            if (this.audioPart != null) {
                this.audioPart!!.loadAudio()
            }
        }
        super.fromDraft(draft)
    }

    /**
     * Scales like seek but through setTimestamp3; the audio part gets the raw fraction.
     */
    fun seekFrame(progress: Double) {
        this.videoGrabber.setTimestamp3((getEndTime() * progress).toLong())
        if (this.audioPart != null) {
            this.audioPart!!.seek(progress)
        }
    }

    fun seekVideoTo(progress: Double) {
        this.videoGrabber.setTimestamp2((progress * getEndTime()).toLong())
    }

    fun setAudioVolume(volume: Float) {
        if (this.audioPart != null) {
            this.audioPart!!.volume = volume
        }
    }
}
