/*
 * Shows an eight-band equalizer for the selected audio part, or for the audio inside a selected
 * video part, and writes each slider move straight into that part's EQ filter. onViewCreated first
 * wires the close, reset and on/off controls, then builds one slider row per band name, then reads
 * the current gains into those rows. A switch decides whether the EQ filter exists at all, and a
 * cover view is shown while it is absent. On destroy, the snapshot taken when the rows were built
 * is compared with the live filter, and a change message is posted only when they differ.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.AdapterAdjustBinding
import app.binding.EqBinding
import app.clear.NumberPopup
import player.filtersDiffer
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.widget.setCheckedState
import com.brarotia.xz.garvenix.soloud.FilterType
import com.brarotia.xz.garvenix.soloud.SoLoudFilter
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class EqFragment : BaseFragment() {
    val binding by lazy { EqBinding.inflate(layoutInflater) }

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
    /**
     * Snapshot of the EQ filter taken in setupBands. It stays null if the part had no EQ at that
     * moment, and onDestroy compares it with whatever filter is present then.
     */
    private var originalFilter: SoLoudFilter? = null
    private fun setupBands() {
        originalFilter = audioPart.findFilter(FilterType.getEq())?.clone()
        for (name in bandNames) {
            var pressed = false
            val binding = AdapterAdjustBinding.inflate(layoutInflater)
            binding.nameText.text = name
            // Progress is the gain times 100, so the 0..400 range covers gains 0.0 to 4.0, and the
            // starting 100 is a gain of 1.0.
            binding.seekbar.setMaxValue(400)
            binding.seekbar.setProgress(100)
            // pressed is tracked per row so the value popup appears only while the user is holding
            // this slider.
            binding.seekbar.setOnPressListener { pressed = true }
            binding.seekbar.setOnReleaseListener { pressed = false }
            binding.seekbar.setOnProgressChangeListener {
                if (pressed) {
                    toast.showNumber(this@EqFragment.getStringRes(R.string.str_band) + name + "：" + it / 100.0)
                }
                // The row's name picks the EQ parameter index from 1 to 8; for example, a slider
                // at 250 writes gain 2.5 to that index. The write happens whether or not the
                // slider is pressed.
                when (name) {
                    "1" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 1, it.toFloat() / 100)
                    }
                    "2" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 2, it.toFloat() / 100)
                    }
                    "3" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 3, it.toFloat() / 100)
                    }
                    "4" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 4, it.toFloat() / 100)
                    }
                    "5" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 5, it.toFloat() / 100)
                    }
                    "6" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 6, it.toFloat() / 100)
                    }
                    "7" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 7, it.toFloat() / 100)
                    }
                    "8" -> {
                        audioPart.setFilterParam(FilterType.getEq(), 8, it.toFloat() / 100)
                    }
                }
            }
            // Rows are appended in bandNames order, and updateBands relies on that order to map a
            // child index to a parameter index.
            this@EqFragment.binding.layoutLinear.addView(binding.root)
        }
    }

    private fun initListeners() {
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        // Reset puts all eight band gains back to 1.0, the same gain a fresh row starts at, then
        // refreshes the sliders from the filter.
        binding.btnReset.setOnThrottleClickListener {
            audioPart.setFilterParam(FilterType.getEq(), 1, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 2, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 3, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 4, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 5, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 6, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 7, 1.0f)
            audioPart.setFilterParam(FilterType.getEq(), 8, 1.0f)
            updateBands()
        }

        // This is set before the change listener below is attached, so applying the initial state
        // does not add or remove the filter.
        binding.switcherEq.setCheckedState(
                audioPart.findFilter(FilterType.getEq()) != null
        )

        binding.switcherEq.setOnCheckedChangeListener { isChecked ->
            viewModel.setVolumeState(Pair(false, -1.0))
            // Toggling adds or removes the whole EQ filter on the part; updateBands then either
            // shows the cover or reloads the gains of the filter now present.
            if (isChecked) {
                audioPart.addFilter(FilterType.getEq())
            } else {
                audioPart.removeFilter(FilterType.getEq())
            }
            updateBands()
        }

        // The empty click listener makes the cover take taps itself, so while it is visible, taps
        // on it do nothing.
        binding.vCover.setOnThrottleClickListener { }
    }

    private fun updateBands() {
        val filter = audioPart.findFilter(FilterType.getEq())
        if (filter == null) {
            binding.vCover.visibility = View.VISIBLE
        } else {
            // Child index 0 maps to EQ parameter 1, and each gain is scaled by 100 back to slider
            // progress; for example, gain 1.37 becomes 137.
            for (index in 0 until binding.layoutLinear.childCount) {
                val bandBinding = AdapterAdjustBinding.bind(binding.layoutLinear.getChildAt(index))
                bandBinding.seekbar.setProgress(
                    (audioPart.getFilterParam(
                        FilterType.getEq(), (index + 1)
                    ) * 100).toInt()
                )
            }
            binding.vCover.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val newFilter = audioPart.findFilter(FilterType.getEq())
        // The change message is posted only when the EQ differs from the snapshot, which includes
        // the filter having been added or removed; pageFragment is posted in both cases.
        if (filtersDiffer(originalFilter, newFilter)) {
            PlayerLog.error("0 Change FadeInFadeOut")
            this.viewModel.postMessage("Change audio EQ")
        } else {
            PlayerLog.error("1 Change FadeInFadeOut")
        }
        viewModel.pageFragment.postValue(this)
    }

    private val toast by lazy { NumberPopup(binding.root) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListeners runs first so the switch state is set before its listener exists, and
        // setupBands must run before updateBands, which reads back the rows it adds.
        initListeners()
        setupBands()
        updateBands()
    }

    /**
     * Each name serves both as the row label and, through the when in setupBands, as the EQ
     * parameter index.
     */
    val bandNames = arrayListOf<String>("1", "2", "3", "4", "5", "6", "7", "8")

}
