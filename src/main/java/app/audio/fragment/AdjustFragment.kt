/*
 * Lets the user tune brightness, saturation, contrast, exposure and white balance of the part
 * currently selected in the shared EditorViewModel, one seekbar row per entry in adjustBeans.
 * Touch-driven seekbar changes are turned into values and applied to the part immediately, while
 * refreshSeekBars maps the part's current values back to seekbar positions. Reading player for the
 * first time snapshots the part's starting values. onDestroy compares the part against that
 * snapshot and posts "changeAdjust" only if something differs. The reset dialog writes fixed
 * defaults to the part and then refreshes the rows.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import app.adjust.AdjustType
import app.binding.AdapterAdjustBinding
import app.binding.AdjustFragmentBinding
import app.clear.NumberPopup
import app.dialog.ConfirmDialog
import app.text3.PlanePart
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.blankj.utilcode.util.Utils
import com.example.myapplication.main.fragment.bean.AdjustBean
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class AdjustFragment : BaseFragment() {

    private val binding : AdjustFragmentBinding by lazy { createBinding() }
    private val editorViewModel: EditorViewModel by lazy { createEditorViewModel() }
    /**
     * Anchored to the root view and only created when a row first reports a value.
     */
    private val valueDisplay: NumberPopup by lazy { createValueDisplay() }
    /**
     * The first read fixes which part this panel edits and records its starting values, so later
     * comparisons are against the state at that moment.
     */
    private val player: PlanePart by lazy { createPlayerPart() }

    /**
     * These stay null until player is first read; onDestroy reads player before comparing, so by
     * then they are filled.
     */
    private var initialExposure : Float ?= null
    private var initialBrightness  : Float ?= null
    private var initialSaturation   : Float ?= null
    private var initialContrast : Float ?= null
    private var initialWhiteBalance : Float ?= null

    private fun createBinding(): AdjustFragmentBinding = AdjustFragmentBinding.inflate(layoutInflater)
    private fun createEditorViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }
    private fun createValueDisplay(): NumberPopup {
        return NumberPopup(binding.root)
    }
    private fun createPlayerPart(): PlanePart {
        // The selected part must be a PlanePart, otherwise the cast throws on first access to
        // player.
        val part = editorViewModel.getSelectedPart() as PlanePart
        initialExposure = part.exposure
        initialBrightness = part.brightness
        initialSaturation = part.saturation
        initialContrast = part.contrast
        initialWhiteBalance = part.whiteBalance
        return part
    }


    /**
     * Row order on screen follows this list; the value field is only logged by refreshSeekBars and
     * is never used for positioning.
     */
    val adjustBeans = arrayListOf(
        AdjustBean(
            AdjustType.ADJUST_BRIGHTNESS,
            R.drawable.ic_adjust_brightness,
            Utils.getApp().getString(R.string.str_brightness),
            0f
        ),
        AdjustBean(
            AdjustType.ADJUST_SATURATION,
            R.drawable.ic_adjust_saturation,
            Utils.getApp().getString(R.string.str_saturation),
            0f
        ),
        AdjustBean(
            AdjustType.ADJUST_CONTRAST,
            R.drawable.ic_adjust_contrast,
            Utils.getApp().getString(R.string.str_contrast),
            0f
        ),
        AdjustBean(
            AdjustType.ADJUST_EXPOSURE,
            R.drawable.ic_adjust_exposure,
            Utils.getApp().getString(R.string.str_exposure),
            0f
        ),

        AdjustBean(
            AdjustType.ADJUST_WHITE_BALANCE,
            R.drawable.ic_adjust_white_balance,
            Utils.getApp().getString(R.string.str_white_balance),
            0f
        )
    )

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    fun setupExtras() {

    }

    private fun setupResetButton() {
        binding.btnReset.setOnThrottleClickListener {
            it.playClickAnimation()


            val confirmDialog = ConfirmDialog()
            confirmDialog.setTitle(getString(R.string.str_reset_all_hint))
            confirmDialog.setCancelText(getString(R.string.str_close))
            confirmDialog.setOkText(getString(R.string.str_reset))
            // Defaults are brightness 0, saturation 1, contrast 1, exposure 0 and white balance
            // 5000, which refreshSeekBars shows as progress 100, 100, 100, 100 and 1000.
            confirmDialog.okListener = {
                confirmDialog.dismiss()
                player.applyBrightness(0f)
                player.applySaturation(1f)
                player.applyContrast(1f)
                player.applyExposure(0f)
                player.applyWhiteBalance(5000f)
                refreshSeekBars(true)
            }
            confirmDialog.show(parentFragmentManager, "ConfirmDialogFragment")

        }
    }

    private fun setupAdjustRows() {

        // Removing the fragment ends its lifecycle, and onDestroy then reports whether anything
        // changed.
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        for (bean in adjustBeans) {
            val line = AdapterAdjustBinding.inflate(layoutInflater)
            line.nameText.text = bean.name
            line.imageView.setImageResource(bean.resId)
            // The bean is stored on the row so refreshSeekBars can tell which value each row shows
            // without keeping its own list.
            line.root.setTag(R.id.main_view_tag_id, bean)
            // Contrast up to 400 allows values up to 4.0, and white balance up to 3000 covers 4000
            // to 7000 after the offset below.
            if (bean.type == AdjustType.ADJUST_WHITE_BALANCE) {
                line.seekbar.setMaxValue(3000)
            } else if (bean.type == AdjustType.ADJUST_CONTRAST) {
                line.seekbar.setMaxValue(400)

            }
            // Each row has its own flag, so programmatic progress updates from refreshSeekBars do
            // not feed back into the part.
            var isDown = false

            line.seekbar.setOnPressListener {
                isDown = true
            }
            line.seekbar.setOnReleaseListener {
                isDown = false
            }

            line.seekbar.setOnProgressChangeListener { progress ->

                // Only react to changes made by the user's touch
                if (!isDown) {
                    return@setOnProgressChangeListener
                }
                when (bean.type) {
                    AdjustType.ADJUST_BRIGHTNESS -> {
                        // Centred on 100, so progress 150 gives brightness 0.5 and progress 0
                        // gives -1.
                        player.applyBrightness((progress - 100) / 100f)
                        valueDisplay.showNumber(player.brightness.toString())
                    }
                    AdjustType.ADJUST_SATURATION -> {
                        player.applySaturation(progress / 100f)
                        valueDisplay.showNumber(player.saturation.toString())
                    }
                    AdjustType.ADJUST_CONTRAST -> {
                        player.applyContrast(progress / 100f)
                        valueDisplay.showNumber(player.contrast.toString())
                    }
                    AdjustType.ADJUST_EXPOSURE -> {
                        // Five progress steps per unit around 100, so progress 140 gives exposure
                        // 2.0 and progress 60 gives -2.0.
                        val value = (progress - 100) / 20f
                        PlayerLog.error(" setOnPressListener ADJUST_EXPOSURE=$value progress=$progress")
                        player.applyExposure(value)
                        valueDisplay.showNumber(player.exposure.toString())
                    }
                    AdjustType.ADJUST_WHITE_BALANCE -> {
                        // Offset by 4000, so progress 1000 gives 5000, the reset default.
                        player.applyWhiteBalance((progress + 4000).toFloat())
                        valueDisplay.showNumber(player.whiteBalance.toString())
                    }
                }
            }
            binding.layoutLinear.addView(line.root)
        }
        // Runs after all rows are added, so every row starts at the part's current values; this is
        // usually the first read of player.
        refreshSeekBars()
    }




    /**
     * Maps value linearly from start..end onto 0..200, e.g. value 0.5 with start -1 and end 1
     * gives (1.5 × 200) / 2 = 150; the cast truncates toward zero.
     */
    fun valueToProgress(value: Float, start: Float, end: Float): Int {
        if (start == end) {
            throw IllegalArgumentException("Start and end cannot be the same.")
        }
        return (((value - start) * 200f) / (end - start)).toInt()
    }
    /**
     * Inverse of valueToProgress, e.g. progress 150 with start -1 and end 1 gives -1 + 2 × 150 /
     * 200 = 0.5.
     */
    fun progressToValue(progress: Int, start: Float, end: Float): Float {
        return start + ((end - start) * progress) / 200f
    }
    /**
     * Reverses each mapping used in setupAdjustRows, so a value applied by touch lands back on the
     * same position (up to truncation by toInt).
     */
    private fun refreshSeekBars(update: Boolean = false) {
        for (i in 0 until binding.layoutLinear.childCount) {
            // Rebinds the existing row view to reach its seekbar; the children must all be rows
            // added by setupAdjustRows, or the tag cast fails.
            val line = AdapterAdjustBinding.bind(binding.layoutLinear[i])
            val bean = line.root.getTag(R.id.main_view_tag_id) as AdjustBean
            PlayerLog.error("111 setOnPressListener refreshBean=${bean.value}")
            line.seekbar.progress = when (bean.type) {
                AdjustType.ADJUST_BRIGHTNESS -> {
                    // Brightness at or below -1 pins to 0, keeping the position non-negative; -1
                    // itself would also give 0 from the formula.
                    if (player.brightness <= -1f) {
                        0
                    } else {
                        (player.brightness * 100f + 100f).toInt()
                    }
                }
                AdjustType.ADJUST_SATURATION -> (player.saturation * 100f).toInt()
                AdjustType.ADJUST_CONTRAST -> (player.contrast *  100f).toInt()
                AdjustType.ADJUST_EXPOSURE -> (player.exposure * 20f + 100f).toInt()
                AdjustType.ADJUST_WHITE_BALANCE ->  (player.whiteBalance.toInt() - 4000)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Posts even when nothing changed, so observers of pageFragment learn the panel is gone.
        editorViewModel.pageFragment.postValue(this)

        // Nullable Float compared with Float, so a field that is still null always counts as a
        // change.
        if (initialExposure != player.exposure ||
            initialBrightness != player.brightness ||
            initialSaturation != player.saturation ||
            initialContrast != player.contrast ||
            initialWhiteBalance != player.whiteBalance) {
            editorViewModel.postMessage("changeAdjust")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows must exist before the reset button can refresh them.
        setupAdjustRows()
        setupExtras()
        setupResetButton()
    }

}
