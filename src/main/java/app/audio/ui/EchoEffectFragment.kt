/*
 * Edits the echo filter of the part selected in the activity-scoped EditorViewModel, which is
 * either a VideoPart's audioPart or an AudioPart itself. On view creation a clone of the current
 * echo filter is kept, the controls are wired, and the three seek bars are synced from echo params
 * 1 to 3 scaled by 100, or covered when no echo filter exists. The switch adds or removes the
 * filter; each bar writes its value divided by 100 into one param and shows it in a popup. On
 * destroy the kept clone is compared with the current filter, a change message is posted only when
 * they differ, and the fragment posts itself to pageFragment.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.EchoBinding
import app.clear.NumberPopup
import player.filtersDiffer
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util.setOnProgressChanged
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.soloud.FilterType
import com.brarotia.xz.garvenix.soloud.SoLoudFilter
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class EchoEffectFragment : BaseFragment() {

    private val binding by lazy { createBinding() }
    private val audioViewModel by lazy { createAudioViewModel() }
    private val effectPart by lazy { createEffectPart() }
    private val presenter by lazy { createPresenter() }
    /**
     * Null when the part had no echo filter on opening; otherwise the state to compare against in
     * onDestroy.
     */
    private var savedFilter: SoLoudFilter? = null

    private fun createBinding(): EchoBinding {
        return EchoBinding.inflate(layoutInflater)
    }

    private fun createAudioViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    /**
     * Any other selection, or a VideoPart whose audioPart is null, throws the first time
     * effectPart is touched.
     */
    private fun createEffectPart(): app.text3.AudioPart {
        val part = audioViewModel.getSelectedPart()
        return when {
            part is VideoPart -> part.audioPart
                ?: throw IllegalArgumentException("FadeInFadeOutFragment part is not exist AudioPart")

            part is app.text3.AudioPart -> part
            else -> throw IllegalArgumentException("FadeInFadeOutFragment part is not AudioPart")
        }
    }

    /**
     * Shows the value of whichever bar is moving, anchored on the root view.
     */
    private fun createPresenter(): NumberPopup {
        return NumberPopup(binding.root)
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindControls()
        syncControls()
    }

    private fun bindControls() {
        // Taken before any listener is attached, so it holds the filter as it was on opening.
        this.savedFilter = effectPart.findFilter(FilterType.getEcho())?.clone()
        binding.btnClose.setOnThrottleClickListener(::onBackClicked)
        binding.btnReset.setOnThrottleClickListener(::onResetClicked)
        binding.vCover.setOnThrottleClickListener(::onCoverClicked)
        // Checked before its listener is set, so this initial state does not add or remove a
        // filter.
        binding.switcher.setChecked(effectPart.findFilter(FilterType.getEcho()) != null)
        binding.switcher.setOnCheckedChangeListener(::onEchoSwitchChanged)
        binding.seekBarDelayed.setOnProgressChanged(::onDelayChanged)
        binding.seekBarDecay.setOnProgressChanged(::onDecayChanged)
        binding.seekBarFilter.setOnProgressChanged(::onFilterLevelChanged)
    }

    /**
     * Params 1, 2 and 3 map to delay, decay and filter; a param of 0.5 becomes progress 50, and
     * toInt truncates any fraction.
     */
    private fun syncControls() {
        val filter = effectPart.findFilter(FilterType.getEcho())
        // Without an echo filter the cover blocks the bars, which keep whatever positions they
        // had.
        if (filter == null) {
            binding.vCover.visibility = View.VISIBLE
            return
        }
        val level1 = effectPart.getFilterParam(FilterType.getEcho(), 1) * 100f
        binding.seekBarDelayed.progress = level1.toInt()
        val level2 = effectPart.getFilterParam(FilterType.getEcho(), 2) * 100f
        binding.seekBarDecay.progress = level2.toInt()
        val level3 = effectPart.getFilterParam(FilterType.getEcho(), 3) * 100f
        binding.seekBarFilter.progress = level3.toInt()
        binding.vCover.visibility = View.GONE
    }

    /**
     * Writes the fixed defaults 0.23, 0.41 and 0 only when an echo filter exists, then resyncs the
     * bars; the reset 0 log line is written in both cases.
     */
    private fun onResetClicked(v: View) {
        val filter = effectPart.findFilter(FilterType.getEcho())
        if (filter != null) {
            v.playClickAnimation()
            effectPart.setFilterParam(FilterType.getEcho(), 1, 0.23f)
            effectPart.setFilterParam(FilterType.getEcho(), 2, 0.41f)
            effectPart.setFilterParam(FilterType.getEcho(), 3, 0f)
            syncControls()
            PlayerLog.error("EchoFragment reset 1")
        }
        PlayerLog.error("EchoFragment reset 0")
    }

    /**
     * No change check here; that happens in onDestroy.
     */
    private fun onBackClicked(v: View) {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    // Swallows clicks while the cover is shown
    private fun onCoverClicked(v: View) {

    }

    /**
     * setVolumeState(false) is sent on every toggle before the filter changes. The following
     * syncControls reads the new filter's params into the bars, or covers them after removal.
     */
    private fun onEchoSwitchChanged(value: Boolean) {
        audioViewModel.setVolumeState(Pair(false, -1.0))
        if (value) effectPart.addFilter(FilterType.getEcho()).also { }
        else effectPart.removeFilter(FilterType.getEcho()).also { }
        syncControls()
    }

    /**
     * Progress 45 becomes 0.45 in param 1, and the popup shows the delay label followed by 0.45.
     */
    private fun onDelayChanged(value: Int) {
        val level = value / 100f
        effectPart.setFilterParam(FilterType.getEcho(), 1, level).also { }
        presenter.showNumber(getStringRes(R.string.str_delay) + "：$level")
    }

    /**
     * Same scaling as the delay bar, written into param 3.
     */
    private fun onFilterLevelChanged(value: Int) {
        val level = value / 100f
        effectPart.setFilterParam(FilterType.getEcho(), 3, level).also { }
        presenter.showNumber(getStringRes(R.string.str_filter) + "：$level")
    }

    /**
     * Same scaling, written into param 2.
     */
    private fun onDecayChanged(value: Int) {
        val level = value / 100f
        effectPart.setFilterParam(FilterType.getEcho(), 2, level).also { }
        presenter.showNumber(getStringRes(R.string.str_decay) + "：$level")
    }

    override fun onDestroy() {
        super.onDestroy()
        val currentFilter = effectPart.findFilter(FilterType.getEcho())
        // Only a difference reported by filtersDiffer posts the change message; an unchanged
        // filter only logs.
        if (filtersDiffer(savedFilter, currentFilter)) {
            PlayerLog.error("0 Change FadeInFadeOut")
            audioViewModel.postMessage("Change audio Echo")
        } else {
            PlayerLog.error("1 Change FadeInFadeOut")
        }
        // Tells the editor the panel is closed, so its bar comes back.
        audioViewModel.pageFragment.postValue(this)
    }
}
