// Stands in for the offscreen render loop of an outside library (obfuscated package ev): it draws
// a scene into a target surface on request. a(params) = surface created (then f() sets the scene
// up), h(params) = draw one frame, g() = surface gone, i() = released.
package ev;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Surface;

import java.util.Map;
import java.util.WeakHashMap;

import app.render.RenderTarget;

public class RenderController {
    /** The last frame drawn into each target surface: what GL would have left in its buffer (the host hands it on as the image's plane) */
    public static final Map<Surface, Bitmap> frames = new WeakHashMap<>();
    private RenderParams params;
    private boolean started;

    public void setTarget(RenderTarget target) {
        params = new RenderParams(target.getSurface(), target.getWidth(), target.getHeight());
    }

    public void start() {
        started = true;
        a(params);
    }

    /** Draws a frame; as a swap of buffers would, it then goes to the target surface (a plain black frame here). */
    public void render() {
        if (!started) return;
        h(params);
        Surface surface = (Surface) params.surface;
        Bitmap frame = Bitmap.createBitmap(params.a().c, params.a().d, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        synchronized (frames) { frames.put(surface, frame); }
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawBitmap(frame, 0f, 0f, null);
        surface.unlockCanvasAndPost(canvas);
    }

    public void stop() {
        if (!started) return;
        started = false;
        g();
        i();
    }

    public void a(RenderParams renderParams) { f(); }

    public void f() {}

    public void g() {}

    public void h(RenderParams renderParams) {}

    public void i() {}
}
