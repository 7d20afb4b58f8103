package editor

import jv.LayerSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import surface.BaseSurfaceView

@RunWith(RobolectricTestRunner::class)
class ScratchViewsTest {
    @Test
    fun glPiecesBuild() {
        val ctx = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val r = object : org.rajawali3d.renderer.Renderer(ctx) {
            override fun initScene() {}
            override fun onOffsetsChanged(a: Float, b: Float, c: Float, d: Float, e: Int, f: Int) {}
            override fun onTouchEvent(event: android.view.MotionEvent?) {}
            override fun getNewDefaultScene() = LayerSize.LayerScene(this)
        }
        val v = BaseSurfaceView(ctx)
        v.surfaceRenderMode = 0
        v.setSurfaceRenderer(r)
        ctx.setContentView(v)
        val l = LayerSize(400, 200, 100, 100)
        (r.currentScene as LayerSize.LayerScene).addRenderable(l)
        l.updateOpacity(0f)
        assertEquals(0f, l.opacity())
        v.release()
    }
}
