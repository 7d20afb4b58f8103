/*
 * Edits the flanger filter of the selected audio part, or of the audio inside a selected video
 * part, through an on/off switch and two sliders for delay and frequency. onViewCreated first
 * reads whether the filter exists and snapshots it, then attaches listeners, then loads the
 * filter's values into the sliders, or shows the cover when there is no filter. Each slider move
 * writes its parameter straight to the part. onDestroy compares the snapshot with the live filter
 * to decide whether a change message is posted.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.AudioFlangerBinding
import app.clear.NumberPopup
import player.filtersDiffer
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util.setOnProgressChanged
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.widget.setCheckedState
import com.brarotia.xz.garvenix.soloud.FilterType
import com.brarotia.xz.garvenix.soloud.SoLoudFilter
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class FlangerFragment : BaseFragment() {
    val binding by lazy { AudioFlangerBinding.inflate(layoutInflater) }

    private val viewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    override fun createContentView(): LinearLayout = binding.root

    // A video part edits its embedded audio part; anything else must be an audio part itself
    private val audioPart: AudioPart by lazy {
        when (val part = viewModel.getSelectedPart()) {
            is VideoPart -> part.audioPart
                ?: throw IllegalArgumentException("FadeInFadeOutFragment part is not exist AudioPart")
            is AudioPart -> part
            else -> throw IllegalArgumentException("FadeInFadeOutFragment part is not AudioPart")
        }
    }

    private var originalFilter: SoLoudFilter? = null

    /**
     * The switch state is set here, before initListeners attaches its listener, and the snapshot
     * is taken before any slider can change the filter; null means no flanger existed.
     */
    private fun loadFilterState() {
        binding.switcherFlanger.setCheckedState(
            audioPart.findFilter(FilterType.getFlanger()) != null
        )
        originalFilter = audioPart.findFilter(FilterType.getFlanger())?.clone()
    }


    private fun initListeners() {
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        // Turning the switch on or off adds or removes the flanger itself; updateUi then reloads
        // the sliders or shows the cover.
        binding.switcherFlanger.setOnCheckedChangeListener { isChecked ->
            viewModel.setVolumeState(Pair(false, -1.0))
            if (isChecked) {
                audioPart.addFilter(FilterType.getFlanger())
            } else {
                audioPart.removeFilter(FilterType.getFlanger())
            }
            updateUi()
        }

        binding.seekBarDelayed.setOnProgressChanged {
            // Progress is the delay in ten-thousandths of a second, with a floor of 0.001 s:
            // progress 250 gives 0.025 s, while progress 5 gives 0.0005 and is raised to 0.001.
            var delay = it / 10000f
            if (delay < 0.001f) {
                delay = 0.001f
            }
            audioPart.setFilterParam(FilterType.getFlanger(), 1, delay)
            toast.showNumber(this@FlangerFragment.getStringRes(R.string.str_delay) + "：" + delay + this@FlangerFragment.getStringRes(R.string.str_second))
        }
        binding.seekBarFrequency.setOnProgressChanged {
            // Frequency is written as the raw progress value in Hz, with no scaling.
            audioPart.setFilterParam(FilterType.getFlanger(), 2, it.toFloat())
            toast.showNumber(this@FlangerFragment.getStringRes(R.string.str_frequency) + "：" + it + "Hz")
        }
        // The empty click listener lets the cover take taps itself, so while it is visible, taps
        // on it do nothing.
        binding.vCover.setOnThrottleClickListener { }
    }

    private fun updateUi() {
        if (audioPart.findFilter(FilterType.getFlanger()) == null) {
            binding.vCover.visibility = View.VISIBLE
        } else {
            val delayed =
                audioPart.getFilterParam(FilterType.getFlanger(), 1) * 10000
            PlayerLog.error("delayed: ${delayed} getFilterParams: ${audioPart.getFilterParam(FilterType.getFlanger(), 1)}")
            binding.seekBarDelayed.progress = delayed.toInt()

            val frequency =
                audioPart.getFilterParam(FilterType.getFlanger(), 2)
            binding.seekBarFrequency.progress = frequency.toInt()

            binding.vCover.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val newFilter = audioPart.findFilter(FilterType.getFlanger())
        // The change message is posted only when the flanger differs from the snapshot, including
        // having been added or removed; pageFragment is posted either way.
        if (filtersDiffer(originalFilter, newFilter)) {
            PlayerLog.error("0 Change FadeInFadeOut")
            this.viewModel.postMessage("Change audio Flanger")
        } else {
            PlayerLog.error("1 Change FadeInFadeOut")
        }
        viewModel.pageFragment.postValue(this)
    }

    private val toast by lazy { NumberPopup(binding.root) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFilterState()
        initListeners()
        updateUi()
    }
}
