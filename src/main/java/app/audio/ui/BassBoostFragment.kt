/*
 * Lets the user toggle a bass-boost filter on the selected clip's audio and set its strength with
 * a slider. The audio is resolved from a VideoPart's audioPart or from an AudioPart; any other
 * selection throws. A changed flag, set by the switch and slider listeners, decides on destroy
 * whether a change message is posted, and the page fragment is posted in either case.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentAudioLowBinding
import app.clear.NumberPopup
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui2.BaseFragment
import app.util.setOnProgressChanged
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.soloud.FilterType
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class BassBoostFragment : BaseFragment() {

    private val binding: FragmentAudioLowBinding by lazy { FragmentAudioLowBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }
    /**
     * The listeners below set this on any edit and it is never reset, so toggling the filter on
     * and back off still counts as a change.
     */
    private var changed = false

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

    fun setupFilter() {
    }

    private fun bindListeners() {
        // The switch is set before its listener is attached, so the initial state neither adds nor
        // removes a filter nor marks the panel as changed.
        binding.switcherLow.setChecked(audioPart.findFilter(FilterType.getBassboost()) != null)
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        binding.switcherLow.setOnCheckedChangeListener {
            viewModel.setVolumeState(Pair(false, -1.0))
            changed = true
            if (it) {
                audioPart.addFilter(FilterType.getBassboost())
            } else {
                audioPart.removeFilter(FilterType.getBassboost())
            }
            updateCover()
        }
        binding.seekBarLow.setOnProgressChanged { progress ->
            val aFloat = progress / 10f
            audioPart.setFilterParam(FilterType.getBassboost(),1, aFloat)
            changed = true
            tipHelper.showNumber("${getStringRes(R.string.str_low_frequency_enhancement)}：${aFloat}")
        }
        binding.vCover.setOnThrottleClickListener {
        }
    }

    private fun updateCover() {
        // The parameter is read and the slider is set before checking whether the filter exists.
        // The cover then hides the controls while the filter is absent.
        val aFloat = audioPart.getFilterParam(FilterType.getBassboost(), 1)
        binding.seekBarLow.progress = (10 * aFloat).toInt()
        if (audioPart.findFilter(FilterType.getBassboost()) == null) {
            binding.vCover.visibility = View.VISIBLE
        } else {
            binding.vCover.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on close only when the filter changed.
        if (changed) {
            viewModel.postMessage("Change audio BassBoost")
        }
        viewModel.pageFragment.postValue(this)
    }

    private val tipHelper by lazy { NumberPopup(binding.root) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        setupFilter()
        updateCover()
    }
}
