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
import app.util2.setDebouncedClick
import app.viewmodel.EditorViewModel
import app.viewmodel.VideoProjectViewModel
import com.blankj.utilcode.util.ToastUtils
import em.a_2
import em.b_2
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * Records audio. On stop, it passes the file path and lastDuration to the editor view model and
 * removes itself.
 */
class AudioRecorderFragment : BaseFragment() {

    private val binding by lazy { createBinding() }
    private val recorderViewModel by lazy { createRecorderViewModel() }
    private val sharedViewModel by lazy { createSharedViewModel() }
    private val audioViewModel by lazy { createAudioViewModel() }
    /**
     * The timeline position captured when the screen opens. It is posted with the recorded path.
     */
    var lastDuration = 0.0

    var permissions: Array<out String> = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )

    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    @SuppressLint("CheckResult")
    fun onBindFragment() {
        binding.btnClose.setDebouncedClick(::onBackClicked)
        binding.btnRecorder.setDebouncedClick(::onRecordClicked)
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
        audioViewModel.index.observe(viewLifecycleOwner, ::onRecorderState)
        recorderViewModel.elapsedTime.observe(viewLifecycleOwner, ::onDurationChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindFragment()
        loadDuration()
    }

    private fun loadDuration() {
        // With no progress value, the recording is posted at 0.0.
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

    private fun onBackClicked(v: View) {
        v.playClickAnimation()
        // Back is refused while recording, so the record button is the only way to stop and keep a
        // recording.
        if (recorderViewModel.isRecording()) {
            ToastUtils.T(R.string.str_recording_not_exiting)
            return
        }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onRecordClicked(v: View) {
        if (recorderViewModel.isRecording()) {
            stopRecording()
        } else {
            // The check runs on every start, and startRecording is reached only through
            // onPermissionResult.
            b_2(requireActivity())
                .o(*permissions)
                .d5(::onPermissionResult)
        }
    }

    private fun onPermissionResult(result: a_2) {
        if (result.b) {
            startRecording()
        } else {
            ToastUtils.T(R.string.str_recording_permission_not_obtained)
        }
    }

    private fun startRecording() {
        binding.btnRecorder.setImageResource(R.drawable.ic_recorder_stop)
        binding.btnRecorder.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.breathing_animation
            )
        )
        recorderViewModel.startRecording()
        binding.waveView.startWave()
        audioViewModel.volumeState = Pair(true, null)
    }

    private fun stopRecording() {
        binding.waveView.stopWave()
        // Reverts the true set in startRecording.
        audioViewModel.volumeState = Pair(false, null)
        // A null path posts nothing, but the fragment is still removed.
        val path = recorderViewModel.stopRecording()
        binding.btnRecorder.setImageResource(R.drawable.ic_recorder_start)
        binding.btnRecorder.setAnimation(null)
        path?.let { audioViewModel.postEffectParam(it, lastDuration) }
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onPause() {
        super.onPause()
        binding.waveView.stopWave()
        // The path returned by this stop is ignored, so a recording cut off by a pause is never
        // posted.
        recorderViewModel.stopRecording()
    }

    private fun createRecorderViewModel(): AudioRecorderViewModel {
        // Scoped to this fragment, so recorder state is not shared and is cleared with it.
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
