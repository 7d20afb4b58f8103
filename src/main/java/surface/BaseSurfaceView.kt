package surface

import android.content.Context
import android.util.AttributeSet
import org.rajawali3d.view.SurfaceView

/** A Rajawali surface view whose render mode is set as a property and which its owner releases. */
open class BaseSurfaceView : SurfaceView {
    var surfaceRenderMode: Int
        get() = renderMode
        set(value) { renderMode = value }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /** Pauses the GL thread and stops the renderer's frame loop. */
    fun release() {
        onPause()
    }
}
