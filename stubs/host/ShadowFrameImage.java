// Stands in for what GL leaves in an ImageReader's surface (the host draws none): a Robolectric shadow of
// ImageReader's image, named in src/test/resources/robolectric.properties.
package host;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

/** An ImageReader image whose plane 0 is the frame the renderer's stand-in (ev.RenderController) drew into the reader's surface, RGBA. */
@Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
public class ShadowFrameImage extends ShadowImageReader.ShadowSurfaceImage {
    @RealObject private Image image;

    @Implementation
    protected Image.Plane[] getPlanes() {
        ImageReader reader = ReflectionHelpers.callInstanceMethod(image, "getReader");
        Bitmap frame;
        synchronized (ev.RenderController.frames) { frame = ev.RenderController.frames.get(reader.getSurface()); }
        ByteBuffer buffer = ByteBuffer.allocate(frame.getByteCount());
        frame.copyPixelsToBuffer(buffer);
        buffer.rewind();
        return new Image.Plane[] {new Image.Plane() {
            @Override public int getRowStride() { return frame.getWidth() * 4; }
            @Override public int getPixelStride() { return 4; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        }};
    }
}
