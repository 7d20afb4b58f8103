package org.rajawali3d.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for what EGL would report to Rajawali: OpenGL ES 2. Robolectric has no EGL, so
 * Rajawali's own query (Capabilities.checkGLVersion) cannot run; the preview's GL thread then waits
 * for a surface that never comes, and the project's renderer classes run without drawing.
 */
@Implements(Capabilities.class)
public class ShadowCapabilities {
    @Implementation
    protected static int getGLESMajorVersion() {
        return 2;
    }
}
