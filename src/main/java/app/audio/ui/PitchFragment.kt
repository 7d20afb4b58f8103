/*
 * Edits the pitch of the selected audio part, or of the audio inside a selected video part, with
 * one slider and a reset button. Slider moves set the part's pitch directly. onViewCreated
 * attaches the handlers first, then records the starting pitch and moves the slider to it.
 * onDestroy posts a change message only if the pitch no longer equals that starting value.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentAudioPitchBinding
import app.clear.NumberPopup
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui2.BaseFragment
import app.util.setOnProgressChanged
import app.util2.setOnThrottleClickListener
import app.util2.playClickAnimation
import app.viewmodel.EditorViewModel
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class PitchFragment : BaseFragment() {

    val binding: FragmentAudioPitchBinding by lazy {
        FragmentAudioPitchBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    // A video part edits its embedded audio part; anything else must be an audio part itself
    private val audioPart: AudioPart by lazy {
        when (val part = viewModel.getSelectedPart()) {
            is VideoPart -> part.audioPart
                ?: throw IllegalArgumentException("FadeInFadeOutFragment part is not exist AudioPart")
            is AudioPart -> part
            else -> throw IllegalArgumentException("FadeInFadeOutFragment part is not AudioPart")
        }
    }

    override fun createContentView(): LinearLayout = binding.root

    /**
     * Starting pitch recorded by restoreState; onDestroy compares the current pitch against it.
     */
    private var originalPitch = 1f

    private fun restoreState() {
        originalPitch = audioPart.pitch
        updateShiftProgress()
    }

    fun setupViews() {
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        binding.btnReset.setOnThrottleClickListener {
            it.playClickAnimation()
            // A pitch of 1.0 becomes slider progress 1000 in updateShiftProgress.
            audioPart.pitch = 1f
            updateShiftProgress()
        }

        binding.seekBarShift.setOnProgressChanged {
            // Progress is the pitch in thousandths, with a floor of 0.1: progress 1500 gives 1.5,
            // and progress 50 gives 0.05, which is raised to 0.1.
            var shiftValue = it / 1000f
            if (shiftValue < 0.1) {
                shiftValue = 0.1f
            }
            audioPart.pitch = shiftValue
            toast.showNumber(this@PitchFragment.getStringRes(R.string.str_shift) + "：" + shiftValue)
        }

        binding.dropDownView.setSelectName(this@PitchFragment.getStringRes(R.string.str_semitones))
        binding.dropDownView.setOnItemClickListener { _, _, _ ->

        }
    }

    private val toast by lazy { NumberPopup(binding.root) }

    private fun updateShiftProgress() {
        // This is the inverse of the slider mapping; for example, pitch 0.75 becomes progress 750.
        binding.seekBarShift.progress = (audioPart.pitch * 1000).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is an exact float comparison, so returning to the starting value posts no message;
        // for example, resetting to 1.0 when the pitch started at 1.0.
        if (originalPitch != audioPart.pitch) {
            this.viewModel.postMessage("Change audio Pitch")
        }
        viewModel.pageFragment.postValue(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        restoreState()
    }


}
