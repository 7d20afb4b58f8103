/*
 * Lets the user toggle a wave-shaper filter on the selected clip's audio and tune its amount with
 * a slider. The audio comes from the selected VideoPart's audioPart or from the selected AudioPart
 * itself, and any other selection throws. On view creation the original filter is snapshotted, the
 * listeners are attached, and then the cover and slider are synced. On destroy the snapshot is
 * compared with the current filter, so a change message is posted only when they differ.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.AudioAdjustBinding
import app.clear.NumberPopup
import player.filtersDiffer
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util.setOnProgressChanged
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.soloud.FilterType
import com.brarotia.xz.garvenix.soloud.SoLoudFilter
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class AudioShapingFragment : BaseFragment() {

    private val binding: AudioAdjustBinding by lazy { AudioAdjustBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }

    private val audioPart: AudioPart by lazy {
        when (val part = viewModel.getSelectedPart()) {
            is VideoPart -> {
                part.audioPart ?: throw IllegalArgumentException("FadeInFadeOutFragment part is not exist AudioPart")
            }

            is AudioPart -> {
                part
            }

            else -> throw IllegalArgumentException("FadeInFadeOutFragment part is not AudioPart")
        }
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    /**
     * Holds a clone of the filter as it was on opening, or null if there was none; onDestroy
     * compares it with the live filter through filtersDiffer.
     */
    private var originalFilter: SoLoudFilter? = null
    private fun restoreFilter() {
        // This runs before bindListeners, so setting the switch here does not fire the toggle
        // listener and add or remove the filter.
        binding.switcherShaping.setChecked(audioPart.findFilter(FilterType.getWaveShaper()) != null)
        originalFilter = audioPart.findFilter(FilterType.getWaveShaper())?.clone()
    }

    private fun bindListeners() {

        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        binding.switcherShaping.setOnCheckedChangeListener{
            viewModel.setVolumeState(Pair(false, -1.0))
            if (it) {
                audioPart.addFilter(FilterType.getWaveShaper())
            } else {
                audioPart.removeFilter(FilterType.getWaveShaper())
            }
            updateCover()
        }
        binding.seekBarShaping.setOnProgressChanged { progress ->
            val amount = -1 + progress / 100f
            audioPart.setFilterParam(FilterType.getWaveShaper(), 1, amount)
            tipHelper.showNumber("${getStringRes(R.string.str_audio_shaping)}：${String.format("%.2f", amount)}")
        }
        binding.vCover.setOnThrottleClickListener {
        }
    }

    private fun updateCover() {
        // The cover is shown while no wave shaper exists, and the slider is synced from the
        // filter's parameter only when a wave shaper is present.
        if (audioPart.findFilter(FilterType.getWaveShaper()) == null) {
            binding.vCover.visibility = View.VISIBLE
        } else {
            val aFloat = audioPart.getFilterParam(FilterType.getWaveShaper(), 1)
            binding.seekBarShaping.progress = ((aFloat + 1) * 100f).toInt()
            binding.vCover.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (filtersDiffer(originalFilter, audioPart.findFilter(FilterType.getWaveShaper()))) {
            PlayerLog.error("0 Change FadeInFadeOut")
            viewModel.postMessage("Change audio WaveShaper")
        } else {
            PlayerLog.error("1 Change FadeInFadeOut")
        }
        viewModel.pageFragment.postValue(this)
    }

    private val tipHelper by lazy { NumberPopup(binding.root) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreFilter()
        bindListeners()
        updateCover()
    }
}
