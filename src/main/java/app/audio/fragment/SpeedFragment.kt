/*
 * Shows and edits the playback speed of the editor's selected part. When the view is created, the
 * part's playSpeed is saved and shown. Each value from the speed view's callback goes to
 * EditorViewModel.setPartSpeed and is shown in the label, rounded to two decimals and followed by
 * a string resource. In onDestroy, a speed that differs from the saved one posts "changeSpeed" and
 * seeks the part to the player's current progress. The fragment is then posted to pageFragment.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.SpeedBinding
import app.text3.TimelineClip
import app.ui2.BaseFragment
import app.util2.setOnIntervalClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.VideoProjectViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class SpeedFragment : BaseFragment() {

    private val editorViewModel by lazy { createEditorViewModel() }
    /**
     * Used only in onDestroy, to read the player's progress.
     */
    private val playerViewModel by lazy { createPlayerViewModel() }
    private val binding by lazy { createBinding() }

    /**
     * Speed as read from speedPart.playSpeed when the UI is bound. onDestroy compares against it to
     * decide whether a change happened. It stays null until onViewCreated runs.
     */
    private var savedSpeed: Double? = null

    /**
     * Lazy, so it holds the part that was selected when onViewCreated first accessed it.
     */
    private val speedPart by lazy { createSpeedPart() }

    override fun createContentView(): LinearLayout = binding.root

    private fun createBinding() = SpeedBinding.inflate(layoutInflater)

    private fun bindSpeedUi() {
        savedSpeed = speedPart.playSpeed
        // Setting the view's speed is deferred to a later turn of the main thread, while the label
        // is set at once below.
        binding.speedView.post {
            applySpeedToView(binding, speedPart)
        }
        updateSpeedText(speedPart.playSpeed)
    }

    private fun applySpeedToView(
        binding: SpeedBinding,
        part: TimelineClip
    ) {
        binding.speedView.setSpeed(part.playSpeed.toFloat())
    }

    private fun bindListeners() {
        binding.btnClose.setOnIntervalClickListener {
            onCloseClick()
        }

        binding.speedView.callBack = { value ->
            onSpeedChanged(value)
        }
    }

    private fun onCloseClick() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * The model is updated before the label, so the label always follows a value already sent to
     * setPartSpeed.
     */
    private fun onSpeedChanged(value: Float) {
        applySpeed(value)
        updateSpeedText(value)
    }

    private fun applySpeed(value: Float) {
        editorViewModel.setPartSpeed(speedPart, value)
    }

    /**
     * Used for the part's own Double speed at bind time; the Float overload below serves the speed
     * view callback.
     */
    private fun updateSpeedText(value: Double) {
        binding.speedText.text = formatSpeed(value.toString())
    }

    private fun updateSpeedText(value: Float) {
        binding.speedText.text = formatSpeed(value.toString())
    }

    /**
     * Examples: "1.255" rounds HALF_UP to 1.26 and shows "1.26". "2.0" becomes 2.00, but toFloat
     * prints "2.0". BigDecimal throws NumberFormatException for "NaN" or "Infinity".
     */
    private fun formatSpeed(value: String): String {

        val text = BigDecimal(value)
            .setScale(2, RoundingMode.HALF_UP)
            .toFloat()

        return text.toString() + getString(R.string.str_multiple)
    }

    private fun createEditorViewModel() =
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    private fun createPlayerViewModel() =
        ViewModelProvider(requireActivity()).get(VideoProjectViewModel::class.java)

    private fun createSpeedPart() = editorViewModel.getSelectedPart()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindListeners()
        bindSpeedUi()
    }

    override fun onDestroy() {
        // After a speed change, move the part to the player's current progress
        if (savedSpeed != speedPart.playSpeed) {
            editorViewModel.postMessage("changeSpeed")
            // progressLive may not have a value yet; in that case the part is not moved.
            val progressPart = playerViewModel.progressLive.value
            if (progressPart != null) {
                speedPart.seek(progressPart)
            }
        }
        super.onDestroy()
        // Runs after super.onDestroy, while the speed check above runs before it.
        editorViewModel.pageFragment.postValue(this)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
}
