/*
 * Hosts a four-button toolbar and reports which button was tapped, as a ClickType, to a single
 * listener. The layout is inflated and attached in a posted runnable, so binding exists only after
 * the view's message queue runs it. The listener can be set at any time, because it is held in its
 * own field and read on each click.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.LayoutMainButtonBinding
import app.util2.setOnThrottleClickListener
import com.example.myapplication.widgets.bean.ClickType

class EditorToolbarView : LinearLayout {
    private lateinit var binding: LayoutMainButtonBinding

    interface ClickTypeListener {
        fun onClick(clickType: ClickType)
    }

    private var clickListener: ClickTypeListener? = null

    constructor(context: Context) : this(context, null)

    /**
     * Both constructors end here, and the one-argument form passes null attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        post { initViews() }
    }

    private fun initViews() {
        // The layout is inflated without a parent and then added as this view's only child.
        binding = LayoutMainButtonBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.linearLayer.setOnThrottleClickListener { onLayerClicked(it) }
        binding.linearBg.setOnThrottleClickListener { onBgClicked(it) }
        binding.linearProportion.setOnThrottleClickListener { onProportionClicked(it) }
        binding.linearSticker.setOnThrottleClickListener { onStickerClicked(it) }
    }

    private fun onLayerClicked(v: View) {
        // Nothing happens if no listener has been set yet.
        clickListener?.onClick(ClickType.CLICK_LAYER)
    }

    private fun onBgClicked(v: View) {
        clickListener?.onClick(ClickType.CLICK_BG)
    }

    private fun onProportionClicked(v: View) {
        clickListener?.onClick(ClickType.CLICK_PROPORTION)
    }

    private fun onStickerClicked(v: View) {
        clickListener?.onClick(ClickType.CLICK_STICKER)
    }

    fun setOnMainButtonClickListener(listener: ClickTypeListener) {
        clickListener = listener
    }
}
