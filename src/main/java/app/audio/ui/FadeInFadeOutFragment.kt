/*
 * Lets the user set fade-in and fade-out lengths on the selected clip's audio with two sliders,
 * each limited to half the clip's duration. The slider listeners write progress straight into the
 * AudioPart, so the part follows the sliders while the panel is open. The listeners are attached
 * before loadValues sets the sliders. On destroy the loaded values are compared with the part's
 * current ones to decide whether to post a change message.
 */
package app.audio.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.binding.FadeInOutBinding
import app.clear.NumberPopup
import app.text3.AudioPart
import app.text3.VideoPart
import app.ui2.BaseFragment
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class FadeInFadeOutFragment : BaseFragment() {

    private val binding: FadeInOutBinding by lazy { FadeInOutBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(requireActivity())[EditorViewModel::class.java] }
    private val tipHelper by lazy { NumberPopup(binding.root) }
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

    override fun createContentView(): LinearLayout = binding.root

    fun loadValues() {
        initialFadeIn = audioPart.fadeOutTime
        initialFadeOut = audioPart.fadeInTime
        // Both sliders share this max, so a duration of 10000 gives 5000. Because the listeners
        // are already attached, setting progress writes the value back to the part. A stored time
        // above the max is clamped to it, and onDestroy then sees the clamped value as a change.
        val max: Int = (audioPart.duration.toInt()) / 2
        binding.seekBarIn.max = max
        binding.seekBarOut.max = max
        binding.seekBarOut.progress = initialFadeIn.toInt()
        binding.seekBarIn.progress = initialFadeOut.toInt()
    }

    /**
     * These hold -1 until loadValues copies the part's times. initialFadeIn takes fadeOutTime and
     * initialFadeOut takes fadeInTime, and onDestroy compares them in the same pairing.
     */
    var initialFadeIn = -1f  // 初始化为一个很小的数值，表示未加载
    var initialFadeOut = -1f // 初始化为一个很小的数值，表示未加载

    fun bindListeners() {
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        binding.seekBarIn.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioPart.fadeInTime = seekBar.progress.toFloat()

                // Dividing progress by 1000 shows it as seconds, so 2500 reads 2.5. Only user
                // drags show the popup; the progress that loadValues sets does not.
                if (fromUser) tipHelper.showNumber("${seekBar.progress / 1000.0}${context?.getString(R.string.str_second)}")
            }

            override fun onStartTrackingTouch(p0: SeekBar) {
            }

            override fun onStopTrackingTouch(p0: SeekBar) {
            }
        })

        binding.seekBarOut.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioPart.fadeOutTime = seekBar.progress.toFloat()
                if (fromUser) tipHelper.showNumber("${seekBar.progress / 1000.0}${context?.getString(R.string.str_second)}")
            }

            override fun onStartTrackingTouch(p0: SeekBar) {
            }

            override fun onStopTrackingTouch(p0: SeekBar) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (initialFadeIn != audioPart.fadeOutTime || initialFadeOut != audioPart.fadeInTime) {
            viewModel.postMessage("Change FadeInFadeOut")
        }
        viewModel.pageFragment.postValue(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        loadValues()
    }

}
