/*
 * A seek bar that forwards its own change events to three optional lambdas, each of which its
 * setter can replace at any time. The forwarding listener is installed once at construction, so
 * calling setOnSeekBarChangeListener elsewhere would cut off all three callbacks.
 */
package app.adjust

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** Seek bar of the adjust/EQ rows: tells press, release and each progress change. */
class AdjustSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {
    private var onPress: (() -> Unit)? = null
    private var onRelease: (() -> Unit)? = null
    private var onProgress: ((Int) -> Unit)? = null

    init {
        // The range is 0 to 200 until setMaxValue changes it.
        max = 200
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // fromUser is ignored, so setting progress in code fires the progress callback just as
            // dragging does.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { onProgress?.invoke(progress) }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { onPress?.invoke() }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { onRelease?.invoke() }
        })
    }

    fun setMaxValue(value: Int) { max = value }
    fun setOnPressListener(l: () -> Unit) { onPress = l }
    fun setOnReleaseListener(l: () -> Unit) { onRelease = l }
    fun setOnProgressChangeListener(l: (Int) -> Unit) { onProgress = l }
}
