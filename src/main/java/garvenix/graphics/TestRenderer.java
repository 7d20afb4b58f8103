/*
 * Forwards render-controller callbacks to a CoreRenderer scene: a stores the viewport size, f
 * replays it as surface-created and size-changed calls, and each h call renders one frame.
 * setScene must run before f or h, because scene starts null and both dereference it.
 */
package garvenix.graphics;

import ev.RenderController;
import ev.RenderParams;

import androidx.annotation.NonNull;
import org.rajawali3d.view.ISurface;

public class TestRenderer extends RenderController {

    public static final String TAG = "TestRenderer";
    public CoreRenderer scene;
    public int viewportWidth;
    public int viewportHeight;

    @Override
    public void a(@NonNull RenderParams renderParams) {
        // The size is read before super.a runs, so f sees these values; if f runs before any a
        // call, both stay 0.
        viewportWidth = renderParams.a().c;
        viewportHeight = renderParams.a().d;
        super.a(renderParams);
    }

    @Override
    public void f() {
        // Creation and size change are always sent as a pair with the same stored size, and a null
        // is passed for each GL object argument.
        scene.onRenderSurfaceCreated(null, null, viewportWidth, viewportHeight);
        scene.onRenderSurfaceSizeChanged(null, viewportWidth, viewportHeight);
    }

    @Override
    public void g() {
    }

    @Override
    public void h(final RenderParams renderParams) {
        scene.onRenderFrame(null);
    }

    @Override
    public void i() {

    }

    /**
     * Setzt die Szene, die gerendert wird.
     */
    public void setScene(CoreRenderer scene) {
        this.scene = scene;
        scene.setFrameRate(30);
        scene.setAntiAliasingMode(ISurface.ANTI_ALIASING_CONFIG.NONE);
    }
}
