// Stands in for what a phone's GL ES 2 driver reports (the host has none): a Robolectric shadow of GLES20,
// named in src/test/resources/robolectric.properties.
package host;

import android.opengl.GLES20;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Host stand-in for what a GL ES 2 driver reports (Robolectric has none): a version string for Rajawali's
 * Renderer to parse and limits for its Capabilities (0 would let no material take a texture).
 */
@Implements(GLES20.class)
public class ShadowGL extends ShadowGLES20 {
    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        Arrays.fill(params, offset, params.length, 4096);
    }
}
