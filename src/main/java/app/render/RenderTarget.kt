package app.render

import android.view.Surface

/** The surface an offscreen renderer draws into, with its size in pixels. */
class RenderTarget(val surface: Surface, val width: Int, val height: Int)
