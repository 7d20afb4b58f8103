/*
 * Records audio from the microphone and hands the result to the editor. On view creation the close
 * and record buttons are wired, the recorder's elapsed time is shown as it changes, the project's
 * current position is captured and the recorder is initialised. The record button toggles: while
 * idle it asks for RECORD_AUDIO and starts on a grant; while recording it stops, posts the
 * recorded path with the captured position to the activity-scoped EditorViewModel and removes the
 * fragment. setVolumeState is sent true when recording starts and false whenever it stops.
 */
package app.audio.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.AudioRecorderBinding
import app.ui2.BaseFragment
import app.util2.SizeUtils
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.VideoProjectViewModel
import com.blankj.utilcode.util.ToastUtils
import permission.PermissionResult
import permission.PermissionRequester
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class AudioRecorderFragment : BaseFragment() {

    private val binding by lazy { createBinding() }
    /**
     * Scoped to this fragment rather than the activity, so recorder state is dropped along with
     * the fragment.
     */
    private val recorderViewModel by lazy { createRecorderViewModel() }
    private val sharedViewModel by lazy { createSharedViewModel() }
    private val audioViewModel by lazy { createAudioViewModel() }
    /**
     * Position read once from progressLive in loadDuration, 0.0 when it holds no value, and passed
     * with the recorded path to postEffectParam.
     */
    var lastDuration = 0.0

    /**
     * Spread into requestEach when the record button is pressed while idle.
     */
    var permissions: Array<out String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )

    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    @SuppressLint("CheckResult")
    fun onBindFragment() {
        binding.closeButton.setOnThrottleClickListener(::onBackClicked)
        binding.recorderButton.setOnThrottleClickListener(::onRecordClicked)
        audioViewModel.index.observe(viewLifecycleOwner, ::onRecorderState)
        // Elapsed time arrives in milliseconds and is rendered by SizeUtils.formatMillisTime.
        recorderViewModel.elapsedTime.observe(viewLifecycleOwner, ::onDurationChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindFragment()
        loadDuration()
    }

    private fun loadDuration() {
        lastDuration = sharedViewModel.progressLive.value ?: 0.0
        recorderViewModel.initRecorder()
        // Touches the binding so it is inflated
        binding
    }

    private fun onDurationChanged(value: Long) {
        binding.timeText.text = SizeUtils.formatMillisTime(value)
    }

    private fun onRecorderState(value: Int?) {

    }

    /**
     * Leaving is refused while recording, so the recorder is never abandoned from here mid-take.
     */
    private fun onBackClicked(v: View) {
        v.playClickAnimation()
        if (recorderViewModel.recording) {
            ToastUtils.showShort(R.string.str_recording_not_exiting)
            return
        }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * The same button both starts and stops; which one happens depends only on
     * recorderViewModel.recording.
     */
    private fun onRecordClicked(v: View) {
        if (recorderViewModel.recording) {
            stopRecording()
        } else {
            PermissionRequester(requireActivity())
                .requestEach(*permissions)
                .subscribe(::onPermissionResult)
        }
    }

    /**
     * A denial only shows a toast, so the user can press record again to be asked once more.
     */
    private fun onPermissionResult(result: PermissionResult) {
        if (result.granted) {
            startRecording()
        } else {
            ToastUtils.showShort(R.string.str_recording_permission_not_obtained)
        }
    }

    /**
     * The button switches to the stop icon and a breathing animation before the recorder starts;
     * the wave animation and the true volume state follow.
     */
    private fun startRecording() {
        binding.recorderButton.setImageResource(R.drawable.ic_recorder_stop)
        binding.recorderButton.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.breathing_animation
            )
        )
        recorderViewModel.startRecording()
        binding.waveView.startAnim()
        audioViewModel.setVolumeState(Pair(true, -1.0))
    }

    /**
     * The volume state is cleared before the recorder stops. A null path posts nothing, but the
     * fragment is removed either way.
     */
    private fun stopRecording() {
        binding.waveView.stopAnim()
        audioViewModel.setVolumeState(Pair(false, -1.0))
        val path = recorderViewModel.stopRecording()
        binding.recorderButton.setImageResource(R.drawable.ic_recorder_start)
        binding.recorderButton.setAnimation(null)
        path?.let { audioViewModel.postEffectParam(it, lastDuration) }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onPause() {
        super.onPause()
        // The wave animation is stopped on every pause, recording or not.
        binding.waveView.stopAnim()
        // The path returned by this stop is ignored, so a recording cut off by a pause is never
        // posted. A recorder that never started is left alone.
        if (recorderViewModel.recording) {
            recorderViewModel.stopRecording()
            audioViewModel.setVolumeState(Pair(false, -1.0))
        }
    }

    private fun createRecorderViewModel(): AudioRecorderViewModel {
        // Unlike the other view models, this one uses the fragment as its store owner.
        return ViewModelProvider(this)[AudioRecorderViewModel::class.java]
    }

    private fun createBinding(): AudioRecorderBinding {
        return AudioRecorderBinding.inflate(layoutInflater)
    }

    private fun createAudioViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    private fun createSharedViewModel(): VideoProjectViewModel {
        return ViewModelProvider(requireActivity())[VideoProjectViewModel::class.java]
    }

}
