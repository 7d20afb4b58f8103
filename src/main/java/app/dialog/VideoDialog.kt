/*
 * Plays a video from the "path" argument in a dialog, restarts it on completion, and keeps a
 * SeekBar in step with playback. onCreate wires the VideoView and SeekBar listeners, sets the path
 * and calls startPlayback. startPlayback starts a background thread that posts a progress update
 * to the main thread every 500 ms while isPlaying is true. isUserSeeking is true only during a
 * touch drag; it stops the poller from moving the bar and lets drags seek the video. onDestroy and
 * playback errors clear isPlaying, which ends the thread.
 */
package app.dialog

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.binding.dialog.DialogVideoBinding
import app.ui.common.PlayerLog
import app.ui2.CenteredDialogFragment
import app.util2.setOnThrottleClickListener

class VideoDialog : CenteredDialogFragment() {
    private val binding by lazy { inflateBinding() }
    private val path by lazy { readPath() }

    private var isUserSeeking = false
    /**
     * This is volatile because the poller thread reads it in its loop condition while the main
     * thread writes it.
     */
    @Volatile var isPlaying = false

    private fun inflateBinding(): DialogVideoBinding {
        return DialogVideoBinding.inflate(layoutInflater)
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun createContentView(): FrameLayout {
        return binding.root
    }

    private fun readPath(): String? {
        return arguments?.getString("path")
    }

    private fun onBackClicked(v: View) {
        dismiss()
    }

    private fun onVideoPrepared(mp: MediaPlayer?) {
        binding.progressBar.visibility = View.GONE
    }

    private fun onVideoCompleted(mp: MediaPlayer?) {
        // Starting again after completion makes the video loop; the running poller keeps going.
        binding.videoView.start()
    }

    private fun onVideoError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Clearing the flag stops the progress poller. Returning false leaves the error to
        // VideoView's own handling.
        isPlaying = false
        return false
    }


    private fun startPlayback() {
        isPlaying = true
        binding.videoView.start()
        Thread {
            while (isPlaying) {
                PlayerLog
                    .error("0 getMainLooper =${(binding.videoView.currentPosition.toDouble() / binding.videoView.duration * 1000).toInt()}")
                Thread.sleep(500)
                // The VideoView and SeekBar are touched on the main thread, so the read and update
                // are posted there rather than done on this worker thread.
                Handler(Looper.getMainLooper()).post {
                    // 更新SeekBar进度，注意不要在这里执行费时操作
                    if (!isUserSeeking) {
                        // Progress is in thousandths of the duration: 15000 ms into a 60000 ms
                        // video gives 15000 / 60000 * 1000 = 250.
                        binding.seekBar.setProgress((binding.videoView.currentPosition.toDouble() / binding.videoView.duration * 1000).toInt())
                    }
                    PlayerLog
                        .error("1 getMainLooper =${(binding.videoView.currentPosition.toDouble() / binding.videoView.duration * 1000).toInt()}")
                }
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnThrottleClickListener(::onBackClicked)
        binding.videoView.setOnPreparedListener {
            onVideoPrepared(it)
        }
        binding.videoView.setOnCompletionListener {
            onVideoCompleted(it)
        }
        binding.videoView.setOnErrorListener { mp, what, extra ->
            onVideoError(mp, what, extra)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (isUserSeeking && seekBar != null) {
                    // This maps bar progress back to milliseconds: progress 250 with max 1000 on a
                    // 60000 ms video seeks to 15000. The poller's own updates never seek, because
                    // it skips them while isUserSeeking is true.
                    val newPosition: Double =
                        ((seekBar.progress / seekBar.max.toDouble()) * binding.videoView.duration)
                    binding.videoView.seekTo(newPosition.toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isUserSeeking = false
            }

        })
        binding.videoView.setVideoPath(path)
        startPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        isPlaying = false
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }
}
