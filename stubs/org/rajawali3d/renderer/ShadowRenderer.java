package org.rajawali3d.renderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the EGL query Rajawali's Renderer makes (hasGLContext, asked when a surface goes and
 * resources are freed): the host has no EGL (under native graphics its class can't even load), so no GL
 * context is ever current and the GL deletes it guards are skipped; named in robolectric.properties.
 */
@Implements(Renderer.class)
public class ShadowRenderer {
    @Implementation
    protected static boolean hasGLContext() {
        return false;
    }
}
