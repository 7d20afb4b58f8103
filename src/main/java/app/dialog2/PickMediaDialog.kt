/*
 * Shows a small centered menu with image, video and GIF options. Each tap calls the matching
 * callback and then dismisses the dialog, so at most one option fires per showing. Any callback
 * left null just closes the dialog. The width is fixed in dp, while the height wraps the content.
 */
package app.dialog2

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui2.CenteredDialogFragment
import app.util2.SizeUtils
import app.util2.setOnThrottleClickListener
import databinding.PickMediaBinding

class PickMediaDialog : CenteredDialogFragment() {
    override fun isCanceledOnTouchOutside() = true
    /**
     * 120 dp becomes pixels for this screen's density, and toInt truncates any fraction, so 120 dp
     * at a density of 2.75 gives 330 px.
     */
    override fun getWidth() = with(SizeUtils) { 120.dpToPx() }.toInt()
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    private val binding by lazy { createBinding() }
    var onImageClick: (() -> Unit)? = null
    var onVideoClick: (() -> Unit)? = null
    var onGifClick: (() -> Unit)? = null

    override fun createContentView(): LinearLayout = binding.root

    private fun createBinding(): PickMediaBinding =
        PickMediaBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvImg.setOnThrottleClickListener {
            onImageClick?.invoke()
            dismiss()
        }

        binding.tvVideo.setOnThrottleClickListener {
            onVideoClick?.invoke()
            dismiss()
        }

        binding.tvGif.setOnThrottleClickListener {
            onGifClick?.invoke()
            dismiss()
        }
    }
}
