// Stand-in for android-gif-drawable's native decoder (libpl_droidsonroids_gif), a Robolectric shadow named in
// src/test/resources/robolectric.properties.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for android-gif-drawable's native decoder (libpl_droidsonroids_gif can't load on the JVM):
 * the GIF is decoded with javax.imageio, its frames and delays kept per handle, a frame drawn into the bitmap.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /**
     * Decodes the whole GIF through javax.imageio on open and keeps frame pixels, per-frame delays
     * and a current-frame cursor in a static map keyed by a rising handle; renderFrame copies the
     * current frame and advances cyclically, seekToTime walks the delays.
     */
    static class Gif { int w, h, at; int[][] frames; int[] delays; }

    private static final Map<Long, Gif> gifs = new HashMap<>();
    private static long next = 1;

    /**
     * The empty body keeps the class's static setup, which loads the native library, from running
     * on the host.
     */
    @Implementation
    protected static void __staticInitializer__() {}

    @Implementation
    protected static synchronized long openFile(String path) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            ImageReader r = ImageIO.getImageReadersByFormatName("gif").next();
            r.setInput(in);
            Gif g = new Gif();
            int n = r.getNumImages(true);
            g.w = r.getWidth(0);
            g.h = r.getHeight(0);
            g.frames = new int[n][];
            g.delays = new int[n];
            for (int i = 0; i < n; i++) {
                java.awt.image.BufferedImage img = r.read(i);
                g.frames[i] = new int[g.w * g.h];
                img.getRGB(0, 0, Math.min(g.w, img.getWidth()), Math.min(g.h, img.getHeight()), g.frames[i], 0, g.w);
                IIOMetadataNode root = (IIOMetadataNode) r.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                IIOMetadataNode gce = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                g.delays[i] = gce == null ? 100 : Math.max(20, Integer.parseInt(gce.getAttribute("delayTime")) * 10);
            }
            gifs.put(next, g);
            return next++;
        } catch (Exception e) {
            // An undecodable file gives an IllegalStateException here, whereas the library's
            // native open reports a GifIOException.
            throw new IllegalStateException("not a GIF: " + path, e);
        }
    }

    private static void draw(Gif g, Bitmap b) {
        b.setPixels(g.frames[g.at], 0, g.w, 0, 0, Math.min(g.w, b.getWidth()), Math.min(g.h, b.getHeight()));
    }

    @Implementation protected static int getWidth(long p) { return gifs.get(p).w; }
    @Implementation protected static int getHeight(long p) { return gifs.get(p).h; }
    @Implementation protected static int getNumberOfFrames(long p) { return gifs.get(p).frames.length; }
    @Implementation protected static int getFrameDuration(long p, int i) { return gifs.get(p).delays[i]; }
    @Implementation protected static int getCurrentFrameIndex(long p) { return gifs.get(p).at; }
    @Implementation protected static void free(long p) { gifs.remove(p); }

    @Implementation
    protected static int getDuration(long p) {
        int sum = 0;
        for (int d : gifs.get(p).delays) sum += d;
        return sum;
    }

    /** Draws the current frame, steps on; the delay until the next. */
    @Implementation
    protected static long renderFrame(long p, Bitmap b) {
        Gif g = gifs.get(p);
        draw(g, b);
        long delay = g.delays[g.at];
        g.at = (g.at + 1) % g.frames.length;
        return delay;
    }

    @Implementation
    protected static void seekToTime(long p, int ms, Bitmap b) {
        Gif g = gifs.get(p);
        int t = ms % Math.max(1, getDuration(p));
        for (g.at = 0; g.at < g.frames.length - 1 && t >= g.delays[g.at]; g.at++) t -= g.delays[g.at];
        draw(g, b);
    }
}
