/*
 * Shows a panel that edits the sound volume of the selected timeline part. It reads and writes
 * AudioPart.volume or VideoPart's audio volume and does nothing for any other part type. The
 * slider works in hundredths, so progress 100 means volume 1.0. The volume at open is kept in
 * volume and compared on destroy to decide whether to post a change message.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.binding.VolumeBinding
import app.ui2.BaseFragment
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.text3.AudioPart
import app.text3.TimelineClip
import app.text3.VideoPart
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * 音量大小设置面板
 */
class VolumeFragment : BaseFragment() {

    private val binding by lazy {
        VolumeBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    private val part: TimelineClip by lazy {
        viewModel.getSelectedPart()
    }

    private var volume: Float = 1f

    /**
     * Any part that is neither AudioPart nor VideoPart reads as 0.
     */
    private val partVolume: Float
        get() {
            if (part is AudioPart) {
                return (part as AudioPart).volume
            } else if (part is VideoPart) {
                return (part as VideoPart).audioVolume
            }
            return 0f
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        updateVolumeUi()
    }

    private fun updateVolumeUi() {
        volume = partVolume
        // Progress truncates, so a volume of 0.756 shows as 75.
        val progress = (partVolume * 100).toInt()
        binding.apply {
            seekBar.progress = progress
            tvText.text = progress.toString()
        }
        // Setting the slider fires the progress listener, which has no fromUser check and writes
        // the truncated value (0.75 for 0.756) to the part. This call restores the exact value
        // read.
        setPartVolume(volume)
    }

    private fun setupListeners() {
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        binding.btnReset.setOnThrottleClickListener {
            setPartVolume(1.0f)
            binding.tvText.text = getString(R.string.str_volume).plus("：100")
            // Setting progress to 100 also triggers the listener, which writes 1.0 and the label
            // once more.
            binding.seekBar.progress = 100
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Every change, whether from the user or from code, is applied at once; progress
                // 40 gives 0.4.
                val volume = progress * 1.0f / 100f
                setPartVolume(volume)
                binding.tvText.text = getString(R.string.str_volume).plus("：${progress}")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    private fun setPartVolume(volume: Float) {
        if (part is AudioPart) {
            (part as AudioPart).volume = volume
        } else if (part is VideoPart) {
            (part as VideoPart).setAudioVolume(volume)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (volume != partVolume) {
            viewModel.postMessage("change volume")
        }
        viewModel.pageFragment.postValue(this)
    }
}
