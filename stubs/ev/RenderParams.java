// Stands in for the parameters that the offscreen render library (obfuscated package ev) hands to
// its controller for the target surface: a() gives the viewport, c = width, d = height.
package ev;

public class RenderParams {
    public static class Viewport {
        public final int c;
        public final int d;

        Viewport(int width, int height) { c = width; d = height; }
    }

    public final Object surface;
    private final Viewport viewport;

    public RenderParams(Object surface, int width, int height) {
        this.surface = surface;
        viewport = new Viewport(width, height);
    }

    public Viewport a() { return viewport; }
}
