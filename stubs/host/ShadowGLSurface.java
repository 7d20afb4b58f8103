// Stands in for GLSurfaceView's GL thread, which needs EGL (the host has none): a Robolectric shadow of
// GLSurfaceView, named in src/test/resources/robolectric.properties. Once the view is laid out in its window the
// renderer gets its surface (onSurfaceCreated, then onSurfaceChanged with the view's size and a first frame), then a
// frame (onDrawFrame) on each render request and the queued events, in order on the main looper; the surface goes
// with the window, with no EGL to let go. GL calls land on the host's GL stand-ins (ShadowGL).
package host;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@Implements(GLSurfaceView.class)
public class ShadowGLSurface extends ShadowGLSurfaceView {
    @RealObject private GLSurfaceView view;
    private final Handler glThread = new Handler(Looper.getMainLooper());
    private final Application app = RuntimeEnvironment.getApplication();
    /** the views with a surface; those of an earlier test lose it when the next test's first surface comes */
    private static final List<ShadowGLSurface> surfaces = new ArrayList<>();
    private GLSurfaceView.Renderer renderer;
    private volatile int width, height; // the surface's size, 0 while there is none
    private boolean framePending;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (!v.isAttachedToWindow() || v.getWidth() == 0 || v.getHeight() == 0 || v.getWidth() == width && v.getHeight() == height) return;
            boolean created = width > 0;
            if (!created) letEarlierTestsGo();
            int w = width = v.getWidth(), h = height = v.getHeight();
            glThread.post(() -> {
                if (!created) renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, w, h);
                renderer.onDrawFrame(null);
            });
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {}
            @Override public void onViewDetachedFromWindow(View v) { width = height = 0; } // the surface goes with the window
        });
    }

    /**
     * The host keeps each test's windows (a phone's process would be gone, with what its renderers hold in
     * Rajawali's shared managers): their views leave their windows here, as when a window goes.
     */
    private void letEarlierTestsGo() {
        for (ShadowGLSurface s : surfaces) {
            if (s.app != app && s.width > 0) ReflectionHelpers.callInstanceMethod(s.view, "onDetachedFromWindow");
        }
        surfaces.removeIf(s -> s.app != app || s.width == 0);
        surfaces.add(this);
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        // frames come on request (the app's mode); a continuous mode would draw without end here
    }

    @Implementation
    protected synchronized void requestRender() {
        // a view of an earlier test keeps its renderer's timer: its window is gone with that test
        if (framePending || width == 0 || RuntimeEnvironment.getApplication() != app) return;
        framePending = true;
        glThread.post(() -> {
            synchronized (this) { framePending = false; }
            if (width > 0) renderer.onDrawFrame(null);
        });
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        glThread.post(r);
    }
}
